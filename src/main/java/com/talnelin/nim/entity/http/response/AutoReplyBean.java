package com.talnelin.nim.entity.http.response;

/**
 * The user's auto-reply setting: on or off, and the reply text.
 */
public class AutoReplyBean {

    /**
     * Whether auto reply is on; message is the reply text either way.
     */
    private boolean autoReplyStatus;
    private String message;

    public boolean isAutoReplyStatus() {
        return autoReplyStatus;
    }

    public String getMessage() {
        return message;
    }
}
