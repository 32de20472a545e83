/*
 * Replaces every occurrence of "https:" anywhere in the string with "http:" on old devices. On
 * newer devices the URL is returned untouched.
 */
package cn.net.talnelin.yto_net.f;

import android.os.Build;

/**
 * 适配低版本安卓
 */
public class UrlCompat {

    /**
     * API 22 及以下将https url降级为http
     */
    public static String downgradeHttps(String url) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            url = url.replace("https:", "http:");
        }
        return url;
    }

}
