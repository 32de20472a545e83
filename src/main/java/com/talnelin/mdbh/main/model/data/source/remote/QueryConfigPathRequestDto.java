/*
 * Request body with no fields, posted to queryConfigIpPath.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class QueryConfigPathRequestDto implements Serializable {
}
