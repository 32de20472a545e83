/*
 * Hosts a web page in a bridge-enabled WebView and gives the page native functions through two
 * channels: a JavaScript object exposed as "app", and named bridge handlers registered in
 * initMethod. initEventAndData runs setup in a fixed order. It reads shared contact data, sets up
 * the layout and WebSettings, registers the handlers, reads the arguments and starts the page
 * load, adds the "app" object, attaches the presenter, and last installs the chrome and page
 * clients. Page requests go through jump, groupChat and the session helpers to chat screens, the
 * station screen or a new bridge activity; group creation goes out through the presenter and comes
 * back in onGetGroupUser. Fields such as waybillNo, pushName, toolItem and mProblemAttachment are
 * set from the arguments and read later by the handlers, and onDestroy tears down the WebView,
 * cookies, presenter and vibrator.
 */
package com.talnelin.nim.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.netease.nim.uikit.business.bean.PhoneInfoBean;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.session.extension.attachment.ProblemAttachment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.common.util.StringUtil;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.entity.bean.LoginData;
import com.netease.nim.uikit.api.model.bean.MenuItemUikit;
import com.talnelin.nim.entity.bean.SessionBean;
import com.talnelin.nim.entity.bean.ShareBean;
import com.talnelin.nim.entity.bean.UserInfo;
import com.talnelin.nim.entity.bean.WaybillChatBean;
import com.talnelin.nim.im.main.activity.NormalCreateTeamInfoActivity;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.activity.StationShowActivity;
import com.talnelin.nim.im.main.fragment.BaseNimFragment;
import com.talnelin.nim.im.session.viewmode.ContactCommonData;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.mvp.model.NimToolWebViewContract;
import com.talnelin.nim.mvp.prsenter.NimToolWebViewPresenter;
import com.netease.nim.uikit.mvp.view.fragment.BottomMenuFragmentUikit;
import com.netease.nim.uikit.mvp.view.listeners.MenuItemOnClickListenerUikit;
import com.talnelin.nim.util.AppUtil;
import com.talnelin.nim.util.CommonUtil;
import com.talnelin.nim.util.NimDeviceUtil;
import com.talnelin.nim.util.NimSPUtil;
import com.talnelin.nim.view.activity.NimToolBridgeWebViewActivity;
import com.talnelin.nim.view.widget.AlwaysMarqueeTextView;
import com.talnelin.nim.view.widget.CustomBridgeWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class NimToolWebViewBridgeFragment extends BaseNimFragment implements NimToolWebViewContract.View, View.OnClickListener {
    /**
     * Bundle keys shared by newInstance and initData; getParameters reuses the same strings as
     * JSON field names when it answers the page.
     */
    private static final String CONSULT_TYPE = "consultType";
    private static final String ODD_NUM = "oddNum";
    private static final String TOOL_NAME = "toolItem";
    private static final String URL = "url";
    /**
     * Public so other classes can put or read the problem attachment under the same key this
     * fragment uses.
     */
    public static final String TOOL_DATA = "toolData";
    public static final String COMPLAINT_ID = "complaintId";
    public static final String COMPLAINT_TYPE = "complaintType";
    /**
     * Static, so setFragmentTag on any instance changes the tag used by every instance and by
     * every log line in this class.
     */
    public static String TAG = NimToolWebViewBridgeFragment.class.getSimpleName();
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    public static final String EXPRESS_SEARCH = "expressSearch";
    /**
     * Request code shared by chooseAlbumPic and onActivityResult; only results carrying this code
     * reach the file-chooser callbacks.
     */
    private static final int REQUEST_CODE_ALBUM = 5;//打开相册
    private static final int CHOOSE_PHOTO_PERMISSION_REQUEST_CODE = 0x1A;
    private static final int QR_PERMISSION_REQUEST_CODE = 0x18;
    private static final int TAKE_PHOTO_PERMISSION_REQUEST_CODE = 0x19;
    /**
     * Prefixes of the bridge library's own message URLs; shouldOverrideUrlLoading passes URLs with
     * them to the base client. YY_RETURN_DATA starts with YY_OVERRIDE_SCHEMA, so the second check
     * alone already matches both.
     */
    static final String YY_RETURN_DATA = "yy://return/";
    static final String YY_OVERRIDE_SCHEMA = "yy://";
    public static final int LOCATION_CODE = 0x1b;
    public static int REQCODE = 1101;
    /**
     * Static flag shared by all instances; onDestroy and onPageFinished set it to false under
     * certain conditions, and nothing in this class sets it back to true.
     */
    public static boolean NEED_CLEAR = true;

    /**
     * Kept in a field so the object exposed to the page as "app" is created once in initWebView.
     */
    private JavaScriptinterface javaScriptinterface;
    /**
     * File-chooser callbacks held from the chooser request until onActivityResult. Each one is set
     * to null right after it gets a value, so no result is delivered twice.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Address or HTML body built by initData from the arguments; the reload button loads this same
     * value again.
     */
    private String url;

    public CustomBridgeWebView wv_content;
    LinearLayout ll_reload;
    public DrawerLayout dl;
    LinearLayout ll_main_content;
    public LinearLayout ll_right;
    FrameLayout fl_right_frame;
    LinearLayout llBack;
    LinearLayout llClose;
    AlwaysMarqueeTextView tvTitle;
    RelativeLayout rlTitleBar;
    Button btnReload;
    LinearLayout ll_loading;
    ImageView ivLoading;
    ImageView ivReload;

    /**
     * Group type parsed by groupChat. It is passed to the presenter and then put into the
     * create-team intent in onGetGroupUser.
     */
    private Integer type;
    private NimToolItem toolItem;
    String toolData;
    /**
     * Problem attachment from the arguments. The getAbnormalProblem handler returns its ext text,
     * and the searchDepartmentUser branch of createChatRoom sends it as a custom message.
     */
    public ProblemAttachment mProblemAttachment;
    NimToolWebViewPresenter mToolWebViewPresenter;
    /**
     * Optional; onReceivedTitle forwards page titles only when a listener has been set.
     */
    private NimToolWebViewBridgeFragment.titleListener titleListener;

    private String newType;
    private List<String> pathList = new ArrayList<>();
    private boolean canAddPic = true;
    private int currentBitmapSize = 0;
    private int pictureSize = -1;
    /**
     * Set by onReceivedError and cleared by onPageStarted; onPageFinished unblocks network images
     * only while it is false.
     */
    private boolean isError = false;

    Handler handler = new Handler();
    ContactCommonData commonData = null;
    public WebSettings mWebSettings;
    private String pushName;
    /**
     * Obtained at the end of initData and used by the two vibrate handlers; onDestroy cancels any
     * running vibration.
     */
    private Vibrator myVibrator = null;

    private String latestTrackWaybillNo;
    private String methods;
    private int picCount;
    /**
     * Address of the most recent page start, recorded in onPageStarted.
     */
    public String startUrl;
    public FragmentTransaction transaction;
    String endUrl = "";
    Boolean isPrintEnd = Boolean.FALSE;
    Handler mHandler = new Handler();

    private String consultType;
    private String waybillNo;
    private String complaintId;
    private String complaintType;
    private String currentNeededPermissions[];

    /**
     * Factory for a tool page. It puts no URL entry, so initData takes the address from the tool
     * item, and the item's push name and push type then decide how the page is loaded and handled.
     */
    public static NimToolWebViewBridgeFragment newInstance(NimToolItem toolItem, String waybillNo, String consultType, String complaintId, String complaintType, ProblemAttachment problemAttachment) {
        NimToolWebViewBridgeFragment mFragment = new NimToolWebViewBridgeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TOOL_NAME, toolItem);
        bundle.putString(ODD_NUM, waybillNo);
        bundle.putString(CONSULT_TYPE, consultType);
        bundle.putString(COMPLAINT_ID, complaintId);
        bundle.putString(COMPLAINT_TYPE, complaintType);
        bundle.putSerializable(TOOL_DATA, problemAttachment);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Factory for a bare address. With no tool item, pushName stays null, the title bar is hidden
     * and the address goes straight to loadUrl.
     */
    public static NimToolWebViewBridgeFragment newInstance(String url) {
        NimToolWebViewBridgeFragment mFragment = new NimToolWebViewBridgeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tool_extend_nim;
    }

    @Override
    public void initView() {
        // Binds the layout views. Only the reload button and the back area get this fragment as
        // click listener.
        super.initView();
        wv_content = (CustomBridgeWebView) mView.findViewById(R.id.wv_content);
        ll_reload = (LinearLayout) mView.findViewById(R.id.ll_reload);
        dl = (DrawerLayout) mView.findViewById(R.id.dl);
        ll_main_content = (LinearLayout) mView.findViewById(R.id.ll_main_content);
        ll_right = (LinearLayout) mView.findViewById(R.id.ll_right);
        fl_right_frame = (FrameLayout) mView.findViewById(R.id.fl_right_frame);
        llBack = (LinearLayout) mView.findViewById(R.id.ll_back);
        llClose = (LinearLayout) mView.findViewById(R.id.ll_close);
        tvTitle = (AlwaysMarqueeTextView) mView.findViewById(R.id.tv_title);
        rlTitleBar = (RelativeLayout) mView.findViewById(R.id.rl_title_bar);
        btnReload = (Button) mView.findViewById(R.id.btn_reload);
        ll_loading = (LinearLayout) mView.findViewById(R.id.ll_loading);
        ivLoading = (ImageView) mView.findViewById(R.id.iv_loading);
        ivReload = (ImageView) mView.findViewById(R.id.iv_reload);
        mView.findViewById(R.id.btn_reload).setOnClickListener(this);
        mView.findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    public void initEventAndData() {
        // Read first because the createChatRoom and getGroupChatRoomMember handlers check
        // commonData when the page calls them.
        commonData = ContactsTextUtil.getInstance().getCommonData();
        initViewLayout();
        initWebSetting();
        initMethod();
        // Starts the page load. The "app" object and both clients are attached right after this,
        // within the same call.
        initData();
        initWebView();
        initRequest();
        wv_content.setWebChromeClient(new MyChromeClient());
        wv_content.setWebViewClient(new MyBridgeWebViewClient(wv_content));
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.d(TAG, "onBackPressed");
        // For these six push names the base class decides. Any other push name returns false
        // without calling the base implementation.
        if ("Certification".equals(pushName) || "KingKong".equals(pushName) || "MonitorManagement".equals(pushName)
                || "GreenHand".equals(pushName) || "BusinessVolume".equals(pushName) || "ElectronicSurface".equals(pushName)) {
            return super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The whole teardown is inside one try, so an exception at any step skips the steps after
        // it, but super.onDestroy still runs.
        try {
            if (wv_content != null) {
                Log.d("webDestroy", "OK");
                // Loads an empty page, stops loading, turns off JavaScript and clears history
                // before cookies are cleared and the view is destroyed.
                wv_content.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                wv_content.stopLoading();
                wv_content.getSettings().setJavaScriptEnabled(false);
                wv_content.removeAllViews();
                wv_content.clearHistory();

                // Closing the tool item with this fixed name sets the shared NEED_CLEAR flag to
                // false.
                if (toolItem != null && !TextUtils.isEmpty(toolItem.getItemName())) {
                    if (toolItem.getItemName().equals("功能说明")) {
                        NEED_CLEAR = false;
                    }
                }

                // createInstance comes before CookieSyncManager.getInstance, which the pre-21
                // branch calls to sync. Both branches remove session and all cookies; API 21+
                // persists the change with flush instead.
                CookieSyncManager.createInstance(getActivity().getApplicationContext());
                CookieManager mCookieManager = CookieManager.getInstance();
                if (Build.VERSION.SDK_INT >= 21) {
                    mCookieManager.removeSessionCookies(null);
                    mCookieManager.removeAllCookie();
                    mCookieManager.flush();
                } else {
                    mCookieManager.removeSessionCookies(null);
                    mCookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                }
                // The WebView is detached from its parent before destroy. The field is then set to
                // null, and onReceivedError checks for that.
                ViewGroup parent = (ViewGroup) wv_content.getParent();
                parent.removeView(wv_content);
                wv_content.destroy();
                wv_content = null;
            }
            if (mToolWebViewPresenter != null) {
                mToolWebViewPresenter.unsubscribe();
            }

            if (myVibrator != null) {
                myVibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_reload) {
            // Reloads the address built in initData, not the page's current address.
            wv_content.loadUrl(url);
        } else if (id == R.id.ll_back) {
            // The back area closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    private void initViewLayout() {
        // Locked closed, so the right-hand drawer can't be opened by a swipe.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Loading animation scaled to 300 by 150 dp. RESOURCE disk caching keeps the decoded,
        // resized GIF, and onPageStarted loads the same request again each time.
        Glide.with(mContext)
                .asGif()
                .load(R.drawable.nim_lading)
                .override(NimDeviceUtil.dp2px(300f), NimDeviceUtil.dp2px(150f))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivLoading);

    }

    private void initWebSetting() {
        mWebSettings = wv_content.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Network images stay blocked until onPageFinished sees a load without error, so text
        // appears before images.
        mWebSettings.setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets pages served over HTTPS load some HTTP content on API 21 and
            // later.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Every load goes to the network. DOM storage and database storage are still enabled for
        // page scripts.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);

    }

    private void initWebView() {

        javaScriptinterface = new JavaScriptinterface();
        // The page reaches these methods as window.app; the script injected for Certification
        // pages calls window.app.nativeScan.
        wv_content.addJavascriptInterface(javaScriptinterface, "app");
    }

    @SuppressLint("JavascriptInterface")
    class JavaScriptinterface {

        /**
         * 获取url参数
         *
         * @return
         */
        @JavascriptInterface
        public String getParameters() {
            // org.json removes a key when put receives null, so waybillNo and consultType are left
            // out when absent. The complaint fields are also left out when empty.
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {
                jsonObject.put(ODD_NUM, waybillNo);
                jsonObject.put(CONSULT_TYPE, consultType);
                if (!TextUtils.isEmpty(complaintId))
                    jsonObject.put(COMPLAINT_ID, complaintId);
                if (!TextUtils.isEmpty(complaintType))
                    jsonObject.put(COMPLAINT_TYPE, complaintType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public String getToken() {
            // The stored token is URL-encoded twice, e.g. "a+b" becomes "a%2Bb" and then
            // "a%252Bb". The result is stored as the network authorization.
            String token = (String) (NimSPUtil.getParam("token", ""));
            String text = "";
            try {
                text = URLEncoder.encode(URLEncoder.encode(token, "UTF-8"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (StringUtil.isStringValid(text)) {
                NimNetWorkUtil.authorization = text.trim();
            } else {
                Intent intent = new Intent(mView.getContext(), YtoNimSDK.getLoginActivityCls());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mView.getContext().startActivity(intent);
            }
            return text;
        }

        /**
         * 是否隐藏标题栏并且支持返回
         *
         * @return
         */
        @JavascriptInterface
        public boolean navigationBarHidden() {
            // true when the host is anything other than NimToolBridgeWebViewActivity.
            return getActivity() instanceof NimToolBridgeWebViewActivity ? false : true;
        }

        @JavascriptInterface
        public void nativeScan() {
        }

        //返回箭头是否需要隐藏
        @JavascriptInterface
        public boolean getShowClose() {
            // The page is always told false.
            return false;
        }

        @JavascriptInterface
        public void nativeOrgStation(String json) {
            try {
                // Same parsing as the private nativeOrgStation that the bridge handler uses, so
                // both channels open the station screen the same way.
                SessionBean sessionBean = JsonUtil.fromJson(json, SessionBean.class);
                if (sessionBean != null) {
                    startStationShowActivity(sessionBean.getOrgCode(), sessionBean.getOrgName(), sessionBean.getWayBill());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openP2PSession(String json) {
            try {
                // Mirrors the private openP2PSession: empCode is the chat partner and wayBill
                // becomes the text of the opening message.
                SessionBean sessionBean = JsonUtil.fromJson(json, SessionBean.class);
                if (sessionBean != null) {
                    startP2P(sessionBean.getEmpCode(), sessionBean.getWayBill());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void pushVCName(String url, String param) {
            // Takes the route name and its payload as two arguments; the pushVCName bridge handler
            // instead parses them from one JSON object.
            jump(url, param);
        }

        @JavascriptInterface
        public void popRootClick() {
            // popRootClick and backClick both close the host activity.
            getActivity().finish();
        }

        @JavascriptInterface
        public void backClick() {
            getActivity().finish();
        }

        @JavascriptInterface
        public void showTokenInvalidAlert() {
        }

        @JavascriptInterface
        public void addSubscribeClickWithWaybillNo(String waybillNo) {
        }

        /**
         * 点击电话号码弹出复制拨打按钮
         *
         * @param phoneNumber
         */
        @JavascriptInterface
        public void getPhoneNumber(final String phoneNumber) {
            // Posted to the UI thread because interface calls arrive on a background thread and
            // the dialog must be shown from the main thread.
            getActivity().runOnUiThread(() -> showCopyCallDialog(phoneNumber));
        }

        @JavascriptInterface
        public String getAppInfo() {
            try {
                PhoneInfoBean mPhoneInfo = new PhoneInfoBean();
                mPhoneInfo.setChannel(YtoNimCache.getChannel());
                mPhoneInfo.setPlatform("Android");
                String version = AppUtil.getSystemVersion();
                if (!TextUtils.isEmpty(version))
                    mPhoneInfo.setVersion(version);
                mPhoneInfo.setBuild(AppUtil.getVersionCode() + "");
                String model = AppUtil.getSystemModel();
                if (!TextUtils.isEmpty(model))
                    mPhoneInfo.setModel(model);
                if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()))
                    mPhoneInfo.setToken(YtoNimCache.getJwtToken());
                return JsonUtil.toJson(mPhoneInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void picture(int index) {
        }

        @JavascriptInterface
        public void pictureImageKBytes(int index, int kBytes) {
        }

        @JavascriptInterface
        public void QRScan() {
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and doesn't place the call, so this
     * path needs no CALL_PHONE permission.
     */
    private void call(String tel) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    //选中一个人
    private NameCodeContact setGroup(NimUserInfo info, UserInfo u) {
        NameCodeContact mNameCodeContact = new NameCodeContact();
        if (u == null) {
            mNameCodeContact.setCode(info.getAccount());
            mNameCodeContact.setName(info.getName());
            Map<String, Object> infoMap = info.getExtensionMap();
            if (infoMap != null) {
                String stationName = (String) infoMap.get("stationName");
                if (!TextUtils.isEmpty(stationName)) {
                    mNameCodeContact.setStationName(stationName);
                }
                String role = (String) infoMap.get("role");
                if (!TextUtils.isEmpty(role)) {
                    mNameCodeContact.setRole(role);
                }
            }
        } else {
            mNameCodeContact.setCode(u.getEmployee_code());
            mNameCodeContact.setName(u.getEmployee_name());
        }

        return mNameCodeContact;
    }

    /**
     * The current account with its display name. onGetGroupUser inserts it at index 0 so the
     * creator heads the member list.
     */
    private NameCodeContact setGroup() {//选择自己
        String anchor = YtoNimCache.getAccount();
        String name = UserInfoHelper.getUserName(anchor);
        NameCodeContact mNameCodeContact = new NameCodeContact();
        mNameCodeContact.setCode(anchor);
        mNameCodeContact.setName(name);
        return mNameCodeContact;
    }


    /**
     * Receives page titles chosen by MyChromeClient.onReceivedTitle.
     */
    public interface titleListener {
        void setTitle(String title);
    }

    public void setTitleListener(NimToolWebViewBridgeFragment.titleListener listener) {
        this.titleListener = listener;
    }

    /**
     * Used by getH5JwtToken. Compared with the interface version, it adds the device id and always
     * sets the token, even when it is empty.
     */
    private String getAppInfo() {
        try {
            PhoneInfoBean mPhoneInfo = new PhoneInfoBean();
            mPhoneInfo.setChannel(YtoNimCache.getChannel());
            mPhoneInfo.setPlatform("Android");
            String version = AppUtil.getSystemVersion();
            if (!TextUtils.isEmpty(version))
                mPhoneInfo.setVersion(version);
            mPhoneInfo.setBuild(AppUtil.getVersionCode() + "");
            String model = AppUtil.getSystemModel();
            if (!TextUtils.isEmpty(model))
                mPhoneInfo.setModel(model);
            mPhoneInfo.setDeviceId(AppUtil.getDeviceId(getActivity()));
            mPhoneInfo.setToken(YtoNimCache.getJwtToken());
            return JsonUtil.toJson(mPhoneInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates a text message whose body is the waybill and passes it to NimUIKit.startP2PSession
     * together with the partner account.
     */
    private void startP2P(String accid, String waybill) {//发起普通聊天
        try {
            IMMessage message = MessageBuilder.createTextMessage(
                    accid, // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID

                    SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                    waybill // 文本内容
            );
            NimUIKit.startP2PSession(getActivity(), accid, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //创建群聊
    private void groupChat(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                WaybillChatBean chatBean = JsonUtil.fromJson(response, WaybillChatBean.class);
                if (chatBean != null) {
                    waybillNo = chatBean.getOddNum();
                    newType = chatBean.getNewtype();
                    if (!TextUtils.isEmpty(waybillNo)) {
                        type = chatBean.getType();
                        mToolWebViewPresenter.getGroupUser(type, waybillNo);
                    } else {
                        ToastUtil.showToast(getActivity(), "您输入的单号不正确或尚未输入单号，请确认单号正确后重试~");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt by each onGetGroupUser call and filled inside the user-info callback, not
     * synchronously.
     */
    ArrayList<NameCodeContact> nameCodeContacts;

    @Override
    public void onGetGroupUser(List<String> list) {
        if (list != null && list.size() > 0) {
            nameCodeContacts = new ArrayList<>();
            NIMClient.getService(UserService.class).fetchUserInfo(list)
                    .setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> param) {
                            for (NimUserInfo info : param) {
                                if (info != null && !TextUtils.isEmpty(info.getAccount())) {
                                    if (!info.getAccount().equals(YtoNimCache.getAccount())) {
                                        NameCodeContact mNameCodeContact = setGroup(info, null);
                                        nameCodeContacts.add(mNameCodeContact);
                                    }
                                }
                            }
                            if (nameCodeContacts.size() > 0) {
                                NameCodeContact mContact = setGroup();
                                nameCodeContacts.add(0, mContact);
                                Intent intent = new Intent(getActivity(), NormalCreateTeamInfoActivity.class);
                                intent.putExtra("EXTRA_DATA_NAME", nameCodeContacts);
                                intent.putExtra("TYPE", type);
                                intent.putExtra("WAYBILL", waybillNo);
                                intent.putExtra("NEWTYPE", newType);
                                // Request code 6001 isn't handled in onActivityResult, so the team
                                // screen's result goes only to the base class.
                                startActivityForResult(intent, 6001);
                            } else {
                                showTip(getActivity(), "建群人数不足！");
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            LogUtil.d(TAG, "" + code);
                            showTip(getActivity(), "创建失败！");
                        }

                        @Override
                        public void onException(Throwable exception) {
                            // Unlike onFailed, an exception only logs and shows the user nothing.
                            LogUtil.d(TAG, "" + exception.getMessage());
                        }
                    });
        } else {
            showTip(getActivity(), "建群人数不足！");
        }
    }

    /**
     * "problem" opens a session with the creator, carrying the attachment as a custom message
     * marked incoming so it shows as received. "complain" does the same when a creator code
     * exists; otherwise it opens the department search page in a new bridge activity. Any other
     * router type does nothing, and a null router type throws and is caught.
     */
    private void startP2PCustom(ProblemAttachment problemAttachment) {//点击原生控制器内部的  联系客服 联系部门 发送发起圆桌聊天界面
        try {
            if (problemAttachment.getRouterType().equals("problem")) {
                problemAttachment.setAttachmentType(1);
                IMMessage message = MessageBuilder.createCustomMessage(problemAttachment.getCreateUserCode(), SessionTypeEnum.P2P, problemAttachment);
                message.setDirect(MsgDirectionEnum.In);
                NimUIKit.startP2PSession(getActivity(), problemAttachment.getCreateUserCode(), message);
            } else if (problemAttachment.getRouterType().equals("complain")) {
                if (TextUtils.isEmpty(problemAttachment.getCreateUserCode())) {
                    NimToolItem nimToolItem = new NimToolItem();
                    nimToolItem.setItemName(problemAttachment.getDutyDotName());
                    nimToolItem.setItemPushName("searchDepartmentUser");
                    nimToolItem.setShowNavigationBar("Y");
                    // The page address carries the waybill, the duty station code and the
                    // URL-encoded station name as query parameters.
                    nimToolItem.setItemHtmlPushUrl(NimNetWorkUtil.getNIM_H5_IP() + "searchGoodsByCode?wayBill=" + problemAttachment.getWaybillNo() + "&orgCode=" + problemAttachment.getDutyDotCode() + "&orgName=" + URLEncoder.encode(problemAttachment.getDutyDotName(), "UTF-8"));
                    NimToolBridgeWebViewActivity.startToolBridgeWebViewActivity(getActivity(), nimToolItem, waybillNo, consultType, problemAttachment);
                } else {
                    problemAttachment.setAttachmentType(1);
                    IMMessage message = MessageBuilder.createCustomMessage(problemAttachment.getCreateUserCode(), SessionTypeEnum.P2P, problemAttachment);
                    message.setDirect(MsgDirectionEnum.In);
                    NimUIKit.startP2PSession(getActivity(), problemAttachment.getCreateUserCode(), message);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 封装h5 点击事件跳转到原生控制器
     *
     * @param url
     * @param param
     */
    void jump(String url, String param) {
        // Routes page requests by name: "abnormalWaybillNumber" builds a problem attachment from
        // param, "groupChat" goes to groupChat, and any other name is ignored.
        try {
            if ("abnormalWaybillNumber".equals(url)) {
                if (!TextUtils.isEmpty(param)) {
                    ProblemAttachment problemAttachment = JsonUtil.fromJson(param, ProblemAttachment.class);
                    if (problemAttachment != null) {
                        // Keeps the unescaped raw payload as ext; the getAbnormalProblem handler
                        // hands it back to the page opened next.
                        problemAttachment.setExt(StringEscapeUtils.unescapeJava(param));
                        String type = problemAttachment.getRouterType();
                        // "noWorry" opens the duty station's department search page, using a
                        // default station label when the name is missing. The attachment is passed
                        // along to the new activity.
                        if ("noWorry".equals(type)) {
                            problemAttachment.setType(20);
                            String dutyStationCode = problemAttachment.getDutyDotCode();
                            String dutyStationName = problemAttachment.getDutyDotName();
                            if (TextUtils.isEmpty(dutyStationName)) {
                                dutyStationName = "网点客服";
                            }
                            NimToolItem nimToolItem = new NimToolItem();
                            nimToolItem.setItemName(dutyStationName);
                            nimToolItem.setItemPushName("searchDepartmentUser");
                            nimToolItem.setShowNavigationBar("Y");
                            nimToolItem.setItemHtmlPushUrl(NimNetWorkUtil.getNIM_H5_IP() + "searchGoodsByCode?wayBill=" + problemAttachment.getWaybillNo() + "&orgCode=" + dutyStationCode + "&orgName=" + URLEncoder.encode(dutyStationName, "UTF-8"));
                            NimToolBridgeWebViewActivity.startToolBridgeWebViewActivity(getActivity(), nimToolItem, waybillNo, consultType, problemAttachment);
                        } else if ("problem".equals(type)) {
                            String desc = problemAttachment.getProblemDescribe();
                            if (!TextUtils.isEmpty(desc)) {
                                // Trims long text to its first 100 characters; a 150-character
                                // description keeps characters 0 to 99.
                                if (desc.length() > 100) {
                                    problemAttachment.setProblemDescribe(desc.substring(0, 100));
                                }
                            }
                            problemAttachment.setType(20);
                            startP2PCustom(problemAttachment);
                        } else if ("complain".equals(type)) {
                            String desc = problemAttachment.getComplainContent();
                            if (!TextUtils.isEmpty(desc)) {
                                if (desc.length() > 100) {
                                    problemAttachment.setComplainContent(desc.substring(0, 100));
                                }
                            }
                            problemAttachment.setType(20);
                            startP2PCustom(problemAttachment);
                        }

                    }
                }
            } else if ("groupChat".equals(url)) {
                groupChat(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        Bundle bundle = getArguments();
        try {
            toolItem = (NimToolItem) bundle.getSerializable(TOOL_NAME);
            waybillNo = bundle.getString(ODD_NUM);
            consultType = bundle.getString(CONSULT_TYPE);
            complaintId = bundle.getString(COMPLAINT_ID);
            complaintType = bundle.getString(COMPLAINT_TYPE);
            mProblemAttachment = (ProblemAttachment) bundle.getSerializable(TOOL_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL key is read first and then replaced by the tool item's address whenever a tool
        // item was passed.
        url = bundle.getString(URL);

        if (toolItem != null) {
            url = toolItem.getItemHtmlPushUrl();
            pushName = toolItem.getItemPushName();
        }

        try {
            // && binds tighter than ||, so this is true for NoWorryCompensation or for an address
            // ending in token= or Token=. Example: "...?token=" with token "abc" and waybill "123"
            // becomes "...?token=abc&waybillNo=123". For NoWorryCompensation the token is appended
            // whatever the address ends with.
            if (pushName != null && pushName.equals("NoWorryCompensation") || url != null && (url.endsWith("token=") || url.endsWith("Token="))) {
                String token = (String) (NimSPUtil.getParam("token", ""));
                if (!TextUtils.isEmpty(waybillNo)) {
                    url += token + "&waybillNo=" + waybillNo;
                } else {
                    url += token;
                }
            } else if (pushName != null && pushName.equals("SearchInfoViewController")) {
                // Adds the waybill only when one exists and the address doesn't already mention
                // waybillNo.
                if (url != null && !TextUtils.isEmpty(waybillNo) && !url.contains("waybillNo")) {
                    url += "?waybillNo=" + waybillNo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 不输出查询参数，避免记录token
        LogUtil.d(TAG, "url = " + (url != null && url.contains("?") ? url.substring(0, url.indexOf("?")) : url));

        // For push type "H5" the address field holds HTML, which is wrapped and loaded with a null
        // base and shown under a title bar with the item name. Otherwise the title bar is hidden
        // and the value is loaded as an address.
        if ("H5".equals(toolItem != null ? toolItem.getItemPushType() : "")) {
            rlTitleBar.setVisibility(View.VISIBLE);
            tvTitle.setText(toolItem.getItemName());
            wv_content.loadDataWithBaseURL(null, getHtmlData(url), "text/html", "utf-8", null);
        } else {
            rlTitleBar.setVisibility(View.GONE);
            wv_content.loadUrl(url);
        }

        // Fetched after the page load starts; the vibrate handlers rely on it being set by the
        // time the page calls them.
        myVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

    }

    /**
     * Wraps a body in a page with a device-width viewport and CSS that limits images to the screen
     * width. The body is inserted as it is, without escaping.
     */
    private String getHtmlData(String bodyHML) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; " +
                "height:auto!important;}</style></head><body>" + bodyHML + "</body></html>";
    }


    /**
     * Each handler is called by name from the page. data is the page's payload string and the
     * callback sends a reply back to the page; handlers that never call it send no reply.
     */
    private void initMethod() {

        /**
         * 自定义返回键
         */
        wv_content.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replies with an empty string and doesn't navigate; the page handles
                        // going back itself.
                        callback.onCallBack("");
                    }
                });

            }
        });

        /**
         * 点击关闭按钮 退出当前页面 返回上一级按钮
         */
        wv_content.registerHandler("backClick", (data, function) -> {
            getActivity().runOnUiThread(() -> {
                getActivity().finish();
            });
        });

        /**
         * 解析orgCode和orgName并打开网点页面
         */
        wv_content.registerHandler("nativeOrgStation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                nativeOrgStation(data);
            }
        });

        /**
         * 查询点击发起圆桌聊天界面的文字颜色
         */
        wv_content.registerHandler("setP2PSessionColor", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                try {
                    // The reply comes later, from the user-info request, as "true" or "false".
                    getActivity().runOnUiThread(() -> {
                        setP2PSessionColor(data, callback);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        /**
         * 发起IM普通聊天
         */
        wv_content.registerHandler("openP2PSession", (data, function) -> {
            openP2PSession(data);
        });

        /**
         * 提供统一的自适应的集团统一字段
         */
        wv_content.registerHandler("getAppInfo", (data, function) -> {
            try {
                // getAppInfo and getNewAppInfo both go through getH5JwtToken, which can refresh
                // the token before replying. The interface method of the same name never
                // refreshes.
                getActivity().runOnUiThread(() -> getH5JwtToken(function));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        /**
         * 获取用户信息
         */
        wv_content.registerHandler("getUserInfo", (data, function) -> {
            try {
                // Re-serializes the cached login data. If it doesn't parse to an object, the page
                // gets no reply at all.
                LoginData loginData = JsonUtil.fromJson(YtoNimCache.getLoginData(), LoginData.class);
                if (loginData != null) {
                    function.onCallBack(JsonUtil.toJson(loginData));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        /**
         * 获取应用信息
         */
        wv_content.registerHandler("getNewAppInfo", (data, function) -> {
            try {
                getActivity().runOnUiThread(() -> getH5JwtToken(function));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        /**
         * 取消搜索群成员回调
         */
        wv_content.registerHandler("cancleSearchUser", (data, function) -> {
            // Clears the static selection shared with SearchShowActivity so the next search starts
            // empty, then closes the host.
            SearchShowActivity.selectedIds.clear();
            getActivity().finish();
        });

        /**
         * 发起圆桌聊天
         */
        wv_content.registerHandler("createChatRoom", (data, function) -> {
            // In share mode, a ShareBean with a userCode becomes one P2P MessageEntity; the list,
            // possibly empty, goes to confirmSend. Otherwise the push name picks the path. The
            // waybill search pages open a chat seeded with the waybill, and searchDepartmentUser
            // sends the stored problem attachment. Any other page opens a chat with userCode,
            // seeded when wayBill is present, or else with userId.
            if (commonData != null && commonData.getShare()) {
                if (!TextUtils.isEmpty(data)) {
                    List<MessageEntity> entities = new ArrayList<>();
                    ShareBean shareBean = JsonUtil.fromJson(data, ShareBean.class);
                    if (!TextUtils.isEmpty(shareBean.getUserCode())) {
                        MessageEntity entity = new MessageEntity();
                        entity.setUserId(shareBean.getUserCode());
                        entity.setUserName(shareBean.getUserName());
                        entity.setDepartCode(shareBean.getStationCode());
                        entity.setDepartName(shareBean.getStationName());
                        entity.setSessionType(SessionTypeEnum.P2P);
                        entities.add(entity);
                    }
                    ContactsTextUtil.getInstance().confirmSend(getActivity(), entities);
                }
            } else {
                if (pushName != null && ("SearchWaybillNoH5".equals(pushName) || "SearchInfoViewController".equals(pushName))) {
                    createChatRoom(data);
                } else if ("searchDepartmentUser".equals(pushName)) {
                    SessionBean sessionBean = JsonUtil.fromJson(data, SessionBean.class);
                    if (sessionBean != null) {

                        // The stored attachment is sent as an incoming custom message to the
                        // chosen userCode.
                        mProblemAttachment.setAttachmentType(1);
                        IMMessage message = MessageBuilder.createCustomMessage(sessionBean.getUserCode(), SessionTypeEnum.P2P, mProblemAttachment);
                        message.setDirect(MsgDirectionEnum.In);
                        NimUIKit.startP2PSession(getActivity(), sessionBean.getUserCode(), message);
                    }
                } else {
                    if (!TextUtils.isEmpty(data)) {
                        // Parsed with fastjson only to test which of userCode, wayBill and userId
                        // are present; createChatRoom parses the same text again.
                        JSONObject object = JSON.parseObject(data);
                        if (object != null) {
                            String userCode = object.getString("userCode");
                            if (!TextUtils.isEmpty(userCode)) {
                                String wayBill = object.getString("wayBill");
                                if (!TextUtils.isEmpty(wayBill)) {
                                    createChatRoom(data);
                                } else {
                                    NimUIKit.startP2PSession(getActivity(), userCode);
                                }
                            } else {
                                String uid = object.getString("userId");
                                if (!TextUtils.isEmpty(uid)) {
                                    NimUIKit.startP2PSession(getActivity(), uid);
                                }
                            }

                        }
                    }
                }
            }
        });

        /**
         * H5调用原生的存缓存
         */
        wv_content.registerHandler("setStorage", (data, function) -> {
            // data must be a JSON object whose values are all arrays; each key is stored under the
            // account followed by the key. Example: account "u1" and {"hist":["a"]} store ["a"]
            // under "u1hist". A value that isn't an array throws, which stops the loop, but keys
            // already written stay written.
            if (data != null) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                    Iterator it = jsonObject.keys();
                    while (it.hasNext()) {
                        String next = (String) it.next();
                        JSONArray value = jsonObject.getJSONArray(next);
                        String userID = YtoNimCache.getAccount();
                        if (!TextUtils.isEmpty(userID)) {
                            NimSPUtil.setPropertyParams(userID + next, value.toString());
                        } else {
                            NimSPUtil.setPropertyParams(next, value.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        /**
         * H5调用原生的存拿缓存
         */
        wv_content.registerHandler("getStorage", (data, function) -> {
            // data is the bare key, prefixed with the account the same way setStorage does. A
            // missing or empty value replies with an empty string.
            if (data != null) {
                try {
                    String userID = YtoNimCache.getAccount();
                    String value = null;
                    if (!TextUtils.isEmpty(userID)) {
                        value = (String) NimSPUtil.getPropertyParams(userID + data, "");
                    } else {
                        value = (String) NimSPUtil.getPropertyParams(data, "");
                    }

                    if (!TextUtils.isEmpty(value)) {
                        String finalValue = value;
                        getActivity().runOnUiThread(() -> function.onCallBack(finalValue));
                    } else {
                        getActivity().runOnUiThread(() -> function.onCallBack(""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        /**
         * H5调用原生的存清除缓存
         */
        wv_content.registerHandler("clearStorage", (data, function) -> {
            // Writes an empty string under the account-prefixed key. With no account nothing is
            // written, so entries setStorage saved under bare keys stay.
            if (data != null) {
                String userID = YtoNimCache.getAccount();
                if (!TextUtils.isEmpty(userID)) {
                    NimSPUtil.setPropertyParams(userID + data, "");
                }
            }
        });

        /**
         * 获取异常问题数据
         */
        wv_content.registerHandler("getAbnormalProblem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replies with the ext text that jump stored, or an empty string when
                        // there is no attachment or no ext.
                        String beanStr = "";
                        if (mProblemAttachment != null) {
                            if (!TextUtils.isEmpty(mProblemAttachment.getExt())) {
                                beanStr = mProblemAttachment.getExt();
                            }
                            callback.onCallBack(beanStr);
                        } else {
                            callback.onCallBack("");
                        }

                    }
                });

            }
        });

        /**
         * h5界面表显示当前激活时间
         */
        wv_content.registerHandler("getActivationTime", (data, function) -> {
            getActivity().runOnUiThread(() -> {
                // Replies only when the tool item has a non-empty date time; otherwise the page
                // gets no reply.
                if (toolItem != null) {
                    if (!TextUtils.isEmpty(toolItem.getDateTime())) {
                        function.onCallBack(toolItem.getDateTime());
                    }
                }
            });
        });

        /**
         * 封装h5 点击事件跳转到原生控制器
         */
        wv_content.registerHandler("pushVCName", new BridgeHandler() {
            @Override
            public void handler(String response, CallBackFunction callback) {
                if (!TextUtils.isEmpty(response)) {
                    // Expects a JSON object whose "name" and "param" are strings; jump receives
                    // them as route name and payload.
                    HashMap<String, Object> map = JsonUtil.toHashMap(response);
                    String url = (String) map.get("name");
                    String param = (String) map.get("param");
                    jump(url, param);
                }
            }


        });

        /**
         * 点击群信息 群成员
         */
        wv_content.registerHandler("getGroupChatRoomMember", (data, function) -> {
            // In share mode the reply is a JSON array of the shared members, "[]" when the list is
            // null or empty. Outside share mode, or without commonData, the reply is an empty
            // string.
            String beanStr = "";
            if (commonData != null) {
                if (commonData.getShare()) {
                    List<ShareBean> shareBeanList = commonData.getShareBeanList();
                    if (shareBeanList == null) {
                        shareBeanList = new ArrayList<>();
                    }
                    if (shareBeanList.size() <= 0)
                        shareBeanList = new ArrayList<>();
                    beanStr = JsonUtil.toJson(shareBeanList);
                }
            }
            function.onCallBack(beanStr);
        });

        /**
         * 短震动
         */
        wv_content.registerHandler("shortSystemVibrate", (data, function) -> {
            // Pattern values alternate off and on in milliseconds: wait 100, vibrate 10, wait 100,
            // vibrate 1000. -1 plays it once.
            myVibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
        });

        /**
         * 长震动
         */
        wv_content.registerHandler("longSystemVibrate", (data, function) -> {
            // One vibration of 400 milliseconds.
            myVibrator.vibrate(400);
        });

        wv_content.registerHandler("getPhoneNumber", (data, function) -> {
            // The payload is the number itself and goes straight to the copy-or-dial menu.
            showCopyCallDialog(data);
        });

    }

    private void initRequest() {
        // Attached here and used by groupChat; onDestroy unsubscribes it.
        mToolWebViewPresenter = new NimToolWebViewPresenter();
        mToolWebViewPresenter.attachView(this);

    }

    /**
     * Extends the bridge library's client so that calling super passes bridge messages and page
     * events on to the library.
     */
    class MyBridgeWebViewClient extends BridgeWebViewClient {

        public MyBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.d(TAG, "onPageFinished");
            // Shows the WebView and hides loading on every finish; onReceivedError has already
            // hidden it for a failed load.
            wv_content.setVisibility(View.VISIBLE);
            try {
                closeLoadingDialog();
                if (!isError) {
                    if ("Certification".equals(pushName)) {
                        // On Certification pages this removes the first element with class "act"
                        // and makes the second child of the first "barcode" element call
                        // window.app.nativeScan.
                        view.loadUrl("javascript:var removeObj = document.getElementsByClassName(\"act\");" +
                                "removeObj[0].parentNode.removeChild(removeObj[0]);" +
                                "var divs  = document.getElementsByClassName(\"barcode\");divs[0].children[1].onclick = function () {window.app.nativeScan();}");

                    }
                    mWebSettings.setBlockNetworkImage(false);
                }

            } catch (Exception e) {

            }

            // Both markers must be in the finished address to set the shared NEED_CLEAR flag to
            // false.
            if (url.contains("source=sys_wdgj")) {
                if (url.contains("sys_tab_id")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        NEED_CLEAR = false;
                    }
                }
            }
            // super runs last, after this class's own page-finished work.
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Below API 17 a prompt-based window.Native object is defined, so page code calling
            // Native.call gets its method name and value through prompt.
            if (Build.VERSION.SDK_INT < 17) {
                //调用js代码
                view.loadUrl("javascript:if(window.Native == undefined){window.Native={call:function(arg0,arg1){prompt('{\"methodName\":' + arg0 + ',\"jsonValue\":' + arg1 + '}')}}};");
            }
            try {
                //当前webView是否是html5
                view.loadUrl("javascript:var isNative=true");
                LogUtil.d(TAG, "onPageStarted");
                // Each new page shows the loading GIF and hides both the content and the reload
                // panel, then clears isError and records the address.
                ll_loading.setVisibility(View.VISIBLE);
                wv_content.setVisibility(View.GONE);
                ll_reload.setVisibility(View.GONE);
                Glide.with(mContext)
                        .asGif()
                        .load(R.drawable.nim_lading)
                        .override(NimDeviceUtil.dp2px(300f), NimDeviceUtil.dp2px(150f))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(ivLoading);
                isError = false;
                startUrl = url;
            } catch (Exception e) {

            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isError = true;
            if (wv_content != null) {
                wv_content.setVisibility(View.GONE);
            }
            if (ll_reload != null) {
                ll_reload.setVisibility(View.VISIBLE);
                ll_loading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A debuggable build cancels the load itself. A release build, or one whose package
            // info can't be read, leaves the SSL error to the base client.
            String packageName = getActivity().getPackageName();
            PackageManager pm = getActivity().getPackageManager();
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    handler.cancel();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            } catch (PackageManager.NameNotFoundException e) {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any address containing the letters "tel" takes the phone branch. The number is the
            // text after the last slash, so "tel:/10086" gives "10086" while "tel:10086" has no
            // slash and is kept whole.
            String url1 = "http://docs.google.com/viewer?url=" + url;
            if (url.contains("tel")) {
                String phoneNum = url.substring(url.lastIndexOf("/") + 1);
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    showCopyCallDialog(phoneNum);
                } else {
                    // Without CALL_PHONE the dialog isn't shown. The request uses code 0x3df, and
                    // onRequestPermissionsResult handles only that code.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0x3df);
                }
                return true;
            } else if (url.endsWith(".pdf")) {
                view.loadUrl(url1);
                return true;
            } else if (url.startsWith(YY_RETURN_DATA) || url.startsWith(YY_OVERRIDE_SCHEMA)) {
                // Bridge message URLs and ordinary http or https addresses go to the base client;
                // any other scheme is consumed here and not loaded.
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("http") || url.startsWith("https")) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }
    }

    class MyChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            final AlertDialogSimple mAlertDialog = new AlertDialogSimple(mContext, message);
            mAlertDialog.setCanceledOnTouchOutside(true);
            mAlertDialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                // Titles containing "-" are ignored, and one fixed title is replaced with a
                // shorter label before reaching the listener.
                if (!title.contains("-") && titleListener != null) {
                    if (title.equals("统一走件查询")) {
                        titleListener.setTitle("查件");
                    } else {
                        titleListener.setTitle(title);
                    }
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            // Returning true means this fragment owns the callback and delivers the result in
            // onActivityResult. For QianKe no picker opens and the callback is only stored.
            uploadMessageAboveL = filePathCallback;
            if (toolItem != null && StringUtil.isStringEqual("QianKe", toolItem.getItemPushName())) {
                //签课不走这步骤

            } else
                chooseAlbumPic();
            return true;
        }

        /**
         * Not an override. Older WebView versions call this method by its name and signature, so
         * both must stay as they are.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            if (toolItem != null && StringUtil.isStringEqual("QianKe", toolItem.getItemPushName())) {
                //签课不走这步骤
            } else
                chooseAlbumPic();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
        }

        @Override
        public void onHideCustomView() {
        }
    }

    private void chooseAlbumPic() {
        Intent chooseImage;
        // Opens a system chooser for one openable image; the picked address comes back in
        // onActivityResult under REQUEST_CODE_ALBUM.
        chooseImage = new Intent(Intent.ACTION_GET_CONTENT);
        chooseImage.addCategory(Intent.CATEGORY_OPENABLE);
        chooseImage.setType("image/*");
        startActivityForResult(Intent.createChooser(chooseImage, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ALBUM) {
                // Nothing is waiting when neither callback is stored, e.g. after a result was
                // already delivered.
                if (null == uploadMessage && null == uploadMessageAboveL) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    // The picked URI goes to whichever callback is stored; the newer one gets it
                    // as a one-element array, which holds null when the intent carries no data.
                    Uri result = (intent == null) ? null : intent.getData();
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }

                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                        uploadMessageAboveL = null;
                    }
                }
            }

        } else {
            // A cancelled pick sends null to both callbacks so the page's file input is released
            // and can be used again.
            if (requestCode == REQUEST_CODE_ALBUM) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }

        }
    }

    /**
     * Handles the nativeOrgStation bridge call with orgCode, orgName and wayBill from the payload.
     */
    private void nativeOrgStation(String response) {
        try {
            SessionBean sessionBean = JsonUtil.fromJson(response, SessionBean.class);
            if (sessionBean != null) {
                startStationShowActivity(sessionBean.getOrgCode(), sessionBean.getOrgName(), sessionBean.getWayBill());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * empCode names the chat partner here, while createChatRoom uses userCode.
     */
    private void openP2PSession(String response) {
        try {
            SessionBean sessionBean = JsonUtil.fromJson(response, SessionBean.class);
            if (sessionBean != null) {
                startP2P(sessionBean.getEmpCode(), sessionBean.getWayBill());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as openP2PSession, but reads the partner from userCode.
     */
    private void createChatRoom(String response) {
        try {
            SessionBean sessionBean = JsonUtil.fromJson(response, SessionBean.class);
            if (sessionBean != null) {
                startP2P(sessionBean.getUserCode(), sessionBean.getWayBill());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startStationShowActivity(String orgCode, String orgName, String waybillNo) {
        try {
            Intent intent = new Intent(getActivity(), StationShowActivity.class);
            // Null or empty extras are replaced with empty strings, so the station screen never
            // receives null.
            intent.putExtra("wayBill", (TextUtils.isEmpty(waybillNo)) ? "" : waybillNo);
            intent.putExtra("orgCode", (TextUtils.isEmpty(orgCode)) ? "" : orgCode);
            intent.putExtra("orgName", (TextUtils.isEmpty(orgName)) ? "" : orgName);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads userCode from the payload; if parsing gives no bean, the page gets no reply.
     */
    private void setP2PSessionColor(String response, CallBackFunction function) {
        try {
            SessionBean sessionBean = JsonUtil.fromJson(response, SessionBean.class);
            if (sessionBean != null) {
                setP2PColor(sessionBean.getUserCode(), function);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replies "true" only when the user-info request returns a non-null first entry, and "false"
     * on empty results, failure or exception. An empty userCode sends no reply.
     */
    private void setP2PColor(String userCode, CallBackFunction function) {/*提供给H5  查询点击发起圆桌聊天界面的文字颜色*/
        try {
            if (!TextUtils.isEmpty(userCode)) {
                List<String> uids = new ArrayList<>();
                uids.add(userCode);
                NIMClient.getService(UserService.class).fetchUserInfo(uids).setCallback(
                        new RequestCallback<List<NimUserInfo>>() {
                            @Override
                            public void onSuccess(List<NimUserInfo> param) {
                                if (param != null && param.size() > 0) {
                                    NimUserInfo nimUserInfo = param.get(0);
                                    if (nimUserInfo != null) {
                                        function.onCallBack("true");
                                    } else {
                                        function.onCallBack("false");
                                    }
                                } else {
                                    function.onCallBack("false");
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                function.onCallBack("false");
                            }

                            @Override
                            public void onException(Throwable exception) {
                                function.onCallBack("false");
                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack("false");
        }

    }

    @Override
    public void loadFailure(String string) {
        super.loadFailure(string);
        showTip(string);
    }


    @SuppressLint("NewApi")
    public void showCopyCallDialog(String phoneNumber) {
        BottomMenuFragmentUikit mBottomMenuFragment = new BottomMenuFragmentUikit();
        List<MenuItemUikit> menuItems = new ArrayList<>();
        MenuItemUikit copy = new MenuItemUikit();
        copy.setText("复制");
        copy.setStyle(MenuItemUikit.MenuItemStyle.COMMON);
        copy.setMenuItemOnClickListener(new MenuItemOnClickListenerUikit(mBottomMenuFragment, copy) {
            @Override
            public void onClickMenuItem(View v, MenuItemUikit menuItem) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(phoneNumber);
                ToastUtil.showToast(getActivity(), "已复制");
            }
        });
        MenuItemUikit call = new MenuItemUikit();
        call.setText("拨打");
        call.setStyle(MenuItemUikit.MenuItemStyle.COMMON);
        call.setMenuItemOnClickListener(new MenuItemOnClickListenerUikit(mBottomMenuFragment, call) {
            @Override
            public void onClickMenuItem(View v, MenuItemUikit menuItem) {
                String phoneNo = StringUtil.getPhoneNo(phoneNumber);
                call(phoneNo);
            }
        });
        menuItems.add(copy);
        menuItems.add(call);
        mBottomMenuFragment.setMenuItems(menuItems);
        // Shown with the platform fragment manager, not the support one.
        mBottomMenuFragment.show(getActivity().getFragmentManager(), "CopyCallDialog");
    }


    public void setFragmentTag(String fragmentTag) {
        // Writes the static TAG, so the change applies to all instances.
        this.TAG = fragmentTag;
    }

    @Override
    public String getFragmentTag() {
        return this.TAG;
    }


    /**
     * With a cached token and DateUtil.isDateBiggerMore true for its expiry against now, the reply
     * is sent at once. Otherwise the token is refreshed, its value and expiry are cached, the
     * response is stored in CommonUtil, and the reply is posted to the UI thread. A null refresh
     * response sends no reply.
     */
    public void getH5JwtToken(CallBackFunction function) {
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken())) {
            if (DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
                if (function != null)
                    function.onCallBack(getAppInfo());
            } else {
                JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                    @Override
                    public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                        if (h5JwtTokenResponse != null) {
                            YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                            YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                            CommonUtil.getInstance().setmH5JwtTokenResponse(h5JwtTokenResponse);
                            if (function != null)
                                getActivity().runOnUiThread(() -> function.onCallBack(getAppInfo()));
                        }
                    }
                });
            }
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    if (h5JwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        CommonUtil.getInstance().setmH5JwtTokenResponse(h5JwtTokenResponse);
                        if (function != null)
                            getActivity().runOnUiThread(() -> function.onCallBack(getAppInfo()));
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0x3df: {
                // Only the call-permission request is handled: a denial shows a hint to enable the
                // phone permission in settings. A grant doesn't reopen the dialog, so the user
                // must tap the number again.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToastLonger(getActivity(), "提示：如果不能正常使用，请去应用设置里面打开 电话相关 权限");
                }
            }
        }
    }


}
