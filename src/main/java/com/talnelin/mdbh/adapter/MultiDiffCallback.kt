/*
 * Compares two item lists for DiffUtil by plain equality, and uses the same equals check for both
 * identity and content.
 */
package com.talnelin.mdbh.adapter

import androidx.recyclerview.widget.DiffUtil

class MultiDiffCallback(private val oldItems: List<Any>, private val newItems: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    /**
     * Because identity is equals, an item whose compared fields change is reported as removed and
     * inserted rather than changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
