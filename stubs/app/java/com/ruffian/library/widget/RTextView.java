// Stands in for RoundWidget's RTextView (com.ruffian.library.widget, not served by any registry here): the
// app uses it as a plain AppCompatTextView, its look set by the layout.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RTextView extends AppCompatTextView {

    /**
     * Round-corner and border attributes are ignored here, unlike RoundWidget.
     */
    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
