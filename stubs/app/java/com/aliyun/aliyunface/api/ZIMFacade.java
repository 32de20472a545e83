/*
 * Stand-in for the Aliyun real-person face verification SDK (ZIM, com.aliyun.aliyunface.api),
 * a vendor SDK of a hosted service that needs the device camera. Only the members the app calls.
 * No face is verified here: verify() answers with the outcome a run has set through
 * setStandInResponse(code, reason); by default it answers 1001/Z1018 (no front camera), what the
 * SDK answers on a device without one. It never passes a user unless a run asks it to.
 */
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {

    private static volatile boolean installed;
    private static volatile int standInCode = 1001;
    private static volatile String standInReason = "Z1018";

    /**
     * The context is not used here; the SDK initialises from it.
     */
    public static void install(Context context) {
        installed = true;
    }

    /**
     * Sets the answer every later verify() gives (1000 pass, 1001 error, 1003 user quit,
     * 2002 network, 2003 device time, 2006 not passed).
     */
    public static void setStandInResponse(int code, String reason) {
        standInCode = code;
        standInReason = reason;
    }

    /**
     * Device facts the server needs to start a verification, as a JSON string.
     */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
            meta.put("bioMetaInfo", "stand-in");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    /**
     * Answers once, later, on the main thread, like the SDK does after its own screen closes.
     */
    public void verify(String certifyId, boolean useMsgBox, final ZIMCallback callback) {
        final ZIMResponse response = new ZIMResponse();
        if (!installed || certifyId == null || certifyId.isEmpty()) {
            response.code = 1001;
            response.reason = "Z1000";
        } else {
            response.code = standInCode;
            response.reason = standInReason;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(response);
            }
        });
    }
}
