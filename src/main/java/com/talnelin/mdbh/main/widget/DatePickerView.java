package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One column (year, month, day, hour or minute) of the date picker layout (custom_date_picker);
 * nothing in the app fills it, so it shows the text that the layout gives.
 */
public class DatePickerView extends TextView {

    /**
     * Only the layout-inflation constructor exists, so the view cannot be built in code from a
     * Context alone.
     */
    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
