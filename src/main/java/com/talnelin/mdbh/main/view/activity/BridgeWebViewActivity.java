/*
 * Web page screen built on the JsBridge view. start() passes the URL as the lowercase "url" extra,
 * and onCreate hands it to WebviewActivity.showPage, which leaves the bridge's own client in
 * place. The base class gets the network error view, the title follows the page, and back walks
 * page history before leaving.
 */
package com.talnelin.mdbh.main.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnelin.mdbh.main.databinding.ActivityBridgeWebviewBinding;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.view.WebviewActivity;

/**
 * 带JsBridge的网页：extra url
 */
public class BridgeWebViewActivity extends BaseAppCompatActivity {

    private ActivityBridgeWebviewBinding binding;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BridgeWebViewActivity.class);
        intent.putExtra("url", url);
        // Starting from a context that is not an activity, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return -1;
    }

    @Override
    public View getLayoutView() {
        binding = ActivityBridgeWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the inflated error view to the base class field; binding already exists because
        // getLayoutView ran during super.onCreate.
        view_net_error = binding.viewNetError.getRoot();
        binding.appBar.llLeft.setOnClickListener(v -> onBackPressed());
        WebviewActivity.showPage(binding.webView, binding.appBar.tvTitle, getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
