/*
 * A Toolbar that draws its own title and subtitle in a vertical LinearLayout and keeps that block
 * horizontally centered. The constructor reads the theme's titleTextAppearance, builds both white,
 * single-line, end-ellipsized TextViews and adds the layout as a child. onLayout then moves the
 * block to the middle after each layout pass. setTitle writes to the custom title view, and
 * setTitleSubView reveals the subtitle line.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class CenteredToolbar extends Toolbar {
    private LinearLayout linearLayout;
    private TextView titleView;
    private TextView titleSubView;

    public CenteredToolbar(Context context) {
        this(context, (AttributeSet)null);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only index 0 is requested, and the array is recycled in finally even if reading fails;
        // resId stays 0 when the theme sets no appearance.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, new int[]{androidx.appcompat.R.attr.titleTextAppearance}, defStyleAttr, 0);
        int resId = 0;

        try {
            resId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }

        this.linearLayout = new LinearLayout(this.getContext());
        // -2 is WRAP_CONTENT for width and height, so the block is as wide as its longest line.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        this.linearLayout.setOrientation(LinearLayout.VERTICAL);
        // 17 is Gravity.CENTER, which centers each line inside the block.
        this.linearLayout.setGravity(17);
        this.titleView = new TextView(this.getContext());
        this.titleView.setMaxWidth(768);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setSelected(true);
        this.titleView.setTextColor(ContextCompat.getColor(this.getContext(), com.netease.nim.uikit.R.color.white));
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setTextSize(14.0f);
        Toolbar.LayoutParams titleLayoutParams = new Toolbar.LayoutParams(-2, -2);
        this.titleView.setLayoutParams(titleLayoutParams);

        this.titleSubView = new TextView(this.getContext());
        this.titleSubView.setMaxWidth(768);
        this.titleSubView.setSelected(true);
        this.titleSubView.setTextColor(ContextCompat.getColor(this.getContext(), com.netease.nim.uikit.R.color.white));
        this.titleSubView.setSingleLine(true);
        this.titleSubView.setMaxLines(1);
        this.titleSubView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleSubView.setTextSize(12f);
        // The subtitle starts hidden and takes no space until setTitleSubView gets a non-empty
        // text.
        this.titleSubView.setVisibility(View.GONE);
        Toolbar.LayoutParams subTitleLayoutParams = new Toolbar.LayoutParams(-2, -2);
        this.titleSubView.setLayoutParams(subTitleLayoutParams);

        // The appearance is applied after the manual size and color, so any size or color it
        // defines wins; the subtitle never gets it.
        if (resId > 0) {
            this.titleView.setTextAppearance(context, resId);
        }

        this.linearLayout.addView(this.titleView);
        this.linearLayout.addView(this.titleSubView);
        this.addView(this.linearLayout, params);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centers against the whole toolbar width, ignoring navigation or menu items; for example,
        // width 1080 and a block of 300 gives x = 390.
        this.linearLayout.setX((float)((this.getWidth() - this.linearLayout.getWidth()) / 2));
    }

    public void setTitle(CharSequence title) {
        // Toolbar's constructor can call setTitle before this class's fields are assigned, so a
        // null view is skipped.
        if (this.titleView == null) {
            return;
        }
        this.titleView.setText(title);
    }

    public void setTitleSubView(CharSequence subTitle){
        // A null or empty subtitle is ignored: the line is never hidden again and keeps its
        // previous text.
        if (!TextUtils.isEmpty(subTitle)){
            this.titleSubView.setVisibility(VISIBLE);
            this.titleSubView.setText(subTitle);
        }
    }
}
