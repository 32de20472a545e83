/*
 * Outer envelope of the phone lookup: status and message describe the call, and data wraps the
 * CheckTelResponse with the entry list.
 */
package com.talnelin.nim.entity.http.response;

/**
 * 网点电话查询（gis/search）的应答
 */
public class CheckTelSuperResponse {
    private int status;
    private String message;
    private CheckTelResponse data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CheckTelResponse getData() {
        return data;
    }
}
