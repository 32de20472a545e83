// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): sizes of
// views.
package com.netease.nim.uikit.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewParamsUtils {
    private ViewParamsUtils() {
    }

    /** The view's width in dp: its set width, else its measured width. */
    public static int getWidthDp(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int px = params != null && params.width > 0 ? params.width : view.getMeasuredWidth();
        return Math.round(px / view.getResources().getDisplayMetrics().density);
    }
}
