/*
 * Window adjustments for dialogs. One hides the status bar and navigation bar background views as
 * the decor view adds them. The other turns on the light navigation bar flag. Both return at once
 * when the dialog has no window.
 */
package com.talnelin.mdbh.view

import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * 使用 HierarchyChangeListener 动态隐藏导航栏和状态栏背景
 */
fun Dialog.immersiveNavigationBar() {
    val win = window ?: return
    (win.decorView as ViewGroup).setOnHierarchyChangeListener(object :
        ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            when {
                // A scaleX of 0 collapses the background to no width while it stays in the
                // hierarchy; only children added after the listener is set are affected.
                child?.id == android.R.id.navigationBarBackground -> child.scaleX = 0f
                child?.id == android.R.id.statusBarBackground -> child.scaleX = 0f
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
            // no-op
        }
    })
}



/**
 * 设置浅色导航栏, 导航栏图标灰色
 */
fun Dialog.setLightNavigationBar(islight: Boolean): Unit {
    val window = window ?: return

    val decorView = window.decorView

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && islight) {
        // Between API 23 and 25 this ORs in 0 and leaves the flags unchanged, and passing false
        // never clears the light flag.
        val visibility = decorView.systemUiVisibility or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            0
        }
        decorView.systemUiVisibility = visibility
    }
}
