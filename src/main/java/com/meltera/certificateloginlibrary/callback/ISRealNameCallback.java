package com.meltera.certificateloginlibrary.callback;

/**
 * 实名开关查询的回调
 */
public interface ISRealNameCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
