package com.netease.nim.uikit.http.response;

/**
 * Answer of the push service with no data: status 0 means success, message says why otherwise.
 */
public class NewBaseResponseUikit {
    /**
     * Boxed, so it can be null, and unboxing null to compare with 0 throws.
     */
    private Integer status;
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
