package com.netease.nim.uikit.http.response;

import java.util.ArrayList;

/**
 * Answer of the push service: status 0 means success, message says why otherwise.
 */
public class QueryRecentListResponse {
    /**
     * A primitive, so an answer that never sets it leaves 0, read as success.
     */
    private int status;
    private String message;
    /**
     * May be null; check before iterating.
     */
    private ArrayList<QueryRecentListBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<QueryRecentListBean> getData() {
        return data;
    }
}
