// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): one-shot result callback
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
