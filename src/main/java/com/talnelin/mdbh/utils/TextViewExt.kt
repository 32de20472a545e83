package com.talnelin.mdbh.utils

import android.graphics.drawable.Drawable
import android.widget.TextView

/** 设置[TextView]右边的图标 */
fun TextView.drawableEnd(drawable: Drawable?) = setCompoundDrawablesWithIntrinsicBounds(
        null, null, drawable, null)
