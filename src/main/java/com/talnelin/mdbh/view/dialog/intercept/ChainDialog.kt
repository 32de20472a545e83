/*
 * Dialog base for a chain: intercept stores the chain, and every dismissal then calls process so
 * the next interceptor runs.
 */
package com.talnelin.mdbh.view.dialog.intercept

import android.app.Dialog
import android.content.Context

import com.talnelin.mdbh.main.R

abstract class ChainDialog(
    context: Context,
    themeResId: Int = R.style.DialogTheme
) : Dialog(context, themeResId), DialogInterceptor {

    var chain: DialogChain? = null

    init {
        setOnDismissListener {
            chain?.process()
        }
    }

    override fun intercept(chain: DialogChain) {
        this.chain = chain
    }
}
