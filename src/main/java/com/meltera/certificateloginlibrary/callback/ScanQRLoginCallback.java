package com.meltera.certificateloginlibrary.callback;

/**
 * 扫码授权的回调
 */
public interface ScanQRLoginCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
