/*
 * Callback asking that dragging begin for a given RecyclerView item's view holder.
 */
package com.talnelin.widget.recyclerview.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
