/*
 * Builds request credentials for the log server and fetches an access token. sign hashes a query
 * of app id, optional device code and a random nonce, together with a secret derived from the
 * configured secret key. requestToken posts these fields to the token endpoint and passes the
 * returned token or error message to its callback. Every value is read from the YLog singleton on
 * each call, so they must be set before a token is requested.
 */
package cn.net.talnelin.ylog.upload;

import cn.net.talnelin.ylog.YLog;
import cn.net.talnelin.ylog.util.TextUtils2;
import cn.net.talnelin.ylog.util.YLogger;
import cn.net.talnelin.ylog.device.DeviceIdUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计算 Secret 和 签名 sign、devCode、apId
 */
class ApiAuth {
    /**
     * Upper-case hex digit table, filled by the static block and used by generateNonce.
     */
    private final static String[] HEX_DIGITS = new String[16];
    private final static SecureRandom RANDOM = new SecureRandom();

    static {
        for (int i = 0; i < 10; i++) {
            HEX_DIGITS[i] = String.valueOf(i);
        }
        HEX_DIGITS[10] = "A";
        HEX_DIGITS[11] = "B";
        HEX_DIGITS[12] = "C";
        HEX_DIGITS[13] = "D";
        HEX_DIGITS[14] = "E";
        HEX_DIGITS[15] = "F";
    }

    /**
     * Hashes the secret key with md5Hex and passes the upper-case hex bytes to Encoder; returns
     * null if MD5 is unavailable.
     */
    static String generateSecret() {
        try {
            String encrypted = Encoder.getInstance().encode(md5Hex(YLog.getInstance().getSecretKey()));
            return encrypted;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills a 16-character template: each x becomes a random hex digit, y becomes one of 8, 9, A
     * or B, and the fixed 8 stays. The result is followed by "|" and the current time in
     * milliseconds.
     */
    static String generateNonce() {

        char[] uuidChars = "xxxxxxxx8xxxyxxx".toCharArray();

        int i;
        StringBuilder salt = new StringBuilder();
        for (char uuidChar : uuidChars) {
            i = RANDOM.nextInt(16);
            if (uuidChar == 'x' || uuidChar == 'y') {
                if ('x' != uuidChar) {
                    // Keeps the low two bits of the random value and sets bit 3; for example, 13
                    // (1101) becomes 9 (1001).
                    i = 8 | (i & 3);
                }
                salt.append(HEX_DIGITS[i]);
            } else {
                salt.append(uuidChar);
            }
        }
        return salt.append("|").append(System.currentTimeMillis()).toString();
    }

    /**
     * Example: appId "a", device code "d" and salt "s" give "appId=a&deviceCode=d&rn=s". The
     * derived secret is appended to this before hashing and encoding, so the field order here
     * determines the signature.
     */
    static String sign(String salt, boolean includeDevCode) {
        try {
            StringBuilder query = new StringBuilder();

            query.append("appId=").append(YLog.getInstance().getAppId());
            if (includeDevCode) {
                query.append("&deviceCode=").append(YLog.getInstance().getSource());
            }
            query.append("&rn=").append(salt);
            String sign = Encoder.getInstance().encode(md5Hex(query.toString() + generateSecret()));
            return sign;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Runs synchronously: the HTTP post happens on the calling thread, and the callback fires
     * before this method returns. Does nothing when the callback is null.
     */
    public static void requestToken(final Callback2<String, String> callback) {
        if (null == callback) {
            return;
        }
        if (TextUtils2.isEmpty(YLog.getInstance().getAppId())) {
            callback.onError("AppId 不能为空！！");
            return;
        }
        if (TextUtils2.isEmpty(YLog.getInstance().getSecretKey())) {
            callback.onError("SecretKey 不能为空！！");
            return;
        }
        // A missing device code is filled once from DeviceIdUtil and stored back into YLog, so
        // later requests reuse it; if that fails, the DeviceCode error below is reported.
        if (TextUtils2.isEmpty(YLog.getInstance().getSource())) {
            try {
                YLog.getInstance().setSource(DeviceIdUtil.getDeviceId(YLog.getInstance().getContext()));
                YLogger.info(YLog.getInstance().getSource());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils2.isEmpty(YLog.getInstance().getSource())) {
            callback.onError("DeviceCode 不能为空！！");
            return;
        }
        // 请求Token信息
        Map<String, String> formMap = new LinkedHashMap<>(4);//token所需参数
        formMap.put("appId", YLog.getInstance().getAppId());
        formMap.put("deviceCode", YLog.getInstance().getSource());
        String nonce = generateNonce();
        formMap.put("rn", nonce);
        // The same nonce goes into both the rn field and the signature.
        formMap.put("sign", ApiAuth.sign(nonce, true));

        String url = ApiUrls.tokenUrl();
        String response = new HttpHelper().post(url, null, formMap);
        YLogger.debug(url + "\n response  ----> " + response);
        String message = null;
        String token = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("message")) {
                message = jsonObject.getString("message");
            }
            // The token is read from data.token; if the reply can't be parsed or has no token,
            // onError receives the server's message, which may be null.
            token = jsonObject.getJSONObject("data").getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils2.isEmpty(token)) {
            callback.onError(message);
        } else {
            callback.onSuccess(token);
        }
    }

    /**
     * Returns the MD5 digest as upper-case hex text in default-encoding bytes, with each byte
     * padded to two digits; for example, 0x0A becomes "0A".
     */
    private static byte[] md5Hex(String str) throws NoSuchAlgorithmException {
        byte[] bytes = str.getBytes();
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] digest = messageDigest.digest(bytes);
        StringBuilder hexString = new StringBuilder();
        for (byte aDigest : digest) {
            int i = aDigest & 0xFF;
            if (i < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(i));
        }
        return hexString.toString().toUpperCase().getBytes();
    }
}
