/*
 * Shows scan tags as a single-choice list, each on a selected or unselected label background. A
 * tap clears isSelected on all items, selects the tapped one, calls changeListener and rebinds the
 * whole list.
 */
package com.talnelin.mdbh.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.model.entity.ScanTag

class ScanTagAdapter : BaseQuickAdapter<ScanTag, BaseViewHolder>(R.layout.item_scan_tag) {

    var changeListener: ((item: ScanTag) -> Unit?)? = null

    /**
     * Returns the first selected tag. With none selected it returns a new ScanTag built from two
     * empty strings instead of null.
     */
    fun getSelectedTag() : ScanTag {
        data.forEach {
            if (it.isSelected) {
                return it
            }
        }
        return ScanTag("", "")
    }

    override fun convert(helper: BaseViewHolder, item: ScanTag) {
        helper.setText(R.id.tagTv, item.name)
        helper.setBackgroundResource(R.id.tagTv, if (item.isSelected) R.drawable.label_selected else R.drawable.label_unselected)
        helper.getView<RelativeLayout>(R.id.itemScanRoot).setOnClickListener {
            // Clearing every flag first keeps at most one tag selected. The full refresh redraws
            // the row that loses its highlight.
            data.forEach {
                it.isSelected = false
            }
            item.isSelected = true
            changeListener?.invoke(item)
            notifyDataSetChanged()
        }
    }
}
