/*
 * Item decoration that gives every item the same fixed offsets on all four sides, taken from the
 * constructor values in pixels.
 */
package com.talnelin.mdbh.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PaddingItemDecoration(
    private val mTop: Int,
    private val mBottom: Int,
    private val mLeft: Int,
    private val mRight: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The default call leaves a zero rect, and all four sides are overwritten below.
        super.getItemOffsets(outRect, view, parent, state)
        // 设置item 四周间距
        outRect.bottom = mBottom
        outRect.top = mTop
        outRect.left = mLeft
        outRect.right = mRight
    }

}
