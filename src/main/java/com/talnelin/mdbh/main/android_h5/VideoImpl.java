package com.talnelin.mdbh.main.android_h5;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 网页视频全屏：全屏视图盖在页面上；学习视频（study）或竖屏视频（videoPortrait）保持竖屏，其余横屏
 */
public class VideoImpl {

    private final Activity activity;
    private final BridgeWebView webView;
    private boolean study;
    private View customView;
    private FrameLayout fullScreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public VideoImpl(Activity activity, BridgeWebView webView, boolean study) {
        this.activity = activity;
        this.webView = webView;
        this.study = study;
    }

    public void setStudy(boolean study) {
        this.study = study;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show request while one is already up is answered at once as hidden, so the
        // first view and callback stay the ones held here.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // A study value from setStudy only takes effect on the next show. Either flag keeps the
        // video in portrait.
        boolean portrait = study || activity.getIntent().getBooleanExtra("videoPortrait", false);
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreenContainer = new FrameLayout(activity);
        fullScreenContainer.setBackgroundColor(0xFF000000);
        fullScreenContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((FrameLayout) activity.getWindow().getDecorView()).addView(fullScreenContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        customViewCallback = callback;
        // INVISIBLE keeps the page's layout while the full-screen container covers it.
        webView.setVisibility(View.INVISIBLE);
    }

    public void onHideCustomView() {
        // Nothing is shown, so there is nothing to remove or report.
        if (customView == null) {
            return;
        }
        ((FrameLayout) activity.getWindow().getDecorView()).removeView(fullScreenContainer);
        fullScreenContainer = null;
        customView = null;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This always returns to portrait, whatever the orientation was before showing.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webView.setVisibility(View.VISIBLE);
        // The callback is told last, after the page is visible again, and only once.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
