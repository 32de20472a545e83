/*
 * Shows a centered, non-cancelable prompt at 80% of the app screen width with a single confirm
 * button. The caller supplies onDismiss, which runs before the dialog closes. Because cancelling
 * is disabled, confirm is the only way out.
 */
package com.talnelin.mdbh.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogCheckPackagetipBinding
import com.talnelin.mdbh.utils.getAppScreenWidth

class CheckPackageTipMatchingDialog(
    context: Context,
    private val onDismiss: () -> Unit,
) : Dialog(context, R.style.BottomSheetDialogBg) {
    private val binding = DialogCheckPackagetipBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        val lp = window?.attributes
        // The attributes may be null before the window exists, so each assignment is a safe call.
        lp?.width = (getAppScreenWidth(context) * 0.80f).toInt()
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        // The callback fires first, so it runs while the dialog is still showing.
        binding.btnConfirm.setOnClickListener {
            onDismiss.invoke()
            dismiss()
        }
    }

    /**
     * Only delegates; all setup is done in init.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
