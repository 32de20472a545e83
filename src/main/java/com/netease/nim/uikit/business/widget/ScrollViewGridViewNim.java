/*
 * A GridView that always lays out at its full content height instead of the height its parent
 * offers.
 */
package com.netease.nim.uikit.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ScrollViewGridViewNim extends GridView {
    public ScrollViewGridViewNim(Context context) {
        super(context);
    }

    // Measure with the largest possible height so all rows are shown inside a scrolling parent
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hMode = View.MeasureSpec.AT_MOST;
        // The top two bits of a MeasureSpec hold the mode, so shifting right by 2 gives the
        // largest size that still fits in the remaining bits.
        int hSize = Integer.MAX_VALUE >> 2;
        int hSpec = View.MeasureSpec.makeMeasureSpec(hSize, hMode);
        super.onMeasure(widthMeasureSpec, hSpec);
    }

    public ScrollViewGridViewNim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewGridViewNim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
