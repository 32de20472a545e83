/*
 * Binds ContentTip items in a MultiType list. Each row is inflated from ItemTipContentBinding and
 * shows the tip's text next to its position number. It works the same way as TipTitleViewDelegate.
 */
package com.talnelin.mdbh.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.talnelin.mdbh.main.databinding.ItemTipContentBinding
import com.talnelin.mdbh.vm.ContentTip

class TipContentViewDelegate : ItemViewDelegate<ContentTip, TipContentViewDelegate.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: ContentTip) {
        with(holder.binding) {
            // The index is shown one-based, so a tip with index 0 displays "1".
            contentIndex.text = "${item.index + 1}"
            contentTv.text = item.content
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return ViewHolder(
            ItemTipContentBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    class ViewHolder(val binding: ItemTipContentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
