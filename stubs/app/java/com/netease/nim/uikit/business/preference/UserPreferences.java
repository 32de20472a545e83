// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the kit's
// small preference store, values typed by their default.
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;
import com.netease.nim.uikit.impl.NimUIKitImpl;

public final class UserPreferences {
    private UserPreferences() {
    }

    public static Object getParam(String key, Object defaultValue) {
        SharedPreferences sp = NimUIKitImpl.getContext().getSharedPreferences("nim_uikit_preferences", Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
