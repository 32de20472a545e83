/*
 * Text view that always reports itself as focused.
 */
package com.talnelin.nim.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 始终处于焦点状态、标题过长时一直滚动的 TextView
 */
public class AlwaysMarqueeTextView extends AppCompatTextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // Always returning true lets a marquee keep scrolling without real focus, even when
        // several such titles are on screen.
        return true;
    }
}
