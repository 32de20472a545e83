package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the menu-search layout (activity_order_search); a plain RecyclerView there.
 */
public class MyRecyclerView extends RecyclerView {

    /**
     * Only inflation from XML is supported, since there is no single-argument constructor.
     */
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
