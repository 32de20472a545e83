package com.meltera.certificateloginlibrary.callback;

/**
 * 短信验证码登录（SDP注册）的回调
 */
public interface SMSCodeRegisterLoginCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
