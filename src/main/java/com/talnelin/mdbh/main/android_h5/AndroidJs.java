/*
 * Java object that a WebView page calls into. It keeps the hosting activity and, optionally, a
 * lifecycle manager.
 */
package com.talnelin.mdbh.main.android_h5;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.talnelin.mdbh.main.view.RxLifecycleManage;
import com.talnelin.mdbh.main.view.WebviewExActivity;

/**
 * 网页通过 window.nativeBridge 调用的原生方法
 */
public class AndroidJs {
    private final Activity activity;
    private RxLifecycleManage mRxLifecycleManage;

    public AndroidJs(Activity activity) {
        this.activity = activity;
    }

    public AndroidJs(Activity activity, RxLifecycleManage rxLifecycleManage) {
        this.activity = activity;
        this.mRxLifecycleManage = rxLifecycleManage;
    }

    /**
     * 页面告知是否显示标题栏右侧的"?"指标说明图标："1"显示，其余隐藏
     */
    @JavascriptInterface
    public void isShow(String flag) {
        // Acts only when the page is hosted by WebviewExActivity; otherwise the call is ignored.
        // Script calls arrive on the WebView's bridge thread, not the main thread.
        if (activity instanceof WebviewExActivity) {
            ((WebviewExActivity) activity).isShow(flag);
        }
    }
}
