package com.netease.nim.uikit.http.response;


/**
 * Answer of the push service: status 0 means success, message says why otherwise.
 */
public class QueryRecentLogsResponse {
    /**
     * A primitive: an answer that never sets it leaves 0, read as success.
     */
    private int status;
    private String message;
    /**
     * May be null; check it before reading the page.
     */
    private QueryRecentLogsBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QueryRecentLogsBean getData() {
        return data;
    }
}
