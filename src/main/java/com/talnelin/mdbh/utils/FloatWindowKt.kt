/*
 * Shows a draggable floating button on the current activity that opens GptWebActivity with
 * JscConstants.gptUrl. The button's screen position is kept in MMKVConstants between shows.
 * easyFloat decides whether to create it, and showFloat builds it at the saved coordinates. A
 * dragEnd callback writes the new position back, and updateFloatPosition moves a button already
 * shown to the stored coordinates. Each activity gets its own tag from its class name, so isShow
 * and updateFloat act only on that activity's button.
 */
package com.talnelin.mdbh.utils

import android.app.Activity
import android.util.Log
import android.view.View

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.view.activity.GptWebActivity
import com.talnelin.mdbh.model.JscConstants
import com.talnelin.mdbh.model.MMKVConstants

const val FLOAT_TAG = "EasyFloat"

fun Activity.easyFloat() {
    // Nothing is shown while showGptGuide is true or gptUrl is empty.
    if (MMKVConstants.showGptGuide) return
    if (JscConstants.gptUrl.isEmpty()) return

    //已显示
    if (EasyFloat.isShow(getFloatTag())) return

    showFloat()
}

fun Activity.getFloatTag(): String {
    // For example, an activity whose localClassName is main.MainActivity gets the tag
    // main.MainActivity-EasyFloat.
    return localClassName + "-" + FLOAT_TAG
}

/**
 * 保存可移动按钮的坐标
 */
private fun saveFloatLocation(view: View) {
    val location = intArrayOf(0, 0)
    // Reads absolute screen coordinates, the same values later passed to setLocation and
    // updateFloat.
    view.getLocationOnScreen(location)
    MMKVConstants.floatWindowX = location[0]
    MMKVConstants.floatWindowY = location[1]

    Log.e(FLOAT_TAG, "saveFloatLocation: x = ${location[0]}, y = ${location[1]}")
}

/**
 * 显示按钮
 */
fun Activity.showFloat() {
    EasyFloat.with(this).apply {
        setTag(this@showFloat.getFloatTag())
        Log.e(
            this@showFloat.getFloatTag(),
            "show easyFloat: x = ${MMKVConstants.floatWindowX}, y = ${MMKVConstants.floatWindowY}"
        )
        setLocation(MMKVConstants.floatWindowX, MMKVConstants.floatWindowY)
        setLayout(R.layout.float_window) { view ->
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri("res://${this@showFloat.packageName}/${R.drawable.gpt}")
                .setAutoPlayAnimations(true)
                .build()

            val imageView = view.findViewById<SimpleDraweeView>(R.id.floatImage)
            imageView.controller = controller
            view.setOnClickListener {
                GptWebActivity.start(this@showFloat, JscConstants.gptUrl, true)
            }
        }
        setShowPattern(ShowPattern.CURRENT_ACTIVITY)
        setDragEnable(true)
        setSidePattern(SidePattern.RESULT_HORIZONTAL)

        registerCallback {
            dragEnd { view ->
                view.post {
                    saveFloatLocation(view)
                }
            }
        }
    }.show()
}

/**
 * 更新按钮位置
 */
fun Activity.updateFloatPosition() {
    try {
        if (EasyFloat.isShow(getFloatTag())) {
            EasyFloat.updateFloat(
                getFloatTag(),
                MMKVConstants.floatWindowX,
                MMKVConstants.floatWindowY
            )
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
