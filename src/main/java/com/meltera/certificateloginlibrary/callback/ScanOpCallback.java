package com.meltera.certificateloginlibrary.callback;

/**
 * 扫码提交的回调
 */
public interface ScanOpCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
