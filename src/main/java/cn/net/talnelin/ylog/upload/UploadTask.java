/*
 * Uploads one target to the log server after obtaining a token. run checks the target and calls
 * ApiAuth.requestToken. On success it posts either the file as an upload or the body text as a
 * form, then maps the server's JSON reply to the callback. The form merges YLog's extras, then the
 * caller's params, then token, device code and app id, so later entries replace same-named keys.
 */
package cn.net.talnelin.ylog.upload;

import cn.net.talnelin.ylog.YLog;
import cn.net.talnelin.ylog.util.TextUtils2;
import cn.net.talnelin.ylog.util.YLogger;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTask implements Runnable {
    private UploadTarget target;
    private Callback2<String, String> callback;
    /**
     * Initialised before the constructor body runs, so the caller's params are added on top of the
     * extras and replace any keys they share.
     */
    private Map<String, String> params = YLog.getInstance().getExtras().toMap();

    public UploadTask(Map<String, String> params, UploadTarget target, Callback2<String, String> callback) {
        if (null != params) {
            this.params.putAll(params);
        }
        this.target = target;
        this.callback = callback;
    }

    private void handleResponse(String response) {
        String message = null;
        // code stays 0 when the reply can't be parsed, which sends the reply to onError with a
        // possibly null message.
        int code = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.getInt("code");
            message = jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only code 1300 calls onSuccess, and it passes the server's message.
        if (1300 == code) {
            if (null != callback) {
                callback.onSuccess(message);
            }
        } else {
            if (null != callback) {
                callback.onError(message);
            }
        }
    }

    private void uploadFileWithToken(String token) {
        Map<String, String> formMap = new LinkedHashMap<>(params);
        formMap.put("token", token);
        formMap.put("deviceCode", YLog.getInstance().getSource());
        formMap.put("appId", YLog.getInstance().getAppId());

        // fileMap stays empty; the file itself is passed to postFile separately.
        Map<String, String> fileMap = new LinkedHashMap<>(4);

        String url = ApiUrls.uploadFileUrl();
        String response = new HttpHelper().postFile(url, target.file, formMap, fileMap);
        YLogger.debug(url + "\n filePath = " + target.file.getAbsolutePath() + "\n response  ----> " + response);
        handleResponse(response);
    }

    private void uploadBodyWithToken(String token) {
        Map<String, String> formMap = new LinkedHashMap<>(params);
        formMap.put("token", token);
        formMap.put("deviceCode", YLog.getInstance().getSource());
        formMap.put("appId", YLog.getInstance().getAppId());

        Map<String, String> bodyMap = new LinkedHashMap<>(4);
        bodyMap.put("body", target.body);

        String url = ApiUrls.uploadUrl();
        String response = new HttpHelper().post(url, formMap, bodyMap);
        YLogger.debug(url + "\n response  ----> " + response);
        handleResponse(response);
    }

    @Override
    public void run() {
        if (null == target || target.isEmpty()) {
            if (null != callback) {
                callback.onError(UploadTarget.class.getSimpleName() + "不可为空！！");
            }
            return;
        }
        try {
            ApiAuth.requestToken(new Callback2<String, String>() {
                @Override
                public void onSuccess(String token) {
                    // The file takes priority, and the body is used only when the file is null or
                    // no longer exists; if neither applies, no callback is called.
                    if (null != target.file && target.file.exists()) {
                        uploadFileWithToken(token);
                    } else if (!TextUtils2.isEmpty(target.body)) {
                        uploadBodyWithToken(token);
                    }
                }

                @Override
                public void onError(String message) {
                    if (null != callback) {
                        callback.onError(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onError(e.getMessage());
            }
        }

    }

    /**
     * This constructor sets only the file, so body stays null for targets built here.
     */
    public static class UploadTarget {
        private File file;
        private String body;

        public UploadTarget(File file) {
            this.file = file;
        }

        /**
         * True only when neither file nor body is set; a file that doesn't exist still counts as
         * not empty.
         */
        public boolean isEmpty() {
            return null == file && null == body;
        }
    }
}
