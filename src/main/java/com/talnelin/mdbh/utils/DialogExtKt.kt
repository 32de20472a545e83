/*
 * Adds a prompt to any Activity that cannot be dismissed by tapping outside it; its confirm button
 * calls openGpsSetting on that same activity.
 */
@file:JvmName("DialogExtKt")

package com.talnelin.mdbh.utils

import android.app.Activity

import com.talnelin.mdbh.view.dialog.CommonDialog

fun Activity.showGpsDialog() {
    val dialog = CommonDialog(this)
    dialog.setCanceledOnTouchOutside(false)
    dialog.title("提示")
    dialog.message("定位服务未开启")
    dialog.confirmText("去开启")
    dialog.cancelText("取消")
    dialog.confirmListener {
        this.openGpsSetting()
    }
    dialog.cancelListener { }
    dialog.show()
}
