/*
 * Shows a full-width, bottom-anchored list of SubAccount items with a count header and a button
 * that sorts the list by pointNum. setSubAccountList passes new data to submitList. submitList
 * writes the count as "(n)" and diffs the new data against subAccountList. It then replaces that
 * list's contents in place and sends the changes to the adapter. The adapter holds the same
 * subAccountList object, so sorting and updates must mutate it, never reassign it.
 */
package com.talnelin.mdbh.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.talnelin.mdbh.adapter.DeliverySubAccountViewDelegate
import com.talnelin.mdbh.adapter.MultiDiffCallback
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogDeliverySubAccountBinding
import com.talnelin.mdbh.model.entity.response.SubAccount
import com.talnelin.mdbh.util.dp2px
import com.talnelin.mdbh.utils.drawableEnd
import com.talnelin.mdbh.utils.getAppScreenHeight
import com.talnelin.mdbh.utils.getAppScreenWidth

class DeliverySubAccountDialog(context: Context) :
    Dialog(context, R.style.BottomSheetDialogBg) {

    /**
     * Property initializers run before the init block below, so binding exists when setContentView
     * uses it.
     */
    private val binding = DialogDeliverySubAccountBinding.inflate(layoutInflater)

    private val multiTypeAdapter = MultiTypeAdapter()
    private val deliverySubAccountViewDelegate = DeliverySubAccountViewDelegate()

    private val subAccountList = mutableListOf<SubAccount>()

    init {
        setContentView(binding.root)
        // Takes the full app screen width and only the height the content needs, pinned to the
        // bottom edge.
        window?.attributes = window?.attributes?.apply {
            width = context.getAppScreenWidth()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        initView()
    }

    private fun initView() {
        binding.run {
            accountRv.run {
                // Caps the list at half the screen height minus 85dp. For example, a 2000px screen
                // at density 3 gives 1000 - 255 = 745px.
                setMaxHeight(context.getAppScreenHeight() / 2 - 85.dp2px().toInt())
                layoutManager = LinearLayoutManager(context)
                // The delegate must be registered before the adapter gets SubAccount items, or
                // they have no view type to bind to.
                multiTypeAdapter.register(
                    SubAccount::class.java,
                    deliverySubAccountViewDelegate
                )
                multiTypeAdapter.items = subAccountList
                adapter = multiTypeAdapter
            }
            deliveryClose.setOnClickListener {
                dismiss()
            }
            deliveryHomeRv.setOnClickListener {
                // After the first tap the order alternates DOWN, UP, DOWN; NONE is only the
                // starting state.
                order = reverseOrder(order)
                deliveryHomeSort.changeSortIcon(order)
                // Sorts by subtracting pointNum values, with a null pointNum counted as 0. Under
                // DOWN, items with 3 and 7 points compare as 7 - 3 = 4, so the 7-point item comes
                // first.
                subAccountList.sortWith { t1, t2 ->
                    when (order) {
                        DeliveryPointsDialog.SortType.NONE -> 0
                        DeliveryPointsDialog.SortType.UP ->
                            (t1?.pointNum ?: 0) - (t2?.pointNum ?: 0)
                        DeliveryPointsDialog.SortType.DOWN ->
                            (t2?.pointNum ?: 0) - (t1?.pointNum ?: 0)
                    }
                }
                // Sorting can move every row, so the whole list is rebound. The scroll then shows
                // the new first item.
                multiTypeAdapter.notifyDataSetChanged()
                accountRv.scrollToPosition(0)
            }
        }
    }

    /**
     * Declared after the init block but read only inside the click listener, so it already holds
     * NONE when first used.
     */
    private var order = DeliveryPointsDialog.SortType.NONE

    /**
     * UP and NONE both lead to DOWN, so a descending sort always comes first.
     */
    private fun reverseOrder(type: DeliveryPointsDialog.SortType): DeliveryPointsDialog.SortType {
        return when (type) {
            DeliveryPointsDialog.SortType.NONE -> DeliveryPointsDialog.SortType.DOWN
            DeliveryPointsDialog.SortType.UP -> DeliveryPointsDialog.SortType.DOWN
            DeliveryPointsDialog.SortType.DOWN -> DeliveryPointsDialog.SortType.UP
        }
    }

    /**
     * Resets deliveryHomeSort's end icon to ic_sort_no, then sets the receiver's end icon by type.
     * The caller passes deliveryHomeSort itself, so the second call decides the icon shown.
     */
    private fun TextView.changeSortIcon(type: DeliveryPointsDialog.SortType) {
        val icon =
            ContextCompat.getDrawable(this@DeliverySubAccountDialog.context, R.drawable.ic_sort_no)
        binding.deliveryHomeSort.drawableEnd(icon)
        this.drawableEnd(
            ContextCompat.getDrawable(
                this@DeliverySubAccountDialog.context,
                when (type) {
                    DeliveryPointsDialog.SortType.NONE -> R.drawable.ic_sort_no
                    DeliveryPointsDialog.SortType.UP -> R.drawable.ic_sort_up
                    DeliveryPointsDialog.SortType.DOWN -> R.drawable.ic_sort_down
                }
            )
        )
    }

    private fun submitList(list: MutableList<SubAccount>) {
        binding.deliveryNumber.text =
            SpannedString(
                SpannableStringBuilder().apply {
                    append("(")
                    val color = ContextCompat.getColor(context, R.color.color_f5ab53)
                    val span = ForegroundColorSpan(color)
                    // startIndex is taken after "(" so both spans cover only the digits. With 12
                    // items, "(" gives length 1 and appending "12" gives length 3, so both spans
                    // cover 1 to 3. SPAN_INCLUSIVE_EXCLUSIVE does not grow at the end, so the ")"
                    // added later stays unstyled.
                    val startIndex = this.length
                    val styleSpan = StyleSpan(Typeface.BOLD)
                    append(list.size.toString())
                    setSpan(
                        styleSpan,
                        this.length - list.size.toString().length,
                        this.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        span,
                        startIndex,
                        this.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append(")")
                })
        // The diff is computed while subAccountList still holds the previous items. Clearing it
        // first would make every row look new.
        val diffResult = DiffUtil.calculateDiff(MultiDiffCallback(list, subAccountList))
        subAccountList.clear()
        subAccountList.addAll(list)
        diffResult.dispatchUpdatesTo(multiTypeAdapter)
    }

    /**
     * Does not re-apply the current sort order to the new data.
     */
    fun setSubAccountList(data: MutableList<SubAccount>) {
        submitList(data)
    }

}
