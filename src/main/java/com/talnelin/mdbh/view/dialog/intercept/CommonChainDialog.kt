/*
 * A confirm/cancel dialog that fills its views from builder-set strings when shown, and that shows
 * itself when a chain reaches it as an interceptor. Each button runs its optional listener and
 * then dismisses. The dismissal advances the chain through the base class's dismiss listener.
 */
package com.talnelin.mdbh.view.dialog.intercept

import android.content.Context

import com.blankj.utilcode.util.ScreenUtils
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogCommonBinding

class CommonChainDialog(context: Context) : ChainDialog(context, R.style.DialogTheme) {

    private val binding = DialogCommonBinding.inflate(layoutInflater)

    var cancelListener: (() -> Unit)? = null
    var confirmListener: (() -> Unit)? = null

    var title: String = ""
    var message: String = ""
    var cancelText: String = ""
    var confirmText: String = ""

    fun cancelListener(cancelListener: (() -> Unit)?): CommonChainDialog {
        this.cancelListener = cancelListener
        return this
    }

    fun cancelText(cancelText: String): CommonChainDialog {
        this.cancelText = cancelText
        return this
    }

    fun confirmListener(confirmListener: (() -> Unit)?): CommonChainDialog {
        this.confirmListener = confirmListener
        return this
    }

    fun confirmText(confirmText: String): CommonChainDialog {
        this.confirmText = confirmText
        return this
    }

    fun message(message: String): CommonChainDialog {
        this.message = message
        return this
    }

    fun title(title: String): CommonChainDialog {
        this.title = title
        return this
    }

    init {
        setContentView(binding.root)
        // Width is 80% of the screen width, so a 1080 px screen gives 864 px; it is set after
        // setContentView in init.
        window?.attributes?.width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
    }

    /**
     * The chain is stored before show, so the base class's dismiss listener can read it to
     * continue.
     */
    override fun intercept(chain: DialogChain) {
        super.intercept(chain)
        show()
    }

    override fun show() {
        with(binding) {
            // An empty title keeps the layout's own title text. The other three texts are always
            // overwritten, even with empty strings.
            if (title.isNotEmpty()) {
                titleTv.text = title
            }
            messageTv.text = message
            cancelTv.text = cancelText
            confirmTv.text = confirmText

            // Click listeners are rebound on every show, replacing earlier ones. The user listener
            // runs before dismiss, so it runs before the chain moves on.
            cancelTv.setOnClickListener {
                cancelListener?.invoke()
                dismiss()
            }

            confirmTv.setOnClickListener {
                confirmListener?.invoke()
                dismiss()
            }
        }

        super.show()
    }
}
