/*
 * Retrofit builds the calls from these declarations; each returns a Call that sends its POST only
 * when executed or enqueued, with the headers passed anew on each call.
 */
package com.netease.nim.uikit.data.api;

import com.netease.nim.uikit.http.response.QueryAllConfigResponse;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsResponse;
import java.util.Map;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The push-log calls of the push service; the token and channel go in the headers.
 */
public interface PushLogInterface {

    /**
     * data holds the configuration entries.
     */
    @POST(NimNetWorkUtil.QUERY_ALLCONFIG)
    Call<QueryAllConfigResponse> queryAllConfigApp(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * data holds the recent-list entries.
     */
    @POST(NimNetWorkUtil.QUERY_RECENTLIST)
    Call<QueryRecentListResponse> queryRecentList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * data holds one page of logs with its total.
     */
    @POST(NimNetWorkUtil.QUERY_RECENT_LOGS)
    Call<QueryRecentLogsResponse> queryRecentLogs(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
