/*
 * Chooses the service base address from a static debug flag and builds Retrofit clients. create
 * makes a fresh RxJava/Gson client per call, while getRetrofitManager lazily builds one shared
 * RetrofitManager. getHOST_IP and REPLY_POST read the flag on each call, so setDebug changes what
 * they return from then on.
 */
package com.netease.nim.uikit.common.http;

import android.content.Context;

import com.talnelin.net.RetrofitManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkUtil {
public static final String HOST_IP_debug = "http://10.130.10.60:5001/";
    public static final String HOST_IP_release = "https://service.example/steward-api/";

    /**
     * Built on each call, so the reply address follows the current debug flag.
     */
    public static String REPLY_POST(){return getHOST_IP() + "v1/fasten/readReply";}

    /**
     * Starts false, so the release address is used until setDebug(true) is called.
     */
    private static boolean isDebug;

    private static RetrofitManager retrofitManager;

    /**
     * Nothing is cached: each call builds a new client. Retrofit rejects a baseUrl that does not
     * end in "/".
     */
    public static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create ())
                .addConverterFactory(GsonConverterFactory.create ())
                .build()
                .create (service);
    }

    public static String getHOST_IP(){
        if (isDebug){
            return getHost_ip_debug();
        }else {
            return getHost_ip_release();
        }
    }

    /**
     * Only the first call's context and baseUrl are used; later calls return the same manager and
     * ignore their arguments.
     */
    public static RetrofitManager getRetrofitManager(Context context,String  baseUrl){
        if (retrofitManager == null) {
            synchronized (NetWorkUtil.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager.Builder(context)
                            .connectTimeout(10)
                            .writeTimeout(15)
                            .baseUrl(baseUrl)
                            .addLog(true)
                            .build();
                }
            }
        }
        return retrofitManager;
    }
    public static void setDebug(boolean isDebug){
        NetWorkUtil.isDebug = isDebug;
    }

    private static String getHost_ip_debug() {
        return HOST_IP_debug;
    }

    private static String getHost_ip_release() {
        return HOST_IP_release;
    }
}
