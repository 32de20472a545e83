/*
 * Shows a web page whose address comes from GlobalCache, adding session and user-organisation
 * query parameters, and swaps in an error panel with a reload button when loading fails.
 * onViewCreated sets up the WebView and loads at once if an address is cached. onHiddenChanged
 * retries when the fragment is shown again and either no page has finished yet or an error was
 * recorded. MyWebViewClient shares state with the fragment: it sets isLoaded when a page finishes,
 * sets isDataLoadError on errors, and toggles between the WebView and the error layout. Links
 * tapped in the page open in WebviewExActivity rather than in place, and downloads go to an
 * external viewer.
 */
package com.talnelin.mdbh.main.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.net.talnelin.ylog.js.H5LogBridge;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.android_h5.AndroidJs;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.view.BaseFragment;
import com.talnelin.mdbh.main.view.WebviewExActivity;

public class DataFragment extends BaseFragment {

    private static final String TAG = "DataFragment";

    /**
     * Assigned in onViewCreated; onBackPressed, loadUrl and MyWebViewClient dereference it, so
     * they rely on the view having been created.
     */
    public WebView webView;

    private Button tvReloadWeb;

    private RelativeLayout webErrorPage;

    /**
     * Set true by onPageFinished and never reset in this class, so onHiddenChanged retries the
     * first load only until some page has completed.
     */
    private Boolean isLoaded = false;

    /**
     * Raised by either onReceivedError overload and cleared only in onHiddenChanged, just before
     * it retries.
     */
    public boolean isDataLoadError = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_data, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.wv_content);
        settingWebview(webView);

        // With no cached address the WebView stays blank until a later onHiddenChanged finds one.
        if (!(GlobalCache.getDataUrl() == null || GlobalCache.getDataUrl().isEmpty())) {
            loadUrl(GlobalCache.getDataUrl());
        }

        webErrorPage = view.findViewById(R.id.root_error_web_page);
        tvReloadWeb = view.findViewById(R.id.tv_reload);
        tvReloadWeb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The reload button re-reads the cached address each time, so a value changed
                // while the error panel was up is used; loadUrl ignores null.
                loadUrl(GlobalCache.getDataUrl());
            }
        });
        Log.i(TAG, "onViewCreated()");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When both conditions hold (nothing has finished and an error is flagged), loadUrl is
            // called twice in a row.
            if (GlobalCache.getDataUrl() != null && !GlobalCache.getDataUrl().isEmpty() && !isLoaded) {
                loadUrl(GlobalCache.getDataUrl());
            }

            if (isDataLoadError && GlobalCache.getDataUrl() != null && !GlobalCache.getDataUrl().isEmpty()) {
                //如果切换的时候数据有报错，也进行重新加载
                isDataLoadError = false;
                loadUrl(GlobalCache.getDataUrl());
            }
        }
    }

    private void loadUrl(String url) {
        if (url == null) return;
        // Picks the separator: an address that already has a query gets the parameters after '&',
        // otherwise '?' starts the query. For example "/p?a=1" becomes "/p?a=1&accessToken=…",
        // while "/p" becomes "/p?accessToken=…". String.format inserts the values as they are,
        // without URL encoding, and a null value appears as the text "null".
        if (url.contains("?")) {
            url = String.format("%s&accessToken=%s&userName=%s&empNo=%s&userOrgCode=%s&userOrgType=%s&userOrgName=%s",
                    url, GlobalCache.getMdbhInfo().getAccessToken(), GlobalCache.getMdbhInfo().getUserName(),
                    GlobalCache.getMdbhInfo().getEmpNo(), GlobalCache.getMdbhInfo().getUserOrgCode(),
                    GlobalCache.getMdbhInfo().getUserOrgType(), GlobalCache.getMdbhInfo().getUserOrgName());
        } else {
            url = String.format("%s?accessToken=%s&userName=%s&empNo=%s&userOrgCode=%s&userOrgType=%s&userOrgName=%s",
                    url, GlobalCache.getMdbhInfo().getAccessToken(), GlobalCache.getMdbhInfo().getUserName(),
                    GlobalCache.getMdbhInfo().getEmpNo(), GlobalCache.getMdbhInfo().getUserOrgCode(),
                    GlobalCache.getMdbhInfo().getUserOrgType(), GlobalCache.getMdbhInfo().getUserOrgName());
        }
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Detaches the log bridge that settingWebview registered under this name.
            webView.removeJavascriptInterface("android_ylog");
        }
        super.onDestroy();
    }

    private void settingWebview(WebView webView) {
        WebSettings ws = webView.getSettings();
        // LOAD_DEFAULT follows the HTTP cache headers; JavaScript and DOM storage must be on for
        // the page scripts and the two bridges below.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        // 允许JS通过window.open()打开窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new MyWebViewClient());
        // Page scripts reach AndroidJs as window.nativeBridge and H5LogBridge as
        // window.android_ylog, the name onDestroy removes.
        webView.addJavascriptInterface(new AndroidJs(getActivity()), "nativeBridge");
        webView.addJavascriptInterface(new H5LogBridge(), "android_ylog");

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved by the WebView but handed to any app that can view the
                // address; startActivity throws ActivityNotFoundException if none can.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);

                intent.setData(Uri.parse(url));

                startActivity(intent);
            }
        });
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent();
            intent.putExtra("URL", url);
            intent.putExtra("type", "study");
            intent.putExtra("isNoAddParam", true);
            intent.setClass(getContext(), WebviewExActivity.class);
            startActivity(intent);
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new load hides any error panel left from an earlier failure.
            webView.setVisibility(View.VISIBLE);
            webErrorPage.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= 23) return;

            isDataLoadError = true;
            if (request.isForMainFrame()) {
                webView.setVisibility(View.INVISIBLE);
                webErrorPage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This overload carries no frame information, so any reported error brings up the
            // error panel.
            isDataLoadError = true;
            webView.setVisibility(View.INVISIBLE);
            webErrorPage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isLoaded = true;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first steps through the WebView history and reports false; only with no history
        // left does BaseFragment handle it.
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        } else {
            return super.onBackPressed();
        }
    }

}
