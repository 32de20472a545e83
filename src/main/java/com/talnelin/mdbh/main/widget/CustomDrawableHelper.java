/*
 * Sizes and swaps the compound drawables of a TextView from layout attributes, and picks checked
 * or unchecked text colours for CompoundButtons. A view makes a subclass that stores the two
 * colour lists and calls init once with its attributes. init resolves the per-side sizes, applies
 * them through setDrawablesSize and sets the starting colour. After that, setCompoundDrawable
 * replaces one slot while keeping the old drawable's bounds, and setTextColor applies the colour
 * for a given checked state.
 */
package com.talnelin.mdbh.main.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.talnelin.mdbh.main.R;

/**
 * The helper holds only the sizes; each subclass decides where the checked and unchecked colour
 * lists live through the four abstract accessors.
 */
public abstract class CustomDrawableHelper  {

    /**
     * Uniform size in pixels; when positive it overrides all four per-side values in init, and
     * zero means unset.
     */
    public int drawableSize = 0;

    /**
     * The left width and height also size the top and bottom drawables in setDrawablesSize.
     */
    public int drawableLeftWidth = 0;

    public int drawableLeftHeight = 0;

    public int drawableRightWidth = 0;

    public int drawableRightHeight = 0;

    public void init(TextView v, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray ta = v.getContext().obtainStyledAttributes(attrs, R.styleable.ICustomDrawable);

            // getLayoutDimension keeps the current field value when the attribute is absent, and
            // can also return the layout constants -1 or -2 instead of pixels.
            drawableSize = ta.getLayoutDimension(R.styleable.ICustomDrawable_drawableSize, drawableSize);

            drawableLeftWidth = ta.getLayoutDimension(R.styleable.ICustomDrawable_drawableLeftSizeWidth, drawableLeftWidth);
            drawableLeftHeight = ta.getLayoutDimension(R.styleable.ICustomDrawable_drawableLeftSizeHeight, drawableLeftHeight);

            drawableRightWidth = ta.getLayoutDimension(R.styleable.ICustomDrawable_drawableRightSizeWidth, drawableRightWidth);
            drawableRightHeight = ta.getLayoutDimension(R.styleable.ICustomDrawable_drawableRightSizeHeight, drawableRightHeight);


            // Either list may come back null when its attribute is missing; the fallbacks below
            // then use the view's current text colours.
            setTextColorChecked(ta.getColorStateList(R.styleable.ICustomDrawable_checkedTextColor));
            setTextColorUnchecked(ta.getColorStateList(R.styleable.ICustomDrawable_uncheckedTextColor));

            ta.recycle();

        }

        if (getTextColorChecked() == null) {
            setTextColorChecked(v.getTextColors());
        }

        if (getTextColorUnchecked() == null) {
            setTextColorUnchecked(v.getTextColors());
        }

        // For example, drawableSize 16px with drawableLeftSizeWidth 24px gives 16px for all four
        // values.
        if (drawableSize > 0) {
            drawableLeftWidth = drawableSize;
            drawableLeftHeight = drawableSize;
            drawableRightHeight = drawableSize;
            drawableRightWidth = drawableSize;
        }

        // getCompoundDrawables always returns four slots, so the throw below fires only when
        // neither side has any size and at least one slot holds a drawable.
        Drawable[] drawables = v.getCompoundDrawables();

        // When only one side has a size, the other side takes the same size
        if (drawableRightWidth == 0 ||
                drawableRightHeight == 0 ||
                drawableLeftHeight == 0 ||
                drawableLeftWidth == 0) {

            // Sides are copied only when one side has no size at all; if each side sets just one
            // of width or height, the else branch throws when any drawable is set.
            if (drawableRightWidth + drawableRightHeight == 0 && drawableLeftHeight + drawableLeftWidth > 0) {

                // For example, a left side of 24x24 with no right size makes the right side 24x24
                // too.
                drawableRightWidth = drawableLeftWidth;
                drawableRightHeight = drawableLeftHeight;

            } else if (drawableRightWidth + drawableRightHeight > 0 && drawableLeftHeight + drawableLeftWidth == 0) {

                drawableLeftWidth = drawableRightWidth;
                drawableLeftHeight = drawableRightHeight;

            } else {
                if (drawables[0] != null || drawables[1] != null || drawables[2] != null || drawables[3] != null) {
                    throw new IllegalStateException("please set drawable size!");
                }
            }
        }

        // Sizes are applied only when the left width is positive or -1 and the left height is
        // positive; otherwise init resizes nothing.
        if (drawableLeftWidth > 0 || drawableLeftWidth == -1) {
            if (drawableLeftHeight > 0) {
                setDrawablesSize(v, drawableLeftWidth, drawableLeftHeight, drawableRightWidth, drawableRightHeight);
            }
        }

        // Makes the starting text colour match the button's current checked state.
        if (v instanceof CompoundButton) {
            CompoundButton btn = (CompoundButton) v;
            setTextColor(btn,btn.isChecked());
        }
    }

    public void setCompoundDrawable(TextView v,int resId,int index) {
        setCompoundDrawable(v, ContextCompat.getDrawable(v.getContext(), resId), index);
    }


    /**
     * Gives every non-null compound drawable new bounds, then handles a CompoundButton's button
     * drawable depending on whether any compound drawable exists.
     */
    public void setDrawablesSize(TextView v,int leftW, int leftH, int rightW, int rightH) {

        Drawable[] drawables = v.getCompoundDrawables();

        int length = 0;

        // Slots run left, top, right, bottom; only the right slot (index 2) takes the right-side
        // size.
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {

                Drawable src = drawables[i];

                if (i == 0) {
                    drawables[i].setBounds(0, 0, leftW, leftH);
                } else if (i == 2) {
                    drawables[i].setBounds(0, 0, rightW, rightH);
                } else {
                    drawables[i].setBounds(0, 0, leftW, leftH);
                }
                length++;
            }
        }


        // setCompoundDrawables draws with the bounds already set on each drawable, so the bounds
        // must be assigned before this call.
        v.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

        if (v instanceof CompoundButton) {

            CompoundButton btn = (CompoundButton) v;

            Drawable src = CompoundButtonCompat.getButtonDrawable(btn);

            if (src != null) {
                btn.setButtonDrawable(new ColorDrawable(0));

                // With no compound drawables, the button drawable moves into the left slot at the
                // left size; otherwise the button drawable is cleared.
                if (length == 0) {
                    src.setBounds(0, 0, leftW, leftH);
                    btn.setCompoundDrawables(src, drawables[1], drawables[2], drawables[3]);
                } else {
                    btn.setButtonDrawable(null);
                }
            }


        }
    }

    /**
     * The colours are compared by reference. When both slots hold the same object, as after both
     * fall back to one view's colours in init, nothing is applied.
     */
    public void setTextColor(CompoundButton btn, boolean checked) {
        if (getTextColorChecked() == null) {
            setTextColorUnchecked(btn.getTextColors());
        }

        if (getTextColorChecked() != getTextColorUnchecked()) {
            if (checked) {
                if (getTextColorChecked() != null) {
                    btn.setTextColor(getTextColorChecked());
                }

            } else {
                if (getTextColorUnchecked() != null) {
                    btn.setTextColor(getTextColorUnchecked());
                }
            }
        }
    }


    /**
     * A null src is ignored. The new drawable takes the bounds of the one it replaces; in an empty
     * slot it keeps its own bounds. An index outside 0–3 throws ArrayIndexOutOfBoundsException.
     */
    public void setCompoundDrawable(TextView v, Drawable src, int index) {

        if (src == null) {
            return;
        }
        Drawable[] drawables = v.getCompoundDrawables();
        Drawable old = drawables[index];
        if (old != null) {
            src.setBounds(old.getBounds());
        }
        drawables[index] = src;
        v.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Storage for the checked colour is left to the subclass; a getter that always returns null
     * turns off the colour logic.
     */
    public abstract ColorStateList getTextColorChecked();

    public abstract void setTextColorChecked(ColorStateList color);



    public abstract ColorStateList getTextColorUnchecked();

    public abstract void setTextColorUnchecked(ColorStateList color);

}
