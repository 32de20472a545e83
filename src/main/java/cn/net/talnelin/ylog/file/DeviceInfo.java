/*
 * Static helpers that read device and app facts through Android system services and reflection.
 * Each lookup catches its own failures and returns a fallback such as "", "unknown", null or
 * false, so callers get a value instead of an exception. RomInfo reads vendor system properties
 * through the hidden SystemProperties class. The top-level methods report the app label and
 * version, the SIM operator code, the Wi-Fi SSID and whether the active network is mobile data.
 */
package cn.net.talnelin.ylog.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

class DeviceInfo {

    /**
     * Reads vendor build properties by reflection; each getter supplies its own fallback for when
     * the property is missing or unreadable.
     */
    public static class RomInfo {
        /**
         * Falls back to "" when the property is absent.
         */
        public static String getPlatformVersion(){
            return getSystemProperty("hw_sc.build.platform.version","");
        }

        /**
         * Falls back to Build.DISPLAY, so callers always get a display string on devices without
         * the vendor property.
         */
        public static String getHuaweiDisplayId() {
            return getSystemProperty("ro.huawei.build.display.id",Build.DISPLAY);
        }

        /**
         * Calls the static SystemProperties.get(String) by reflection; the object passed to invoke
         * is ignored for a static method. Both an empty result and any Throwable, including
         * reflection failures, yield defaultValue.
         */
        @SuppressLint("PrivateApi")
        private static String getSystemProperty(String propName, String defaultValue){
            String value = "";
            try {
                Class clz = Class.forName("android.os.SystemProperties");
                Method method = clz.getDeclaredMethod("get", String.class);
                value = (String) method.invoke(clz,propName);
                if (TextUtils.isEmpty(value)) value = defaultValue;
            } catch(Throwable e){
                e.printStackTrace();
                value = defaultValue;
            }
            return value;
        }

        @SuppressLint("PrivateApi")
        public static boolean isHarmonyOs(){
            try {
                Class<?> buildExClass = Class.forName("");
                Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
                return "Harmony".equalsIgnoreCase(osBrand.toString());
            } catch (Throwable e){
                return false;
            }
        }
    }

    /**
     * Returns the app label followed by the package name in parentheses, e.g. label "Demo" and
     * package org.sample.demo give "Demo(org.sample.demo)"; if the package lookup fails the label
     * part is empty and the result is "(org.sample.demo)".
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            Context app = context.getApplicationContext();
            PackageManager packageManager = app.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            if (applicationInfo != null) {
                appName = (String) packageManager.getApplicationLabel(applicationInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName + "(" + context.getPackageName() + ")";
    }

    /**
     * Returns "unknown" when there is no SIM operator or the lookup throws.
     */
    public static String getCarrierName(Context context) {
        if (!hasSimCard(context.getApplicationContext())) {
            return "unknown";
        }
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String iNumeric = mTelephonyManager.getSimOperator();
            // Each of the three groups of listed operator codes returns the code followed by ")".
            if ("46001".equals(iNumeric) || "46006".equals(iNumeric) || "46009".equals(iNumeric)) {
                return iNumeric + ")";
            }

            if ("46000".equals(iNumeric) || "46002".equals(iNumeric) || "46004".equals(iNumeric) || "46007".equals(iNumeric)) {
                return iNumeric + ")";
            }

            if ("46003".equals(iNumeric) || "46005".equals(iNumeric) || "46011".equals(iNumeric)) {
                return iNumeric + ")";
            }
            // Any other non-empty code is wrapped as "unknown(" plus the code plus ")".
            return "unknown(" + iNumeric + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * Returns the manifest versionName, or "" when the package cannot be found; versionName itself
     * may be null if the manifest declares none.
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns null when the Wi-Fi manager lookup throws; otherwise it returns whatever string the
     * platform reports for the current connection.
     */
    public static String getWifiSsid(Context context) {
        WifiInfo wi = null;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wi = wm.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wi != null ? wi.getSSID() : null;
    }

    /**
     * A non-empty SIM operator code is taken as proof that a SIM is present; an empty code or any
     * exception gives false.
     */
    private static boolean hasSimCard(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (!TextUtils.isEmpty(telephonyManager.getSimOperator())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when there is an active network, it is reported available and its type is
     * TYPE_MOBILE; Wi-Fi or no connection gives false, and so does any exception.
     */
    @SuppressLint({"MissingPermission", "InlinedApi"})
    public static boolean isMobileConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return  false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
