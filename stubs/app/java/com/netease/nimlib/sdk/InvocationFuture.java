// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: pending result of an SDK request
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
