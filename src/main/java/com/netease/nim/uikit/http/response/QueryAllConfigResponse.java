package com.netease.nim.uikit.http.response;

import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import java.util.ArrayList;

/**
 * Answer of the push service: status 0 means success, message says why otherwise.
 */
public class QueryAllConfigResponse {
    /**
     * A primitive: an answer that never sets it leaves 0, which reads as success.
     */
    private int status;
    private String message;
    /**
     * May be null even when status is 0.
     */
    private ArrayList<QueryAllConfigBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<QueryAllConfigBean> getData() {
        return data;
    }
}
