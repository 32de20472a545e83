/*
 * Converts dp to whole pixels with the system density, rounding by adding 0.5. For example, 140 dp
 * at density 2.75 gives 385.
 */
package com.talnelin.nim.util;

import android.content.res.Resources;

public class NimDeviceUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
