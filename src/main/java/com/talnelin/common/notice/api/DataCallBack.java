/*
 * Reports an asynchronous request's result: either an error message and code, or a timestamp with
 * data.
 */
package com.talnelin.common.notice.api;

public interface DataCallBack {
    void fail(final String error, final int code);

    void success(String timestamp, final String data);
}
