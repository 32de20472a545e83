/*
 * Calendar web page screen. It registers its network error view with the base class and loads the
 * "URL" extra through WebviewActivity.showPage, which takes the title from the page. Back walks
 * page history before closing.
 */
package com.talnelin.mdbh.main.view.activity;

import android.os.Bundle;
import android.view.View;

import com.talnelin.mdbh.main.databinding.ActivityYtoCalendarWebviewBinding;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.view.WebviewActivity;

/**
 * 日历网页：extra URL
 */
public class WebViewCalendarActivity extends BaseAppCompatActivity {

    private ActivityYtoCalendarWebviewBinding binding;

    @Override
    public int getResLayoutId() {
        return -1;
    }

    @Override
    public View getLayoutView() {
        binding = ActivityYtoCalendarWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_net_error = binding.viewNetError.getRoot();
        binding.appBar.llLeft.setOnClickListener(v -> onBackPressed());
        WebviewActivity.showPage(binding.wvContent, binding.appBar.tvTitle, getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        // History first; the activity closes only when no page is left to return to.
        if (binding.wvContent.canGoBack()) {
            binding.wvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
