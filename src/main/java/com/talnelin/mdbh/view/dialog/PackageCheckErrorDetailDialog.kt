/*
 * Presents a bottom-anchored, full-width dialog that the user cannot cancel, listing
 * CheckErrorDetail rows in a height-capped RecyclerView. The caller fills it through setNewList,
 * which refills the shared list in place, refreshes the adapter and picks which of the two buttons
 * appears. Each button dismisses the dialog and then runs its matching constructor callback.
 */
package com.talnelin.mdbh.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.talnelin.mdbh.adapter.CheckBagErrorViewDelegate
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogPackageCheckErrorDetailBinding
import com.talnelin.mdbh.model.entity.response.CheckErrorDetail
import com.talnelin.mdbh.model.entity.response.PackageListDetail
import com.talnelin.mdbh.model.entity.response.getFirstName
import com.talnelin.mdbh.util.dp2px
import com.talnelin.mdbh.utils.getAppScreenHeight
import com.talnelin.mdbh.utils.getAppScreenWidth
import com.talnelin.mdbh.utils.setGradientBG

class PackageCheckErrorDetailDialog(context: Context, val finish: () -> Unit, val nextPackage: () -> Unit) : Dialog(context, R.style.BottomSheetDialogBg) {
    private val binding = DialogPackageCheckErrorDetailBinding.inflate(layoutInflater)
    private val multiTypeAdapter = MultiTypeAdapter()
    /**
     * Backing list handed to the adapter as its items; setNewList changes this same instance
     * rather than replacing it, so the adapter shows the new rows once notified.
     */
    private val checkResultList = ArrayList<CheckErrorDetail>()

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes are edited and then assigned back to the window, which is what makes the
        // window apply them; if there is no window, nothing changes.
        val attributes = window?.attributes
        attributes?.apply {
            width = context.getAppScreenWidth()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        window?.attributes = attributes
        initView()
    }

    private fun initView() {
        binding.apply {
            // Caps the list at half the app screen height minus 105dp; for example, on a
            // 2000px-high screen where 105dp is 315px, the list grows to at most 685px before it
            // scrolls.
            checkRv.setMaxHeight(context.getAppScreenHeight() / 2 - dp2px(105).toInt())
            
            nextBt.setTextColor(ContextCompat.getColor(context, R.color.white))
            nextBt.setGradientBG(ContextCompat.getColor(context, R.color.color_2482fc), 4F)
            
            finishBt.setGradientBG(ContextCompat.getColor(context, R.color.color_2482fc), 4F)
            finishBt.setTextColor(ContextCompat.getColor(context, R.color.white))

            checkRv.apply {
                layoutManager = LinearLayoutManager(context)
                multiTypeAdapter.register(CheckErrorDetail::class.java, CheckBagErrorViewDelegate())
                multiTypeAdapter.items = checkResultList
                adapter = multiTypeAdapter
            }

            // Dismiss runs before the callback, so the callback acts after this dialog has closed.
            nextBt.setOnClickListener {
                dismiss()
                nextPackage.invoke()
            }

            finishBt.setOnClickListener {
                dismiss()
                finish.invoke()
            }
        }
    }

    /**
     * Replaces every row with data and selects the button: nextOrFinish 0 shows only next, 1 shows
     * only finish, and any other value hides both. A null currentPackage leaves the previous title
     * in place; otherwise the title is the first name in red followed by a fixed suffix in dark
     * text, both bold.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewList(
        currentPackage: PackageListDetail?,
        data: List<CheckErrorDetail>,
        nextOrFinish: Int
    ) {
        checkResultList.clear()
        checkResultList.addAll(data)
        // A full refresh is used because the whole list is swapped at once.
        multiTypeAdapter.notifyDataSetChanged()
        binding.apply {
            nextBt.visibility = if (nextOrFinish == 0) View.VISIBLE else View.GONE
            finishBt.visibility = if (nextOrFinish == 1) View.VISIBLE else View.GONE
            currentPackage?.run {
                packageName.text = buildSpannedString {
                    bold { color(ContextCompat.getColor(context, R.color.color_ff4d4f)) { append(getFirstName()) } }
                    bold { color(ContextCompat.getColor(context, R.color.color_151719)) { append("-错误单号明细") } }
                }
            }
        }
    }
}
