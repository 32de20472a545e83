package com.meltera.certificateloginlibrary.callback;

/**
 * 刷脸认证的回调
 */
public interface AuthFaceCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
