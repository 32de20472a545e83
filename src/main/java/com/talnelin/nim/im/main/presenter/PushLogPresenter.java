/*
 * Sends three push-log requests to the push server and hands the results to an attached view: the
 * channel's config list, the recent senders list, and a page of one sender's logs. Each method
 * builds token and channel headers from YtoNimCache, serializes a request object to JSON and
 * enqueues the call, so results arrive later in an asynchronous callback. attachView must run
 * first for results to reach a view, since every callback skips the view while mView is null. The
 * filtered config list is also stored in YtoNimCache, and queryAllConfigApp returns at once while
 * that cache holds data.
 */
package com.talnelin.nim.im.main.presenter;

import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.util.Utils;
import com.talnelin.nim.data.api.NimNetWorkUtil;
import com.talnelin.nim.data.api.PushLogInterface;
import com.talnelin.nim.entity.http.request.QueryAllConfigRequest;
import com.talnelin.nim.entity.http.request.QueryRecentListRequest;
import com.talnelin.nim.entity.http.request.QueryRecentLogsRequest;
import com.talnelin.nim.entity.http.response.QueryAllConfigResponse;
import com.talnelin.nim.entity.http.response.QueryRecentListResponse;
import com.talnelin.nim.entity.http.response.QueryRecentLogsBean;
import com.talnelin.nim.entity.http.response.QueryRecentLogsResponse;
import com.talnelin.nim.im.main.contract.PushLogContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class PushLogPresenter implements PushLogContract.IPresenter {
    private Context mContext;
    private PushLogContract.IView mView;
    private static final String TAG = "PushLogPresenter";
    /**
     * Created anew by attachView and cleared by unsubscribe.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Read once when the presenter is built; all three requests use this base URL.
     */
    private String pushUrl = NimNetWorkUtil.getPushUrl();

    public PushLogPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void queryAllConfigApp() {
        // When configs are already cached, no request is sent and the view gets no OnAllConfig
        // callback; a refetch needs YtoNimCache.getData() to return null again.
        if (YtoNimCache.getData() != null)
            return;
        Map<String, String> headers = new HashMap<>();
        headers.put("token", YtoNimCache.getJwtToken());
        headers.put("channel", YtoNimCache.getChannel());
        QueryAllConfigRequest queryAllConfigRequest = new QueryAllConfigRequest();
        // If create returns a null call, nothing is sent and no callback reaches the view.
        final Call<QueryAllConfigResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class).
                queryAllConfigApp(headers, Utils.createJson(JsonUtil.toJson(queryAllConfigRequest)));
        if (call != null) {
            call.enqueue(new Callback<QueryAllConfigResponse>() {
                @Override
                public void onResponse(Call<QueryAllConfigResponse> call, Response<QueryAllConfigResponse> response) {
                    if (null != response) {
                        try {
                            QueryAllConfigResponse queryAllConfigResponse = response.body();
                            // A missing body throws NullPointerException here, with the endpoint
                            // path in its message, and the catch below reports it through onError.
                            Objects.requireNonNull(queryAllConfigResponse,
                                    pushUrl + "v1/im/pushconfig/queryAllConfigApp" + "return null");
                            LogUtil.i(TAG, "queryAllConfigApp:" + JsonUtil.toJson(response.body()));
                            // Status 0 counts as success; any other status gives the view null
                            // data along with the server message.
                            if (null != queryAllConfigResponse && queryAllConfigResponse.getStatus() == 0) {
                                // keep only the configs whose buttons are shown for the current channel
                                ArrayList<QueryAllConfigBean> data1 = new ArrayList<>();
                                ArrayList<QueryAllConfigBean> data = queryAllConfigResponse.getData();
                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        // An entry whose channel list holds A and B is kept when
                                        // the current channel is A; an entry with no channel list
                                        // is dropped.
                                        if (data.get(i).getShowAppButtonChannels() != null && data.get(i).getShowAppButtonChannels().contains(YtoNimCache.getChannel()))
                                            data1.add(data.get(i));
                                    }
                                }

                                // An empty filtered list is cached too, so an empty result is not
                                // fetched again until the cache is reset.
                                YtoNimCache.setData(data1);

                                if (mView != null)
                                    mView.OnAllConfig(data1, queryAllConfigResponse.getMessage());
                            } else {
                                if (mView != null)
                                    mView.OnAllConfig(null, queryAllConfigResponse.getMessage());
                            }
                        } catch (Exception e) {
                            // Parsing errors and exceptions thrown by OnAllConfig itself both land
                            // here and reach the view as onError.
                            e.printStackTrace();
                            if (mView != null) {
                                mView.onError(e.getMessage());
                            }
                            LogUtil.e(TAG, "queryAllConfigApp:" + e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<QueryAllConfigResponse> call, Throwable t) {

                    // Network or conversion failures reach the view only as onError, never as
                    // OnAllConfig.
                    if (mView != null) {
                        mView.onError(t.getMessage());
                    }
                    LogUtil.e(TAG, "queryAllConfigApp:" + t.getMessage());
                }
            });
        }
    }

    @Override
    public void queryRecentList() {
        // No field is set on the request object, so apart from the request's defaults, only the
        // token and channel headers tell the server whose list to return.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", YtoNimCache.getJwtToken());
        headers.put("channel", YtoNimCache.getChannel());
        QueryRecentListRequest queryRecentListRequest = new QueryRecentListRequest();
        final Call<QueryRecentListResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class).
                queryRecentList(headers, Utils.createJson(JsonUtil.toJson(queryRecentListRequest)));
        if (call != null) {
            call.enqueue(new Callback<QueryRecentListResponse>() {
                @Override
                public void onResponse(Call<QueryRecentListResponse> call, Response<QueryRecentListResponse> response) {
                    if (null != response) {
                        try {
                            QueryRecentListResponse queryRecentListResponse = response.body();
                            // As in queryAllConfigApp, a null body ends here with an exception
                            // that the catch turns into onError.
                            Objects.requireNonNull(queryRecentListResponse, pushUrl + "v1/im/pushlog/queryRecentFromAccidsApp" + "return null");
                            LogUtil.i(TAG, "queryRecentList:" + JsonUtil.toJson(response.body()));
                            if (null != queryRecentListResponse && queryRecentListResponse.getStatus() == 0) {
                                // On success the whole response object, not just its data, is
                                // passed to the view.
                                if (mView != null)
                                    mView.OnQueryRecentList(queryRecentListResponse, queryRecentListResponse.getMessage());
                            } else {
                                if (mView != null)
                                    mView.OnQueryRecentList(null, queryRecentListResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mView != null) {
                                mView.onError(e.getMessage());
                            }
                            LogUtil.e(TAG, "queryRecentList:" + e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<QueryRecentListResponse> call, Throwable t) {

                    // Failures reach the view only through onError, with no OnQueryRecentList
                    // call.
                    if (mView != null) {
                        mView.onError(t.getMessage());
                    }
                    LogUtil.e(TAG, "queryRecentList:" + t.getMessage());
                }
            });
        }
    }

    /**
     * Fetches one page of one sender's logs; pageNo is passed through unchanged, so its numbering
     * follows the server's paging.
     */
    @Override
    public void queryRecentLogs(final String fromAccid, int pageNo) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", YtoNimCache.getJwtToken());
        headers.put("channel", YtoNimCache.getChannel());
        QueryRecentLogsRequest queryRecentLogsRequest = new QueryRecentLogsRequest();
        queryRecentLogsRequest.setFromAccid(fromAccid);
        queryRecentLogsRequest.setPageNo(pageNo);
        // Page size is fixed at 1000 entries and callers cannot change it.
        queryRecentLogsRequest.setLimit(1000);
        Log.i("devtag","queryRecentLogs fromAccid:"+fromAccid);
        final Call<QueryRecentLogsResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class).
                queryRecentLogs(headers, Utils.createJson(JsonUtil.toJson(queryRecentLogsRequest)));
        if (call != null) {
            call.enqueue(new Callback<QueryRecentLogsResponse>() {
                @Override
                public void onResponse(Call<QueryRecentLogsResponse> call, Response<QueryRecentLogsResponse> response) {
                    if (null != response) {
                        try {
                            QueryRecentLogsResponse queryRecentLogsResponse = response.body();
                            Objects.requireNonNull(queryRecentLogsResponse,
                                    pushUrl + "v1/im/pushlog/pageQueryRecentLogsApp" + "return null");
                            LogUtil.i(TAG, "queryRecentLogs:" + JsonUtil.toJson(response.body()));
                            // On success the view gets the response's data as is, which may differ
                            // from the empty page built below.
                            if (null != queryRecentLogsResponse && queryRecentLogsResponse.getStatus() == 0) {
                                if (mView != null)
                                    mView.OnQueryRecentLogs(queryRecentLogsResponse.getData(), queryRecentLogsResponse.getMessage());
                            } else {
                                // On a non-zero status the view gets an empty page instead of
                                // null, so it can render without a null check; total stays 0.
                                QueryRecentLogsBean data = new QueryRecentLogsBean();
                                ArrayList<QueryRecentLogsBean.RecentLogsList> list = new ArrayList<>();
                                data.setList(list);
                                if (mView != null)
                                    mView.OnQueryRecentLogs(data, queryRecentLogsResponse.getMessage());
                            }
                        } catch (Exception e) {
                            // A missing body or an exception thrown by OnQueryRecentLogs is
                            // reported through onError, not as an empty page.
                            e.printStackTrace();
                            if (mView != null) {
                                mView.onError(e.getMessage());
                            }
                            LogUtil.e(TAG, "queryRecentLogs:" + e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<QueryRecentLogsResponse> call, Throwable t) {

                    // Unlike the other two requests, a network failure here calls
                    // OnQueryRecentLogs with an empty page and the error text instead of onError.
                    LogUtil.e(TAG, "queryRecentLogs:" + t.getMessage());
                    QueryRecentLogsBean data = new QueryRecentLogsBean();
                    ArrayList<QueryRecentLogsBean.RecentLogsList> list = new ArrayList<>();
                    data.setList(list);
                    if (mView != null)
                        mView.OnQueryRecentLogs(data, t.getMessage());
                }
            });
        }
    }


    /**
     * Calling this again replaces both the view and the subscription holder; the old holder is
     * dropped without being cleared.
     */
    @Override
    public void attachView(PushLogContract.IView view) {
        this.mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void subscribe() {
        // Only logs; it starts no request and changes no state.
        LogUtil.e("PushLogPresentersubscribe", "");
    }

    /**
     * Releases the holder through clear(). mView is not cleared, so callbacks still in flight can
     * still reach the view.
     */
    @Override
    public void unsubscribe() {
        LogUtil.e("PushLogPresenterunsubscribe", "");
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }


}
