package com.netease.nim.uikit.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling area of the date-range picker; it flings with the platform's scroll view.
 */
public class QuickScrollViewNim extends ScrollView {

    /**
     * Both constructors only pass through. All scrolling comes from ScrollView.
     */
    public QuickScrollViewNim(Context context) {
        super(context);
    }

    public QuickScrollViewNim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
