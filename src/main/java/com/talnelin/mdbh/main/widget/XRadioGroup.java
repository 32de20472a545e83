package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The day/month choice of the terminal-location layout (activity_terminal_location); a plain
 * RadioGroup there.
 */
public class XRadioGroup extends RadioGroup {

    /**
     * Only the XML constructor exists. It behaves exactly as RadioGroup.
     */
    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
