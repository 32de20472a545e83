/*
 * Lists YiStationPoi entries, and only one of them can be selected. Each row shows the POI title,
 * its desc text, and a check image that is visible only on the selected item. A tap moves the
 * selection to that item, redraws the list and then calls selectedListener. getSelectedItem
 * returns the current choice.
 */
package com.talnelin.mdbh.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.model.entity.YiStationPoi

class YiStationPoiAdapter : BaseQuickAdapter<YiStationPoi, BaseViewHolder>(R.layout.item_yi_station_poi) {

    var selectedListener: ((YiStationPoi) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: YiStationPoi) {
        helper.setText(R.id.poiName, item.poiItem.title)
        helper.setText(R.id.poiDistance, item.desc)
        helper.setVisible(R.id.selectedImage, item.isSelected)
        helper.getView<ConstraintLayout>(R.id.yiStationPoiRoot).setOnClickListener {
            // Tapping the row that is already selected does nothing, so no redraw or listener call
            // happens.
            if (item.isSelected) {
                return@setOnClickListener
            }
            data.forEach {
                it.isSelected = false
            }
            item.isSelected = true
            notifyDataSetChanged()
            selectedListener?.invoke(item)
        }
    }

    fun getSelectedItem(): YiStationPoi? {
        return data.find {
            it.isSelected
        }
    }
}
