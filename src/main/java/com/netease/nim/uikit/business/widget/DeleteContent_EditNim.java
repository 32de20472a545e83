/*
 * An EditText that, when given a deleteImg attribute, shows that drawable at its right end while
 * it holds text and clears the text when a touch is released over it. init reads the attribute and
 * attaches a watcher that calls setDeleteImg on every change; onTouchEvent does the clearing.
 */
package com.netease.nim.uikit.business.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.netease.nim.uikit.R;

@SuppressLint("AppCompatCustomView")
public class DeleteContent_EditNim extends EditText {

	private Context mContext;
	private Drawable deleteImg;

	public DeleteContent_EditNim(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(attrs);
	}

	public DeleteContent_EditNim(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(attrs);
	}

	/**
	 * Without the attribute no watcher is added, so the icon never appears and touches never clear
	 * the text.
	 */
	private void init(AttributeSet attrs) {
		TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.DeleteContent_EditNim);
		deleteImg = a.getDrawable(R.styleable.DeleteContent_EditNim_deleteImg);
		a.recycle();
		if (deleteImg != null) {
			this.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					setDeleteImg();
				}
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}
	/**
	 * Empty text removes all compound drawables; any text places the icon on the right.
	 */
	private void setDeleteImg() {
		if (this.length() < 1) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, deleteImg, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (deleteImg != null) {
				// The hit test checks only X: the release must land within the icon's width left
				// of the right padding. For example, with width 600, padding 30 and a 48px icon, x
				// must exceed 522. The event still goes to super.
				boolean isInnerHeight = (event.getX() > (getWidth() - getPaddingRight() - deleteImg.getIntrinsicWidth()));
				if (isInnerHeight) {
					this.getText().clear();
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
