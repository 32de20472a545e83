package com.meltera.certificateloginlibrary.callback;

/**
 * 证书登录、短信登录、刷新token、注销设备、一次性登录的回调：成功时为服务端的应答
 */
public interface CertificateLoginCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
