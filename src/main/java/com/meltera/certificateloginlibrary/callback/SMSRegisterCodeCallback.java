package com.meltera.certificateloginlibrary.callback;

/**
 * 注册短信验证码的回调
 */
public interface SMSRegisterCodeCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
