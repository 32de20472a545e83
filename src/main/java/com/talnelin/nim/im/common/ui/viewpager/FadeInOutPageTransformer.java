/*
 * Fades ViewPager pages by position: alpha drops linearly from 1 at the centre to 0 one page away
 * on either side.
 */
package com.talnelin.nim.im.common.ui.viewpager;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadeInOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    @SuppressLint("NewApi")
    public void transformPage(View paramView, float paramFloat)
    {
        if (paramFloat < -1.0F)
        {
            paramView.setAlpha(0.0F);
            return;
        }
        if (paramFloat < 0.0F)
        {
            paramView.setAlpha(paramFloat + 1.0F);
            return;

        }
        // For example, position 0.25 gives alpha 0.75. Positions of 1 or more fall through and get
        // alpha 0.
        if (paramFloat < 1.0F)
        {
            paramView.setAlpha(1.0F - paramFloat);
            return;
        }
        paramView.setAlpha(0.0F);
    }

}
