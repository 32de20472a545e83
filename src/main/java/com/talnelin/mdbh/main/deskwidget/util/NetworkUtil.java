package com.talnelin.mdbh.main.deskwidget.util;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 小组件与工作卡片访问办公服务（MDBHUrl.getWidgetUrl()）的HTTP请求
 */
public class NetworkUtil {

    /**
     * One shared client, so every call reuses its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * 同步GET，返回响应内容；请求失败或非2xx时返回null（不能在主线程调用）
     */
    public static String getSync(String url) {
        // try-with-resources closes the response and releases its connection on every path.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * OkHttp runs the callback on a background thread, not the main thread.
     */
    public static void getAsyn(String url, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * 异步POST，参数以JSON提交，登录令牌放在请求头token中
     */
    public static void postAsyn(String url, String token, Map<String, Object> params, Callback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
        Request.Builder builder = new Request.Builder().url(url).post(body);
        // A null token sends no token header at all, rather than an empty one.
        if (token != null) {
            builder.header("token", token);
        }
        CLIENT.newCall(builder.build()).enqueue(callback);
    }
}
