package com.talnelin.net.util;

import android.content.Context;
import android.net.Uri;

import com.netease.nim.uikit.data.api.NimNetWorkUtil;

/**
 * Where the app's servers are, as the app is set up.
 */
public class LocalConfigUtils {

    /** Scheme and host (no path, no trailing slash) of the app server, under which its web pages lie. */
    public static String getBaseHost(Context context) {
        Uri host = Uri.parse(NimNetWorkUtil.getHOST_IP());
        return host.getScheme() + "://" + host.getEncodedAuthority();
    }
}
