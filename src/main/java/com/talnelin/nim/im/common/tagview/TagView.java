/*
 * Flow-layout ViewGroup that keeps tags and their TextViews in step: addTag appends to both, and
 * removeAllTags clears both. Measuring and layout run the same left-to-right pass, starting a new
 * row when the next child would run past the width. Taps and long presses are passed on to the
 * listeners, with the tag's index looked up at the moment of the event.
 */
package com.talnelin.nim.im.common.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表：逐行排布标签，点击标签回调，长按删除标签
 */
public class TagView extends ViewGroup {
    private final List<Tag> tags = new ArrayList<>();
    private OnTagClickListener clickListener;
    private OnTagDeleteListener deleteListener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void addTag(Tag tag) {
        tags.add(tag);
        TextView view = new TextView(getContext());
        // 8dp in pixels; at density 2 this gives 16px at the sides and 8px at the top and bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setText(tag.tagname);
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                // The index is found when the tag is tapped, by identity since Tag has no equals,
                // so it matches the tag's place in the list at that moment.
                clickListener.onTagClick(tags.indexOf(tag), tag);
            }
        });
        view.setOnLongClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onTagDeleted(tags.indexOf(tag), tag);
            }
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
        addView(view);
    }

    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only when a width is known; with width 0, all tags stay on one row. Example:
            // width 300 and children 120 wide and 40 high: the third child would end at 360, so it
            // starts row two and the height becomes 80.
            if (width > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x + child.getMeasuredWidth() > width && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
