package com.meltera.certificateloginlibrary.callback;

/**
 * Ali人脸识别的回调
 */
public interface AliFaceVerifyCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
