/*
 * Shows a centered, non-cancellable notice as one step of a DialogChain. intercept runs the
 * superclass step and then shows the dialog. Its message and button text come from the
 * QueryDialogResponse. Confirm opens GptWebActivity with JscConstants.gptUrl and true, then
 * dismisses; close only dismisses. Building the dialog records the current time in
 * MMKVConstants.gptUnusedDialogShowTime.
 */
package com.talnelin.mdbh.view.dialog

import android.content.Context
import android.view.Gravity
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogGptNoticeBinding
import com.talnelin.mdbh.main.view.activity.GptWebActivity
import com.talnelin.mdbh.model.JscConstants
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.model.entity.response.QueryDialogResponse
import com.talnelin.mdbh.utils.getAppScreenWidth
import com.talnelin.mdbh.utils.getScreenHeight
import com.talnelin.mdbh.utils.getScreenWidth
import com.talnelin.mdbh.view.dialog.intercept.ChainDialog
import com.talnelin.mdbh.view.dialog.intercept.DialogChain

class GptNoticeDialog(
    context: Context,
    private val dialogResponse: QueryDialogResponse,
) : ChainDialog(context, R.style.BottomSheetDialogBg) {

    val binding = DialogGptNoticeBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes are edited and then assigned back so the window applies them. Width is
        // 80% of the app width when height/width is at least 1.3378, otherwise 45%. Height is left
        // unchanged.
        val layoutParams = window?.attributes
        val max = 1.3378f
        val scale = context.getScreenHeight().toFloat() /
                context.getScreenWidth()
        if (scale >= max) {
            layoutParams?.width = (0.8f * context.getAppScreenWidth()).toInt()
        } else {
            layoutParams?.width = (0.45f * context.getAppScreenWidth()).toInt()
        }
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams
        initView()
    }

    private fun initView() {
        // Written when the dialog is constructed, not when it is shown, so the time is recorded
        // even if show is never reached.
        MMKVConstants.gptUnusedDialogShowTime = System.currentTimeMillis()
        binding.messageTv.text = dialogResponse.tipMsg
        binding.confirmBt.text = dialogResponse.btnText
        binding.confirmBt.setOnClickListener {
            GptWebActivity.start(context, JscConstants.gptUrl, true)
            dismiss()
        }
        binding.closeBt.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The superclass step runs first, and show follows within the same call.
     */
    override fun intercept(chain: DialogChain) {
        super.intercept(chain)
        show()
    }

}
