/*
 * Shows a bottom-anchored dialog that lists delivery points under a summary of seven-day averages
 * and five sortable column headers. setDeliveryList merges the point, station and warehouse lists,
 * sorts them by orders descending and passes them to submitList, which diffs them against
 * mutableDeliveryList. That same list backs the MultiTypeAdapter, so sorting it in place and
 * notifying the adapter redraws the rows. Each header click flips its own SortType field, updates
 * the arrow icons, then sorts with a comparator that reads that field back from this dialog.
 */
package com.talnelin.mdbh.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.talnelin.mdbh.adapter.DeliveryPointViewDelegate
import com.talnelin.mdbh.adapter.MultiDiffCallback
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogDeliveryPointsBinding
import com.talnelin.mdbh.model.entity.response.DeliveryList
import com.talnelin.mdbh.model.entity.response.DeliveryPoint
import com.talnelin.mdbh.util.dp2px
import com.talnelin.mdbh.utils.drawableEnd
import com.talnelin.mdbh.utils.getAppScreenHeight
import com.talnelin.mdbh.utils.getAppScreenWidth

@SuppressLint("NotifyDataSetChanged")
class DeliveryPointsDialog(context: Context, private val onPointClick: (point: DeliveryPoint) -> Unit) : Dialog(context, R.style.BottomSheetDialogBg) {
    private val binding = DialogDeliveryPointsBinding.inflate(layoutInflater)
    private val multiTypeAdapter = MultiTypeAdapter()
    /**
     * On a row click, the point goes to the caller first. Then every point is unchecked and only
     * the clicked position is checked, so at most one row shows as checked.
     */
    private val deliveryPointViewDelegate = DeliveryPointViewDelegate(this) { point, position ->
        onPointClick(point)
        mutableDeliveryList.apply { forEach { point -> point.checked = false } }
        mutableDeliveryList[position].checked = true
        multiTypeAdapter.notifyDataSetChanged()
    }
    /**
     * This instance is also the adapter's items, so it must be changed in place rather than
     * replaced. deliveryList exposes a read-only view of it.
     */
    private val mutableDeliveryList = mutableListOf<DeliveryPoint>()
    val deliveryList: List<DeliveryPoint> get() = mutableDeliveryList

    /**
     * These hold the current direction for each column. averageOrder starts at DOWN to match the
     * default load order, so the first count-header click gives UP. Every other header starts at
     * NONE, so its first click gives DOWN.
     */
    var averageOrder = SortType.DOWN
    var keywordOrder = SortType.NONE
    var deliveryHomeOrder = SortType.NONE
    var inCabinetOrder = SortType.NONE
    var inHouseOrder = SortType.NONE

    init {
        setContentView(binding.root)
        // The window is stretched to the full app screen width, sized to its content and pinned to
        // the bottom. setAttributes applies the changes.
        val lp = window?.attributes
        lp?.width = context.getAppScreenWidth()
        lp?.height = LinearLayout.LayoutParams.WRAP_CONTENT //WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        window?.setAttributes(lp)
        initView()
    }

    private fun initView() {
        binding.apply {
            // The list is capped at half the app screen height less dp2px(85). For example, a
            // 2000px screen with dp2px(85) at 255 gives 745px.
            deliveryRv.setMaxHeight(context.getAppScreenHeight() / 2 - dp2px(85).toInt())
            deliveryClose.setOnClickListener { dismiss() }
            //票量排序
            countRv.setOnClickListener {
                // The direction is stored before sorting because AverageOrderComparator reads
                // averageOrder during the sort. Scrolling to 0 then shows the new first row.
                averageOrder = averageOrder.reverseOrder()
                countSort.reverseOrderIcon(averageOrder)
                mutableDeliveryList.sortWith(AverageOrderComparator(this@DeliveryPointsDialog))
                multiTypeAdapter.notifyDataSetChanged()
                deliveryRv.scrollToPosition(0)
            }
            //入柜排序
            inCabinetRv.setOnClickListener {
                // This follows the count header's sequence, using inCabinetOrder and
                // InCabinetOrderComparator.
                inCabinetOrder = inCabinetOrder.reverseOrder()
                inCabinetSort.reverseOrderIcon(inCabinetOrder)
                mutableDeliveryList.sortWith(InCabinetOrderComparator(this@DeliveryPointsDialog))
                multiTypeAdapter.notifyDataSetChanged()
                deliveryRv.scrollToPosition(0)
            }
            //送货上门排序
            deliveryHomeRv.setOnClickListener {
                // This follows the same sequence, using deliveryHomeOrder and shsmParcelNumber.
                deliveryHomeOrder = deliveryHomeOrder.reverseOrder()
                deliveryHomeSort.reverseOrderIcon(deliveryHomeOrder)
                mutableDeliveryList.sortWith(DeliveryHomeOrderComparator(this@DeliveryPointsDialog))
                multiTypeAdapter.notifyDataSetChanged()
                deliveryRv.scrollToPosition(0)
            }
            //关键词排序
            keyWordRv.setOnClickListener {
                // This follows the same sequence, using keywordOrder and keywords.
                keywordOrder = keywordOrder.reverseOrder()
                keywordSort.reverseOrderIcon(keywordOrder)
                mutableDeliveryList.sortWith(KeywordOrderComparator(this@DeliveryPointsDialog))
                multiTypeAdapter.notifyDataSetChanged()
                deliveryRv.scrollToPosition(0)
            }
            //入仓排序
            inHouseRv.setOnClickListener {
                // This follows the same sequence, using inHouseOrder and
                // InWarehouseOrderComparator.
                inHouseOrder = inHouseOrder.reverseOrder()
                inHouseSort.reverseOrderIcon(inHouseOrder)
                mutableDeliveryList.sortWith(InWarehouseOrderComparator(this@DeliveryPointsDialog))
                multiTypeAdapter.notifyDataSetChanged()
                deliveryRv.scrollToPosition(0)
            }
            //配置列表
            deliveryRv.apply {
                layoutManager = LinearLayoutManager(context)
                multiTypeAdapter.apply {
                    register(DeliveryPoint::class.java, deliveryPointViewDelegate)
                    // The adapter holds this same list instance, so later in-place sorts and
                    // submitList updates reach it without reassigning items.
                    items = mutableDeliveryList
                }
                adapter = multiTypeAdapter
            }
        }
    }

    /**
     * 根据传入的上一个排序的状态计算新的排序状态
     * */
    private fun SortType.reverseOrder(): SortType {
        // NONE and UP both lead to DOWN, and DOWN leads to UP. So a column that has not been
        // sorted yet starts descending, and later clicks alternate.
        return when(this) {
            SortType.NONE -> SortType.DOWN
            SortType.DOWN -> SortType.UP
            SortType.UP -> SortType.DOWN
        }
    }

    /**
     * 根据传入的排序状态更改展示的指示icon
     * */
    private fun TextView.reverseOrderIcon(type: SortType) {
        binding.apply {
            // Every header is reset to the neutral icon first, so only the header just clicked
            // shows an arrow for type.
            val drawable = ContextCompat.getDrawable(this@DeliveryPointsDialog.context, R.drawable.ic_sort_no)
            countSort.drawableEnd(drawable)
            inCabinetSort.drawableEnd(drawable)
            deliveryHomeSort.drawableEnd(drawable)
            keywordSort.drawableEnd(drawable)
            inHouseSort.drawableEnd(drawable)
            val drawable1 = when(type) {
                SortType.NONE -> ContextCompat.getDrawable(this@DeliveryPointsDialog.context, R.drawable.ic_sort_no)
                SortType.UP -> ContextCompat.getDrawable(this@DeliveryPointsDialog.context, R.drawable.ic_sort_up)
                SortType.DOWN -> ContextCompat.getDrawable(this@DeliveryPointsDialog.context, R.drawable.ic_sort_down)
            }
            this@reverseOrderIcon.drawableEnd(drawable1)
        }
    }

    private fun submitList(list: List<DeliveryPoint>) {
        //更新控件
        binding.deliveryNumber.text = buildSpannedString {
            // The count is shown in brackets with the number bold and highlighted. For example, 12
            // points give (12).
            append("(")
            color(ContextCompat.getColor(context, R.color.color_f5ab53)) {
                bold { append(list.size.toString()) }
            }
            append(")")
        }
        //更新数据
        val diffResult = DiffUtil.calculateDiff(MultiDiffCallback(list, mutableDeliveryList))
        mutableDeliveryList.clear()
        mutableDeliveryList.addAll(list)
        diffResult.dispatchUpdatesTo(multiTypeAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setDeliveryList(info: DeliveryList) {
        binding.deliveryDesc.text = buildSpannedString {
            color(ContextCompat.getColor(context, R.color.color_52585F),) { append("近七日，平均送货上门") }
            color(ContextCompat.getColor(context, R.color.color_f5ab53),) {
                bold { append(info.avgShsmParcelNumberStr.toString()) }
            }
            color(ContextCompat.getColor(context, R.color.color_52585F),) { append("票") }
            color(ContextCompat.getColor(context, R.color.color_52585F),) { append("，平均入库入柜") }
            color(ContextCompat.getColor(context, R.color.color_f5ab53),) {
                bold { append(info.avgYzAndKdgParcelNumberStr.toString()) }
            }
            color(ContextCompat.getColor(context, R.color.color_52585F),) { append("票") }
        }
        // The lists are joined in the order points, stations, warehouses. sortedWith is stable, so
        // points that tie under OrdersDescComparator keep that order.
        setNewList((info.pointList + info.stationList + info.warehouseList).sortedWith(OrdersDescComparator()))
    }

    /**
     * The list is shown in the order given, with no header's sort applied.
     */
    fun setNewList(list: List<DeliveryPoint>) {
        submitList(list)
    }

    /**
     * The comparators sort ascending only for UP. DOWN and NONE both sort descending there.
     */
    enum class SortType {
        UP, DOWN, NONE
    }
}
