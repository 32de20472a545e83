package com.netease.nim.uikit.business.util;

import android.app.Activity;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;

import java.io.File;

/**
 * Puts a picture of a reply into the IM service's file storage (NOS), for its address.
 */
public class RichTextUtilsNos {

    public interface UploadNosCallback {
        /** url is the picture's address, or empty when the upload failed (errCode, exception say why). */
        void onSuc(String url, int errCode, Throwable exception);
    }

    /** showFailure: tell the user when the upload fails. */
    public void uploadNos(Activity activity, String filePath, UploadNosCallback callback, boolean showFailure) {
        // The file is sent as "image/jpeg" whatever its real type.
        NIMClient.getService(NosService.class).upload(new File(filePath), "image/jpeg").setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String url, Throwable exception) {
                // A failure is recognised by the url being null, not by the code. showFailure
                // decides only the toast.
                if (url == null && showFailure) {
                    ToastHelper.showToast(activity, "图片上传失败");
                }
                // callback runs on failure too, so it must not be null.
                callback.onSuc(url, code, exception);
            }
        });
    }
}
