package com.talnelin.mdbh.main.widget;

import android.graphics.drawable.Drawable;

/**
 * A text view whose compound drawables CustomDrawableHelper sizes; index follows
 * getCompoundDrawables (0 left, 1 top, 2 right, 3 bottom).
 */
public interface ICustomDrawable {

    /**
     * resId is a drawable resource, and index picks the side as listed above.
     */
    void setCompoundDrawable(int resId, int index);

    void setCompoundDrawable(Drawable src, int index);
}
