/*
 * Shows a bottom sheet listing title and content tips, closed by its cancel view. Callers push new
 * contents through submitDiffList, which diffs against the current list so the RecyclerView
 * updates only the rows that changed.
 */
package com.talnelin.mdbh.view.dialog

import android.content.Context

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talnelin.mdbh.adapter.MultiDiffCallback
import com.talnelin.mdbh.adapter.TipContentViewDelegate
import com.talnelin.mdbh.adapter.TipTitleViewDelegate
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogPackageCheckRuleBinding
import com.talnelin.mdbh.vm.ContentTip
import com.talnelin.mdbh.vm.TitleTip

class PackageCheckRuleDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogBg) {
    private val binding = DialogPackageCheckRuleBinding.inflate(layoutInflater)
    private val multiTypeAdapter = MultiTypeAdapter()
    /**
     * Mixed list shared with the adapter; only TitleTip and ContentTip have delegates registered
     * below.
     */
    private val tipList = mutableListOf<Any>()

    init {
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.apply {
            cancel.setOnClickListener {
                dismiss()
            }
            tipRv.apply {
                layoutManager = LinearLayoutManager(context)
                multiTypeAdapter.register(TitleTip::class.java, TipTitleViewDelegate())
                multiTypeAdapter.register(ContentTip::class.java, TipContentViewDelegate())
                multiTypeAdapter.items = tipList
                adapter = multiTypeAdapter
            }
        }
    }

    fun submitDiffList(newList: List<Any>) {
        // The diff is computed while tipList still holds the old rows, because the callback reads
        // this same list; clearing first would diff against an empty list, and the dispatched
        // updates would not match the adapter's prior state.
        val diffResult = DiffUtil.calculateDiff(MultiDiffCallback(oldItems = tipList, newList))
        tipList.clear()
        tipList.addAll(newList)
        diffResult.dispatchUpdatesTo(multiTypeAdapter)
    }
}
