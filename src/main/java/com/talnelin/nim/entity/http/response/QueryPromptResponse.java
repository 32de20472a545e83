package com.talnelin.nim.entity.http.response;

import java.util.List;

/**
 * Answer of v1/im/pushconfig/queryPromptByChannel: status 0 and the channel's prompt texts in data.
 */
public class QueryPromptResponse {

    private int status;
    private String message;
    /**
     * Items are untyped, so each entry must be cast or converted by the caller.
     */
    private List<Object> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getData() {
        return data;
    }
}
