/*
 * Reports screen size two ways: the display's real size including system bars, taken from the
 * WindowManager, and the display metrics of the resources, which give the area available to the
 * app.
 */
package com.talnelin.mdbh.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/** 屏幕宽度（物理像素，含系统栏） */
fun Context.getScreenWidth(): Int = realSize().x

/** 屏幕高度（物理像素，含系统栏） */
fun Context.getScreenHeight(): Int = realSize().y

/** 应用可用宽度 */
fun Context.getAppScreenWidth(): Int = resources.displayMetrics.widthPixels

/** 应用可用高度 */
fun Context.getAppScreenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * getRealSize fills the Point in place; defaultDisplay is deprecated, hence the suppression.
 */
private fun Context.realSize(): Point {
    val point = Point()
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    @Suppress("DEPRECATION")
    wm.defaultDisplay.getRealSize(point)
    return point
}
