/*
 * Wraps a set of robot-confirm POST endpoints (ask, unblock, change, status, return, urge,
 * falseReport) and reports each outcome through one MultiMsgI callback. Each endpoint has a pair
 * of methods. The ...Refresh method checks the JWT cached in YtoNimCache and, if it is empty or
 * fails the DateUtil expiry check, refreshes it through JwtTokenSdk before calling the plain
 * method. The plain method reads the token and channel from that same cache into headers, sends
 * the fields as a JSON body to a path under NimNetWorkUtil.getPushUrl(), and maps the reply to
 * OnReponse(true/false, message). YtoNimCache is the only shared state, and the Refresh methods
 * write to it.
 */
package com.netease.nim.uikit.presenter;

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

/**
 * 多机器人访问接口Presenter
 */
public class MultiMsgPresenter {
    //日志标签
    private static final String TAG = "MultiMsgPresenter";

    /**
     * 消息封装
     */
    public interface MultiMsgI {
        /**
         * 接口返回
         *
         * @param flag true:成功 false:失败
         * @param msg  文案
         */
        void OnReponse(boolean flag, String msg);
    }

    /**
     * 咨询接口，token为空或过期时先刷新token
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotAskReqRefresh(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // A refresh is needed when the cached token is empty, or when
        // DateUtil.isDateBiggerMore(cached expire time, current date) returns false. With a
        // non-empty token and a passing date check, the else branch sends at once with no refresh
        // round trip.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            // The request goes out only from inside the refresh callback, so it always carries the
            // newly cached token. If the refresh hands back null, no request is sent and multiMsgI
            // is told of the failure.
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // A null response is the only failure signal the refresh callback gets, so it
                    // is the only case routed to the fixed failure text.
                    if (h5JwtTokenResponse != null) {
                        // The token and expire time are written to the cache before the request is
                        // built. robotAskReq reads the header token back from YtoNimCache, and
                        // later Refresh calls then pass the date check until the new expiry.
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        robotAskReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        // This message carries no detail, unlike the network and parse failures in
                        // robotAskReq, which append the exception message.
                        multiMsgI.OnReponse(false, "咨询 操作失败");
                    }
                }
            });
        } else {
            // Fast path: the cached token passed both checks, so robotAskReq reads it straight
            // from YtoNimCache.
            robotAskReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        }
    }

    /**
     * 正式调用咨询接口
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotAskReq(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // Headers are built per call from the cache, so whatever token the cache holds at this
        // moment is sent. Calling this method directly skips the empty and expiry check done by
        // robotAskReqRefresh.
        Map<String, String> headears = new HashMap<>();
        headears.put("token", YtoNimCache.getJwtToken());
        headears.put("channel", YtoNimCache.getChannel());
        // All six caller values go into the JSON body under the same key names. A HashMap does not
        // fix the key order in the serialized JSON.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("id", id);
        bodyMap.put("waybillNo", waybillNo);
        bodyMap.put("type", type);
        bodyMap.put("fromAccount", fromAccount);
        bodyMap.put("fromNick", fromNick);
        bodyMap.put("to", to);
        // The body is serialized once here and posted as a string, so every field must already be
        // a String.
        String body = JsonUtil.toJson(bodyMap);
        // The host is looked up on every call, so a change in NimNetWorkUtil's push URL affects
        // the next request without rebuilding anything here.
        String host = NimNetWorkUtil.getPushUrl();
        // Only the id is logged for this endpoint; the other fields stay out of the log.
        LogUtil.i(TAG, "robotAskReq:请求参数：" + id + ":::");
        // The endpoint path is relative to the host above; the third argument to
        // CreateRetrofitManager is passed as 5 in every method of this class.
        NimNetWorkUtil.CreateRetrofitManager(context, host, 5).postWithToken("v1/im/app/robot-confirm/ask", headears, body, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable t) {
                LogUtil.e(TAG, "robotAskReq:" + t.getMessage());
                if (multiMsgI != null) {
                    // The failure text is the operation label followed by the error message, e.g.
                    // "咨询 操作失败：" plus t.getMessage().
                    multiMsgI.OnReponse(false, "咨询 操作失败：" + t.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    // bytes() reads the whole body into memory, and new String decodes it with the
                    // platform default charset. Any IO error here falls to the catch below.
                    String robotResult = new String(result.bytes());
                    LogUtil.i(TAG, "robotAskReq:" + robotResult);
                    // The raw text is logged before parsing, so a reply that fails to parse is
                    // still visible in the log.
                    NewBaseResponseUikit r = JsonUtil.fromJson(robotResult, NewBaseResponseUikit.class);
                    // Status 0 is the only value treated as success. On success the server's own
                    // message, not a local string, is passed to the caller.
                    if (r != null && r.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, r.getMessage());
                        }
                    } else {
                        // Any nonzero status is reported as failure with the server's message text
                        // passed through unchanged.
                        LogUtil.e(TAG, "robotAskReq:" + r.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, r.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception from reading, decoding or parsing the reply is turned into a
                    // failure callback. It is not rethrown, so the subscriber ends normally.
                    e.printStackTrace();
                    LogUtil.e(TAG, "robotAskReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "咨询 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 取消接口，token为空或过期时先刷新token
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotCancelReqRefresh(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // Same token gate as robotAskReqRefresh: refresh when the cached token is empty or the
        // expiry date check on it returns false.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            // The unblock request is sent only from inside this callback, after the new token is
            // cached.
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // A non-null refresh response is trusted as is; its token and expire time
                    // replace the cached pair even if either is empty.
                    if (h5JwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        robotCancelReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        // A failed refresh reports "取消 操作失败" and sends nothing to the unblock
                        // endpoint.
                        multiMsgI.OnReponse(false, "取消 操作失败");
                    }
                }
            });
        } else {
            // The cached token is still usable, so the cancel request goes out immediately.
            robotCancelReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        }
    }

    /**
     * 正式调用请求取消接口
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotCancelReq(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // The token and channel headers are read from YtoNimCache at send time, the same way as
        // every other request method here.
        Map<String, String> headears = new HashMap<>();
        headears.put("token", YtoNimCache.getJwtToken());
        headears.put("channel", YtoNimCache.getChannel());
        // The body carries the same six fields as the ask request; only the endpoint path differs.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("id", id);
        bodyMap.put("waybillNo", waybillNo);
        bodyMap.put("type", type);
        bodyMap.put("fromAccount", fromAccount);
        bodyMap.put("fromNick", fromNick);
        bodyMap.put("to", to);
        String body = JsonUtil.toJson(bodyMap);
        String host = NimNetWorkUtil.getPushUrl();
        LogUtil.i(TAG, "robotCancelReq:请求参数：" + id + ":::");
        // Posts to the unblock path, which the cancel operation uses.
        NimNetWorkUtil.CreateRetrofitManager(context, host, 5).postWithToken("v1/im/app/robot-confirm/unblock", headears, body, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable t) {
                // The network error is logged under the robotCancelReq prefix so cancel failures
                // can be told apart from other calls in the log.
                LogUtil.e(TAG, "robotCancelReq:" + t.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "取消 操作失败：" + t.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    // The whole reply is read and decoded before any status check, so an
                    // unreadable body is handled by the catch rather than the status branch.
                    String robotResult = new String(result.bytes());
                    LogUtil.i(TAG, "robotCancelReq:" + robotResult);
                    NewBaseResponseUikit r = JsonUtil.fromJson(robotResult, NewBaseResponseUikit.class);
                    // Success requires a parsed object with status 0, as in every endpoint of this
                    // class.
                    if (r != null && r.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, r.getMessage());
                        }
                    } else {
                        LogUtil.e(TAG, "robotCancelReq:" + r.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, r.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // The stack trace and a tagged log line are both written before the caller is
                    // told of the failure.
                    e.printStackTrace();
                    LogUtil.e(TAG, "robotCancelReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "取消 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 请求变更接口，token为空或过期时先刷新token
     *
     * @param context        上下文
     * @param id             服务端送的id
     * @param waybillNo      服务端送的waybillNo
     * @param type           服务端送的type
     * @param fromAccount    服务端送的fromAccount
     * @param fromNick       服务端送的fromNick
     * @param to             服务端送的to
     * @param receiveAddress 新的receiveAddress
     * @param receiverName   新的receiverName
     * @param receiverTel    新的receiverTel
     * @param multiMsgI      接口回调
     */
    public static void robotChangeReqRefresh(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick,
                                             final String to, final String receiveAddress, final String receiverName, final String receiverTel, final MultiMsgI multiMsgI) {
        // The change flow carries three extra fields, receiveAddress, receiverName and
        // receiverTel, which are passed through the refresh unchanged.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // As elsewhere, the refreshed pair is cached first so robotChangeReq picks up
                    // the new token from YtoNimCache.
                    if (h5JwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        // The callback captures all ten parameters, so they keep the values given
                        // at call time, however long the refresh takes.
                        robotChangeReq(context, id, waybillNo, type, fromAccount, fromNick, to, receiveAddress, receiverName, receiverTel, multiMsgI);
                    } else if (multiMsgI != null) {
                        // The label used for failures in the change flow is "更址".
                        multiMsgI.OnReponse(false, "更址 操作失败");
                    }
                }
            });
        } else {
            // No refresh needed: the change request is sent with the token already cached.
            robotChangeReq(context, id, waybillNo, type, fromAccount, fromNick, to, receiveAddress, receiverName, receiverTel, multiMsgI);
        }
    }

    /**
     * 正式请求变更接口
     *
     * @param context        上下文
     * @param id             服务端送的id
     * @param waybillNo      服务端送的waybillNo
     * @param type           服务端送的type
     * @param fromAccount    服务端送的fromAccount
     * @param fromNick       服务端送的fromNick
     * @param to             服务端送的to
     * @param receiveAddress 新的receiveAddress
     * @param receiverName   新的receiverName
     * @param receiverTel    新的receiverTel
     * @param multiMsgI      接口回调
     */
    public static void robotChangeReq(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick,
                                      final String to, final String receiveAddress, final String receiverName, final String receiverTel, final MultiMsgI multiMsgI) {
        // Change requests use the same header pair as the others; no extra auth header is added
        // for them.
        Map<String, String> headears = new HashMap<>();
        headears.put("token", YtoNimCache.getJwtToken());
        headears.put("channel", YtoNimCache.getChannel());
        // The nine body keys are the six shared fields plus the three new-receiver fields from the
        // parameters.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("id", id);
        bodyMap.put("waybillNo", waybillNo);
        bodyMap.put("type", type);
        bodyMap.put("fromAccount", fromAccount);
        bodyMap.put("fromNick", fromNick);
        bodyMap.put("to", to);
        bodyMap.put("receiveAddress", receiveAddress);
        bodyMap.put("receiverName", receiverName);
        bodyMap.put("receiverTel", receiverTel);
        String body = JsonUtil.toJson(bodyMap);
        String host = NimNetWorkUtil.getPushUrl();
        // Only the id is logged, so the new receiver details are never written to the log.
        LogUtil.i(TAG, "robotChangeReq:请求参数：" + id + ":::");
        // Posts to the change path; the reply shape expected is the same NewBaseResponseUikit as
        // the other endpoints.
        NimNetWorkUtil.CreateRetrofitManager(context, host, 5).postWithToken("v1/im/app/robot-confirm/change", headears, body, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable t) {
                LogUtil.e(TAG, "robotChangeReq:" + t.getMessage());
                if (multiMsgI != null) {
                    // The "更址" label plus the transport error message is what the caller sees on a
                    // network failure.
                    multiMsgI.OnReponse(false, "更址 操作失败：" + t.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    // Buffers the full change reply as text with the default charset.
                    String robotResult = new String(result.bytes());
                    LogUtil.i(TAG, "robotChangeReq:" + robotResult);
                    NewBaseResponseUikit r = JsonUtil.fromJson(robotResult, NewBaseResponseUikit.class);
                    // Status 0 means the change was accepted; the server message is passed back as
                    // the success text.
                    if (r != null && r.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, r.getMessage());
                        }
                    } else {
                        LogUtil.e(TAG, "robotChangeReq:" + r.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, r.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Parse or read errors are reported with the "更址" label and the exception
                    // message.
                    e.printStackTrace();
                    LogUtil.e(TAG, "robotChangeReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "更址 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 查询状态接口，token为空或过期时先刷新token
     *
     * @param context   上下文
     * @param id        服务端送的id
     * @param waybillNo 服务端送的waybillNo
     * @param type      服务端送的type
     * @param multiMsgI 接口回调
     */
    public static void robotStatusReqRefresh(Context context, final String id, final String waybillNo, final String type, final MultiMsgI multiMsgI) {
        // The status query takes only id, waybillNo and type; there are no sender or receiver
        // fields to carry through.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // The refreshed token is cached first, then the status query is sent from
                    // inside the callback.
                    if (h5JwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        robotStatusReq(context, id, waybillNo, type, multiMsgI);
                    } else if (multiMsgI != null) {
                        // A failed refresh reports "查询状态 操作失败" without contacting the status
                        // endpoint.
                        multiMsgI.OnReponse(false, "查询状态 操作失败");
                    }
                }
            });
        } else {
            // Fast path with the token already cached.
            robotStatusReq(context, id, waybillNo, type, multiMsgI);
        }
    }

    /**
     * 正式查询状态接口
     *
     * @param context   上下文
     * @param id        服务端送的id
     * @param waybillNo 服务端送的waybillNo
     * @param type      服务端送的type
     * @param multiMsgI 接口回调
     */
    public static void robotStatusReq(Context context, final String id, final String waybillNo, final String type, final MultiMsgI multiMsgI) {
        // Headers follow the same pattern: the token and channel are read live from the cache.
        Map<String, String> headears = new HashMap<>();
        headears.put("token", YtoNimCache.getJwtToken());
        headears.put("channel", YtoNimCache.getChannel());
        // The body holds just three keys, fewer than any other endpoint in this class.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("id", id);
        bodyMap.put("waybillNo", waybillNo);
        bodyMap.put("type", type);
        String body = JsonUtil.toJson(bodyMap);
        String host = NimNetWorkUtil.getPushUrl();
        // Unlike the ask, cancel and change requests, all three request values are logged, joined
        // by ":::".
        LogUtil.i(TAG, "robotStatusReq:请求参数：" + id + ":::" + waybillNo + ":::" + type);
        // Posts to the status path; the only result passed back is the status flag and the server
        // message, and no other reply field reaches the caller.
        NimNetWorkUtil.CreateRetrofitManager(context, host, 5).postWithToken("v1/im/app/robot-confirm/status", headears, body, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable t) {
                // Network failures of the status query are logged and reported with the "查询状态"
                // label.
                LogUtil.e(TAG, "robotStatusReq:" + t.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "查询状态 操作失败：" + t.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    // Reads the entire status reply into a String before parsing.
                    String robotResult = new String(result.bytes());
                    LogUtil.i(TAG, "robotStatusReq:" + robotResult);
                    NewBaseResponseUikit r = JsonUtil.fromJson(robotResult, NewBaseResponseUikit.class);
                    // Status 0 maps to OnReponse(true, message).
                    if (r != null && r.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, r.getMessage());
                        }
                    } else {
                        LogUtil.e(TAG, "robotStatusReq:" + r.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, r.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions during reply handling become a failure callback with the
                    // exception message appended.
                    e.printStackTrace();
                    LogUtil.e(TAG, "robotStatusReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "查询状态 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 退回接口，token为空或过期时先刷新token
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotReturnReqRefresh(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // Same gate: an empty cached token or a failed expiry check triggers a refresh first.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // Caches the refreshed pair, then sends the return request from within the
                    // callback.
                    if (h5JwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        robotReturnReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        // The label for a failed refresh in the return flow is "退回 操作失败".
                        multiMsgI.OnReponse(false, "退回 操作失败");
                    }
                }
            });
        } else {
            // The token is usable, so the return request is sent directly.
            robotReturnReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        }
    }

    /**
     * 正式退回接口
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotReturnReq(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // The header pair is built from the cache at send time.
        Map<String, String> headears = new HashMap<>();
        headears.put("token", YtoNimCache.getJwtToken());
        headears.put("channel", YtoNimCache.getChannel());
        // The same six fields as the ask and cancel bodies.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("id", id);
        bodyMap.put("waybillNo", waybillNo);
        bodyMap.put("type", type);
        bodyMap.put("fromAccount", fromAccount);
        bodyMap.put("fromNick", fromNick);
        bodyMap.put("to", to);
        String body = JsonUtil.toJson(bodyMap);
        String host = NimNetWorkUtil.getPushUrl();
        // All six request values are logged, joined by ":::", e.g.
        // "id:::waybillNo:::type:::fromAccount:::fromNick:::to".
        LogUtil.i(TAG, "robotReturnReq:请求参数：" + id + ":::" + waybillNo + ":::" + type + ":::" + fromAccount + ":::" + fromNick + ":::" + to);
        // Posts to the return path.
        NimNetWorkUtil.CreateRetrofitManager(context, host, 5).postWithToken("v1/im/app/robot-confirm/return", headears, body, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable t) {
                // Network errors are logged and then reported with the "退回" label.
                LogUtil.e(TAG, "robotReturnReq:" + t.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "退回 操作失败：" + t.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    // The whole reply is buffered as text.
                    String robotResult = new String(result.bytes());
                    LogUtil.i(TAG, "robotReturnReq:" + robotResult);
                    NewBaseResponseUikit r = JsonUtil.fromJson(robotResult, NewBaseResponseUikit.class);
                    // Only status 0 counts as success.
                    if (r != null && r.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, r.getMessage());
                        }
                    } else {
                        LogUtil.e(TAG, "robotReturnReq:" + r.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, r.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // A read or parse failure is reported with the "退回" label plus the exception
                    // message.
                    e.printStackTrace();
                    LogUtil.e(TAG, "robotReturnReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "退回 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 催件接口，token为空或过期时先刷新token
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotUrgeReqRefresh(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // Same token gate as the other Refresh methods.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // Caches the refreshed token and expiry, then sends the urge request.
                    if (h5JwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        robotUrgeReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        // A null refresh result is reported as "催件 操作失败" and nothing is sent.
                        multiMsgI.OnReponse(false, "催件 操作失败");
                    }
                }
            });
        } else {
            // Direct send with the cached token.
            robotUrgeReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        }
    }

    /**
     * 正式催件接口
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotUrgeReq(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // Headers are read from the cache when the request is built.
        Map<String, String> headears = new HashMap<>();
        headears.put("token", YtoNimCache.getJwtToken());
        headears.put("channel", YtoNimCache.getChannel());
        // The usual six-field body.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("id", id);
        bodyMap.put("waybillNo", waybillNo);
        bodyMap.put("type", type);
        bodyMap.put("fromAccount", fromAccount);
        bodyMap.put("fromNick", fromNick);
        bodyMap.put("to", to);
        String body = JsonUtil.toJson(bodyMap);
        String host = NimNetWorkUtil.getPushUrl();
        // Like the return request, this logs every request value, not just the id.
        LogUtil.i(TAG, "robotUrgeReq:请求参数：" + id + ":::" + waybillNo + ":::" + type + ":::" + fromAccount + ":::" + fromNick + ":::" + to);
        // Posts to the urge path.
        NimNetWorkUtil.CreateRetrofitManager(context, host, 5).postWithToken("v1/im/app/robot-confirm/urge", headears, body, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable t) {
                // Network errors of the urge call are logged, then reported with the "催件" label.
                LogUtil.e(TAG, "robotUrgeReq:" + t.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "催件 操作失败：" + t.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    // Reads the urge reply fully into a String.
                    String robotResult = new String(result.bytes());
                    LogUtil.i(TAG, "robotUrgeReq:" + robotResult);
                    NewBaseResponseUikit r = JsonUtil.fromJson(robotResult, NewBaseResponseUikit.class);
                    // Status 0 gives a success callback with the server message.
                    if (r != null && r.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, r.getMessage());
                        }
                    } else {
                        LogUtil.e(TAG, "robotUrgeReq:" + r.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, r.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are mapped to a failure callback labelled "催件".
                    e.printStackTrace();
                    LogUtil.e(TAG, "robotUrgeReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "催件 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 继续上报接口，token为空或过期时先刷新token
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotFalseReportReqRefresh(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // This is the last Refresh method and follows the same check-then-refresh pattern as the
        // others.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // Caches the refreshed pair, then sends the report request.
                    if (h5JwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        robotFalseReportReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
                    } else if (multiMsgI != null) {
                        // The failure label for this flow is "继续上报".
                        multiMsgI.OnReponse(false, "继续上报 操作失败");
                    }
                }
            });
        } else {
            // Direct send with the cached token.
            robotFalseReportReq(context, id, waybillNo, type, fromAccount, fromNick, to, multiMsgI);
        }
    }

    /**
     * 正式继续上报接口
     *
     * @param context     上下文
     * @param id          服务端送的id
     * @param waybillNo   服务端送的waybillNo
     * @param type        服务端送的type
     * @param fromAccount 服务端送的fromAccount
     * @param fromNick    服务端送的fromNick
     * @param to          服务端送的to
     * @param multiMsgI   接口回调
     */
    public static void robotFalseReportReq(Context context, final String id, final String waybillNo, final String type, final String fromAccount, final String fromNick, final String to, final MultiMsgI multiMsgI) {
        // The header pair is built from the cache at send time.
        Map<String, String> headears = new HashMap<>();
        headears.put("token", YtoNimCache.getJwtToken());
        headears.put("channel", YtoNimCache.getChannel());
        // The same six-field body as the ask, cancel, return and urge requests.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("id", id);
        bodyMap.put("waybillNo", waybillNo);
        bodyMap.put("type", type);
        bodyMap.put("fromAccount", fromAccount);
        bodyMap.put("fromNick", fromNick);
        bodyMap.put("to", to);
        String body = JsonUtil.toJson(bodyMap);
        String host = NimNetWorkUtil.getPushUrl();
        // All request values are logged, joined by ":::".
        LogUtil.i(TAG, "robotFalseReportReq:请求参数：" + id + ":::" + waybillNo + ":::" + type + ":::" + fromAccount + ":::" + fromNick + ":::" + to);
        // Posts to the falseReport path, which this "继续上报" operation uses.
        NimNetWorkUtil.CreateRetrofitManager(context, host, 5).postWithToken("v1/im/app/robot-confirm/falseReport", headears, body, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(com.talnelin.net.exception.Throwable t) {
                // Network errors are logged, then reported with the "继续上报" label.
                LogUtil.e(TAG, "robotFalseReportReq:" + t.getMessage());
                if (multiMsgI != null) {
                    multiMsgI.OnReponse(false, "继续上报 操作失败：" + t.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    // Reads the reply fully as text before checking its status.
                    String robotResult = new String(result.bytes());
                    LogUtil.i(TAG, "robotFalseReportReq:" + robotResult);
                    NewBaseResponseUikit r = JsonUtil.fromJson(robotResult, NewBaseResponseUikit.class);
                    // Status 0 is success, and the server message is passed back to the caller.
                    if (r != null && r.getStatus() == 0) {
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(true, r.getMessage());
                        }
                    } else {
                        LogUtil.e(TAG, "robotFalseReportReq:" + r.getMessage());
                        if (multiMsgI != null) {
                            multiMsgI.OnReponse(false, r.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Reply-handling exceptions end in a failure callback with the exception
                    // message.
                    e.printStackTrace();
                    LogUtil.e(TAG, "robotFalseReportReq:" + e.getMessage());
                    if (multiMsgI != null) {
                        multiMsgI.OnReponse(false, "继续上报 操作失败：" + e.getMessage());
                    }
                }
            }
        });
    }
}
