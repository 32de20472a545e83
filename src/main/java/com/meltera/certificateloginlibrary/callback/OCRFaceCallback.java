package com.meltera.certificateloginlibrary.callback;

/**
 * OCR人脸识别的回调
 */
public interface OCRFaceCallback {

    void onSuccess(String result);

    void onFail(int errorCode, String errorMsg);
}
