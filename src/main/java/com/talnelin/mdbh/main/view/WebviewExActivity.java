/*
 * Hosts a titled WebView screen that loads the URL passed in the "URL" extra, usually after adding
 * the cached session fields (access token, user and org data, target) as query parameters.
 * settingWebview configures the WebView and registers the named bridge handlers that H5 pages call
 * for location, scanning, sign-in, navigation, video playback, tokens and closing the screen.
 * Replies that cannot be sent at once are kept in fields (callback, locationCallbackFunction) and
 * answered later from onActivityResult or from the location listener. The WebViewClient and
 * ChromeClient inner classes keep the target field current, swap between the page and the error
 * view, route payment URLs, and pass file choosing and full-screen video to helper objects.
 * EventBus events and activity results are forwarded back into the page through callHandler.
 */
package com.talnelin.mdbh.main.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.net.talnelin.unify.login.LoginManager;
import cn.net.talnelin.ylog.js.H5LogBridge;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.AppUtils;
import com.githang.statusbar.StatusBarCompat;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.android_h5.AndroidJs;
import com.talnelin.mdbh.main.android_h5.SelectImageUploadToH5Manager;
import com.talnelin.mdbh.main.android_h5.VideoImpl;
import com.talnelin.mdbh.main.entity.ImageData;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LocationBean;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;
import com.talnelin.mdbh.main.model.data.source.remote.ScheduleBeam;
import com.talnelin.mdbh.main.model.data.source.remote.ScheduleResult;
import com.talnelin.mdbh.main.model.data.source.remote.ShareBean;
import com.talnelin.mdbh.main.model.data.source.remote.SignInBean;
import com.talnelin.mdbh.main.util.GPSUtils;
import com.talnelin.mdbh.main.util.LogUtils;
import com.talnelin.mdbh.main.util.NaviUtils;
import com.talnelin.mdbh.main.util.PermissionPageManagement;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.view.activity.BridgeWebViewActivity;
import com.talnelin.mdbh.main.view.activity.IndicatorWebActivity;
import com.talnelin.mdbh.main.view.activity.PreviewActivity;
import com.talnelin.mdbh.main.view.switchimage.SwitchPhotoImageActivity;
import com.talnelin.mdbh.main.widget.SelectListDialog;
import com.talnelin.mdbh.model.h5.DeviceRepairCheckResult;
import com.talnelin.mdbh.utils.ContextExtKt;
import com.talnelin.mdbh.utils.DialogExtKt;
import com.talnelin.mdbh.utils.LocationUtil;
import com.talnelin.mdbh.utils.WebViewBridgeExtKt;
import com.talnelin.nim.view.activity.ContactsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要标题的通用web页面
 */
public class WebviewExActivity extends BaseWebViewActivity implements View.OnClickListener {
    private TextView mTvTitle, mSubTvRight;
    private LinearLayout ll_left;
    private ImageView mIvLeft, mIvRight;
    private BridgeWebView mWeb;
    private RelativeLayout webErrorPage;
    private Button tvReloadWeb;
    /**
     * Filled by the customSelectAction handler and opened by the tv_sub_right button, so the
     * button opens whatever URL the page last sent, or an empty string if none was sent.
     */
    private String jumpUrl="";

    /**
     * Reply for the last startScanning call; onActivityResult answers it for request code 205 and
     * then clears it, so each scan is answered once.
     */
    private CallBackFunction callback;
    private static final String TAG = "WebviewExActivity";
    /**
     * Last indicator URL built by the right-icon click; it is a field because the asynchronous
     * branch writes it inside a lambda.
     */
    String targetUrl="";

    /**
     * Handles the two title-bar buttons on the right: the sub text opens jumpUrl, and the icon
     * opens the indicator page with the current access token and target.
     */
    private View.OnClickListener onClickListener = view -> {

        if (view.getId() == R.id.tv_sub_right) {
            BridgeWebViewActivity.start(WebviewExActivity.this, jumpUrl);
        }else if (view.getId() == R.id.iv_right) {


            // When no indicator server address is cached, the callback is registered before
            // getConfigIpPath is called, and it builds the same URL as the cached branch once an
            // address is supplied.
            String indicatorServerIp = GlobalCache.getIndicatorBaseServerIp();
            if (TextUtils.isEmpty(indicatorServerIp))
            {
                setConfigServerIpCallBack(ip->{
                    // The separator depends on whether the address already has a query, e.g. "h/p"
                    // gives "h/p?accessToken=T&target=X" and "h/p?a=1" gives
                    // "h/p?a=1&accessToken=T&target=X".
                    if (ip.contains("?")) {
                        targetUrl = String.format("%s&accessToken=%s&target=%s",
                                ip,
                                GlobalCache.getMdbhInfo().getAccessToken(),
                                this.target
                        );
                    } else {
                        targetUrl = String.format("%s?accessToken=%s&target=%s",
                                ip,
                                GlobalCache.getMdbhInfo().getAccessToken(),
                                this.target);
                    }
                    toIndicatorWeb(targetUrl);
                });
                getConfigIpPath();
            }else {
                if (indicatorServerIp.contains("?")) {
                    targetUrl = String.format("%s&accessToken=%s&target=%s",
                            indicatorServerIp,
                            GlobalCache.getMdbhInfo().getAccessToken(),
                            this.target
                    );
                } else {
                    targetUrl = String.format("%s?accessToken=%s&target=%s",
                            indicatorServerIp,
                            GlobalCache.getMdbhInfo().getAccessToken(),
                            this.target);
                }
                toIndicatorWeb(targetUrl);
            }



        }
    };

    static final String BRIDGE = "bridge";
    /**
     * startUrl is the fully built URL that the reload button loads again; target is first taken
     * from the start URL in onCreate and then replaced from every URL the web client sees.
     */
    private String startUrl = null, target = "";
    /**
     * Pending getAppPosition reply; it is set to null after the first location fix so the page
     * gets a single answer even if more fixes arrive.
     */
    CallBackFunction locationCallbackFunction;
    /**
     * Set only by GPSLocation, so onDestroy removes the GPS listener only when that fallback path
     * registered one.
     */
    private boolean isCancelLocation = false;
    /**
     * True when the start URL matches one of the two mall addresses checked in onCreate; it
     * changes the bar colour, the handling of non-http links and payment return handling.
     */
    private boolean isYtoShopPage = false;

    /**
     * Null until the videoFullScreen handler runs; while null, onShowCustomView leaves the
     * VideoImpl mode chosen in settingWebview unchanged.
     */
    private Boolean isLandScape = null;
    /**
     * Read from the "isGptPage" extra; on these pages the extra title views are shown and the page
     * title never replaces the bar title.
     */
    private boolean isGptPage = false;

    /**
     * Holds the last payment URL the SDK intercepted on a shop page; the payment callback uses it
     * to decide whether to step back in history when no return URL is supplied.
     */
    String endUrl = "";


    /**
     * Does nothing for a null or empty URL, so onCreate always receives a non-empty "URL" extra
     * when the activity is opened through this method.
     */
    public static void start(final Context context, String url) {
        if (url != null && !"".equals(url)) {
            AbsNimLog.d(TAG, "startURL: " + url);
            Intent intent = new Intent(context, WebviewExActivity.class);
            intent.putExtra("URL",
                    url);
            context.startActivity(intent);
        }

    }

    /**
     * Binds the title bar and error views and wires the buttons; the reload lambda reads startUrl
     * when it is clicked, after onCreate has set it.
     */
    private void initView() {
        view_net_error = findViewById(R.id.view_net_error);
        webErrorPage = findViewById(R.id.root_error_web_page);
        tvReloadWeb = findViewById(R.id.tv_reload);
        tvReloadWeb.setOnClickListener(v -> {
            mWeb.loadUrl(startUrl);
        });
        mWeb = findViewById(R.id.webView);

        mIvLeft = findViewById(R.id.iv_left);
        mIvRight = findViewById(R.id.iv_right);
        mTvTitle = findViewById(R.id.tv_title);
        ll_left = findViewById(R.id.ll_left);
        mSubTvRight = findViewById(R.id.tv_sub_right);

        mIvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setImageResource(R.drawable.icon_return);
        mIvRight.setOnClickListener(onClickListener);
        mSubTvRight.setOnClickListener(onClickListener);
        ll_left.setOnClickListener(this);

        // Starting state is page shown and error page hidden; the web client toggles the two on
        // page start and on main-frame errors.
        mWeb.setVisibility(View.VISIBLE);
        webErrorPage.setVisibility(View.GONE);
        view_net_error = findViewById(R.id.view_net_error);



    }

    @Override
    public int getResLayoutId() {
        return R.layout.main_activity_webview_ex;
    }

    /**
     * Turns on JavaScript, DOM storage and file access, and installs the clients, JS interfaces
     * and bridge handlers; it must run before loadUrl so handlers exist when the page first calls
     * them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void settingWebview(final BridgeWebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // LOAD_NO_CACHE sends every load to the network, so reloads after returning from settings
        // always get fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The two branches differ only in the boolean passed to VideoImpl: true when the "type"
        // extra equals "study", false otherwise or when the extra is missing.
        try {
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().
                    getStringExtra("type").equals("study")) {
                webView.setWebViewClient(new MyWebViewClient(webView));
                webView.setWebChromeClient(new MyChromeClient(new VideoImpl(this, webView, true)));
            } else {
                webView.setWebViewClient(new MyWebViewClient(webView));
                webView.setWebChromeClient(new MyChromeClient(new VideoImpl(this, webView, false)));
            }

            webView.addJavascriptInterface(new H5LogBridge(), "android_ylog");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Downloads are not handled in the WebView; the URL is passed as an ACTION_VIEW intent so
        // an outside app handles it.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });
        webView.addJavascriptInterface(new AndroidJs(this, mRxLifecycleManage), "nativeBridge");
        WebViewBridgeExtKt.jumpBrowser(webView, this);

        // JS调用Android的方法，JS端统一命名为customSelectAction
        webView.registerHandler("customSelectAction", (data, function) -> {
            Log.i(BRIDGE, "customSelectAction:");
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    jumpUrl = jsonObject.optString("url");
                    if(jsonObject.optBoolean("isShowCustomButtonBool")){
                        mSubTvRight.setVisibility(View.VISIBLE);
                    }else {
                        mSubTvRight.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
        // JS调用Android的方法，JS端统一命名为callPhoneNum
        webView.registerHandler("callPhoneNum", (data, function) -> {
            Log.i(BRIDGE, "callPhoneNum");
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("phoneNum")) {
                        String phoneNum = jsonObject.optString("phoneNum");
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("tel:" + phoneNum)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //查看从H5传过来的url
        webView.registerHandler("lookShopDetails", (data, function) -> {
            Log.i(BRIDGE, "lookShopDetails");
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("url")) {
                    BridgeWebViewActivity.start(WebviewExActivity.this, jsonObject.optString("url"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //选中图片，预览
        webView.registerHandler("appNewPreviewImg", (data, function) -> {
            Log.i(BRIDGE, "appNewPreviewImg");
            if (!TextUtils.isEmpty(data)) {
                ImageData imageData = new Gson().fromJson(data, ImageData.class);
                Intent intent = new Intent(WebviewExActivity.this, SwitchPhotoImageActivity.class);
                intent.putExtra("imageData", imageData);
                startActivity(intent);
            }
        });

        // The lambda parameter has the same name as the field; it is copied into the field so the
        // location listener, which runs later, can reply and clear it.
        webView.registerHandler("getAppPosition", (data, locationCallbackFunction) -> {
            Log.i(BRIDGE, "getAppPosition");


                // Start time of the request, used only to log how long the first fix took.
                long currentTimeMillis = System.currentTimeMillis();

            try {
                this.locationCallbackFunction = locationCallbackFunction;

                // Both fine and coarse location are requested; on denial the dialog offers the app
                // settings page and the page gets no reply.
                permissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new BaseAppCompatActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionDenied() {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(
                                WebviewExActivity.this);
                        // 设置提示框的标题
                        builder.setTitle("提示").
                                        // 设置要显示的信息
                                        setMessage("获取定位权限失败,立即去设置权限").
                                // 设置取消和确认按钮
                                        setNegativeButton("取消",
                                                (dialog, which) -> {
                                                }).
                                setPositiveButton("确认",
                                        (dialog, which) -> PermissionPageManagement.goToSetting(WebviewExActivity.this));
                        // 显示
                        builder.show();
                    }

                    @Override
                    public void onPermissionGranted() {
                        // A disabled GPS only produces a prompt; location is still started, so the
                        // reply may come from other providers or not at all until GPS is turned
                        // on.
                        if(!ContextExtKt.isGpsEnabled(WebviewExActivity.this)) {
                            DialogExtKt.showGpsDialog(WebviewExActivity.this);
                        }
                        LocationUtil.INSTANCE.startLocation(location -> {

                            // The reply is LocationBean.toString(); the same latitude and
                            // longitude are written through both setter pairs and the public
                            // Lat/Lng fields, so the string carries every field name the bean
                            // defines.
                            Log.e("amap","receive location: "+location.getLocationType()+" "+ location.getLatitude()+" "+location.getLongitude());
                            Log.e("location", "定位耗时："+ (System.currentTimeMillis() - currentTimeMillis));
                            LocationBean locationBean = new LocationBean();
                            locationBean.setLatitude(location.getLatitude());
                            locationBean.setLongitude(location.getLongitude());
                            locationBean.setLat(location.getLatitude());
                            locationBean.setLng(location.getLongitude());
                            locationBean.Lat = location.getLatitude();
                            locationBean.Lng = location.getLongitude();

                            if(WebviewExActivity.this.locationCallbackFunction!=null){
                                WebviewExActivity.this.locationCallbackFunction.onCallBack(locationBean.toString());
                                WebviewExActivity.this.locationCallbackFunction=null;
                            }
                            // The Java lambda implements a Kotlin function type and must return a
                            // value, so it returns null; the failure lambda likewise ignores the
                            // error code and message.
                            return null;
                        }, (integer, s) -> null);
                    }
                });



            } catch (Exception e) {
                //定位报错的时候再次启动一次定位
                GPSLocation(locationCallbackFunction);
            }
        });

        // Three forms are handled: with "startTime", a playback activity opens with startTime and
        // endTime (a missing endTime throws and nothing opens); with "title", the title is shown;
        // otherwise the title is "". "videoUrl" is required in all three.
        webView.registerHandler("viewVideo", (data, function) -> {
            Log.i(BRIDGE, "viewVideo");
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject;
                try {
                    Log.d("wk", data);
                    jsonObject = new JSONObject(data);
                    if (jsonObject.has("startTime")) {
                        PreviewActivity.startBackActivity(WebviewExActivity.this, jsonObject.getString("videoUrl"), true, jsonObject.getString("startTime"), jsonObject.getString("endTime"));
                    } else if (jsonObject.has("title")) {
                        PreviewActivity.startMyActivity(WebviewExActivity.this, jsonObject.getString("videoUrl"), false, jsonObject.getString("title"));
                    } else {
                        PreviewActivity.startMyActivity(WebviewExActivity.this, jsonObject.getString("videoUrl"), false, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("wk", e.toString());
                }
            }
        });
        webView.registerHandler("openMapView", (data, function) -> Log.i(BRIDGE, "openMapView"));

        //视频全屏，横屏竖屏
        webView.registerHandler("videoFullScreen", (data, function) -> {
            Log.i(BRIDGE, "videoFullScreen");
            try {
                if (!TextUtils.isEmpty(data)) {
                    HashMap<String, Object> videoMapInfo = JsonUtil.toHashMap(data);//得到对象集合
                    String videoInfoStr = "";
                    if (videoMapInfo != null && videoMapInfo.size() > 0) {

                        if (videoMapInfo.containsKey("orientation")) {
                            videoInfoStr = (String) videoMapInfo.get("orientation");
                        }

                        isLandScape = !videoInfoStr.equals("landscape");
                    }


                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        //h5调用原生地图导航
        webView.registerHandler("mapGuide", (data, function) -> {
            Log.i(BRIDGE, "mapGuide");
            try {
                if (!TextUtils.isEmpty(data)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add("百度地图");
                    list.add("高德地图");
                    JSONObject jsonObject = new JSONObject(data);
                    String paramAdress = jsonObject.getString("adress");
                    Double paramLat = Double.parseDouble(jsonObject.getString("lat"));
                    Double paramLon = Double.parseDouble(jsonObject.getString("lon"));
                    int type = jsonObject.optInt("type", 0);
                    SelectListDialog dialog = new SelectListDialog<>(WebviewExActivity.this, list, new SelectListDialog.OnItemClickListener() {
                        @Override
                        public void onOkClick(View v, int pNo) {
                            try {
                                if (pNo == 0) {//百度地图
                                    NaviUtils.goBaiduMap(WebviewExActivity.this, paramLat, paramLon, paramAdress);
                                } else {//高德地图
                                    NaviUtils.goGaodeMap(WebviewExActivity.this, paramLat, paramLon, paramAdress, type);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onCancelClick(View v, int pNo) {

                        }
                    });
                    dialog.setHeadTip("请选择导航地图");
                    dialog.show();
                }
            } catch (Exception e) {
                Log.d("TAG!1", e.toString());
                e.printStackTrace();
            }
        });
        // getInt throws when "type" is missing or not a number; the autoboxed value is never null,
        // so only a negative type skips the label change on tv_right.
        webView.registerHandler("mapViewButtonShow", (data, function) -> {
            Log.i(BRIDGE, "mapViewButtonShow");
            try {
                JSONObject jsonObject = new JSONObject(data);
                Integer type = jsonObject.getInt("type");

                if (type != null && type > -1) {
                    TextView textView = findViewById(R.id.tv_right);
                    textView.setText("地图");

                    textView.setOnClickListener(v -> {
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // The literal string "null" is treated like empty data and starts the scanner at once.
        // With JSON data, type "signature" opens CenterScheduleActivity without a result request,
        // but the reply is still stored; a missing "type" throws before the reply is stored.
        webView.registerHandler("startScanning", (data, function) -> {
            Log.i(BRIDGE, "startScanning");
            if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                Log.d("WebviewExActivity", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("type").equals("signature")) {
                        startActivity(new Intent(this, CenterScheduleActivity.class));
                    } else {
                        startActivityForResult(new Intent(this, CaptureActivity.class), 205);
                    }
                    callback = function;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                startActivityForResult(new Intent(this, CaptureActivity.class), 205);
                callback = function;
            }
        });
        //扫码签到
        webView.registerHandler("scanCodeToSignIn", (data, function) -> {
            Log.i(BRIDGE, "scanCodeToSignIn");
            try {
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtra("sign", data);
                startActivityForResult(intent, 998);

            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, e.toString());
            }
        });

//获取最新的token
        webView.registerHandler("getNewAccessToken", (data, function) -> {
            Log.i(BRIDGE, "getNewAccessToken");
            if (!TextUtils.isEmpty(GlobalCache.getAccessToken())) {
                function.onCallBack(GlobalCache.getAccessToken());
            }
        });
        // Replies {"token":"..."} when a login token exists, sends no reply when there is none,
        // and sends "" only if an exception is thrown.
        webView.registerHandler("getOriginLoginToken", (data, function) -> {
            Log.i(BRIDGE, "getOriginLoginToken");
            try {
                if (LoginManager.getInstance() != null && LoginManager.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(LoginManager.getInstance().getLoginInfo().getAccessToken())) {
                    String esign = LoginManager.getInstance().getLoginInfo().getAccessToken();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", esign);
                    function.onCallBack(jsonObject.toString());
                }
            } catch (Exception e) {
                function.onCallBack("");
            }
        });

        //快递详情
        webView.registerHandler("expressDetail", (data, function) -> {
            Log.i(BRIDGE, "expressDetail");
            try {
                Log.d("WebviewExActivity", data);
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("waybillNo") && jsonObject.has("type")) {
                    String waybillNo = jsonObject.getString("waybillNo");
                    String type = jsonObject.getString("type");
                    BridgeWebViewActivity.start(this, MDBHUrl.getTrackUrl() + "?waybillNo=" + waybillNo + "&type=" + type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });


        // Empty data, a missing "code" key or unparsable JSON opens the map screen without a code;
        // a present but empty code opens nothing.
        webView.registerHandler("branchMapGuide", (data, function) -> {
            Log.i(BRIDGE, "branchMapGuide");
            try {
                if (TextUtils.isEmpty(data)) {
                    startActivity(new Intent(WebviewExActivity.this, AMapLocationCenterActivity.class));
                } else {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("code")) {
                        String code = jsonObject.getString("code");
                        if (!TextUtils.isEmpty(code)) {
                            Intent intent = new Intent(WebviewExActivity.this, AMapLocationCenterActivity.class);
                            intent.putExtra("code", code);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(WebviewExActivity.this, AMapLocationCenterActivity.class));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                startActivity(new Intent(WebviewExActivity.this, AMapLocationCenterActivity.class));
            }
        });

        webView.registerHandler("finishActivity", (data, function) -> {
            Log.i(BRIDGE, "finishActivity");
            finish();
        });


    }

    /**
     * Fallback location path: it stops without replying when permission or GPS is missing
     * (checkLocationPermission then sets isLoadUrl so the page reloads on return), and also when
     * no last location is available.
     */
    private void GPSLocation(CallBackFunction locationCallbackFunction) {

        if (!checkLocationPermission()) {
            return;
        }

        Location locationN = GPSUtils.getInstance(this).showLocation();

        // Marks the GPS listener for removal in onDestroy and clears isLoadUrl, because a location
        // was read and the page does not need a reload.
        isCancelLocation = true;
        isLoadUrl = false;
        if (locationN != null) {
            String locationInfo = "纬度：" + locationN.getLatitude() + "经度：" + locationN.getLongitude();
            // The coordinates are also stored as strings on the application object, so other
            // screens can read the last known position.
            MDBHApplication.getInstance().setLatitude(locationN.getLatitude() + "");
            MDBHApplication.getInstance().setLongitude(locationN.getLongitude() + "");
            Log.d("location", locationInfo);
        }
        if (locationN == null) {
            return;
        }
        LocationBean locationBean = new LocationBean();
        locationBean.setLatitude(locationN.getLatitude());
        locationBean.setLongitude(locationN.getLongitude());
        locationBean.setLat(locationN.getLatitude());
        locationBean.setLng(locationN.getLongitude());

        Log.d("TAGGGG", locationBean.toString());
        if (locationCallbackFunction != null) {
            locationCallbackFunction.onCallBack(locationBean.toString());
        }
    }

    /**
     * 分享到元鼎
     */
    private void ShareToYuanding(ShareBean shareBean) {
        shareBean.setUrl(shareBean.getUrl());
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("app");
        ShareMsgAttachment shareMsgAttachment = new ShareMsgAttachment(shareBean.getTitle(), shareBean.getContent(),
                shareBean.getUrl(),
                shareBean.getThumburl(),
                "驾驶舱",
                false,
                arrayList,
                "0",
                1);
        Intent intent = new Intent(WebviewExActivity.this, ContactsActivity.class);
        intent.putExtra("isShowWhat", 20);
        intent.putExtra("shareMsgAttachment", shareMsgAttachment);
        intent.putExtra("isForward", false);
        startActivityForResult(intent, 111);
    }

    /**
     * 检测定位权限
     */
    private boolean checkLocationPermission() {
        // checkSelfPermission returns 0 for PERMISSION_GRANTED, so the prompt appears only when
        // both fine and coarse location are denied; either grant is enough to go on to the GPS
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            //获取权限（如果没开启允许，则开启）
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != 0 &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                // Every failing branch sets isLoadUrl before returning false so that onResume
                // reloads the page when the user comes back from the prompt or the settings
                // screen.
                showPermission("获取位置信息");
                isLoadUrl = true;
                return false;
            } else {
                if (!GPSUtils.isOPen(this)) {

                    Toasty.warning(this, "系统检测到您未开启GPS定位服务,请开启！", Toast.LENGTH_LONG, true).show();

                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    startActivity(intent);
                    isLoadUrl = true;
                    return false;
                }
            }
        } else {
            // Below API 23 permissions are granted at install time, so only the GPS switch is
            // checked.
            if (!GPSUtils.isOPen(this)) {
                Toasty.warning(this, "系统检测到您未开启GPS定位服务,请开启！", Toast.LENGTH_LONG, true).show();

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                startActivity(intent);
                isLoadUrl = true;
                return false;
            }


        }
        return true;
    }


    /**
     * Only ll_left uses this listener, so the back arrow acts exactly like the system back key.
     */
    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * Chooses the status bar and title bar colour from the URL, binds the views, then builds the
     * final URL with session parameters and loads it; initView must run before addWeb because the
     * web clients use the views it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGptPage = getIntent().getBooleanExtra("isGptPage", false);
        String url = getIntent().getStringExtra("URL");
        LogUtils.e("111" + url);
        if (url.contains("10.130.131.72/mall/#/") || url.contains("ecs.example/mall/#/")) {
            isYtoShopPage = true;
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.red_yto_shop_bar));
            findViewById(R.id.app_bar_layout).setBackgroundColor(getResources().getColor(R.color.red_yto_shop_bar));
        } else if (url.contains("video.staging.example/") || url.contains("video.example/")) {
            //视频页面的标题栏颜色取自url中的themeColor参数
            try {
                // Example: "...?a=1&themeColor=ff8800" gives "#ff8800". A URL with no "?" or no
                // themeColor parameter makes parseColor or the split throw, and the catch falls
                // back to blue.
                String[] params = url.split("\\?")[1].split("&");
                String themeColor = null;
                for (int i = 0; i < params.length; i++) {
                    if (params[i].indexOf("themeColor") != -1) {
                        themeColor = params[i].split("=")[1];
                    }
                }
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#" + themeColor));
                findViewById(R.id.app_bar_layout).setBackgroundColor(Color.parseColor("#" + themeColor));
            } catch (Exception e) {
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
                findViewById(R.id.app_bar_layout).setBackgroundColor(getResources().getColor(R.color.blue));
            }
        } else {
            isYtoShopPage = false;
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
            findViewById(R.id.app_bar_layout).setBackgroundColor(getResources().getColor(R.color.blue));
        }
        initView();
        // When "isNoAddParam" is true the URL is loaded as passed, with no target split and no
        // session parameters.
        boolean isNoAddParam = getIntent().getBooleanExtra("isNoAddParam", false);
        if (url != null) {
            if (!isNoAddParam) {
                // Example: "h/p?target=abc" becomes url "h/p" and target "abc"; with "&target="
                // everything after the marker, including any later parameters, goes into target.
                if (url.contains("?target=") && url.split("\\?target=").length > 1) {
                    target = url.split("\\?target=")[1];
                    url = url.split("\\?target=")[0];
                } else if (url.contains("&target=") && url.split("&target=").length > 1) {
                    target = url.split("&target=")[1];
                    url = url.split("&target=")[0];
                }
                Log.d("orgname", GlobalCache.getMdbhInfo() == null ? "" : String.valueOf(GlobalCache.getMdbhInfo().getUserOrgName()));
                // Example: url "h/p" with target "abc" becomes
                // "h/p?accessToken=T&userName=N&empNo=E&userOrgCode=C&userOrgType=Y&userOrgName=O&target=abc";
                // a null MdbhInfo gives empty values, and an empty target still adds "&target=".
                String format = url.contains("?")
                        ? "%s&accessToken=%s&userName=%s&empNo=%s&userOrgCode=%s&userOrgType=%s&userOrgName=%s"
                        : "%s?accessToken=%s&userName=%s&empNo=%s&userOrgCode=%s&userOrgType=%s&userOrgName=%s";
                url = String.format(format,
                        url,
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getAccessToken(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserName(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getEmpNo(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserOrgCode(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserOrgType(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserOrgName())
                        + "&target=" + target;
            }
            if (isGptPage || url.contains("jscGptApp")) {
                findViewById(R.id.gptImage).setVisibility(View.VISIBLE);
                findViewById(R.id.gptTitle).setVisibility(View.VISIBLE);
            }
            // Cookies are cleared before the first load, so the page session depends only on the
            // parameters in the URL.
            removeAllCookie();
            startUrl = url;
            addWeb(url);
        }
    }

    /**
     * Clears the task stack entry for this screen after starting LaunchActivity; used when the
     * page reports a 401 through an alert.
     */
    private void jumpLaunchActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LaunchActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * 清除cookie
     */
    private void removeAllCookie() {
        //http清空cookie等信息
        android.webkit.CookieSyncManager.createInstance(WebviewExActivity.this);
        // Cookies stay accepted after clearing, so the page can set new ones during this session;
        // the legacy sync calls flush the removal on older WebView versions.
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        android.webkit.CookieSyncManager.getInstance().sync();

    }


    /**
     * Configuration and bridge registration run before loadUrl, so handlers are ready for calls
     * made while the page loads.
     */
    private void addWeb(String url) {
        settingWebview(mWeb);
        registerBridge(mWeb);
        mWeb.loadUrl(url);
        Log.e("JSC", "WebViewExActivity load url:" + url);
    }

    /**
     * Set to true when a location check sends the user to a permission prompt or settings, so
     * onResume reloads the page; GPSLocation sets it back to false.
     */
    private boolean isLoadUrl = false;

    @Override
    protected void onResume() {
        LogUtils.e("onResume");
        super.onResume();
        if (mWeb != null && isLoadUrl) {
            mWeb.reload();
        }

    }


    @Override
    protected void onStop() {
        LogUtils.e("onStop");
        super.onStop();
    }

    /**
     * The image upload manager is released and the logging interface is removed before the WebView
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        LogUtils.e("onDestroy");
        SelectImageUploadToH5Manager.getInstance().destroy();
        if (isCancelLocation) {
            GPSUtils.getInstance(this).removeLocationUpdatesListener();
        }
        if (mWeb != null) {
            mWeb.removeJavascriptInterface("android_ylog");
            mWeb.destroy();
        }
        super.onDestroy();

    }


    @Override
    protected void onPause() {
        LogUtils.e("onPause");
        super.onPause();
    }

    /**
     * Pending file chooser callbacks; the upload manager gets them and answers them from
     * onActivityResult, which forwards every request code except 205.
     */
    ValueCallback<Uri[]> mUploadMessageArray;
    ValueCallback<Uri> mUploadMessage;


    /*
     * 上传文件
     * */
    class MyChromeClient extends WebChromeClient {
        VideoImpl mIVideo;

        public MyChromeClient(VideoImpl mIVideo) {
            this.mIVideo = mIVideo;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.v("webviewTitle", "title:" + title);
            //html标题包含时，自定义标题不显示
            if (!isGptPage && !android.text.TextUtils.isEmpty(title) && !title.contains("http://") && !title.contains("https://") && !title.contains("html") && !title.contains("/") && !title.contains("?")) {
                mTvTitle.setText(view.getTitle());
            }

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Any alert whose message contains "401" logs the user out by clearing the saved login
            // flag and going to the launch screen; returning true keeps the WebView from showing
            // the alert.
            if (message != null && message.contains("401")) {
                SPUtil.getInstance().setSpName(WebviewExActivity.this).setBoolean("loginSate", false);
                jumpLaunchActivity();
                return true;

            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.e(BRIDGE, "onProgressChanged " + newProgress);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            mUploadMessageArray = valueCallback;
            SelectImageUploadToH5Manager.getInstance().setmUploadMessageArray(WebviewExActivity.this, mUploadMessageArray);
            SelectImageUploadToH5Manager.getInstance().showFileOptions();
            return true;
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            SelectImageUploadToH5Manager.getInstance().setmUploadMessage(WebviewExActivity.this, mUploadMessage);
            SelectImageUploadToH5Manager.getInstance().showFileOptions();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // The dialog always settles the request: allow grants every resource asked for, while
            // refusing or cancelling denies it.
            runOnUiThread(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new AlertDialog.Builder(WebviewExActivity.this)
                            .setTitle("提示")
                            .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风")
                            .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                            .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                            .setOnCancelListener(dialog -> request.deny())
                            .show();
                }
            });
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (mIVideo != null) {

                // When the page has sent an orientation, it overrides the VideoImpl mode before
                // full screen is entered; otherwise the mode chosen in settingWebview is used.
                if (isLandScape != null) {
                    mIVideo.setStudy(isLandScape);
                }
                Log.d("WebviewExActivity", isLandScape + " 123");
                mIVideo.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {

            if (mIVideo != null) {
                mIVideo.onHideCustomView();
            }

        }
    }


    /**
     * Hides the status and navigation bars and keeps the layout stable so content does not jump
     * when the bars are hidden.
     */
    private void fullScreen(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LOW_PROFILE);

    }

    /**
     * Opens the indicator page with the URL built by the right-icon click under the "url" extra.
     */
    private void toIndicatorWeb(String targetUrl) {
        Intent intent = new Intent(this, IndicatorWebActivity.class);
        intent.putExtra("url", targetUrl);
        startActivity(intent);
    }

    /*
     * WebViewClient
     * */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("onPageFinished", url);

            // Example: "h/p?x=1&target=abc&y=2" gives target "abc"; with no later "&" the whole
            // rest is used; "?target=" is checked only when "&target=" is absent.
            if (url.contains("&target=") && url.split("&target=").length > 1) {
                if (url.split("&target=").length > 1) {
                    if (url.split("&target=")[1].contains("&")){
                        target = url.split("&target=")[1].split("&")[0];
                    }else {
                        target = url.split("&target=")[1];
                    }
                }
            }else if (url.contains("?target=")) {
                if (url.split("\\?target=").length > 1 && url.split("\\?target=").length > 1) {
                    if (url.split("\\?target=")[1].contains("&")){
                        target = url.split("\\?target=")[1].split("&")[0];
                    }else {
                        target = url.split("\\?target=")[1];
                    }
                }
            }
            LogUtils.log("currentUrl==" + url+"//////"+"currentTarget==="+target);
            if (startUrl.equals(url)) {
                String cookieStr = CookieManager.getInstance().getCookie(url);
                if (cookieStr != null) {
                    if (!cookieStr.isEmpty()) {
                    }
                }
            }



            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("跳转前url===" + url);
            // tel: links are opened outside the WebView and the load is stopped by returning true.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            if (url.startsWith("dingtalk")) {
                // For this scheme the app is opened when the package checked here is installed,
                // otherwise its store page is opened; the WebView never loads the URL.
                if (AppUtils.isAppInstalled("com.alibaba.android.rimet")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ContextExtKt.jumpAppStore(WebviewExActivity.this,"com.alibaba.android.rimet","","");
                }
                return true;
            }

            // On shop pages any non-http link is dropped; the "https" test never changes the
            // result because such URLs already start with "http".
            if (isYtoShopPage && !url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }
            if (url.contains("&target=") && url.split("&target=").length > 1) {
                if (url.split("&target=").length > 1) {
                    if (url.split("&target=")[1].contains("&")){
                        target = url.split("&target=")[1].split("&")[0];
                    }else {
                        target = url.split("&target=")[1];
                    }
                }
            }else if (url.contains("?target=")) {
                if (url.split("\\?target=").length > 1 && url.split("\\?target=").length > 1) {
                    if (url.split("\\?target=")[1].contains("&")){
                        target = url.split("\\?target=")[1].split("&")[0];
                    }else {
                        target = url.split("\\?target=")[1];
                    }
                }
            }
            // The payment SDK checks whether the URL is a payment page and takes over if so. Its
            // callback may run off the main thread, so loads go through runOnUiThread; a return
            // URL is loaded, otherwise, when a payment URL was stored, the WebView steps three
            // entries back if the history is not empty.
            boolean isIntercepted = new PayTask(WebviewExActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果返回
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }else if (!TextUtils.isEmpty(endUrl)) {
                        runOnUiThread(() -> {
                            WebBackForwardList backForwardList=mWeb.copyBackForwardList();
                            if (backForwardList!=null&&backForwardList.getSize()>0) {
                                mWeb.goBackOrForward(-3);
                            }
                        
                        });

                    }
                }
            });
            // On shop pages a URL the SDK did not take is loaded directly, and a taken one is
            // stored in endUrl for the payment callback.
            if (isYtoShopPage) {
                if (!isIntercepted) {
                    view.loadUrl(url);
                } else {
                    endUrl = url;
                }
            }
            LogUtils.e("跳转后获取的Target===" + target);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            Log.e(BRIDGE, "onReceivedError");
            super.onReceivedError(view, request, error);
            // Only failures of the main document show the error page; a failed image or script
            // leaves the page visible.
            if (request.isForMainFrame()) {
                mWeb.setVisibility(View.INVISIBLE);
                webErrorPage.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start hides the error view again, so pressing reload clears the error page
            // as soon as loading begins.
            mWeb.setVisibility(View.VISIBLE);
            webErrorPage.setVisibility(View.GONE);
            Log.d("onPageStarted", url);

            super.onPageStarted(view, url, favicon);
        }


        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // From API 23 on, the request-based overload above handles errors, so this legacy
            // callback returns early and the error page is not shown twice.
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }
            mWeb.setVisibility(View.INVISIBLE);
            webErrorPage.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.e(BRIDGE, "onReceivedHttpError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            Log.e(BRIDGE, "onReceivedSslError");
        }

    }
    //返回按钮回退

    @Override
    public void onBackPressed() {
        // Back navigates in WebView history unless the current URL is one of the mall home URLs
        // listed here; at those, or with no history, it sends {"type":1} usage data to the page
        // and then closes the screen.
        if (mWeb != null && mWeb.canGoBack() && !mWeb.getUrl().equals("http://ecs.example/mall/#/") && !mWeb.getUrl().equals("http://10.130.131.72/mall/#/") && !mWeb.getUrl().equals("http://ecs.example/mall/#/")) {
            mWeb.goBack();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", 1);
                if (mWeb != null)
                    WebViewBridgeExtKt.uploadH5UsageData(mWeb, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 205 is the scanner; the result is sent as {"reslut":"<text>"}, with the key
        // spelled exactly as written here, and only when result_type is 1. This branch always
        // returns, so the upload manager never sees request 205.
        if (requestCode == 205 && resultCode == Activity.RESULT_OK) {
            try {
                if (data != null) {
                    //处理扫描结果
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    if (bundle != null && bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        if (callback != null) {
                            result = "{\"reslut\":\"" + result + "\"}";
                            callback.onCallBack(result);
                            callback = null;
                        }
                        Log.d("scanResult", result);

                    } else if (bundle.getInt("result_type") == 2) {
                        Log.d("scanResult", "scan error");

                    }
                }
            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
            return;
        }
        // Request 998 with result code 999 asks the page to open its sign list; the reply is
        // ignored.
        if (requestCode == 998 && resultCode == 999) {
            if (mWeb != null) {
                mWeb.callHandler("gotoSignList", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }

        }
        // Request 10 refreshes the page whatever the result code, with no data and no reply
        // handler.
        if (requestCode == 10) { //刷新h5页面

            mWeb.callHandler("refreshH5Page", null, null);

        }
        // Request 11 sends the returned device check result to the page as Gson JSON; a missing
        // intent or extra sends nothing.
        if (requestCode == 11) {
            if (data == null) return;
            DeviceRepairCheckResult result = (DeviceRepairCheckResult) data.getSerializableExtra("deviceData");
            if (result != null) {
                mWeb.callHandler("scanDeviceOrderCodeCallHandler", GsonFactory.getSingletonGson().toJson(result), null);
            }
        }
        // Every request code except 205 reaches the upload manager, which answers the pending file
        // chooser callback when the code is its own.
        SelectImageUploadToH5Manager.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Runs on the main thread. It passes a schedule message to the page's scanH5CallBack handler,
     * parses the page's reply as ScheduleResult and posts it back on EventBus; parse failures are
     * only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScheduleBeam mScheduleBeam) {
        if (mScheduleBeam != null) {
            if (!TextUtils.isEmpty(mScheduleBeam.getMsg())) {
                Log.d("WebviewExActivity", "ScheduleBeam " + mScheduleBeam.getMsg().toString());
                mWeb.callHandler("scanH5CallBack", mScheduleBeam.getMsg(), json -> {
                    try {
                        Log.d("WebviewExActivity", json);
                        ScheduleResult mScheduleResult = new Gson().fromJson(json, ScheduleResult.class);
                        EventBus.getDefault().post(mScheduleResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                });

            }

        }
    }

    /**
     * Can be called from any thread because the view changes run on the UI thread; "1" shows and
     * enables the help icon, any other value hides and disables it, and a null flag throws on the
     * UI thread.
     */
    public void isShow(String flag) {
        runOnUiThread(() -> {
            if(flag.equals("1")){
                mIvRight.setVisibility(View.VISIBLE);
                mIvRight.setImageResource(R.drawable.icon_wenhao);
                mIvRight.setEnabled(true);
            }else {
                mIvRight.setImageResource(0);
                mIvRight.setEnabled(false);
                mIvRight.setVisibility(View.GONE);

            }

        });
    }


    /**
     * Sends the position's toString text to the page's scanH5CallBackNew handler and posts the
     * parsed ScheduleResult reply on EventBus; when the WebView is null it only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignInBean.Position positionMsg) {
        if (positionMsg != null) {
            try {
                if (mWeb != null) {

                    mWeb.callHandler("scanH5CallBackNew", positionMsg.toString(), json -> {
                        try {
                            Log.d("WebviewExActivity", json);
                            ScheduleResult mScheduleResult = new Gson().fromJson(json, ScheduleResult.class);
                            EventBus.getDefault().post(mScheduleResult);
                        } catch (Exception e) {
                            Log.d("WebviewExActivity", e.toString());

                            e.printStackTrace();
                        }


                    });

                } else {
                    Log.d("WebviewExActivity", " nullllll");

                }

            } catch (Exception e) {
                Log.d("WebviewExActivity", e.toString());

            }
        }
    }

}
