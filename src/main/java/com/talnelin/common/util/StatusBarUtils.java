/*
 * Paints the status bar of an activity's window with a color resource.
 */
package com.talnelin.common.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /**
     * 状态栏设为给定颜色资源
     */
    public static void setWindowStatusBarWelColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        // Without this flag the window does not draw its own status bar background, and the color
        // set next would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }
}
