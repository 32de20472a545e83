// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: callback of an SDK request
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
