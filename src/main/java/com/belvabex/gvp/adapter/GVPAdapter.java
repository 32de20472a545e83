package com.belvabex.gvp.adapter;

import android.view.View;

import java.util.List;

/**
 * Adapter of a {@link com.belvabex.gvp.widget.GridViewPager}: one item layout for every cell and
 * the whole item list; the pager cuts the list into pages and calls {@link #bind} for each cell
 * with the item's position in the whole list.
 */
public abstract class GVPAdapter<T> {

    private final int layoutId;
    private final List<T> data;

    public GVPAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract void bind(View itemView, int position, T data);
}
