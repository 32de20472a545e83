/*
 * Linear layout that show() makes visible, then hides again 3 seconds after the most recent call.
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 控制栏：显示后3秒自动隐藏
 */
public class AutoHideView extends LinearLayout {

    private static final long HIDE_DELAY = 3000;
    private final Runnable hide = () -> setVisibility(GONE);

    public AutoHideView(Context context) {
        this(context, null);
    }

    public AutoHideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Removing the pending hide restarts the countdown, so repeated taps keep the view visible
        // until 3 s after the last one.
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending hide from running on a detached view.
        removeCallbacks(hide);
        super.onDetachedFromWindow();
    }
}
