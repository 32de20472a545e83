/*
 * Holds one Context in a static field shared across the app; getClsClik returns null until
 * setClsClik has been called.
 */
package com.talnelin.common.util;

import android.content.Context;

public class ActivityClikUtil {
    private static Context clsClik;

    public static Context getClsClik() {
        return clsClik;
    }

    public static void setClsClik(Context clsClik) {
        ActivityClikUtil.clsClik = clsClik;
    }
}
