/*
 * Saves a user's message notification sound setting with a JSON POST to the push service. The JWT
 * token and channel from YtoNimCache go in the headers, and status 0 in the reply means success.
 * notifySetRefresh sends at once when the cached token looks valid. Otherwise it refreshes the
 * token through JwtTokenSdk, caches the new token and expiry, and then sends. Every outcome is
 * reported through CommonMsgI.
 */
package com.talnelin.nim.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nim.uikit.http.response.NewBaseResponseUikit;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.BaseSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class CommonHttpPresenter {

    private static final String TAG = "CommonHttpPresenter";


    //    消息提示音设置
    public static void notifySet(Context context, String soundType, final String userCode, final CommonMsgI msgI) {
        // The header values are read from the cache at call time, so a token refreshed just before
        // this call is used.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", YtoNimCache.getJwtToken());
        headMap.put("channel", YtoNimCache.getChannel());

        Map<String, Object> params = new HashMap<>();
        // The body carries the chosen sound type and the userCode.
        params.put("soundType", soundType);
        params.put("userCode", userCode);

        String jsonParam = JsonUtil.toJson(params);

        com.talnelin.common.util.LogUtil.i(TAG, "notifySet 请求");
        String DICT_URL = NimNetWorkUtil.getPushUrl();
        NimNetWorkUtil.CreateRetrofitManager(context, DICT_URL, 5).postWithToken("v1/im/app/updateUserSoundSetting", headMap, jsonParam, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable e) {
                LogUtil.e(TAG, "notifySet:" + e.getMessage());
                if (msgI != null) {
                    msgI.OnReponse(false, e.getMessage(), null);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String content = new String(responseBody.bytes());
                    LogUtil.i(TAG, "notifySet:" + content);
                    NewBaseResponseUikit response = JsonUtil.fromJson(content, NewBaseResponseUikit.class);
                    // Only status 0 is success. In every outcome the data argument passed is null.
                    if (response != null && response.getStatus() == 0) {
                        if (msgI != null) {
                            msgI.OnReponse(true, response.getMessage(), null);
                        }
                    } else {
                        // A non-zero status reports failure with the server's message.
                        LogUtil.e(TAG, "notifySet:" + response.getMessage());
                        if (msgI != null) {
                            msgI.OnReponse(false, response.getMessage(), null);
                        }
                    }
                } catch (Exception e) {
                    // A read or parse failure is reported as failure with the exception message.
                    e.printStackTrace();
                    LogUtil.e(TAG, "notifySet:" + e.getMessage());
                    if (msgI != null) {
                        msgI.OnReponse(false, e.getMessage(), null);
                    }
                }
            }
        });
    }

    /**
     * token 有效时直接设置，否则先刷新 token 再设置
     *
     * @param context
     * @param soundType
     * @param userCode
     * @param msgI
     */
    public static void notifySetRefresh(Context context, String soundType, final String userCode, final CommonMsgI msgI) {
        // The cached token is used only when it is non-empty and DateUtil.isDateBiggerMore accepts
        // its expire time against the current date.
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            notifySet( context, soundType, userCode, msgI);
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // A null refresh result reports a failure to msgI without sending the request.
                    if (h5JwtTokenResponse != null) {
                        // Storing the token first lets notifySet put it in its header.
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        notifySet(context,soundType,userCode, msgI);
                    } else if (msgI != null) {
                        msgI.OnReponse(false, "refresh jwt token failed", null);
                    }
                }
            });
        }
    }

    public interface CommonMsgI {

        /**
         * bool is the success flag and msg is the server or error text. Every call in this class
         * passes null for data.
         */
        void OnReponse(boolean bool, String msg, NewBaseResponseUikit data);

    }

}
