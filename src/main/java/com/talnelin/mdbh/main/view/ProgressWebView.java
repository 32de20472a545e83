/*
 * A WebView that draws its own horizontal progress bar across the top and drives it from a
 * WebChromeClient set in the constructor. The bar is a child view that ProgressChromeClient
 * updates as a page loads, hiding it once progress reaches 100.
 */
package com.talnelin.mdbh.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        setWebChromeClient(new ProgressChromeClient());
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * 更新进度条，加载完成后隐藏；自定义WebChromeClient时继承此类以保留进度条
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress at or above 100 hides the bar and any lower value shows it again, so a new
            // load brings it back.
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            super.onProgressChanged(view, newProgress);
        }
    }
}
