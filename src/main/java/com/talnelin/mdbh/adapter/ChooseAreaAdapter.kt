/*
 * Shows province tags as a single-choice list, each row with the area name on a selected or plain
 * background. Tapping a row clears selected on every item, marks the tapped one, passes it to
 * changeListener and redraws the whole list.
 */
package com.talnelin.mdbh.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.model.entity.ProvinceTagEntity

class ChooseAreaAdapter: BaseQuickAdapter<ProvinceTagEntity, BaseViewHolder>(R.layout.item_scan_tag) {

    var changeListener: ((item: ProvinceTagEntity) -> Unit?)? = null

    /**
     * Returns the first item flagged selected, or null when none is. If several items are flagged,
     * only the first one is returned.
     */
    fun getSelectedTag() : ProvinceTagEntity? {
        data.forEach {
            if (it.selected) {
                return it
            }
        }
        return null
    }

    override fun convert(helper: BaseViewHolder, item: ProvinceTagEntity) {
        helper.setText(R.id.tagTv, item.provinceArea.name)

        helper.setBackgroundResource(R.id.tagTv, if (item.selected) R.drawable.bg_area_selected else R.drawable.bg_f5_radius_3)
        helper.getView<RelativeLayout>(R.id.itemScanRoot).setOnClickListener {
            // Clearing every flag before setting the tapped one keeps the choice exclusive. A full
            // refresh is needed because the previously selected row must also rebind to drop its
            // highlight.
            data.forEach {
                it.selected = false
            }
            item.selected = true
            changeListener?.invoke(item)
            notifyDataSetChanged()
        }
    }
}
