/*
 * Shows the station positions as a list where one item can be selected: each row draws its name,
 * and the item's isSelected flag sets the row's background and text color. Tapping a row clears
 * the flag on every item, marks the tapped one, notifies changeListener and redraws the list.
 * getSelectedTag reads back the current choice.
 */
package com.talnelin.mdbh.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.model.entity.StationPositionEntity

/**
 * 功能描述 工位位置
 */
class StationPositionAdapter : BaseQuickAdapter<StationPositionEntity, BaseViewHolder>(R.layout.item_station_position) {

    var changeListener: ((StationPositionEntity) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: StationPositionEntity) {

        helper.setText(R.id.tagTv, item.operationTableName)
        helper.setBackgroundResource(
            R.id.tagTv,
            if (item.isSelected) R.drawable.blue_corner_2 else R.drawable.round_white_corner_2
        )

        helper.setTextColor(
            R.id.tagTv,
            Color.parseColor(if (item.isSelected) "#ffffff" else "#2482fc")
        )

        // Tapping the row that is already selected still fires changeListener and a full redraw.
        helper.getView<RelativeLayout>(R.id.itemScanRoot).setOnClickListener {
            data.forEach {
                it.isSelected = false
            }
            item.isSelected = true
            changeListener?.invoke(item)
            // The full redraw is needed so the row that was selected before rebinds with the white
            // background.
            notifyDataSetChanged()
        }

    }

    /**
     * Returns null while nothing has been tapped or the list is empty.
     */
    fun getSelectedTag(): StationPositionEntity? {
        return data.find {
            it.isSelected
        }
    }
}
