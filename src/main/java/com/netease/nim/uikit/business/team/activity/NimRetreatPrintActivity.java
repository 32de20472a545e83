/*
 * Hosts a bridge-enabled web page whose address arrives as an intent extra, and gives that page
 * access to native actions. onCreate reads the address and runs initView, which configures the
 * WebView, registers the JS-bridge handlers, attaches a plain JavaScript interface and only then
 * loads the page, so every handler exists before any script runs. The page reaches native code
 * through two channels: bridge handlers (close, token lookup, nested page, phone) and
 * @JavascriptInterface methods. Both phone paths share request code 991 with
 * onRequestPermissionsResult. Load errors swap the web view for a reload panel, and onDestroy
 * tears the web view down and clears cookies.
 */
package com.netease.nim.uikit.business.team.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.githang.statusbar.StatusBarCompat;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.RetreatNimSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.netease.nim.uikit.business.util.WebMethodUtilNim;
import com.netease.nim.uikit.business.widget.MyLoadingDialog;
import com.netease.nim.uikit.common.activity.UI;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.common.util.StringUtil;
import com.talnelin.common.util.ToastUtil;

import java.util.HashMap;

public class NimRetreatPrintActivity extends UI implements View.OnClickListener {
    public static final String TAG = NimRetreatPrintActivity.class.getSimpleName();
    /**
     * Extra key under which both launcher methods store the page address that onCreate reads back.
     */
    public static final String URL = "url_NimRetreatPrintActivity";

    private String url;
    private TextView title_center_tv;
    private LinearLayout ll_back, ll_reload;
    /**
     * Set to null at the end of onDestroy, after destroy() has run on it.
     */
    public BridgeWebView wv_content;
    private ProgressBar progressBar;
    private WebSettings mWebSettings;
    private JavaScriptinterface javaScriptinterface;
    private MyLoadingDialog loadingDialog;
    private Button btnReload;

    private void initView() {
        title_center_tv = findViewById(R.id.title_center_tv);
        title_center_tv.setText("");

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        progressBar = findViewById(R.id.pb_progress);
        wv_content = findViewById(R.id.webView);

        ll_reload = findViewById(R.id.ll_reload);
        btnReload = findViewById(R.id.btn_reload);
        btnReload.setOnClickListener(this);

        // Settings, clients, bridge handlers and the "app" interface are all in place before
        // loadUrl, so the first page load already sees them.
        initWebSetting();
        initMethod();
        initWebView();
        loadUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting() {
        mWebSettings = wv_content.getSettings();
        // JavaScript must be on for the bridge handlers and the "app" interface to be callable at
        // all.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode only exists from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // LOAD_NO_CACHE makes every load, including the reload button, fetch from the network
        // instead of the HTTP cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        wv_content.setWebChromeClient(new MyWebChromeClient());
        // The bridge view is passed to the library superclass so its own handling keeps working
        // wherever the overrides below call super.
        wv_content.setWebViewClient(new MyWebViewClient(wv_content));
    }

    private void initMethod() {
        //退回并刷新消息内容
        wv_content.registerHandler("retuenChangePrint", (data, function) -> {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            RetreatNimSdk.refreshRetreatPrint(this, data, new RetreatNimSdk.RetreatPrintCallBack() {
                @Override
                public void retreatPrint(boolean isSuccess, String data) {
                }
            });
        });

        //网页返回事件
        wv_content.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        function.onCallBack("");
                    }
                });
            }
        });

        //关闭详情
        wv_content.registerHandler("backClick", (data, function) -> {
            runOnUiThread(() -> finish());
        });

        //获取token
        wv_content.registerHandler("getAppInfo", (data, function) -> {
            try {
                runOnUiThread(() -> {
                    WebMethodUtilNim.getH5JwtToken(NimRetreatPrintActivity.this, function);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        wv_content.registerHandler("getNewAppInfo", (data, function) -> {
            try {
                runOnUiThread(() -> {
                    WebMethodUtilNim.getH5JwtToken(NimRetreatPrintActivity.this, function);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //二级网页
        wv_content.registerHandler("lookShopDetails", (data, function) -> {
            try {
                if (!TextUtils.isEmpty(data)) {
                    LogUtil.e(TAG, "data>>>" + data);
                    HashMap<String, Object> hashMap = JsonUtil.toHashMap(data);
                    if (hashMap != null && hashMap.size() > 0) {
                        String url = (String) hashMap.get("url");
                        if (StringUtil.isStringValid(url)) {
                            NimToolItem toolItem = new NimToolItem();
                            toolItem.setItemHtmlPushUrl(url);
                            toolItem.setShowNavigationBar("Y");
                            toolItem.setItemName("");

                            Intent intent = new Intent();
                            //设置信息需要跟清单里的组件名一致
                            intent.setComponent(new ComponentName(this.getPackageName(), "com.talnelin.nim.view.activity.NimToolBridgeWebViewActivity"));
                            intent.putExtra("toolItem", toolItem);
                            intent.putExtra("receivedWaybillNo", (String) null);
                            intent.putExtra("consultType", "consult");
                            //在新的任务栈中启动该页面
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //拨打电话
        wv_content.registerHandler("getPhoneNumber", (data, function) -> {
            if (ContextCompat.checkSelfPermission(NimRetreatPrintActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(NimRetreatPrintActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE}, 991);
            } else {
                WebMethodUtilNim.showCopyCallDialog(NimRetreatPrintActivity.this, data);
            }
        });
    }

    private void initWebView() {
        javaScriptinterface = new JavaScriptinterface();
        // Exposed to page script under the name "app". Its methods run on a WebView background
        // thread, which is why they post UI work with runOnUiThread.
        wv_content.addJavascriptInterface(javaScriptinterface, "app");
    }

    private void loadUrl() {
        // A null or empty address leaves the view blank; nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            wv_content.loadUrl(url);
        }
    }

    /**
     * 加载弹框
     *
     * @param msg
     */
    private void showMyLoadDialog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            closeMyLoadDialog();
            loadingDialog = new MyLoadingDialog.Builder(this)
                    .setMessage(msg)
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        } else {
            if (loadingDialog == null) {
                loadingDialog = new MyLoadingDialog.Builder(NimRetreatPrintActivity.this)
                        .setMessage("加载中...")
                        .setCancelable(true)
                        .setCancelOutside(false)
                        .create();
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is hidden. The instance is kept so showMyLoadDialog
     * can reuse it.
     */
    private void closeMyLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 the bar hides. Any lower value shows it again if hidden, so a later
            // navigation or reload brings the bar back.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only a non-empty title replaces the blank text set in initView.
            if (!TextUtils.isEmpty(title) && title_center_tv != null) {
                title_center_tv.setText(title);
            }
        }
    }

    private class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start undoes the error state set in onReceivedError, so a reload that
            // starts again hides the reload panel.
            wv_content.setVisibility(View.VISIBLE);
            ll_reload.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing "tel:" anywhere is consumed here and never loaded. With
            // permission it dials directly through ACTION_CALL. Without it, only the permission is
            // requested and the number is dropped. Returning true stops WebView navigation.
            if (url.contains("tel:")) {
                // 检查权限
                if (ContextCompat.checkSelfPermission(NimRetreatPrintActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NimRetreatPrintActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, 991);
                } else {
                    Uri uri = Uri.parse(url);
                    // 创建Intent意图
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    // 直接拨打电话
                    startActivity(intent);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On a load error the page is hidden and the reload panel holding btn_reload is shown.
            wv_content.setVisibility(View.GONE);
            ll_reload.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("JavascriptInterface")
    class JavaScriptinterface {

        @JavascriptInterface
        public void backClick() {
            runOnUiThread(() -> finish());
        }

        @JavascriptInterface
        public void getPhoneNumber(String data) {
            // The permission check runs on the WebView thread; only the dialog is posted to the UI
            // thread.
            if (ContextCompat.checkSelfPermission(NimRetreatPrintActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(NimRetreatPrintActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE}, 991);
            } else {
                runOnUiThread(() -> WebMethodUtilNim.showCopyCallDialog(NimRetreatPrintActivity.this, data));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web history. Only when no history is left does it hide the keyboard
        // and leave; the ll_back click routes here too.
        if (wv_content.canGoBack()) {
            wv_content.goBack();
        } else {
            hideKeyboard(ll_back);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {//关闭页面
            onBackPressed();
        } else if (id == R.id.btn_reload) {//重新加载
            // Reloads the address from the intent, not the failing page's address.
            wv_content.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retreat_nim);

        // Null when the extra is absent, in which case loadUrl skips loading.
        url = getIntent().getStringExtra(URL);

        initView();
        findViewById(R.id.title_main_rl).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
    }

    @Override
    public void onDestroy() {
        closeMyLoadDialog();
        try {
            if (wv_content != null) {
                // A blank document is loaded and JavaScript is turned off first, so no further
                // script or bridge call runs during teardown. The view is detached from its parent
                // before destroy().
                wv_content.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                wv_content.stopLoading();
                wv_content.getSettings().setJavaScriptEnabled(false);
                wv_content.removeAllViews();
                wv_content.clearHistory();
                // CookieManager is shared by the whole app process, so this clears cookies for
                // every WebView, not just this page. flush persists the change on API 21+, and
                // CookieSyncManager.sync does so below that.
                CookieSyncManager.createInstance(getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookie();
                    cookieManager.flush();
                } else {
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                }
                ((ViewGroup) wv_content.getParent()).removeView(wv_content);
                wv_content.destroy();
                wv_content = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        Log.i(TAG, "onDestroy()");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 991 is the code used by every phone permission request here. Only a denial shows a
        // toast; a grant does nothing further, so the user must trigger the call again. The length
        // check avoids indexing an empty result from an interrupted request.
        if (requestCode == 991) {
            // 执行方法并判断权限
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToastLonger(this, "提示：如果不能正常使用，请去应用设置里面打开 电话相关 权限");
            }
        }
    }

    /**
     * @param context      入口上下文
     * @param RetreatPrint 页面地址
     */
    public static void startNimRetreatPrintActivity(Context context, String RetreatPrint) {
        Intent intent = new Intent(context, NimRetreatPrintActivity.class);
        intent.putExtra(URL, RetreatPrint);
        // A non-activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到h5页面带请求码
     *
     * @param activity     操作同{@link #startNimRetreatPrintActivity(Context, String)}
     * @param requestCode activity 的请求码
     */
    public static void startNimRetreatPrintActivityForResult(Activity activity, String RetreatPrint, int requestCode) {
        // This activity never calls setResult, so the caller's onActivityResult receives
        // RESULT_CANCELED for requestCode.
        Intent intent = new Intent(activity, NimRetreatPrintActivity.class);
        intent.putExtra(URL, RetreatPrint);
        activity.startActivityForResult(intent, requestCode);
    }
}
