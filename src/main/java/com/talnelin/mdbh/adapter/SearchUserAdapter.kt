/*
 * Lists search results as text rows whose label depends on valueType. searchText should be set
 * before binding, because CP rows show it instead of item data. Tapping the label passes the item
 * to itemClickListener.
 */
package com.talnelin.mdbh.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.model.entity.SearchUserEntity
import java.util.Locale

class SearchUserAdapter : BaseQuickAdapter<SearchUserEntity, BaseViewHolder>(R.layout.item_search_user) {

    var itemClickListener: ((SearchUserEntity) -> Unit?)? = null

    /**
     * Changed through setSearchText, which does not refresh the rows. CP rows already bound keep
     * the old text until they are rebound.
     */
    private var searchText: String = ""

    fun setSearchText(text: String) {
        searchText = text
    }

    override fun convert(helper: BaseViewHolder, item: SearchUserEntity) {
        // STAFF shows name and code, CAR shows number and tag, and CP shows the search text
        // uppercased with Locale.ROOT so the result does not depend on the device locale.
        when (item.valueType) {
            "STAFF" ->
                helper.setText(R.id.userName, "${item.staffName} ${item.staffCode}")
            "CAR" ->
                helper.setText(R.id.userName, "${item.carNo} ${item.carTag}")
            "CP" ->
                // 大写展示
                helper.setText(R.id.userName, searchText.uppercase(Locale.ROOT))
        }
        // Only the label view takes taps, not the whole row.
        helper.getView<TextView>(R.id.userName).setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }
}
