/*
 * Requests a speech token over HTTP with signed parameters, refreshes it through a second endpoint
 * when it expires within two hours, and stores the appkey, token and expiry in ConfigStore. The
 * returned ResponseData carries the first response's code and message, or -1 when there is no
 * response or its JSON cannot be parsed.
 */
package cn.net.talnelin.voice.util;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cn.net.talnelin.voice.net.ApiUrls;
import cn.net.talnelin.voice.net.HttpClient;

public class TokenFetcher {

    public static ResponseData requestToken(String userCode, String source, boolean isProd, String appId){
        ResponseData data = new ResponseData();

        Map<String, String> params = new LinkedHashMap<>(4);
        // The signature is the MD5 hex of source, userCode and a fixed salt, concatenated in that
        // order.
        String sign = Md5Utils.md5Hex(source + userCode + "SIGN_SALT");
        params.put("source",source);
        params.put("userCode",userCode);
        // A null or empty appId is replaced by the current time in milliseconds as a string.
        params.put("appId", TextUtils2.isEmpty(appId) ? System.currentTimeMillis() + "" : appId);
        params.put("sign", sign);

        String url = ApiUrls.getSpeechTokenUrl(isProd);
        String response = new HttpClient().request(url, null, params);
        // 响应中含有token，不输出内容
        Log.e("gsntest", "result:" + (response != null ? "received" : "null"));
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The code arrives as a JSON string and is parsed to an int.
                int resultCode = Integer.valueOf(jsonObject.getString("resultCode"));
                data.setResultCode(resultCode);
                data.setResultMessage(jsonObject.getString("resultMessage"));
                if (resultCode == 0) {
                    JSONObject resultData = jsonObject.getJSONObject("resultData");
                    String token = resultData.getString("token");
                    String appkey = resultData.getString("appkey");
                    long expireTime = resultData.getLong("expireTime");
                    // 秒级时间戳转换为毫秒
                    if (expireTime < 99999999999L) {
                        expireTime = expireTime * 1000;
                    }
                    // 过期时间小于2小时，请求最新token
                    if (expireTime - System.currentTimeMillis() < 2 * 60 * 60 * 1000) {
                        String newTokenUrl = ApiUrls.getNewSpeechTokenUrl(isProd);
                        String newResponse =  new HttpClient().request(newTokenUrl, null, params);
                        if (newResponse != null) {
                            JSONObject newJo = new JSONObject(newResponse);
                            resultCode = Integer.valueOf(newJo.getString("resultCode"));

                            if(resultCode == 0){
                                resultData = newJo.getJSONObject("resultData");
                                token = resultData.getString("token");
                                expireTime = resultData.getLong("expireTime");
                                if (expireTime < 99999999999L) {
                                    expireTime = expireTime * 1000;
                                }
                            }
                        }
                    }

                    // Runs only when the first response succeeded; if the refresh returned nothing
                    // or a non-zero code, the first token and expiry are stored.
                    ConfigStore.getDefault().putString2("ytvoappkey", appkey);
                    ConfigStore.getDefault().putString2("ytvotoken", token);
                    ConfigStore.getDefault().putLong2("ytvoExpTime", expireTime);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                data.setResultCode(-1);
            }

        } else {
            data.setResultCode(-1);
        }

        return data;
    }

}
