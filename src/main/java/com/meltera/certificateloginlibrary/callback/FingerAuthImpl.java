package com.meltera.certificateloginlibrary.callback;

/**
 * 指纹认证的结果
 */
public interface FingerAuthImpl {

    void onSuccess();

    void onFail(int errorCode, String errorMsg);
}
