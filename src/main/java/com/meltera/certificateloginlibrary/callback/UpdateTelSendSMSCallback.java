package com.meltera.certificateloginlibrary.callback;

/**
 * 更新电话发送验证码的回调
 */
public interface UpdateTelSendSMSCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
