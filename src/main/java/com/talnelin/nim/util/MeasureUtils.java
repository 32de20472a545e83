/*
 * Reads the display metrics of the context's resources and converts sp to pixels with them. The
 * result follows both the screen density and the user's font scale.
 */
package com.talnelin.nim.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen measures for laying views out by their text.
 */
public class MeasureUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context));
    }
}
