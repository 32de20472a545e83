package com.netease.nim.uikit.business.widget.wheel;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items a WheelView shows: how many, and the view of each (cachedView is one to reuse, or null).
 */
public abstract class AbstractWheelAdapter {

    public abstract int getItemsCount();

    /**
     * Must not return null, since WheelView sets the returned view's background.
     */
    public abstract View getItem(int index, View cachedView, ViewGroup parent);

    /** The view shown where there is no item; null shows nothing. */
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }
}
