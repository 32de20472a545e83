/*
 * Reads this app's version name from the package manager. It returns an empty string when the
 * package lookup fails or the name is unset.
 */
package com.talnelin.mdbh.main.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class Utils {

    /**
     * 当前应用版本名，取不到时返回空串
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
