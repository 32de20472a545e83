/*
 * Static helpers for two smart-customer-service endpoints on the push host: one turns the robot on
 * or off for a team, and one upgrades a team to an exclusive service group. Each base method
 * builds headers from the cached JWT and channel, serialises a request object to JSON and posts
 * it. It then reports the outcome through an optional RobotWsitchI callback, with status 0 as
 * success. The Refresh variants first make sure the cached JWT is present and unexpired. If not,
 * they refresh it through JwtTokenSdk and store the new token and expiry before delegating, so the
 * base method builds its headers from the new token. The class keeps no state of its own.
 */
package com.talnelin.nim.im.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.BaseSubscriber;
import com.talnelin.nim.entity.http.request.RobotSwitchRequest;
import com.talnelin.nim.entity.http.request.UpdateTeamRequest;
import com.netease.nim.uikit.http.response.NewBaseResponseUikit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class RobotSwitchPresenter {
    /**
     * 智能客服接口
     * @param containerContext
     * @param switchval
     * @param tid
     */
    public static void  robotSwitch(Context containerContext, boolean switchval, String tid, RobotWsitchI callback){

        // Headers come from YtoNimCache when this runs, so a direct call sends whatever token is
        // cached; robotSwitchRefresh checks it first.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", YtoNimCache.getJwtToken());
        headerMap.put("channel", YtoNimCache.getChannel());
        RobotSwitchRequest requestObj = new RobotSwitchRequest();
        requestObj.setSwitchOpen(switchval);
        requestObj.setTid(tid);
        String json = JsonUtil.toJson(requestObj);
        // Unlike the profile presenter, these calls use the push URL and CreateRetrofitManager
        // with the value 5 instead of getRetrofitManager.
        String HOST_IP = NimNetWorkUtil.getPushUrl();
        String url = "v1/im/app/smartCustom/switch";

        LogUtil.i("yaoq","robotSwitch:请求参数：" + switchval +":::"+ tid);

        NimNetWorkUtil.CreateRetrofitManager(containerContext, HOST_IP, 5).postWithToken(
                url, headerMap, json, new BaseSubscriber<ResponseBody>() {
                    // Each failure path reports false to the callback, and every call is guarded,
                    // so passing a null callback is allowed.
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e("yaoq", "robotSwitch:" + e.getMessage());
                        if(callback != null){
                            callback.OnReponse(false,"智能客服操作失败");
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String retData = new String(responseBody.bytes());
                            LogUtil.i("yaoq", "robotSwitch:" + retData);
                            NewBaseResponseUikit response = JsonUtil.fromJson(retData, NewBaseResponseUikit.class);
                            // On status 0 the server's own message is forwarded with true; any
                            // other status forwards its message with false.
                            if (response != null && response.getStatus() == 0) {
                                if(callback != null){
                                    callback.OnReponse(true,response.getMessage());
                                }
                            } else {
                                LogUtil.e("yaoq", "robotSwitch:" + response.getMessage());
                                if(callback != null){
                                    callback.OnReponse(false,response.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Catching Exception covers both reading the body and parsing the
                            // JSON; either one is reported with the fixed failure text.
                            e.printStackTrace();
                            LogUtil.e("yaoq", "robotSwitch:" + e.getMessage());
                            if(callback != null){
                                callback.OnReponse(false,"智能客服操作失败");
                            }
                        }
                    }
                });
    }

    /**
     * 智能客服接口含刷新接口
     * @param containerContext
     * @param switchval
     * @param tid
     */
    public static void  robotSwitchRefresh(Context containerContext, boolean switchval, String tid, RobotWsitchI callback){
        // Refreshes when the cached JWT is empty or isDateBiggerMore(expireTime, current date)
        // returns false; otherwise the request goes out at once with the current token.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse response) {
                    // A null refresh result drops the request and reports a failure to the
                    // callback.
                    if(null != response) {
                        //刷新jwtToken
                        YtoNimCache.setJwtToken(response.getJwtToken());
                        // Both values are stored before the call, so robotSwitch's header map and
                        // the next expiry check both see the refreshed token.
                        YtoNimCache.setExpireTime(response.getExpireTime());
                        robotSwitch(containerContext,switchval,tid,callback);
                    } else if (callback != null) {
                        callback.OnReponse(false,"智能客服操作失败");
                    }
                }
            });
        }else{
            // The token passed the check, so no refresh round trip is made.
            robotSwitch(containerContext,switchval,tid,callback);
        }
    }

    /**
     * 升级专属服务群
     * @param containerContext
     * @param kcode
     * @param tid
     * @param callback
     */
    public static void  updateTeam(Context containerContext, String kcode, String printSecret, String tid, RobotWsitchI callback){
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", YtoNimCache.getJwtToken());
        headerMap.put("channel", YtoNimCache.getChannel());
        UpdateTeamRequest requestObj = new UpdateTeamRequest();
        requestObj.setKcode(kcode);
        // printSecret travels in the body, but the log line below masks it as ***.
        requestObj.setPrintSecret(printSecret);
        requestObj.setTid(tid);
        String json = JsonUtil.toJson(requestObj);
        String HOST_IP = NimNetWorkUtil.getPushUrl();
        String url = "v1/im/app/smartCustom/updateTeamToSmart";

        LogUtil.i("yaoq","updateTeam:请求参数：" + kcode +":::***:::"+ tid);

        // Same host, manager and header handling as robotSwitch; only the path and body differ.
        NimNetWorkUtil.CreateRetrofitManager(containerContext, HOST_IP, 5).postWithToken(
                url, headerMap, json, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e("yaoq", "updateTeam:" + e.getMessage());
                        if(callback != null){
                            callback.OnReponse(false,"升级专属服务群 操作失败");
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String retData = new String(responseBody.bytes());
                            LogUtil.i("yaoq", "updateTeam:" + retData);
                            NewBaseResponseUikit response = JsonUtil.fromJson(retData, NewBaseResponseUikit.class);
                            // Success reports a fixed message instead of the server's, while a
                            // non-zero status forwards the server's message.
                            if (response != null && response.getStatus() == 0) {
                                if(callback != null){
                                    callback.OnReponse(true,"升级专属服务群 操作成功");
                                }
                            } else {
                                LogUtil.e("yaoq", "updateTeam:" + response.getMessage());
                                if(callback != null){
                                    callback.OnReponse(false,response.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Body-read and parse failures alike end in the fixed failure text.
                            e.printStackTrace();
                            LogUtil.e("yaoq", "updateTeam:" + e.getMessage());
                            if(callback != null){
                                callback.OnReponse(false,"升级专属服务群 操作失败");
                            }
                        }
                    }
                });
    }

    /**
     * 升级专属服务群 含刷新接口
     * @param containerContext
     * @param kcode
     * @param tid
     * @param callback
     */
    public static void  updateTeamRefresh(Context containerContext, String kcode, String printSecret, String tid, RobotWsitchI callback){
        // Uses the same expiry rule as robotSwitchRefresh. A null refresh response drops the call
        // and reports a failure to the callback.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken()) || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            // On success the new token and expiry are cached before updateTeam runs, in the same
            // order as robotSwitchRefresh.
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse response) {
                    if(null != response) {
                        //刷新jwtToken
                        YtoNimCache.setJwtToken(response.getJwtToken());
                        YtoNimCache.setExpireTime(response.getExpireTime());
                        updateTeam(containerContext,kcode,printSecret,tid,callback);
                    } else if (callback != null) {
                        callback.OnReponse(false,"升级专属服务群 操作失败");
                    }
                }
            });
        }else{
            // The token passed the check, so updateTeam is called directly.
            updateTeam(containerContext,kcode,printSecret,tid,callback);
        }
    }

    /**
     * Shared by both operations; the message is either the server's text or one of the fixed texts
     * set in this class.
     */
    public interface RobotWsitchI {
        void OnReponse(boolean success,String msg);
    }
}
