/*
 * Keeps the index of the current row in currentItem and wraps the given AbstractWheelAdapter in a
 * ListView adapter whose rows take their background from that index. A tap runs the listeners'
 * start callbacks, then setCurrentItem, then the finish callbacks, so getCurrentItem already
 * returns the tapped row when onScrollingFinished runs.
 */
package com.netease.nim.uikit.business.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of choices, one of them current (shown highlighted, scrolled into view). Picking a row
 * makes it current and tells the scrolling listeners, as a wheel coming to rest on it.
 */
public class WheelView extends ListView {
    private static final int CURRENT_BG = Color.parseColor("#FFE8F2FF");

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private AbstractWheelAdapter viewAdapter;
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Listeners run in the order they were added.
        setOnItemClickListener((parent, view, position, id) -> {
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
            setCurrentItem(position);
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        });
    }

    /** Shows the adapter's items; type names the column (year, month, day) to the adapter. */
    public void setViewAdapter(AbstractWheelAdapter adapter, String type) {
        viewAdapter = adapter;
        // A new adapter always starts with its first row current.
        currentItem = 0;
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return viewAdapter.getItemsCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = viewAdapter.getItem(position, convertView, parent);
                // The background is set on every call, because a reused view may still carry the
                // highlight of the row it showed before.
                item.setBackgroundColor(position == currentItem ? CURRENT_BG : Color.TRANSPARENT);
                return item;
            }
        });
    }

    public void setCurrentItem(int index) {
        // Before any adapter is set, or for an index outside 0..count-1, the call does nothing:
        // with 5 items, 7 is ignored and 2 becomes current.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        currentItem = index;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        setSelection(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }
}
