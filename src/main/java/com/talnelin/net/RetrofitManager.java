/*
 * Wraps Retrofit around a single generic POST service whose URL is given per call and resolved
 * against the base URL. Each post runs on the io scheduler and delivers the raw ResponseBody to a
 * BaseSubscriber on the Android main thread. A null header map becomes an empty map, and a null
 * JSON string becomes an empty body. Instances come only from Builder, which must be given a base
 * URL before build.
 */
package com.talnelin.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talnelin.net.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Posts JSON to a service (base URL plus relative path) with the given headers; the answer's body
 * reaches the subscriber on the main thread.
 */
public class RetrofitManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The Handler's post serves as an Executor, so every emission is run on the main looper.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    private final Service service;

    private RetrofitManager(Service service) {
        this.service = service;
    }

    interface Service {
        @retrofit2.http.POST
        Observable<ResponseBody> post(@retrofit2.http.Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public Subscription postWithToken(String url, Map<String, String> headers, String json, BaseSubscriber<ResponseBody> subscriber) {
        // The returned Subscription lets the caller unsubscribe, for example when a screen closes,
        // so the answer no longer reaches the subscriber.
        return service.post(url, headers == null ? new HashMap<>() : headers, Utils.createJson(json))
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(subscriber);
    }

    /** The token goes in the "token" header. */
    public Subscription postWithToken(String url, String token, String json, BaseSubscriber<ResponseBody> subscriber) {
        Map<String, String> headers = new HashMap<>();
        // Without a token no header is added at all, rather than an empty "token" header.
        if (token != null) {
            headers.put("token", token);
        }
        return postWithToken(url, headers, json, subscriber);
    }

    /**
     * Every option goes into an OkHttpClient.Builder; build freezes it into a client for one
     * Retrofit instance.
     */
    public static class Builder {
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();
        private String baseUrl;

        public Builder(Context context) {
        }

        /** Seconds. */
        public Builder connectTimeout(int seconds) {
            // Read timeout follows connect timeout: connectTimeout(15) gives 15 s to connect and
            // 15 s to read.
            client.connectTimeout(seconds, TimeUnit.SECONDS).readTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        /** Seconds. */
        public Builder writeTimeout(int seconds) {
            client.writeTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Logs each request and answer (bodies included) to logcat. */
        public Builder addLog(boolean log) {
            // With false the client gets no logging interceptor at all.
            if (log) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.i("RetrofitManager", message));
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                client.addInterceptor(logging);
            }
            return this;
        }

        /**
         * Retrofit rejects a null base URL, and one whose path does not end in "/", so baseUrl
         * must be called first.
         */
        public RetrofitManager build() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // The RxJava 1 call adapter is what lets Service return rx.Observable.
            return new RetrofitManager(retrofit.create(Service.class));
        }
    }
}
