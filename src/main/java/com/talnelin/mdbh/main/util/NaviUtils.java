/*
 * Starts route navigation in one of two external map apps by building a deep-link URI and limiting
 * the intent to that app's package.
 */
package com.talnelin.mdbh.main.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起百度地图、高德地图导航
 */
public class NaviUtils {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /**
     * 百度地图驾车导航到目的地
     */
    public static void goBaiduMap(Context context, double lat, double lng, String name) {
        // The destination is sent in gcj02 coordinates with driving mode. The name is URL-encoded,
        // and a null name becomes empty.
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(name == null ? "" : name) + "&coord_type=gcj02&mode=driving");
        open(context, uri, BAIDU_PACKAGE, "百度地图");
    }

    /**
     * 高德地图导航到目的地；type：路线方式（0驾车，1公交，2步行，3骑行）
     */
    public static void goGaodeMap(Context context, double lat, double lng, String name, int type) {
        Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname="
                + Uri.encode(name == null ? "" : name) + "&dev=0&t=" + type);
        open(context, uri, GAODE_PACKAGE, "高德地图");
    }

    private static void open(Context context, Uri uri, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        // If the package is not installed or cannot handle the URI, a toast asks the user to
        // install it. This replaces the startActivity call, which would otherwise throw.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.show("请先安装" + appName, android.widget.Toast.LENGTH_SHORT);
            return;
        }
        context.startActivity(intent);
    }
}
