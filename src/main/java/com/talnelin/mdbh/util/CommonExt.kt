/*
 * Small extension helpers. Two check the build flavor by reading FLAVOR from the app's BuildConfig
 * class through reflection, and the rest convert dp to pixels from system display metrics, look up
 * a stored token, parse integers leniently and compress bitmaps to bytes.
 */
package com.talnelin.mdbh.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.TypedValue

import com.talnelin.mdbh.main.util.SPUtil

import java.io.ByteArrayOutputStream

/**
 * Looks up <packageName>.BuildConfig at run time, so it throws if that class or its FLAVOR field
 * is missing. The match ignores case, so "Prod" also counts.
 */
fun Context.isProd(): Boolean {
    val any = Class.forName(packageName + ".BuildConfig").getField("FLAVOR")[null]
    return any.toString().equals("prod", true)
}

fun Context.isUat(): Boolean {
    val any = Class.forName(packageName + ".BuildConfig").getField("FLAVOR")[null]
    return any.toString().equals("uat", true)
}

fun dp2px(dp: Float): Float {
    val dm = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm)
}

fun dp2px(dp: Int): Float {
    val dm = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), dm)
}

fun getJwtToken(): String {
    return SPUtil.getInstance().getString("IM_LOAD_H5_TOKEN") ?: ""
}

/**
 * Any failure, such as "12a", "" or a value past Int range, yields 0, so a failure can't be told
 * apart from a real zero.
 */
fun String.safeParseInt(): Int {
    var value = 0
    try {
        value = this.toInt()
    } catch (e: Exception) {
    }
    return value
}

fun Bitmap.toByteArray(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): ByteArray {
    val baos = ByteArrayOutputStream()
    compress(format, quality, baos);
    return baos.toByteArray();
}
