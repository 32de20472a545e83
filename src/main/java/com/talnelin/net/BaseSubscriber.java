package com.talnelin.net;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of a request: failures reach onError as the layer's own Throwable (with the HTTP
 * status, or -1 when no answer came).
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public abstract void onError(com.talnelin.net.exception.Throwable e);

    @Override
    public void onError(java.lang.Throwable e) {
        // Only an HttpException carries a status. Timeouts, lost connections and parse errors all
        // get -1.
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        onError(new com.talnelin.net.exception.Throwable(e, code));
    }

    @Override
    public void onCompleted() {
    }
}
