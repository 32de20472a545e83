/*
 * BridgeWebView subclass with the two standard constructors, so it can be created in code or
 * inflated from XML. All bridge behaviour comes from the library.
 */
package com.talnelin.nim.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * H5 工具页的 JsBridge WebView
 */
public class CustomBridgeWebView extends BridgeWebView {

    public CustomBridgeWebView(Context context) {
        super(context);
    }

    public CustomBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
