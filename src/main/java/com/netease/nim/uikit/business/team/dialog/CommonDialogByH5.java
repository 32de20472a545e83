package com.netease.nim.uikit.business.team.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.util.WebMethodUtilNim;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.http.response.XZReplByH5Response;

/**
 * A bottom sheet showing a web page of the problem-order service, with the bridge calls every such
 * page makes (close, the app's info and token, dialing); a subclass names its page and adds its own
 * calls in initMethodMy. Call builder() before showing it.
 */
public abstract class CommonDialogByH5 {

    /** The reply page tells the chat what it sent, and that it closed. */
    public interface WithmeDetailCallback {
        void clearWithMeDialog();

        void withMeSendMsgOpe(XZReplByH5Response xzReplByH5Response);
    }

    protected final Activity activity;
    protected Dialog dialog;
    protected BridgeWebView webView;
    /** Whether the page is shown outside the app's own screens (another host app). */
    protected boolean isAppWai;
    protected WithmeDetailCallback withmeDetailCallback;
    private String tag;
    private String url;
    /** Request code and cache folder of the pictures the page asks for. */
    private int requestCodePickImage;
    private String nimImageCache;

    public CommonDialogByH5(Activity activity) {
        this.activity = activity;
    }

    /** The page's own bridge calls. */
    public abstract void initMethodMy();

    /** The dialog closed. */
    public abstract void onDestroyMy();

    public void setTAG(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestCodePICK_IMAGE(int requestCode) {
        this.requestCodePickImage = requestCode;
    }

    public void setNIM_IMAGE_CACHE(String cache) {
        this.nimImageCache = cache;
    }

    public void setWithmeDetailCallback(WithmeDetailCallback callback) {
        this.withmeDetailCallback = callback;
    }

    /**
     * Order matters. The common handlers and initMethodMy are registered first, while webView is
     * set, then the dialog is built, and loadUrl runs last. This way every handler exists before
     * the page can call it.
     */
    public CommonDialogByH5 builder() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_h5_nim, null);
        ((TextView) view.findViewById(R.id.title_center_tv)).setText("");
        view.findViewById(R.id.iv_min).setOnClickListener(v -> dismissMy());
        webView = view.findViewById(R.id.webView);
        // Turns on localStorage and sessionStorage for the page; WebView has them off by default.
        webView.getSettings().setDomStorageEnabled(true);
        // Dismissal runs via runOnUiThread because the dialog and its views are touched there.
        webView.registerHandler("backClick", (data, function) -> activity.runOnUiThread(this::dismissMy));
        // goBack only answers with an empty result, and the dialog stays open.
        webView.registerHandler("goBack", (data, function) -> function.onCallBack(""));
        webView.registerHandler("getAppInfo", (data, function) -> activity.runOnUiThread(() -> WebMethodUtilNim.getH5JwtToken(activity, function)));
        webView.registerHandler("getNewAppInfo", (data, function) -> activity.runOnUiThread(() -> WebMethodUtilNim.getH5JwtToken(activity, function)));
        // data is handed as is to the call or copy dialog, and the page gets no callback.
        webView.registerHandler("getPhoneNumber", (data, function) -> WebMethodUtilNim.showCopyCallDialog(activity, data));
        initMethodMy();
        dialog = new Dialog(activity, R.style.ActionGeneralDialog_richtext_nim);
        dialog.setContentView(view);
        // Fires on every dismissal: the close icon, backClick, cancel, or a subclass. onDestroyMy
        // runs first, then the callback.
        dialog.setOnDismissListener(d -> {
            onDestroyMy();
            if (withmeDetailCallback != null) {
                withmeDetailCallback.clearWithMeDialog();
            }
        });
        webView.loadUrl(url);
        return this;
    }

    /**
     * Only after builder(); before it, dialog is null.
     */
    public CommonDialogByH5 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Only after builder(); before it, dialog is null.
     */
    public CommonDialogByH5 setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Full width at the bottom, the screen's height less the status bar and 25dp. */
    public void showMy() {
        // The window's size is set after show(), and builder() must have run first.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // At 2340px real height, 3.0 density (25dp is 75px) and a 72px status bar, this gives 2340
        // - 75 - 72 = 2193px.
        params.height = ScreenUtil.getRealHeight(activity) - ScreenUtil.dip2px(25) - ScreenUtil.getStatusBarHeight(activity);
        window.setAttributes(params);
    }

    public void dismissMy() {
        // Does nothing before builder() has made the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
