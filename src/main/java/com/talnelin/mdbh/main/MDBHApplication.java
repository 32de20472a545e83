/*
 * Starts the app-wide services once per process in onCreate and keeps that Application as a static
 * instance. It also holds values that screens share: the refresh interval, the location and the
 * team flag. A lifecycle tracker records every activity in AppManager, remembers the last one
 * resumed and counts started activities to tell foreground from background. When unified login
 * signs the user out, the stored login state and token are cleared and the login screen opens in a
 * fresh task.
 */
package com.talnelin.mdbh.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.net.talnelin.unify.login.LoginConfig;
import cn.net.talnelin.unify.login.LoginManager;
import cn.net.talnelin.unify.login.service.SignOutListener;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.talnelin.baiduvoice.BaiduTtsUtil;
import com.talnelin.baiduvoice.baidutts.config.InitConfig;
import com.talnelin.baiduvoice.baidutts.config.TTsType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.talnelin.mdbh.main.nim.NimApplication;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.utils.DeviceSoundUtil;
import com.talnelin.mdbh.main.util.AppManager;
import com.talnelin.mdbh.main.util.LogUtils;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.util.Utils;
import com.talnelin.mdbh.main.view.LoginActivity;
import com.talnelin.mdbh.xian.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用入口：初始化统一登录，跟踪前台Activity
 */
public class MDBHApplication extends Application {

    /**
     * 统一登录分配给本应用的APP KEY与授权码
     */
    public static final String LOGIN_APP_KEY = "YOUR_UNIFY_LOGIN_APP_KEY";
    public static final String LOGIN_AUTHORIZATION = "YOUR_UNIFY_LOGIN_AUTHORIZATION";
    /**
     * 日志平台（ylog）分配的appId与密钥：统一登录以此启动日志库
     */
    public static final String LOG_APP_ID = "YOUR_YLOG_APP_ID";
    public static final String LOG_APP_SECRET = "YOUR_YLOG_APP_SECRET";
    /**
     * 百度语音合成分配给本应用的AppID、API Key与Secret Key（在线合成）
     */
    public static final String BAIDU_TTS_APP_ID = "YOUR_BAIDU_TTS_APP_ID";
    public static final String BAIDU_TTS_API_KEY = "YOUR_BAIDU_TTS_API_KEY";
    public static final String BAIDU_TTS_SECRET_KEY = "YOUR_BAIDU_TTS_SECRET_KEY";

    /**
     * Null until onCreate runs.
     */
    private static MDBHApplication instance;

    //首页实时件量刷新间隔（秒）
    private int customChangeValue = 30;
    private boolean intervalRefreshReal;
    private boolean createAdvancedTeam;
    /**
     * Empty strings until a location is stored; never null unless a setter passes null.
     */
    private String latitude = "";
    private String longitude = "";
    //栈顶Activity类名
    private String topActivity = "";
    //处于前台（已start未stop）的Activity数
    private int startedCount;

    public static MDBHApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup, so code run during the steps below can already reach
        // getInstance.
        instance = this;
        // installDefaultEventBus throws if EventBus.getDefault() was already used, so this has to
        // come before any other EventBus use.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        Fresco.initialize(this);
        com.blankj.utilcode.util.Utils.init(this);
        // Registered early so that every activity created from here on is counted by the tracker.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        initLogin();
        initAMapPrivacy();
        NimApplication.init(this);
        DeviceSoundUtil.getInstance().init(this);
        // The speech engine gets the application first, then the credentials with online-only
        // synthesis.
        BaiduTtsUtil.getInstance().initApplication(this);
        BaiduTtsUtil.getInstance().setConfigParam(new InitConfig(BAIDU_TTS_APP_ID, BAIDU_TTS_API_KEY, BAIDU_TTS_SECRET_KEY, TTsType.ONLINE));
    }

    //高德定位/搜索隐私合规：只有勾选隐私政策登录后才能进入用到定位和地图的页面
    private void initAMapPrivacy() {
        // The map SDK's privacy state, shown and agreed, is passed for both location and search;
        // it must be set before any location client or search service is created.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
    }

    private void initLogin() {
        // Debug mode is the inverse of the stored release flag.
        boolean isRelease = SPUtil.getInstance().setSpName(this).getBoolean(SPUtil.IS_RELEASE);
        LoginManager.getInstance().init(LoginConfig.builder()
                .setAppKey(LOGIN_APP_KEY)
                .setAuthorization(LOGIN_AUTHORIZATION)
                .setAppVersion(Utils.getAppVersionName(this))
                .setContext(this)
                .setDebugMode(!isRelease)
                .setCredential(new LoginConfig.AppCredential(LOG_APP_ID, LOG_APP_SECRET))
                .setSignOutListener(new SignOutListener() {
                    @Override
                    public void onSignOut(int status, String hintMessage) {
                        LogUtils.e("signOut:" + status + " " + hintMessage);
                        // Marks the user as logged out before opening the login screen, so the
                        // stored state matches what is shown.
                        SPUtil.getInstance().setSpName(MDBHApplication.this).setBoolean(SPUtil.LOGIN_STATE, false);
                        GlobalCache.setAccessToken(null);
                        Intent intent = new Intent(MDBHApplication.this, LoginActivity.class);
                        // NEW_TASK is needed to start an activity from the Application context;
                        // CLEAR_TASK removes the existing screens, so Back cannot return to a
                        // logged-in page.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .build());
    }

    /**
     * Interval in seconds, 30 unless changed.
     */
    public int getCustomChangeValue() {
        return customChangeValue;
    }

    public void setCustomChangeValue(int customChangeValue) {
        this.customChangeValue = customChangeValue;
    }

    public boolean isIntervalRefreshReal() {
        return intervalRefreshReal;
    }

    public void setIntervalRefreshReal(boolean intervalRefreshReal) {
        this.intervalRefreshReal = intervalRefreshReal;
    }

    public boolean isCreateAdvancedTeam() {
        return createAdvancedTeam;
    }

    public void setCreateAdvancedTeam(boolean createAdvancedTeam) {
        this.createAdvancedTeam = createAdvancedTeam;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * 栈顶Activity的完整类名
     */
    public String getTopActivity() {
        // Updated in onActivityResumed and never cleared, so in the background it still names the
        // last activity that was resumed.
        return topActivity;
    }

    /**
     * 应用是否在后台：没有一个Activity处于start状态
     */
    public boolean isAppIsInBackground(Context context) {
        // The context argument is not used. Example: A starts (1), B starts before A stops (2), A
        // stops (1), so the app is still in the foreground. The app counts as in the background
        // only at 0, which includes the time before any activity starts.
        return startedCount <= 0;
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            // Each created activity is added here and removed in onActivityDestroyed, so
            // AppManager lists the live ones.
            AppManager.getAppManager().addActivity(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Raised on start and lowered on stop, which keeps the count at the number of visible
            // activities.
            startedCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            topActivity = activity.getClass().getName();
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
        }
    }
}
