/*
 * Fetches the user list of a waybill's chat group from the server and hands it to the view.
 * attachView must run before getGroupUser, since it stores the view and context and creates the
 * subscription container every request is added to. getGroupUser turns the type and waybill number
 * into a JSON body and posts it together with a token and channel map. The response is parsed into
 * WaybillChatResponse and its user list goes to the view. unsubscribe cancels any request still
 * pending.
 */
package com.talnelin.nim.mvp.prsenter;

import android.content.Context;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.BaseSubscriber;
import com.talnelin.nim.entity.http.response.WaybillChatResponse;
import com.talnelin.nim.mvp.model.NimToolWebViewContract;
import com.talnelin.nim.util.NimSPUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class NimToolWebViewPresenter implements NimToolWebViewContract.Presenter {

    private NimToolWebViewContract.View mView;

    /**
     * Null until attachView runs; it gathers each request's Subscription so they can be cancelled
     * together.
     */
    private CompositeSubscription mCompositeSubscription;

    private Context mContext;

    private String token;

    private static String TAG = NimToolWebViewPresenter.class.getSimpleName();

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // The null check lets unsubscribe run before attachView; clear() cancels the held
        // subscriptions but keeps the container usable for later requests.
        if (mCompositeSubscription != null){
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(NimToolWebViewContract.View view) {
        this.mView = view;
        mCompositeSubscription = new CompositeSubscription();
        mContext = mView.getContext();
        // Read once per attach, with an empty string as the default when nothing is stored.
        token = (String) NimSPUtil.getParam("token","");
    }

    @Override
    public void getGroupUser(Integer type, String waybillNo) {

            Map<String, Object> childMaps = new HashMap<>();
            // The type is sent as a string, so 3 becomes "3" and a null Integer becomes "null".
            childMaps.put("type",type+"");
            childMaps.put("waybillNo",waybillNo);

            String params = JsonUtil.MaptoJson(childMaps);
            LogUtil.d(TAG,params);
            Map<String, String> maps = new HashMap<>();
            // Values for the request come from YtoNimCache at call time, not from the token field
            // read in attachView.
            maps.put("token", YtoNimCache.getJwtToken());
            maps.put("channel",YtoNimCache.getChannel());
            Subscription subscription = NimNetWorkUtil
                    .getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP())
                    .postWithToken(NimNetWorkUtil.GET_GROUP_USER(), maps, params, new BaseSubscriber<ResponseBody>() {
                        @Override
                        public void onError(com.talnelin.net.exception.Throwable e) {
                            // Transport or server errors reach the view only as their message
                            // text.
                            mView.loadFailure(e.getMessage());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // bytes() reads the whole body once, and the String uses the
                                // platform default charset, which is UTF-8 on Android.
                                String result = new String(responseBody.bytes());
                                    LogUtil.d(TAG, result);
                                    WaybillChatResponse waybillChatResponse = JsonUtil.fromJson(result,WaybillChatResponse.class);
                                // A parse that yields null shows a fixed failure message; a
                                // response whose data part is null makes no view call at all.
                                if (waybillChatResponse != null) {
                                    WaybillChatResponse.DataBean dataBean = waybillChatResponse.getData();
                                    if (dataBean != null) {
                                        mView.onGetGroupUser(dataBean.getUserlist());
                                    }
                                }else {
                                    mView.loadFailure("建群人数不足！");
                                }
                            } catch (IOException e) {
                            }
                        }
                    });
            // Added so unsubscribe can cancel this request if the view goes away first.
            mCompositeSubscription.add(subscription);
        }

}
