// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: listener of SDK events
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
