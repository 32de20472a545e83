/*
 * Fetches the H5 tool page's token for an employee code and hands the result to the view.
 * `attachView` must run first: it creates the subscription container and takes the context, and
 * `getToken` uses both. Every outcome calls back `mView.getToken` exactly once per request: with
 * the parsed data, or with null on a network error, an unreadable body or a response without data.
 * `unsubscribe` cancels any requests still running.
 */
package com.talnelin.nim.mvp.prsenter;

import android.content.Context;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.BaseSubscriber;
import com.talnelin.nim.entity.http.response.NimGetTokenResponse;
import com.talnelin.nim.mvp.model.NimWebTokenContract;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 获取 H5 工具页 token；失败时也回调 view（data 为 null），页面照常加载
 */
public class NimGetTokenPresenter implements NimWebTokenContract.Presenter {

    private NimWebTokenContract.View mView;

    private CompositeSubscription mCompositeSubscription;

    private Context mContext;

    private static String TAG = NimGetTokenPresenter.class.getSimpleName();

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if (mCompositeSubscription != null) {
            // `clear` cancels the pending requests but keeps the container usable, so `getToken`
            // can still be called afterwards.
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(NimWebTokenContract.View view) {
        this.mView = view;
        // A new container on each attach. Requests added to an earlier one are not cancelled by a
        // later `unsubscribe`.
        mCompositeSubscription = new CompositeSubscription();
        mContext = mView.getContext();
    }

    @Override
    public void getToken(String employeeCode) {
        Map<String, Object> childMaps = new HashMap<>();
        childMaps.put("empCode", employeeCode);
        // The body is the JSON object with the single key `empCode`. The account's JWT and channel
        // go in the separate token map.
        String params = JsonUtil.MaptoJson(childMaps);
        Map<String, String> maps = new HashMap<>();
        maps.put("token", YtoNimCache.getJwtToken());
        maps.put("channel", YtoNimCache.getChannel());
        Subscription subscription = NimNetWorkUtil
                .getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP())
                .postWithToken(NimNetWorkUtil.GET_TOKEN(), maps, params, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        // A network error still reaches the view, with null, so the page can go on
                        // without a token.
                        mView.getToken(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        NimGetTokenResponse response = null;
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtil.d(TAG, result);
                            // Parsing happens only when the body bytes were read. An `IOException`
                            // leaves `response` null.
                            response = JsonUtil.fromJson(result, NimGetTokenResponse.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Null when the body could not be read or parsed, and also when the parsed
                        // response has no data.
                        mView.getToken(response != null ? response.getData() : null);
                    }
                });
        // Kept so that `unsubscribe` can cancel this request if the view goes away first.
        mCompositeSubscription.add(subscription);
    }
}
