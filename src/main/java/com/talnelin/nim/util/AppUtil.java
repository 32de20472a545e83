/*
 * Static readers for the device's Android release, model and ANDROID_ID, and for the app's version
 * code taken from the package manager through the UI kit's context.
 */
package com.talnelin.nim.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 系统与应用信息
 */
public class AppUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static int getVersionCode() {
        try {
            Context context = NimUIKit.getContext();
            // The long version code is narrowed to int. Any exception, such as an unknown package,
            // prints its trace and the method returns 0.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
