/*
 * Request body with no fields, posted by queryNewsMessage.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class QueryNewMessageRequstDto implements Serializable {
}
