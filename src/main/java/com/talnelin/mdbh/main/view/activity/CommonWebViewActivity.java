/*
 * General web page screen that loads the "URL" extra with scripts and DOM storage enabled and
 * takes its title from the page. When the page asks for a file, the callback goes to the
 * SelectImageUploadToH5Manager singleton, which shows its options. Activity results and screen
 * size changes are forwarded to that manager, and it is torn down in onDestroy. One start method
 * works from any context; the other also passes needChooseFile and mimeType extras.
 */
package com.talnelin.mdbh.main.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnelin.mdbh.main.android_h5.SelectImageUploadToH5Manager;
import com.talnelin.mdbh.main.databinding.MainActivityWebviewBinding;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;

/**
 * 通用网页：标题取网页标题；网页选择文件交给SelectImageUploadToH5Manager（needChooseFile时可选文件，mimeType限定类型）
 */
public class CommonWebViewActivity extends BaseAppCompatActivity {

    private MainActivityWebviewBinding binding;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("URL", url);
        // A context that is not an activity needs a new task for startActivity to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Takes an Activity, so no new-task flag is needed.
     */
    public static void start(Activity activity, String url, boolean needChooseFile, String mimeType) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("needChooseFile", needChooseFile);
        intent.putExtra("mimeType", mimeType);
        activity.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return -1;
    }

    @Override
    public View getLayoutView() {
        binding = MainActivityWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.appBar.llLeft.setOnClickListener(v -> onBackPressed());
        WebView webView = binding.wvContent;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                binding.appBar.tvTitle.setText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The manager is given this activity and the page's callback. Returning true tells
                // WebView the chooser is handled here, so that stored callback must be answered
                // later.
                SelectImageUploadToH5Manager.getInstance().setmUploadMessageArray(CommonWebViewActivity.this, callback);
                SelectImageUploadToH5Manager.getInstance().showFileOptions();
                return true;
            }
        });
        String url = getIntent().getStringExtra("URL");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code.
        SelectImageUploadToH5Manager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleScreenSizeChange() {
        // Screen size changes go to the same manager as the file choice.
        SelectImageUploadToH5Manager.getInstance().handleScreenSizeChange();
    }

    @Override
    protected void onDestroy() {
        // The manager was given this activity in onShowFileChooser, so it is destroyed before the
        // activity goes away.
        SelectImageUploadToH5Manager.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back pops WebView history before closing the screen.
        if (binding.wvContent.canGoBack()) {
            binding.wvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
