// Stands in for RoundWidget's RConstraintLayout (com.ruffian.library.widget, not served by any registry here): the
// app uses it as a plain ConstraintLayout, its look set by the layout.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RConstraintLayout extends ConstraintLayout {

    /**
     * Round-corner and border attributes are ignored here, unlike RoundWidget.
     */
    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
