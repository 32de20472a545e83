/*
 * Helpers for starting activities from an Activity, Fragment or Context with extras built from
 * key-value pairs, plus a fixed prompt dialog and a null check. Every starter builds an explicit
 * Intent for the reified class T, packs the pairs into a Bundle with bundleOf and adds hasAnim as
 * intent flags. Each then picks either the plain call or the call that takes an options Bundle.
 */
package com.talnelin.mdbh.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.talnelin.mdbh.view.dialog.CommonDialog

/**
 * Used by the starters to tell whether an options Bundle was passed.
 */
fun Any?.isNull(): Boolean = this == null

fun Activity.showCommonDialog() {
    // Taps outside don't close this dialog; the confirm button dismisses it.
    val dialog = CommonDialog(this);
    dialog.apply {
        //不可点击外部关闭弹窗
        setCanceledOnTouchOutside(false)
        //标题
        title("提示")
        //内容
        message("请扫描员工工号")
        //确认按钮文字
        confirmText("重新绑定车签")
        //取消按钮文字
        cancelText("同时绑定两个车签")
        //点击确认按钮触发
        confirmListener {
            dismiss()
        }
        //点击取消按钮触发
        cancelListener {

        }
        //弹出弹窗
        show();
    }
}

/**
 * The integer is added as intent flags. Extras are set only when at least one pair is given, so a
 * call without pairs leaves the intent with no extras Bundle.
 */
inline fun <reified T : Context> Context.getIntent(integer: Int? = null, anim: Bundle? = null, vararg pairs: Pair<String, Any?>): Intent {
    val intent = Intent(this, T::class.java).apply {
        if (pairs.isNotEmpty()) putExtras(bundleOf(*pairs))
        integer?.let(this::addFlags)
    }
    return intent
}


inline fun <reified T : Activity> Activity.startActivity(vararg values: Pair<String, Any?>, hasAnim:Int? = null, bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java).apply {
        if (values.isNotEmpty()) putExtras(bundleOf(*values))
        hasAnim?.let {
            this.addFlags(it)
        }
    }
    // The plain overload runs only when no Bundle was passed and T is ComponentActivity or one of
    // its supertypes. In every other case the overload with options is called, passing the Bundle
    // even when it is null.
    if (bundle.isNull() && T::class.java.isAssignableFrom(ComponentActivity::class.java)){
        startActivity(intent)
    }else {
        startActivity(intent, bundle)
    }
}

inline fun <reified T : Activity> Activity.startActivityForResult(vararg values: Pair<String, Any?>, requestCode: Int, hasAnim:Int? = null, bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java).apply {
        if (values.isNotEmpty()) putExtras(bundleOf(*values))
        hasAnim?.let {
            this.addFlags(it)
        }
    }
    if (bundle.isNull() && T::class.java.isAssignableFrom(ComponentActivity::class.java)) {
        startActivityForResult(intent, requestCode)
    }else {
        startActivityForResult(intent, requestCode, bundle)
    }
}

/**
 * Does nothing and returns null when the fragment has no activity; otherwise the intent is
 * launched from the host activity.
 */
inline fun <reified T : Activity> Fragment.startActivity(vararg values: Pair<String, Any?>, hasAnim:Int? = null, bundle: Bundle? = null) = activity?.run {
    val intent = Intent(this, T::class.java).apply {
        if (values.isNotEmpty()) putExtras(bundleOf(*values))
        hasAnim?.let {
            this.addFlags(it)
        }
    }

    if (bundle.isNull() && T::class.java.isAssignableFrom(ComponentActivity::class.java)) {
        startActivity(intent)
    } else {
        startActivity(intent, bundle)
    }
}


inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, hasAnim:Int? = null, bundle: Bundle? = null, vararg values: Pair<String, Any?>) = activity?.run {
    val intent = Intent(this, T::class.java).apply {
        if (values.isNotEmpty()) putExtras(bundleOf(*values))
        hasAnim?.let {
            this.addFlags(it)
        }
    }

    if (bundle.isNull() && T::class.java.isAssignableFrom(androidx.activity.ComponentActivity::class.java)) {
        // The labeled receiver sends the request through the Fragment, not the host activity, so
        // the result comes back to the fragment's onActivityResult.
        this@startActivityForResult.startActivityForResult(intent, requestCode)
    } else {
        this@startActivityForResult.startActivityForResult(intent, requestCode, bundle)
    }
}

inline fun <reified T : Activity> Context.startActivity(vararg values: Pair<String, Any?>, hasAnim:Int? = null, bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java).apply {
        if (values.isNotEmpty()) putExtras(bundleOf(*values))
        hasAnim?.let {
            this.addFlags(it)
        }
    }
    if (bundle.isNull() && T::class.java.isAssignableFrom(ComponentActivity::class.java)) {
        startActivity(intent)
    } else {
        startActivity(intent, bundle)
    }
}
