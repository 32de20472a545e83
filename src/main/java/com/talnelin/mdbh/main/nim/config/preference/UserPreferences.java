package com.talnelin.mdbh.main.nim.config.preference;

import android.content.Context;
import android.content.SharedPreferences;
import com.talnelin.mdbh.main.nim.DemoCache;

/**
 * The user's IM settings; the message notification switch is on until the user turns it off.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "KEY_NOTIFICATION_TOGGLE";

    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).commit();
    }

    private static SharedPreferences getSharedPreferences() {
        // The file name includes the current account, so each account has its own settings. With
        // no account set, the name becomes Demo.null.
        return DemoCache.getContext().getSharedPreferences("Demo." + DemoCache.getAccount(), Context.MODE_PRIVATE);
    }
}
