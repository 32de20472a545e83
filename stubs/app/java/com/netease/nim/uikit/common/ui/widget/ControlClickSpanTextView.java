// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the text
// of a message, whose link spans take their own taps.
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class ControlClickSpanTextView extends AppCompatTextView {
    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
