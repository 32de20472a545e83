package com.meltera.certificateloginlibrary.callback;

/**
 * 其他用户扫码更新电话的回调
 */
public interface UpdateTelByOtherUserCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
