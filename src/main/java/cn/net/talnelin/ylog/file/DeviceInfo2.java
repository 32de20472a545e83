/*
 * Collects device properties into one JSON object. The constructor records OS, SDK version string,
 * build and ABI fields, plus HarmonyOS details when they apply. addAppInfo adds carrier, Wi-Fi,
 * mobile-data and app fields from a Context, and put adds any string pair. The same object backs
 * toMap, which turns every value into a string, and toString, which wraps it as {"head": {...}}.
 * Keys come from the public static name fields.
 */
package cn.net.talnelin.ylog.file;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe:轻量设备属性
 * ============================================
 */
public class DeviceInfo2 {

    public static String osKey = "os";
    public static String sdkVersionKey = "ylogSdkVersion";
    public static String brandKey = "brand";
    public static String modelKey = "model";
    public static String systemVersionKey = "systemNVersion";
    public static String makerKey = "maker";
    public static String sdkKey = "sdk";
    public static String displayVersionKey = "displayVersion";
    public static String cpuAbiKey = "CPU_ABI";
    public static String isHarmonyOsKey = "isHarmonyOs";
    public static String harmonyVersionKey = "harmonyVersion";
    public static String harmonyDisplayVersionKey = "harmonyDisplayVersion";
    public static String carrierKey = "carrier";
    public static String wifiSsidKey = "wifiSSID";
    public static String mobileDataEnabledKey = "mobileDataEnabled";
    public static String appVersionKey = "appVersion";
    public static String appNameKey = "appName";
    public static String userCodeKey = "userCode";
    


    /**
     * Shared by every method. A put with an existing key overwrites the earlier value.
     */
    private final JSONObject info;

    public DeviceInfo2() {
        info = new JSONObject();
        // Any exception stops filling at that point. Keys already put remain, so the object can
        // end up partial.
        try {
            info.put(osKey, "Android");
            // ylog sdk版本
            info.put(sdkVersionKey, "1.0.5");
            // 品牌
            info.put(brandKey, Build.BRAND);
            // 型号
            info.put(modelKey, Build.MODEL);
            // 系统版本号，如7.0/10.0
            info.put(systemVersionKey, Build.VERSION.RELEASE);
            // 生产商
            info.put(makerKey, Build.MANUFACTURER);
            // sdk版本号，如9.0是28
            info.put(sdkKey, Build.VERSION.SDK_INT);
            // 当前系统显示的版本号
            info.put(displayVersionKey, Build.DISPLAY);
            // ABI
            String abi;
            // SUPPORTED_ABIS exists from Lollipop onward and is stored as its Arrays.toString
            // form, such as "[arm64-v8a, armeabi-v7a]". Older builds store the single CPU_ABI
            // string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                abi = Arrays.toString(Build.SUPPORTED_ABIS);
            } else {
                abi = Build.CPU_ABI;
            }
            info.put(cpuAbiKey, abi);
            // 是否鸿蒙系统
            boolean isHarmonyOs = DeviceInfo.RomInfo.isHarmonyOs();
            info.put(isHarmonyOsKey, isHarmonyOs);
            // 鸿蒙系统后存储版本号
            if (isHarmonyOs) {
                info.put(harmonyVersionKey, DeviceInfo.RomInfo.getPlatformVersion());
                info.put(harmonyDisplayVersionKey, DeviceInfo.RomInfo.getHuaweiDisplayId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        try {
            info.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the keys in the object's own iteration order into a LinkedHashMap and turns
     * non-string values into text: sdk 28 becomes "28" and isHarmonyOs false becomes "false". A
     * JSONException stops the walk and returns the pairs copied so far.
     */
    public Map<String, String> toMap() {
        final Map<String, String> map = new LinkedHashMap<>(info.length());
        try {
            Iterator<String> iterator = info.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                final String value = String.valueOf(info.get(key));
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * A null context adds nothing. A JSONException from any put skips the remaining app fields.
     */
    public void addAppInfo(Context context) {
        if (context == null) {
            return;
        }
        try {
            // 运营商
            final String carrierName = DeviceInfo.getCarrierName(context);
            info.put(carrierKey, carrierName);
            final String ssid = DeviceInfo.getWifiSsid(context);
            info.put(wifiSsidKey, ssid);
            final boolean mIsMobileConnected = DeviceInfo.isMobileConnected(context);
            info.put(mobileDataEnabledKey, mIsMobileConnected);
            final String appVersion = DeviceInfo.getAppVersion(context);
            info.put(appVersionKey, appVersion);
            final String appName = DeviceInfo.getAppName(context);
            info.put(appNameKey, appName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // If the put fails, the empty wrapper "{}" is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("head", info);
        } catch (JSONException e) {
            e.printStackTrace();
            return jsonObject.toString();
        }
        return jsonObject.toString();
    }

}
