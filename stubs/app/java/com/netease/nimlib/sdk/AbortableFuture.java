// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: pending result of a transfer that can be abandoned
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
