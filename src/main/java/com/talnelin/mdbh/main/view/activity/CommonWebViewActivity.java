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

import com.talnelin.mdbh.main.databinding.MainActivityWebviewBinding;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;

/**
 * 通用网页：标题取网页标题；needChooseFile时网页可选择文件（mimeType为空时不限类型）
 */
public class CommonWebViewActivity extends BaseAppCompatActivity {

    private static final int REQUEST_CHOOSE_FILE = 301;

    private MainActivityWebviewBinding binding;
    private ValueCallback<Uri[]> filePathCallback;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("URL", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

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
        boolean needChooseFile = getIntent().getBooleanExtra("needChooseFile", false);
        String mimeType = getIntent().getStringExtra("mimeType");
        WebView webView = binding.wvContent;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                binding.appBar.tvTitle.setText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (!needChooseFile) {
                    return false;
                }
                filePathCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
                startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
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
        if (requestCode == REQUEST_CHOOSE_FILE && filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.wvContent.canGoBack()) {
            binding.wvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
