/*
 * Reads and updates a user's auto-reply settings through JSON POST requests to the push service.
 * Each request sends the JWT token and channel from YtoNimCache as headers, parses the reply, and
 * treats status 0 as success. The result goes to AutoReplyMsgI, and only a successful find carries
 * an AutoReplyBean. The Refresh variants send at once when the cached token looks valid. Otherwise
 * they refresh it through JwtTokenSdk and store the new token and expiry in YtoNimCache before
 * sending, since the request methods read the headers from that cache.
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
import com.talnelin.nim.entity.http.response.AutoReplyBean;
import com.talnelin.nim.entity.http.response.AutoReplyResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class AutoReplyPresenter {

    private static final String TAG = "AutoReplyPresenter";

    /**
     * Sends with whatever token is cached now, without checking it; autoReplyFindRefresh checks
     * the token first.
     */
    public static void autoReplyFind( Context context, final String userCode, final AutoReplyMsgI autoReplyMsgI) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", YtoNimCache.getJwtToken());
        headMap.put("channel", YtoNimCache.getChannel());

        Map<String, Object> params = new HashMap<>();
        // The body is a JSON object whose only key is userCode.
        params.put("userCode", userCode);

        String jsonParam = JsonUtil.toJson(params);

        String DICT_URL = NimNetWorkUtil.getPushUrl();
        LogUtil.i(TAG, "autoReplyFind 请求");
        // The endpoint path is relative to the push base URL, and the reply arrives through the
        // subscriber below.
        NimNetWorkUtil.CreateRetrofitManager(context, DICT_URL, 5).postWithToken("v1/im/app/findAutoReply", headMap, jsonParam, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable e) {
                LogUtil.e(TAG, "autoReplyFind:" + e.getMessage());
                if (autoReplyMsgI != null) {
                    autoReplyMsgI.OnReponse(false, e.getMessage(), null);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the whole body and decodes it with the platform default charset.
                    String content = new String(responseBody.bytes());
                    LogUtil.i(TAG, "autoReplyFind:" + content);
                    AutoReplyResponse response = JsonUtil.fromJson(content, AutoReplyResponse.class);
                    // Only status 0 counts as success, and the parsed data is passed on as the
                    // bean.
                    if (response != null && response.getStatus() == 0) {
                        if (autoReplyMsgI != null) {
                            autoReplyMsgI.OnReponse(true, response.getMessage(),  response.getData());
                        }
                    } else {
                        // A non-zero status reports failure with the server's message.
                        LogUtil.e(TAG, "autoReplyFind:" + response.getMessage());
                        if (autoReplyMsgI != null) {
                        autoReplyMsgI.OnReponse(false, response.getMessage(), null);
                    }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "autoReplyFind:" + e.getMessage());
                    if (autoReplyMsgI != null) {
                        autoReplyMsgI.OnReponse(false, e.getMessage(), null);
                    }
                }
            }
        });
    }

    /**
     * token 有效时直接查询，否则先刷新 token 再查询
     */
    public static void autoReplyFindRefresh(Context context, final String userCode, final AutoReplyMsgI autoReplyMsgI) {
        // The cached token is used directly only when it is non-empty and
        // DateUtil.isDateBiggerMore accepts the cached expire time against the current date.
        // Otherwise it is refreshed first.
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            autoReplyFind( context, userCode, autoReplyMsgI);
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // A null refresh result is reported to the callback as a failure with a null
                    // bean.
                    if (h5JwtTokenResponse != null) {
                        // The new token and expiry are stored before the query, because
                        // autoReplyFind reads its token header from the cache.
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        autoReplyFind(context,userCode, autoReplyMsgI);
                    } else if (autoReplyMsgI != null) {
                        autoReplyMsgI.OnReponse(false, "refresh jwtToken failed", null);
                    }
                }
            });
        }
    }

    /**
     * Sends the auto-reply on/off status, the reply message and the userCode. The callback's bean
     * is null in every outcome.
     */
    public static void autoReplyUpdate(Context context, boolean autoReplyStatus, String message, final String userCode, final AutoReplyMsgI autoReplyMsgI) {

        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", YtoNimCache.getJwtToken());
        headMap.put("channel", YtoNimCache.getChannel());

        Map<String, Object> params = new HashMap<>();
        params.put("autoReplyStatus", autoReplyStatus);
        params.put("message", message);
        params.put("userCode", userCode);

        String jsonParam = JsonUtil.toJson(params);

        String DICT_URL = NimNetWorkUtil.getPushUrl();
        LogUtil.i(TAG, "autoReplyUpdate 请求");
        NimNetWorkUtil.CreateRetrofitManager(context, DICT_URL, 5).postWithToken("v1/im/app/updateAutoReply", headMap, jsonParam, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable e) {
                LogUtil.e(TAG, "autoReplyUpdate:" + e.getMessage());
                if (autoReplyMsgI != null) {
                    autoReplyMsgI.OnReponse(false, e.getMessage(), null);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String content = new String(responseBody.bytes());
                    LogUtil.i(TAG, "autoReplyUpdate:" + content);
                    NewBaseResponseUikit response =  JsonUtil.fromJson(content, NewBaseResponseUikit.class);
                    // A successful update has no payload to pass, so the bean argument is null.
                    if (response != null && response.getStatus() == 0) {
                        if (autoReplyMsgI != null) {
                            autoReplyMsgI.OnReponse(true, response.getMessage(),  null);
                        }
                    } else {
                        // A non-zero status reports failure with the server's message.
                        LogUtil.e(TAG, "autoReplyUpdate:" + response.getMessage());
                        if (autoReplyMsgI != null) {
                            autoReplyMsgI.OnReponse(false, response.getMessage(), null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "autoReplyUpdate:" + e.getMessage());
                    if (autoReplyMsgI != null) {
                        autoReplyMsgI.OnReponse(false, e.getMessage(), null);
                    }
                }
            }
        });
    }

    /**
     * token 有效时直接更新，否则先刷新 token 再更新
     */
    public static void autoReplyUpdateRefresh(Context context, boolean autoReplyStatus, String message, final String userCode, final AutoReplyMsgI autoReplyMsgI) {
        // Uses the same token validity test as autoReplyFindRefresh.
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            autoReplyUpdate(context,autoReplyStatus,message,userCode, autoReplyMsgI);
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // When the refresh yields nothing, no request is made and the callback
                    // reports a failure.
                    if (h5JwtTokenResponse != null) {
                        // The cache is updated first, so autoReplyUpdate sends the refreshed
                        // token.
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        autoReplyUpdate(context,autoReplyStatus,message,userCode, autoReplyMsgI);
                    } else if (autoReplyMsgI != null) {
                        autoReplyMsgI.OnReponse(false, "refresh jwtToken failed", null);
                    }
                }
            });
        }
    }

    public interface AutoReplyMsgI {

        /**
         * bool tells success, msg carries the server or error text, and autoReplyBean is non-null
         * only after a successful find.
         */
        void OnReponse(boolean bool, String msg, AutoReplyBean autoReplyBean);

    }

}
