/*
 * Presenter for push-message logs that calls the push service through Retrofit and reports results
 * to an attached view. Every request sends the cached JWT token and channel as a field map, plus a
 * JSON body built from a request object, and each call is queued asynchronously. queryAllConfigApp
 * fetches button configs once, keeps those for the current channel, tags their links with the
 * channel and caches them. queryRecentList drops records from two reserved sender ids, and
 * queryRecentLogs and queryRecentLogsIN fetch logs 50 at a time, reporting to the view or to a
 * passed callback. attachView must run before results can reach a view, since every view callback
 * skips a null mView.
 */
package com.netease.nim.uikit.presenter;

import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.business.session.activity.YtoIMMessage;
import com.netease.nim.uikit.contract.PushLogContract;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.data.api.PushLogInterface;
import com.netease.nim.uikit.http.request.QueryAllConfigRequest;
import com.netease.nim.uikit.http.request.QueryRecentListRequest;
import com.netease.nim.uikit.http.request.QueryRecentLogsRequest;
import com.netease.nim.uikit.http.response.QueryAllConfigResponse;
import com.netease.nim.uikit.http.response.QueryRecentListBean;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsBean;
import com.netease.nim.uikit.http.response.QueryRecentLogsResponse;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * 推送日志的普通
 */
public class PushLogPresenter implements PushLogContract.IPresenter {

    private static final String TAG = "PushLogPresenter";
    private Context mContext;
    private String pushUrl;
    private PushLogContract.IView mView;
    /**
     * queryRecentList removes records whose fromAccid matches either of these sender ids before
     * the list reaches the view.
     */
    public static final String OnlyNotificationID = "999993999";
    public static final String OnlyReturnContentNotificationID = "999993998";
    /**
     * Created in attachView and cleared in unsubscribe.
     */
    private CompositeSubscription mCompositeSubscription;

    public PushLogPresenter(Context context) {
        this.mContext = context;
        // The base URL is read once here, so every request from this presenter uses the value
        // current at construction.
        this.pushUrl = NimNetWorkUtil.getPushUrl();
    }

    @Override
    public void queryAllConfigApp() {

        // Config is fetched only while the cache returns null; once it holds a value, later calls
        // return without sending a request.
        if (YtoNimCache.getData() != null) {
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("token", YtoNimCache.getJwtToken());
        body.put("channel", YtoNimCache.getChannel());
        QueryAllConfigRequest request = new QueryAllConfigRequest();
        //准备好请求的实体类的数据，转化为 json 字符串，
        String json = JsonUtil.toJson(request);

        // No fields are set on the request object here; the token and channel travel in the field
        // map.
        Call<QueryAllConfigResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class).queryAllConfigApp(body, Utils.createJson(json));

        // If the call is null, no request is sent and the view is never notified.
        if (call != null) {
            // 使用 call.enqueue 发起异步请求
            call.enqueue(new Callback<QueryAllConfigResponse>() {
                @Override
                public void onFailure(Call<QueryAllConfigResponse> call, Throwable t) {
                    if (mView != null) {
                        mView.onError(t.getMessage());
                    }
                    LogUtil.e(TAG, "queryAllConfigApp:" + t.getMessage());
                }

                @Override
                public void onResponse(Call<QueryAllConfigResponse> call, Response<QueryAllConfigResponse> response) {
                    // A null Response returns quietly, with no callback to the view.
                    if (response == null) {
                        return;
                    }

                    try {
                        QueryAllConfigResponse data = response.body();

                        // A null body throws here and is handled by the catch below, so the view
                        // gets onError rather than OnAllConfig; because of this, the data null
                        // check that follows always passes.
                        Objects.requireNonNull(data, pushUrl + "v1/im/pushconfig/queryAllConfigAppreturn null");


                        LogUtil.i(TAG, "queryAllConfigApp:" + JsonUtil.toJson(response.body()));

                        // Only status 0 counts as success; any other status sends a null list
                        // together with the server message.
                        if (data != null && data.getStatus() == 0) {
                            ArrayList<QueryAllConfigBean> allData = new ArrayList<>();
                            ArrayList<QueryAllConfigBean> allData1 = data.getData();
                            if (allData1 != null) {
                                for (int i = 0; i < allData1.size(); i++) {
                                    // Configs with no channel list are dropped, and so are those
                                    // whose list does not contain the current channel.
                                    if (allData1.get(i).getShowAppButtonChannels() != null) {
                                        //判断渠道是否在列表中
                                        if (allData1.get(i).getShowAppButtonChannels().contains(YtoNimCache.getChannel())) {
                                            allData.add(allData1.get(i));
                                        }
                                    }
                                }
                            }


                            //对按钮的跳转地址，加上 渠道编号
                            for (int k = 0; k < allData.size(); k++) {
                                QueryAllConfigBean allConfigBean = allData.get(k);
                                // The button objects are changed in place, so both the cached list
                                // and the list given to the view carry the tagged links.
                                ArrayList<YtoIMMessage.ListButtonApp> listButtonApp = allConfigBean.getListButtonApp();
                                if (listButtonApp != null) {
                                    for (int i = 0; i < listButtonApp.size(); i++) {
                                        String url = listButtonApp.get(i).getUrl();
                                        if (url.contains("http")) {
                                            if (url.contains("?")) {
                                                if (!url.contains("&source=")) {
                                                    listButtonApp.get(i).setUrl(url + "&source=" + YtoNimCache.getChannel());
                                                }
                                            } else {
                                                listButtonApp.get(i).setUrl(url + "?source=" + YtoNimCache.getChannel());
                                            }
                                        }
                                    }
                                }
                            }

                            //填充数据，保存到自定义的cache中，用于APP内按钮展示
                            YtoNimCache.setData(allData);

                            if (mView != null) {
                                mView.OnAllConfig(allData, data.getMessage());
                            }
                        } else {
                            if (mView != null) {
                                mView.OnAllConfig(null, data.getMessage());
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception during parsing, filtering or rewriting, including the
                        // null-body check above, is reported through onError.
                        ex.printStackTrace();
                        if (mView != null) {
                            mView.onError(ex.getMessage());
                        }
                        LogUtil.e(TAG, "queryAllConfigApp:" + ex.getMessage());
                    }

                }
            });
        }
    }

    @Override
    public void queryRecentList() {
        // Unlike queryAllConfigApp, this ignores the cache and sends a request on every call.
        Map<String, String> body = new HashMap<>();
        body.put("token", YtoNimCache.getJwtToken());
        body.put("channel", YtoNimCache.getChannel());
        QueryRecentListRequest request = new QueryRecentListRequest();
        //准备好请求的实体类的数据，转化为 json 字符串，
        String json = JsonUtil.toJson(request);

        Call<QueryRecentListResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class).queryRecentList(body, Utils.createJson(json));

        if (call != null) {
            // 使用 call.enqueue 发起异步请求
            call.enqueue(new Callback<QueryRecentListResponse>() {
                @Override
                public void onFailure(Call<QueryRecentListResponse> call, Throwable t) {
                    if (mView != null) {
                        mView.onError(t.getMessage());
                    }
                    LogUtil.e(TAG, "queryRecentList:" + t.getMessage());
                }

                @Override
                public void onResponse(Call<QueryRecentListResponse> call, Response<QueryRecentListResponse> response) {
                    if (response == null) {
                        return;
                    }
                    try {
                        QueryRecentListResponse data = response.body();

                        Objects.requireNonNull(data, pushUrl + "v1/im/pushlog/queryRecentFromAccidsAppreturn null");


                        LogUtil.i(TAG, "queryRecentList:" + JsonUtil.toJson(response.body()));

                        if (data != null && data.getStatus() == 0) {
                            // 过滤 去除 仅写在APP内按钮 展示名称
                            ArrayList<QueryRecentListBean> data1 = data.getData();
                            if (data1 != null) {
                                // Removal goes through the iterator because removing from the list
                                // inside a for-each loop would throw
                                // ConcurrentModificationException.
                                Iterator<QueryRecentListBean> iterator = data1.iterator();
                                while (iterator.hasNext()) {
                                    QueryRecentListBean listBean = iterator.next();
                                    // The comparison calls equals on the constants, so a record
                                    // with a null fromAccid is kept.
                                    if (OnlyNotificationID.equals(listBean.getFromAccid()) || OnlyReturnContentNotificationID.equals(listBean.getFromAccid())) {
                                        iterator.remove();
                                    }
                                }
                            }

                            if (mView != null) {
                                // The whole response object is passed on, with its data list
                                // already filtered in place.
                                mView.OnQueryRecentList(data, data.getMessage());
                            }
                        } else {
                            if (mView != null) {
                                mView.OnQueryRecentList(null, data.getMessage());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (mView != null) {
                            mView.onError(ex.getMessage());
                        }
                        LogUtil.e(TAG, "queryRecentList:" + ex.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void queryRecentLogs(String fromAccid, int pageNo, long lastCreateTimeStamp) {
        Map<String, String> body = new HashMap<>();
        body.put("token", YtoNimCache.getJwtToken());
        body.put("channel", YtoNimCache.getChannel());

        QueryRecentLogsRequest request = new QueryRecentLogsRequest();
        request.setFromAccid(fromAccid);
        request.setPageNo(pageNo);
        //lastCreateTimeStamp为0时不设置
        if (lastCreateTimeStamp != 0) {
            request.setCreateTimeStamp(lastCreateTimeStamp);
        }
        // The page size is fixed at 50 records.
        request.setLimit(50);

        //准备好请求的实体类的数据，转化为 json 字符串，

        Log.i(TAG, "queryRecentLogs:" + request.toString());

        String json = JsonUtil.toJson(request);

        Call<QueryRecentLogsResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class).queryRecentLogs(body, Utils.createJson(json));

        if (call != null) {
            // 使用 call.enqueue 发起异步请求
            call.enqueue(new Callback<QueryRecentLogsResponse>() {
                @Override
                public void onFailure(Call<QueryRecentLogsResponse> call, Throwable t) {
                    // On a network failure the view gets an empty page with the error message
                    // instead of onError, so it always receives a bean whose list is non-null.
                    LogUtil.e(TAG, "queryRecentLogs:" + t.getMessage());
                    QueryRecentLogsBean emptyData = new QueryRecentLogsBean();
                    emptyData.setList(new ArrayList<>());
                    if (mView != null) {
                        mView.OnQueryRecentLogs(emptyData, t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<QueryRecentLogsResponse> call, Response<QueryRecentLogsResponse> response) {
                    if (response == null) {
                        return;
                    }
                    try {
                        QueryRecentLogsResponse data = response.body();

                        Objects.requireNonNull(data, pushUrl + "v1/im/pushlog/pageQueryRecentLogsAppreturn null");


                        LogUtil.i(TAG, "queryRecentLogs:" + JsonUtil.toJson(response.body()));

                        if (data != null && data.getStatus() == 0) {
                            if (mView != null) {
                                mView.OnQueryRecentLogs(data.getData(), data.getMessage());
                            }
                        } else {
                            QueryRecentLogsBean emptyData = new QueryRecentLogsBean();
                            emptyData.setList(new ArrayList<>());
                            if (mView != null) {
                                mView.OnQueryRecentLogs(emptyData, data.getMessage());
                            }
                        }
                    } catch (Exception ex) {
                        // Exceptions here, including a null body, still go to onError, unlike in
                        // queryRecentLogsIN.
                        ex.printStackTrace();
                        if (mView != null) {
                            mView.onError(ex.getMessage());
                        }
                        LogUtil.e(TAG, "queryRecentLogs:" + ex.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Builds the same request as queryRecentLogs but reports to the given callback instead of
     * mView. The flag is true only for a status-0 response; network failure, a non-zero status and
     * any exception all deliver an empty page with false. A null callback drops the result.
     */
    public void queryRecentLogsIN(String fromAccid, int pageNo, long lastCreateTimeStamp, QueryRecentLogsCallBack callBack) {
        Map<String, String> body = new HashMap<>();
        body.put("token", YtoNimCache.getJwtToken());
        body.put("channel", YtoNimCache.getChannel());

        QueryRecentLogsRequest request = new QueryRecentLogsRequest();
        request.setFromAccid(fromAccid);
        request.setPageNo(pageNo);
        //lastCreateTimeStamp为0时不设置
        if (lastCreateTimeStamp != 0) {
            request.setCreateTimeStamp(lastCreateTimeStamp);
        }
        request.setLimit(50);

        //准备好请求的实体类的数据，转化为 json 字符串，

        Log.i(TAG, "queryRecentLogsIN:" + request.toString());

        String json = JsonUtil.toJson(request);

        Call<QueryRecentLogsResponse> call = NimNetWorkUtil.create(pushUrl, PushLogInterface.class).queryRecentLogs(body, Utils.createJson(json));

        if (call != null) {
            // 使用 call.enqueue 发起异步请求
            call.enqueue(new Callback<QueryRecentLogsResponse>() {
                @Override
                public void onFailure(Call<QueryRecentLogsResponse> call, Throwable t) {
                    LogUtil.e(TAG, "queryRecentLogsIN:" + t.getMessage());
                    QueryRecentLogsBean emptyData = new QueryRecentLogsBean();
                    emptyData.setList(new ArrayList<>());
                    if (callBack != null) {
                        callBack.OnQueryRecentLogs(emptyData, false);
                    }
                }

                @Override
                public void onResponse(Call<QueryRecentLogsResponse> call, Response<QueryRecentLogsResponse> response) {
                    if (response == null) {
                        return;
                    }
                    try {
                        QueryRecentLogsResponse data = response.body();

                        Objects.requireNonNull(data, pushUrl + "v1/im/pushlog/pageQueryRecentLogsAppreturn null");


                        LogUtil.i(TAG, "queryRecentLogsIN:" + JsonUtil.toJson(response.body()));

                        if (data != null && data.getStatus() == 0) {
                            if (callBack != null) {
                                callBack.OnQueryRecentLogs(data.getData(), true);
                            }
                        } else {
                            QueryRecentLogsBean emptyData = new QueryRecentLogsBean();
                            emptyData.setList(new ArrayList<>());
                            if (callBack != null) {
                                callBack.OnQueryRecentLogs(emptyData, false);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A fresh empty page is built here too, so the callback never receives a
                        // null bean from this path.
                        QueryRecentLogsBean emptyData = new QueryRecentLogsBean();
                        emptyData.setList(new ArrayList<>());
                        if (callBack != null) {
                            callBack.OnQueryRecentLogs(emptyData, false);
                        }

                        LogUtil.e(TAG, "queryRecentLogsIN:" + ex.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void subscribe() {
        // Only logs; no subscription is started here.
        LogUtil.e(TAG + "subscribe", "");
    }

    @Override
    public void unsubscribe() {
        LogUtil.e(TAG + "unsubscribe", "");
        // The field is null until attachView runs, so calling unsubscribe before attaching does
        // nothing.
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(PushLogContract.IView view) {
        mView = view;
        // Each attach replaces the subscription set with a new one; the previous set is not
        // cleared here.
        this.mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Receives one page from queryRecentLogsIN; the flag tells a successful response apart from a
     * failed or rejected request.
     */
    public interface QueryRecentLogsCallBack {
        void OnQueryRecentLogs(QueryRecentLogsBean bean, boolean showSuccessStatus);
    }
}
