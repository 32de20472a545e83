// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): a
// picture in a message bubble, on the bubble's background.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class MsgThumbImageView extends AppCompatImageView {
    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here the mask is only the background and does not clip the picture to the bubble's shape, as
     * it does in the kit.
     */
    public void loadAsResource(int resId, int maskId) {
        setBackgroundResource(maskId);
        setImageResource(resId);
    }
}
