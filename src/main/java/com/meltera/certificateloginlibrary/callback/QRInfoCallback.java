package com.meltera.certificateloginlibrary.callback;

/**
 * 二维码扫描的回调：解密后的二维码信息
 */
public interface QRInfoCallback {

    void success(String result);
}
