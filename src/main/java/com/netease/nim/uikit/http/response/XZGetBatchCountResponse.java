package com.netease.nim.uikit.http.response;

/**
 * Answer of the batch count of problem orders; its data is handed on as it came.
 */
public class XZGetBatchCountResponse extends NewBaseResponseUikit {
    /**
     * An Object: its shape is left to whoever reads it, and nothing here checks it.
     */
    private Object data;

    public Object getData() {
        return data;
    }
}
