package com.meltera.certificateloginlibrary.callback;

/**
 * 活体检测的回调：成功时为人脸图片的本地地址，失败时为检测结果码
 */
public interface LiveBodyCallback {

    void onSuccess(String imagePath);

    void onFail(int errorCode);
}
