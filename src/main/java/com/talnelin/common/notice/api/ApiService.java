/*
 * Declares the Retrofit endpoints for announcement and video-tab data. Each method returns an
 * unexecuted Call, and the caller reads and parses the raw ResponseBody itself.
 */
package com.talnelin.common.notice.api;

import com.talnelin.mdbh.main.entity.RequestParameter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {



    /**
     * umcs 公告信息接口 公告弹窗公告
     * @param params
     * @return
     */
    @POST("announce/announceAppPc/appPopAnnounceList")
    Call<ResponseBody> getPopAnnounceList(@Body RequestParameter params);

    /**
     * umcs 公告信息接口 公告滚动公告
     * @param params
     * @return
     */
    @POST("announce/announceAppPc/appRollingAnnounceList")
    Call<ResponseBody> getRollAnnounceList(@Body RequestParameter params);


    /**
     * Unlike the two POST endpoints, this takes no parameters and resolves against the Retrofit
     * base URL.
     */
    @GET("videoHomeTab")
    Call<ResponseBody> getVideoTab();
}
