// Stand-in for aitsuki's SwipeMenuRecyclerView (com.aitsuki:swipe-menu-recyclerview, not served by any registry):
// a RecyclerView whose rows are SwipeItemLayouts.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
