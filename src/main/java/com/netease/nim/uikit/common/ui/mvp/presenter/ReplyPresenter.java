/*
 * Posts a reply request through the shared Retrofit manager with the stored token and reports
 * failures to the attached view. attachView must run first: it stores the view and creates the
 * CompositeSubscription that postReply adds its subscription to. unsubscribe clears every request
 * still held there, so no later callback reaches the view.
 */
package com.netease.nim.uikit.common.ui.mvp.presenter;

import android.content.Context;

import com.netease.nim.uikit.common.http.NetWorkUtil;
import com.netease.nim.uikit.common.ui.mvp.model.ReplyContract;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.talnelin.net.BaseSubscriber;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ReplyPresenter implements ReplyContract.Presonter {
    private  static String TAG = "ReplyPresenter";
    private ReplyContract.View mView;
    private CompositeSubscription mCompositeSubscription;
    private Context context ;
    private String token ;

    @Override
    public void subscribe() {}

    @Override
    public void unsubscribe() {
        // The container exists only after attachView, so unsubscribe does nothing before then.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void attachView(ReplyContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void postReply() {
        Subscription subscription = NetWorkUtil.getRetrofitManager(context, NetWorkUtil.getHOST_IP()).
                postWithToken("", token, "", new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        AbsNimLog.d(TAG,e.getMessage());
                        // Network errors here and read errors in onNext both end at loadFailure
                        // with the exception message.
                        mView.loadFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String build = null;
                        try {
                            build = new String(responseBody.bytes());
                        } catch (IOException e) {
                            mView.loadFailure(e.getMessage());
                        }
                    }
                });
        // Tracking the subscription lets unsubscribe cancel it, and it requires attachView first
        // because the container is created there.
        mCompositeSubscription.add(subscription);
    }
}
