/*
 * Serializable response type that declares no fields.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class QueryIndexDescResponseDto implements Serializable {

    private static final long serialVersionUID = 350503687756261859L;
}
