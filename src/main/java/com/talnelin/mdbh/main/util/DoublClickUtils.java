/*
 * Flags a click as a repeat when it comes within 200 ms of the previous call, using one static
 * timestamp shared by all callers.
 */
package com.talnelin.mdbh.main.util;

public class DoublClickUtils {
    public static long lastClickTime;  //上次点击的时间
    private static final int MIN_CLICK_DELAY_TIME = 200;  //最小的点击中间时长  这里设置为200毫秒

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();  //获取一次点击的时间
        // Example: calls at 1000 and 1150 ms differ by 150, so the second is flagged; the
        // timestamp is updated either way.
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            //两次点击间隔不大于200毫秒认为是重复点击
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
