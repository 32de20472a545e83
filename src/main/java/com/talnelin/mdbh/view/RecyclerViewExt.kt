/*
 * Adds spacing around RecyclerView items by registering a PaddingItemDecoration built from dp
 * values. The three overloads differ only in how they fill its four slots. Each call adds one more
 * decoration and never replaces an earlier one.
 */
package com.talnelin.mdbh.view

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.itemPadding(
    leftPaddingDp: Int,
    topPaddingDp: Int,
    rightPaddingDp: Int = 0,
    bottomPaddingDp: Int = 0
) {
    // Parameters arrive as left, top, right, bottom but are passed on reordered. For example,
    // itemPadding(4, 8) gives top 8, bottom 0, left 4, right 0.
    this.addItemDecoration(
        PaddingItemDecoration(
            topPaddingDp,
            bottomPaddingDp,
            leftPaddingDp,
            rightPaddingDp,
        )
    )
}

/**
 * Arguments go to PaddingItemDecoration in the order top, bottom, left, right.
 */
fun RecyclerView.itemPadding(horizontalPaddingDp: Int = 0, verticalPaddingDp: Int = 0) {
    this.addItemDecoration(
        PaddingItemDecoration(
            verticalPaddingDp,
            verticalPaddingDp,
            horizontalPaddingDp,
            horizontalPaddingDp
        )
    )
}

/**
 * One value fills all four slots, so itemPadding(8) spaces every side by 8 dp.
 */
fun RecyclerView.itemPadding(paddingDp: Int) {
    this.addItemDecoration(
        PaddingItemDecoration(
            paddingDp,
            paddingDp,
            paddingDp,
            paddingDp,
        )
    )
}
