/*
 * Shows a two-button message dialog at 80% of the screen width. The chainable setters only store
 * text and callbacks in fields. show() copies them into the views and wires both buttons, so
 * changes made after show() appear only on the next show().
 */
package com.talnelin.mdbh.view.dialog

import android.app.Dialog
import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogCommonBinding

class CommonDialog(context: Context) : Dialog(context, R.style.DialogTheme) {

    private val binding = DialogCommonBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Dialog takes 80% of the screen width
        window?.attributes?.width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
    }

    var title: String = ""
    var message: String = ""

    var cancelText: String = ""
    var cancelListener: (() -> Unit)? = null

    var confirmText: String = ""
    var confirmListener: (() -> Unit)? = null

    /**
     * Each setter returns this, so calls can chain before show().
     */
    fun title(title: String): CommonDialog {
        this.title = title
        return this
    }

    fun message(message: String): CommonDialog {
        this.message = message
        return this
    }

    fun cancelText(cancelText: String): CommonDialog {
        this.cancelText = cancelText
        return this
    }

    fun cancelListener(cancelListener: (() -> Unit)?): CommonDialog {
        this.cancelListener = cancelListener
        return this
    }

    fun confirmText(confirmText: String): CommonDialog {
        this.confirmText = confirmText
        return this
    }

    fun confirmListener(confirmListener: (() -> Unit)?): CommonDialog {
        this.confirmListener = confirmListener
        return this
    }

    override fun show() {
        // An empty title leaves the title view with whatever text the layout already gives it.
        if (title.isNotEmpty()) {
            binding.titleTv.text = title
        }
        binding.messageTv.text = message
        binding.cancelTv.text = cancelText
        binding.confirmTv.text = confirmText
        // Each button runs its listener, if one is set, before dismissing; a null listener only
        // dismisses.
        binding.cancelTv.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
        binding.confirmTv.setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
        // The views are filled before super.show(), so the dialog appears with the current values.
        super.show()
    }
}
