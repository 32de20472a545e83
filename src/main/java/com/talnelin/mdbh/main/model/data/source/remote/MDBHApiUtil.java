/*
 * Builds Retrofit service proxies and caches two IMDBHApi instances, both created from the same
 * server URL, in static fields guarded by the class lock. getApi and getNewApi create their
 * instance on first call and reuse it afterwards; restApi clears both so the next call rebuilds
 * against the URL current at that time. getCommonApi can also build any other interface for any
 * base URL, and each call creates a fresh OkHttpClient with 30-second timeouts.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import android.os.Handler;
import android.os.Looper;

import com.talnelin.mdbh.main.model.data.source.remote.config.MDBHInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit接口创建：地址取自MDBHUrl，请求头由MDBHInterceptor加上token
 */
public class MDBHApiUtil {

    private static final int TIMEOUT_SECONDS = 30;

    private static IMDBHApi api;
    private static IMDBHApi newApi;

    public static synchronized IMDBHApi getApi() {
        if (api == null) {
            // MDBHUrl.getServerUrl is read only when the instance is created, so a URL change has
            // no effect until restApi runs.
            api = getCommonApi(IMDBHApi.class, MDBHUrl.getServerUrl());
        }
        return api;
    }

    public static synchronized IMDBHApi getNewApi() {
        if (newApi == null) {
            newApi = getCommonApi(IMDBHApi.class, MDBHUrl.getServerUrl());
        }
        return newApi;
    }

    /**
     * 切换环境后重新创建接口
     */
    public static synchronized void restApi() {
        api = null;
        newApi = null;
    }

    public static <T> T getCommonApi(Class<T> service, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new MDBHInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call.enqueue回调在主线程（与Android上Retrofit的默认相同）
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(service);
    }
}
