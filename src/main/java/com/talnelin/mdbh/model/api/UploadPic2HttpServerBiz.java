/*
 * Uploads one image file as a multipart form to the server's upload path, blocking the calling
 * thread until the answer is parsed. The result is never null and its succeed flag is never null.
 * Any failure, whether a missing file, a network error, an empty body or unparsable JSON, becomes
 * a bean carrying the given key and bizType with succeed set to false.
 */
package com.talnelin.mdbh.model.api;

import com.google.gson.Gson;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;
import com.talnelin.mdbh.model.entity.response.PicUploadReqRespBean;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传到文件服务（同步调用，勿在主线程执行）
 */
public class UploadPic2HttpServerBiz {

    /**
     * One client is shared by every call, so its connection pool is reused; reads and writes get
     * twice the connect timeout.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public PicUploadReqRespBean uploadIDCardPic(String key, String filePath, String bizType) {
        PicUploadReqRespBean result;
        try {
            File file = new File(filePath);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", key)
                    .addFormDataPart("bizType", bizType)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(MDBHUrl.getServerUrl() + "upload/uploadIDCardPic")
                    .post(body)
                    .build();
            // try-with-resources closes the response, and with it the body stream, after the JSON
            // is read.
            try (Response response = CLIENT.newCall(request).execute()) {
                result = response.body() == null ? null
                        : new Gson().fromJson(response.body().string(), PicUploadReqRespBean.class);
            }
        } catch (Exception e) {
            // Catching Exception folds every failure, including a parse error, into the single
            // fallback below.
            result = null;
        }
        // This covers a thrown exception and a missing body; both leave the caller a bean that
        // still carries the request's key and bizType.
        if (result == null) {
            result = new PicUploadReqRespBean();
            result.setKey(key);
            result.setBizType(bizType);
            result.setSucceed(false);
        }
        // A parsed answer without a succeed field counts as a failure, so callers can test the
        // flag without a null check.
        if (result.getSucceed() == null) {
            result.setSucceed(false);
        }
        return result;
    }
}
