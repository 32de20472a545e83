/*
 * When the picture selector reports a denied permission, this opens the app's settings page and
 * then answers false through the selector's optional callback.
 */
package com.talnelin.mdbh.picture

import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.talnelin.mdbh.main.util.PermissionPageManagement

/**
 * 权限被拒绝：去设置页开启
 */
class MeOnPermissionDeniedListener : OnPermissionDeniedListener {
    override fun onDenied(fragment: Fragment, permissionArray: Array<out String>?, requestCode: Int, call: OnCallbackListener<Boolean>?) {
        PermissionPageManagement.goToSetting(fragment.requireActivity())
        call?.onCall(false)
    }
}
