package com.netease.nim.uikit.business.widget.wheel;

/** Told when a wheel starts moving and when it has come to rest on its current item. */
public interface OnWheelScrollListener {
    /**
     * Called before the current item changes, and finished after it has.
     */
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
