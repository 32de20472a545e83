/*
 * Fills one sub-account row in a multi-type list with the name, mobile, point count and work
 * scope. Null fields are shown as empty text or 0, and rows are striped light grey and white by
 * position.
 */
package com.talnelin.mdbh.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.talnelin.mdbh.main.databinding.ItemDeliverySubAccountBinding
import com.talnelin.mdbh.model.entity.response.SubAccount

class DeliverySubAccountViewDelegate : ItemViewDelegate<SubAccount, DeliverySubAccountViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: SubAccount) {
        // Even positions get 0xFFF9F9F9 and odd positions get white, the same striping as the
        // delivery point rows.
        holder.binding.root.setBackgroundColor(if (holder.layoutPosition % 2 == 0) 0xFFf9f9f9.toInt() else Color.WHITE)
        holder.binding.accountName.text = item.userName ?: ""
        // The mobile comes from the item's getSafeMobile rather than a raw field.
        holder.binding.accountMobile.text = item.getSafeMobile()
        // A null point count shows as "0" rather than empty text, unlike the text fields.
        holder.binding.accountCount.text = (item.pointNum ?: 0).toString()
        holder.binding.accountWorkScope.text = item.workScope ?: ""
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = ItemDeliverySubAccountBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemDeliverySubAccountBinding) : RecyclerView.ViewHolder(binding.root)
}
