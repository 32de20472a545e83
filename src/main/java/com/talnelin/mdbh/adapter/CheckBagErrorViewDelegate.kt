/*
 * Binds one check-error record into a row of a multi-type list. The delegate inflates the row
 * binding once per holder. On every bind it fills the waybill, point and address text views, and
 * shows empty text for a null waybill or address.
 */
package com.talnelin.mdbh.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.talnelin.mdbh.main.databinding.ItemPackageErrorBinding
import com.talnelin.mdbh.model.entity.response.CheckErrorDetail

class CheckBagErrorViewDelegate : ItemViewDelegate<CheckErrorDetail, CheckBagErrorViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CheckErrorDetail) {
        holder.binding.waybillTv.text = item.mailNo ?: ""
        // With a non-empty code the point text reads "code-name", for example code "A12" and name
        // "East" give "A12-East". With a null or empty code only the name is shown, or empty text
        // if the name is null.
        val deliveryPointName = if (item.fourthCode.isNullOrEmpty()) {
            item.deliveryPointName ?: ""
        } else {
            "${item.fourthCode}-${item.deliveryPointName}"
        }
        holder.binding.pointTv.text = deliveryPointName
        holder.binding.addressTv.text = item.address ?: ""
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = ItemPackageErrorBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemPackageErrorBinding) : RecyclerView.ViewHolder(binding.root)
}
