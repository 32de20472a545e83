// Stands in for RoundWidget's RLinearLayout (com.ruffian.library.widget, not served by any registry here): the
// app uses it as a plain LinearLayout, its look set by the layout.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {

    /**
     * Round-corner and border attributes are ignored here, unlike RoundWidget.
     */
    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
