// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: the answer of a
// request, handed to its callback on the main thread as the service's answers are.
package com.netease.nimlib.server;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class Future<T> implements AbortableFuture<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final T result;
    private final int code;
    private final Throwable exception;
    private boolean aborted;

    private Future(T result, int code, Throwable exception) {
        this.result = result;
        this.code = code;
        this.exception = exception;
    }

    public static <T> Future<T> success(T result) {
        return new Future<>(result, 200, null);
    }

    public static <T> Future<T> failed(int code) {
        return new Future<>(null, code, null);
    }

    public static <T> Future<T> exception(Throwable exception) {
        return new Future<>(null, 0, exception);
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (aborted) {
                return;
            }
            if (exception != null) {
                callback.onException(exception);
            } else if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
