package com.talnelin.nim;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * The IM part's handle on the application it runs in (the host app, which started the UI kit with
 * its context).
 */
public class AppNim {

    /**
     * Returns the same context as YtoNimSDK.getAppContext(); both read it from the UI kit.
     */
    public static Context getInstance() {
        return NimUIKit.getContext();
    }
}
