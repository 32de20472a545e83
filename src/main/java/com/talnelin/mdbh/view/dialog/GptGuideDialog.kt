/*
 * Shows a centered guide dialog that cannot be cancelled. Its close button stays disabled through
 * a five-second countdown. Any dismissal clears MMKVConstants.showGptGuide, calls easyFloat on the
 * context if it is an Activity, and then runs the caller's onDismiss.
 */
package com.talnelin.mdbh.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogGptGuideBinding
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.utils.AppScope
import com.talnelin.mdbh.utils.easyFloat
import com.talnelin.mdbh.utils.getAppScreenWidth
import com.talnelin.mdbh.utils.getScreenHeight
import com.talnelin.mdbh.utils.getScreenWidth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GptGuideDialog(
    val mContext: Context,
    private val onDismiss: () -> Unit
) : Dialog(mContext, R.style.BottomSheetDialogBg) {

    internal val binding by DialogViewBinding(DialogGptGuideBinding::class.java)

    init {
        setContentView(binding.root)
        window?.attributes = window?.attributes?.apply {
            // If height/width is at least 1.3378, the dialog takes 90% of the app width, otherwise
            // 45%. Its height is that width times 1.3378. For a 1080x2340 screen the ratio is
            // about 2.17, giving 972 by about 1300px.
            val max = 1.3378f
            val scale = context.getScreenHeight().toFloat() /
                    context.getScreenWidth()
            if (scale >= max) {
                width = (0.9f * context.getAppScreenWidth()).toInt()
                height = (0.9f * context.getAppScreenWidth() * max).toInt()
            } else {
                width = (0.45f * context.getAppScreenWidth()).toInt()
                height = (0.45f * context.getAppScreenWidth() * max).toInt()
            }
            gravity = Gravity.CENTER
        }
        initView()
    }

    private fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Back press and outside touches are disabled, so in practice dismissal comes from closeBt
        // once it is enabled.
        setOnDismissListener {
            MMKVConstants.showGptGuide = false
            (mContext as? Activity)?.easyFloat()
            onDismiss()
        }
        binding.closeBt.setOnClickListener {
            dismiss()
        }
        // Counts on an app-wide scope and switches to Main for each view update. Values 5 to 1
        // show "5s" to "1s" with the button disabled. At 0 the button gets its close label and
        // becomes enabled. The loop ends after second reaches -1, following one more one-second
        // delay.
        AppScope.appScope.launch(Dispatchers.Default) {
            var second = 5
            while (second > -1) {
                withContext(Dispatchers.Main) {
                    binding.closeBt.text = if (second > 0) {
                        "${second}s"
                    } else {
                        "关闭"
                    }
                    binding.closeBt.isEnabled = second == 0
                }
                second -= 1
                delay(1000)
            }
        }
    }

}
