/*
 * Hosts a JS-bridge WebView that loads the "searchUser" page under NimNetWorkUtil's H5 base
 * address and answers the page's bridge calls. Registered handlers let the page close the
 * activity, ask for device and app info with a JWT token, ask for the stored login data, or open a
 * P2P chat with a chosen user. getH5Token reuses the token cached in YtoNimCache while it is
 * unexpired and otherwise refreshes it through JwtTokenSdk before replying. isH5Page limits the
 * app-info and user-data handlers to pages whose scheme, host and port match the base address.
 */
package com.talnelin.nim.im.main.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.bean.PhoneInfoBean;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.LoginData;
import com.talnelin.nim.util.AppUtil;
import com.talnelin.nim.util.CommonUtil;
import com.talnelin.nim.view.widget.CustomBridgeWebView;

/**
 * h5的页面
 */
public class H5SearchUserActivity extends BaseNimActivity{

    private static final String TAG = "H5SearchUserActivity";

    CustomBridgeWebView webView;

    /**
     * Replies at once when the cached token is non-empty and DateUtil.isDateBiggerMore judges its
     * expiry later than now, and otherwise refreshes first. With a null function it only ensures a
     * fresh token, as onCreate uses it.
     */
    private void getH5Token(CallBackFunction function) {
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken())
                && DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            if (function != null) {
                function.onCallBack(getAppInfo());
            }
        } else {
            refreshH5JwtToken(function);
        }
    }

    /**
     * On a non-null response, stores the token and expiry in YtoNimCache and CommonUtil, then
     * posts the reply to the UI thread. A null response sends no reply, so the page's callback
     * never fires.
     */
    private void refreshH5JwtToken(CallBackFunction function) {
        JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
            @Override
            public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                if (h5JwtTokenResponse != null) {
                    YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                    YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                    CommonUtil.getInstance().setmH5JwtTokenResponse(h5JwtTokenResponse);
                    if (function != null) {
                        runOnUiThread(() -> {
                            function.onCallBack(getAppInfo());
                        });
                    }
                }
            }
        });
    }

    /**
     * Clears every view from the window's decor view, the WebView included, before the normal
     * finish.
     */
    @Override
    public void finish() {
        ((ViewGroup) (getWindow().getDecorView())).removeAllViews();
        super.finish();
    }

    /**
     * Serializes a PhoneInfoBean with the channel, "Android", the OS version, the version code as
     * a string, the model, the device id and the cached token. Empty version, model or token
     * values are left unset. Any exception returns "".
     */
    public String getAppInfo () {
        try {
            PhoneInfoBean phoneInfo = new PhoneInfoBean();
            phoneInfo.setChannel(YtoNimCache.getChannel());
            phoneInfo.setPlatform("Android");
            String systemVersion = AppUtil.getSystemVersion();
            if (!TextUtils.isEmpty(systemVersion)) {
                phoneInfo.setVersion(systemVersion);
            }
            phoneInfo.setBuild("" + AppUtil.getVersionCode());
            String systemModel = AppUtil.getSystemModel();
            if (!TextUtils.isEmpty(systemModel)) {
                phoneInfo.setModel(systemModel);
            }
            phoneInfo.setDeviceId(AppUtil.getDeviceId(this));
            if (!TextUtils.isEmpty(YtoNimCache.getJwtToken())) {
                phoneInfo.setToken(YtoNimCache.getJwtToken());
            }
            return JsonUtil.toJson(phoneInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getLayout() {
        return R.layout.activity_h5_search_user;
    }

    private boolean isH5Page() {
        String current = webView != null ? webView.getUrl() : null;
        String base = NimNetWorkUtil.getNIM_H5_IP();
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(base)) {
            return false;
        }
        Uri currentUri = Uri.parse(current);
        Uri baseUri = Uri.parse(base);
        return baseUri.getScheme() != null
                && baseUri.getScheme().equalsIgnoreCase(currentUri.getScheme())
                && baseUri.getHost() != null
                && baseUri.getHost().equalsIgnoreCase(currentUri.getHost())
                && baseUri.getPort() == currentUri.getPort();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (CustomBridgeWebView) findViewById(R.id.webView);
        webView.setWebViewClient(new MyWebViewClient(webView));

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // JavaScript and DOM storage are on for the bridge page, and LOAD_NO_CACHE makes it fetch
        // from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Messages the page sends without a handler name go to this default handler.
        webView.setDefaultHandler(new DefaultHandler());
        String url = NimNetWorkUtil.getNIM_H5_IP() + "searchUser";
        webView.loadUrl(url);
        // Warms the token cache with no reply, so later getAppInfo calls can answer immediately.
        getH5Token(null);
        // Closing is not gated by isH5Page, so any loaded page can trigger it.
        webView.registerHandler("backClick", (data, callBackFunction) -> {
            runOnUiThread(()->{
                finish();
            });
        });

        webView.registerHandler("getAppInfo", (data, callBackFunction) -> {
            // A page off the base origin gets no reply at all.
            if (!isH5Page()) {
                return;
            }
            try {
                getH5Token(callBackFunction);
            } catch (Exception e){
                e.printStackTrace();
            }
        });

        webView.registerHandler("getUserInfo", (data, callBackFunction) -> {
            if (!isH5Page()) {
                return;
            }
            try {
                // Parses the stored login JSON into LoginData and sends it re-serialized. If
                // parsing yields null, no reply is sent.
                LoginData loginInfo = JsonUtil.fromJson(YtoNimCache.getLoginData(), LoginData.class);
                if (loginInfo != null) {
                    callBackFunction.onCallBack(JsonUtil.toJson(loginInfo));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });

        webView.registerHandler("getNewAppInfo", (data, callBackFunction) -> {
            if (!isH5Page()) {
                return;
            }
            try {
                getH5Token(callBackFunction);
            } catch (Exception e){
                e.printStackTrace();
            }
        });

        // Clears the static SearchShowActivity.selectedIds before closing, so that selection does
        // not carry over.
        webView.registerHandler("cancleSearchUser", (data, callBackFunction) -> {
            SearchShowActivity.selectedIds.clear();
            finish();
        });

        // Expects JSON data and prefers "userCode", falling back to "userId". It opens a P2P
        // session and closes this screen, sending no reply either way. Example: {"userId":"u1"}
        // opens a chat with u1, while an empty or id-less payload does nothing.
        webView.registerHandler("createChatRoom", (data, callBackFunction) -> {
            LogUtil.i(TAG, "handler = createChatRoom, data from html = " + data);
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(data);
                    if (jsonObject != null) {
                        String userCode = jsonObject.getString("userCode");
                        if (!TextUtils.isEmpty(userCode)) {
                            NimUIKit.startP2PSession(this, userCode);
                            finish();
                        } else {
                            String userId = jsonObject.getString("userId");
                            if (!TextUtils.isEmpty(userId)) {
                                NimUIKit.startP2PSession(this, userId);
                                finish();
                            }
                        }
                    }
                }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent and stops, clears and destroys it before the
        // activity itself is torn down.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history and only reaches the default handling, which closes
        // the screen, when there is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds nothing over BridgeWebViewClient and is built around the same WebView it is installed
     * on.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }
}
