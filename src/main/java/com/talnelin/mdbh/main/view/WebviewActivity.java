/*
 * Plain web page screen that loads the URL from the "URL" extra and shows the page title in the
 * app bar. Back first walks the WebView's history. The static showPage holds the WebView setup
 * that other screens reuse, and getUrl is the hook that subclasses override to read a different
 * extra.
 */
package com.talnelin.mdbh.main.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.mdbh.main.databinding.MainActivityWebviewBinding;

/**
 * 网页：extra URL
 */
public class WebviewActivity extends BaseAppCompatActivity {

    private MainActivityWebviewBinding binding;

    @Override
    public int getResLayoutId() {
        return -1;
    }

    @Override
    public View getLayoutView() {
        binding = MainActivityWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.appBar.llLeft.setOnClickListener(v -> onBackPressed());
        showPage(binding.wvContent, binding.appBar.tvTitle, getUrl());
    }

    /**
     * 打开网页（启用JS与DOM存储），网页标题显示在标题栏
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void showPage(WebView webView, TextView titleView, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage gives the page localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        //BridgeWebView保留自己的WebViewClient（注入桥接脚本、接收yy://消息）
        if (!(webView instanceof BridgeWebView)) {
            // A default WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webView.setWebViewClient(new WebViewClient());
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the bar text, so the bar follows in-page
                // navigation.
                titleView.setText(title);
            }
        });
        // A missing or empty URL leaves the view configured but blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 要打开的网址
     */
    protected String getUrl() {
        return getIntent().getStringExtra("URL");
    }

    @Override
    public void onBackPressed() {
        // Back pops WebView history first; the activity closes only when no history remains.
        if (binding.wvContent.canGoBack()) {
            binding.wvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
