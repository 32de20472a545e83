package com.meltera.certificateloginlibrary.callback;

/**
 * 敏感数据授权的回调
 */
public interface SensitiveDataCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
