/*
 * Keeps one process-wide flag that says whether backups may be uploaded; check asks the server and
 * updates it, and UploadManager reads it before backing up logs.
 */
package cn.net.talnelin.ylog.upload;

import cn.net.talnelin.ylog.YLog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerCheck {

    /**
     * Starts as true, so uploads are allowed until a check answers otherwise.
     */
    private static boolean available = true;

    public static boolean isAvailable() {
        return available;
    }

    public static void check() {
        Map<String, String> formMap = new LinkedHashMap<>(4);
        formMap.put("appId", YLog.getInstance().getAppId());
        String nonce = ApiAuth.generateNonce();
        formMap.put("rn", nonce);
        formMap.put("sign", ApiAuth.sign(nonce, false));

        String url = ApiUrls.uploadStatusUrl();
        String response = new HttpHelper().post(url, null, formMap);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only a reply code of "1300" keeps uploads enabled; a reply that fails to parse
            // leaves the previous value unchanged.
            if ("1300".equals(jsonObject.getString("code"))) {
                available = true;
            } else {
                available = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
