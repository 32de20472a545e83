/*
 * Response envelope: status and message describe the call, and data carries an AutoReplyBean with
 * the switch state and reply text.
 */
package com.talnelin.nim.entity.http.response;

/**
 * Answer of v1/im/app/findAutoReply.
 */
public class AutoReplyResponse {

    private int status;
    private String message;
    private AutoReplyBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AutoReplyBean getData() {
        return data;
    }
}
