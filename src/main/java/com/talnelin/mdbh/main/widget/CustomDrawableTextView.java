/*
 * A TextView whose compound drawables can be sized from layout attributes and swapped by resource
 * or drawable. All sizing goes through a CustomDrawableHelper that is set up once in the
 * constructor.
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView+图标
 *
 */
public class CustomDrawableTextView extends AppCompatTextView implements ICustomDrawable {

    /**
     * Set in the three-argument constructor, which the other constructors reach by chaining, so it
     * is never null after construction.
     */
    CustomDrawableHelper customDrawable;

    public CustomDrawableTextView(Context context) {
        this(context, null);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colour getters return null and the setters discard their input, so the colour
        // fallbacks in init do nothing and only drawable sizing has an effect.
        customDrawable = new CustomDrawableHelper() {

            @Override
            public ColorStateList getTextColorChecked() {
                return null;
            }

            @Override
            public void setTextColorChecked(ColorStateList color) {

            }

            @Override
            public ColorStateList getTextColorUnchecked() {
                return null;
            }

            @Override
            public void setTextColorUnchecked(ColorStateList color) {

            }
        };
        // Runs after super, so the drawables declared in the layout are already attached when the
        // sizes are applied.
        customDrawable.init(this, attrs);
    }

    @Override
    public void setCompoundDrawable(int resId, int index) {
        customDrawable.setCompoundDrawable(this, resId, index);
    }

    @Override
    public void setCompoundDrawable(Drawable src, int index) {
        customDrawable.setCompoundDrawable(this, src, index);
    }
}
