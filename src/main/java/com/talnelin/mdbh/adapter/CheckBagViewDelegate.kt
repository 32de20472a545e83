/*
 * Renders each package as a tappable tile in a multi-type list, styled by its spot-check state. On
 * bind, the label is built from the fourth code plus the bound delivery points. Background and
 * text colours are picked from spotCheckFlag and checked, and a pass or fail badge appears for
 * flags 1 and 2. Taps reach itemClick only while canEdit is true and the item's flag is not 2. The
 * listener reads canEdit when the tap happens, so the owner can change it without rebinding.
 */
package com.talnelin.mdbh.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.talnelin.mdbh.main.MDBHApplication
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ItemCheckBagBinding
import com.talnelin.mdbh.model.entity.response.PackageListDetail
import com.talnelin.mdbh.utils.setGradientBG

class CheckBagViewDelegate(private val itemClick: (item: PackageListDetail) -> Unit): ItemViewDelegate<PackageListDetail, CheckBagViewDelegate.ViewHolder>() {

    // 为 false 时条目点击无效
    var canEdit = true

    /**
     * Flag 2 wins over checked: a flagged item gets the translucent blue even when checked, a
     * checked item gets solid blue, and every other item gets light grey. Colours are resolved
     * through the application instance rather than the view's context.
     */
    private fun getBgColor(item: PackageListDetail): Int {
        return ContextCompat.getColor(MDBHApplication.getInstance(), when {
            item.spotCheckFlag == 2 -> R.color.color_4d2482fc
            item.checked -> R.color.color_2482fc
            else -> R.color.color_f5f5f5
        })
    }

    /**
     * Builds "code-name1 | name2 | name3". For code "B7" with points X and Y the result is "B7-X |
     * Y", and with no bound points it is just "B7".
     */
    private fun getShowName(item: PackageListDetail): String {
        val ssb = SpannableStringBuilder()
        val bStyle = StyleSpan(Typeface.BOLD)
        val spanStart = ssb.length
        ssb.append(item.fourthCode)
        ssb.setSpan(bStyle, spanStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (item.bindDeliveryPoints.isNotEmpty()) {
            ssb.append("-")
        }
        item.bindDeliveryPoints.forEachIndexed { index, deliveryPoint ->
            if (index == item.bindDeliveryPoints.size - 1) {
                ssb.append(deliveryPoint.customPoiName)
            } else {
                ssb.append("${deliveryPoint.customPoiName} | ")
            }
        }
        return SpannedString(ssb).toString()
    }

    /**
     * White text is used on both blue backgrounds (flag 2 or checked), and grey text on the light
     * grey default, matching the cases in getBgColor.
     */
    private fun getTextColor(item: PackageListDetail): Int {
        return ContextCompat.getColor(MDBHApplication.getInstance(), when {
            item.spotCheckFlag == 2 || item.checked -> R.color.white
            else -> R.color.color_black_ff666666
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PackageListDetail) {
        holder.binding.packageName.text = getShowName(item)
        holder.binding.root.setGradientBG(getBgColor(item), 4f)
        holder.binding.packageName.setTextColor(getTextColor(item))

        // The listener is set again on every bind, so it captures the item currently bound to this
        // recycled holder.
        holder.binding.root.setOnClickListener {
            if (!canEdit) {
                return@setOnClickListener
            }
            // Items with spotCheckFlag 2 are locked, and taps on them never reach itemClick.
            if (item.spotCheckFlag == 2) {
                return@setOnClickListener
            }
            itemClick(item)
        }

        // Flag 1 shows the fail badge, flag 2 the pass badge, and any other flag hides the image.
        // The resource is still set while hidden.
        holder.binding.passImg.visibility = if (item.spotCheckFlag == 2 || item.spotCheckFlag == 1) View.VISIBLE else View.GONE
        holder.binding.passImg.setImageResource(if (item.spotCheckFlag == 1) R.drawable.check_unpass else R.drawable.check_pass)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = ItemCheckBagBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemCheckBagBinding) : RecyclerView.ViewHolder(binding.root)
}
