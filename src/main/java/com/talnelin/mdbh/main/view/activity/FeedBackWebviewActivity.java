/*
 * Feedback web page screen. Its title comes from the "title" extra rather than the page, and the
 * lowercase "url" extra is loaded into the progress web view with scripts, DOM storage and in-view
 * navigation. The error view goes to the base class, and back walks page history before leaving.
 */
package com.talnelin.mdbh.main.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnelin.mdbh.main.databinding.ActivityFeedbackBinding;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.view.ProgressWebView;

/**
 * 意见反馈/IT支持网页：extra url、title
 */
public class FeedBackWebviewActivity extends BaseAppCompatActivity {

    private ActivityFeedbackBinding binding;

    @Override
    public int getResLayoutId() {
        return -1;
    }

    @Override
    public View getLayoutView() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_net_error = binding.viewNetError.getRoot();
        binding.appBar.llLeft.setOnClickListener(v -> onBackPressed());
        // Page titles are not used; without the extra the title stays empty.
        binding.appBar.tvTitle.setText(getIntent().getStringExtra("title"));
        ProgressWebView webView = binding.myWebView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Keeps link navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty URL leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        WebView webView = binding.myWebView;
        // History first; the screen closes only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
