/*
 * An EditText that shows an optional right-hand delete icon, set through the deleteImg styleable
 * attribute, while it holds text, and clears the text when a tap ends over that icon. init reads
 * the attribute and, only if an icon is present, installs a TextWatcher that calls setDeleteImg on
 * every change. onTouchEvent does the hit test on ACTION_UP. The icon first appears after the
 * first text change, since nothing else calls setDeleteImg.
 */
package com.netease.nim.avchatkit.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.netease.nim.avchatkit.R;

@SuppressLint("AppCompatCustomView")
public class DeleteContent_Edit_nim extends EditText {

    private Drawable deleteImg;
    private Context mContext;

    public DeleteContent_Edit_nim(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public DeleteContent_Edit_nim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs,
                R.styleable.DeleteContent_Edit_nim);
        deleteImg = array
                .getDrawable(R.styleable.DeleteContent_Edit_nim_deleteImg);
        // The TypedArray must be released once the drawable is read.
        array.recycle();
        // With no icon configured, no watcher is added and the touch check below is skipped, so
        // the view acts as a plain EditText.
        if (deleteImg != null) {
            this.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    setDeleteImg();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }

    }

    private void setDeleteImg() {
        if (length() < 1) {
            // All four slots are replaced, so any left, top or bottom compound drawable set
            // elsewhere is removed as well.
            setCompoundDrawablesWithIntrinsicBounds((Drawable) null,
                    (Drawable) null, (Drawable) null, (Drawable) null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds((Drawable) null,
                    (Drawable) null, deleteImg, (Drawable) null);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (deleteImg != null) {
                // Tap released over the delete icon on the right clears the text
                if (event.getX() > (getWidth() - getPaddingRight() - deleteImg
                        .getIntrinsicWidth())) {
                    getText().clear();
                }
            }
        }
        // Always delegates, so focus and cursor handling still run. Clearing the text fires the
        // watcher, which hides the icon.
        return super.onTouchEvent(event);
    }

}
