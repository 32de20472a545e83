/*
 * Binds TitleTip items in a MultiType list. It inflates one ItemTipTitleBinding per row and writes
 * the tip's title into it. Unlike TipContentViewDelegate, it shows no number.
 */
package com.talnelin.mdbh.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.talnelin.mdbh.main.databinding.ItemTipTitleBinding
import com.talnelin.mdbh.vm.TitleTip

class TipTitleViewDelegate : ItemViewDelegate<TitleTip, TipTitleViewDelegate.ViewHolder>() {
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: TitleTip
    ) {
        holder.binding.titleTv.text = item.title
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemTipTitleBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * The holder keeps the binding, so onBindViewHolder can set titleTv directly without looking
     * up the view.
     */
    class ViewHolder(val binding: ItemTipTitleBinding) :
        RecyclerView.ViewHolder(binding.root)
}
