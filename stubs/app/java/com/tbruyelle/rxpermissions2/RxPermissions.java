// Stands in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry here): the
// runtime-permission helper a fragment makes for itself. The app only creates it (BaseFragment);
// no permission request goes through it.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;

public class RxPermissions {
    private final Fragment fragment;

    /**
     * Only keeps the fragment; unlike RxPermissions, it cannot request permissions.
     */
    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }
}
