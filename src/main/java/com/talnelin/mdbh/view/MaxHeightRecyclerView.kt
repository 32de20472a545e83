package com.talnelin.mdbh.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.mdbh.utils.getScreenHeight

/**
 * 可以设置最大高度的 RecyclerView
 */
class MaxHeightRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    /**
     * Defaults to the screen height, so the list is capped at one screen even if setMaxHeight is
     * never called.
     */
    private var maxHeight: Int = context.getScreenHeight()

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        // Zero or below disables the cap. Otherwise the parent's spec, even an EXACTLY one, is
        // replaced by AT_MOST maxHeight.
        if (maxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpec)
    }

    /**
     * Updates maximum height.
     *
     * The new value takes effect on the next measure pass.
     *
     * @param maxHeight maximum height you want the view to be
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

}
