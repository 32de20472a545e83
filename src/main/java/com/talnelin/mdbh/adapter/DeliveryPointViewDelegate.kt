/*
 * Binds a delivery point into a striped statistics row. Five counters are shown as text, and rows
 * alternate light grey and white by position. The name gets a trailing icon for the YZ and
 * WAREHOUSE types and turns blue when checked. Taps pass the item and the row's current layout
 * position to onClick.
 */
package com.talnelin.mdbh.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ItemDeliveryPointBinding
import com.talnelin.mdbh.model.entity.response.DeliveryPoint
import com.talnelin.mdbh.view.dialog.DeliveryPointsDialog

class DeliveryPointViewDelegate(val dialog: DeliveryPointsDialog, val onClick: (item: DeliveryPoint, pos: Int) -> Unit) : ItemViewDelegate<DeliveryPoint, DeliveryPointViewDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: DeliveryPoint) {
        holder.binding.root.setOnClickListener {
            Log.e("jsc", "click: ${item.deliveryPointName}")
            // layoutPosition is read when the tap happens, so it gives where the row sits then,
            // not where it sat when bound.
            onClick(item, holder.layoutPosition)
        }
        holder.binding.averageCount.setText(item.orders.toString())
        holder.binding.keywordCount.setText(item.keywords.toString())
        holder.binding.deliveryHomeCount.setText(item.shsmParcelNumber.toString())
        holder.binding.inCabinetCount.setText(item.inStations.toString())
        holder.binding.houseCount.setText(item.inWarehouseNumber.toString())
        // Striping uses the holder's position at bind time: even positions (0, 2, …) get
        // 0xFFF9F9F9 and odd positions get white.
        holder.binding.root.setBackgroundColor(if (holder.layoutPosition % 2 == 0) 0xFFf9f9f9.toInt() else Color.WHITE)
        // YZ 和仓库类型显示特殊图标
        if (item.deliveryPointType == "YZ") {
            // The icon goes in the end (right) compound slot, and a space is appended to the name
            // so the text does not touch the icon.
            holder.binding.deliveryName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(holder.binding.root.context, R.drawable.marker_yz_blue), null)
            holder.binding.deliveryName.text = "${item.deliveryPointName} "
        } else if (item.deliveryPointType == "WAREHOUSE") {
            holder.binding.deliveryName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(holder.binding.root.context, R.drawable.marker_ware_house), null)
            holder.binding.deliveryName.text = "${item.deliveryPointName} "
        } else {
            // Drawables are cleared explicitly because a recycled holder may still carry the icon
            // from an earlier YZ or WAREHOUSE item.
            holder.binding.deliveryName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.binding.deliveryName.text = "${item.deliveryPointName}"
        }
        // The colour is set on every bind in both states, for the same recycling reason.
        holder.binding.deliveryName.setTextColor(ContextCompat.getColor(holder.binding.root.context, if (item.checked) R.color.color_2482fc else R.color.color_151719))

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = ItemDeliveryPointBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemDeliveryPointBinding) : RecyclerView.ViewHolder(binding.root)
}
