/*
 * Reuses WebviewActivity unchanged, except that the URL is read from the lowercase "url" extra.
 */
package com.talnelin.mdbh.main.view.activity;

import com.talnelin.mdbh.main.view.WebviewActivity;

/**
 * 指标说明网页：extra url
 */
public class IndicatorWebActivity extends WebviewActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
