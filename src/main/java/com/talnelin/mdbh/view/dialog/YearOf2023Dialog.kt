/*
 * Shows a centered dialog that the user cannot cancel, sized from the app screen width. The close
 * button only dismisses it. Tapping the root view dismisses it, sets a flag in MMKVConstants and
 * opens a web page at a URL stored there.
 */
package com.talnelin.mdbh.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity

import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogYear2023Binding
import com.talnelin.mdbh.main.view.WebviewExActivity
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.utils.getAppScreenWidth
import com.talnelin.mdbh.utils.getScreenHeight
import com.talnelin.mdbh.utils.getScreenWidth

class YearOf2023Dialog(val mContext: Context) : Dialog(mContext, R.style.BottomSheetDialogBg) {
    private val binding by DialogViewBinding(DialogYear2023Binding::class.java)

    init {
        setContentView(binding.root)
        val attrs = window?.attributes

        val screenWidth = context.getScreenWidth()
        val screenHeight = context.getScreenHeight()
        // Height-to-width ratio of the full screen, tested against the same 1.178 factor used for
        // the dialog's height.
        val radio = screenHeight.toFloat() / screenWidth
        // Both branches give a width of 73% of the app screen width and a height 1.178 times that;
        // for example, 1080px gives a dialog of 788 by 928px.
        if (radio >= 1.178F) {
            attrs?.width = (context.getAppScreenWidth() * 0.73F).toInt()
            attrs?.height = (context.getAppScreenWidth() * 0.73F * 1.178F).toInt()
        } else {
            attrs?.width = (context.getAppScreenWidth() * 0.73F).toInt()
            attrs?.height = (context.getAppScreenWidth() * 0.73F * 1.178F).toInt()
        }
        attrs?.gravity = Gravity.CENTER
        window?.attributes = attrs
        initView()
    }

    private fun initView() {
        // Back presses and outside taps do not close it, so within this class only the two click
        // listeners below dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.closeBt.setOnClickListener {
            dismiss()
        }

        // The flag is set before WebviewExActivity starts, and the activity is launched with this
        // dialog's context.
        binding.root.setOnClickListener {
            dismiss()
            // 打开WebView页面
            MMKVConstants.showYearSummaryOf2023 = true
            WebviewExActivity.start(context, MMKVConstants.yearSummaryOf2023Url)
        }
    }
}
