/*
 * Sets up the NIM SDK and UI kit using a context held in a static field. init has to be the entry
 * point, because it stores the context that onCreate and every helper read and then calls
 * onCreate. onCreate starts the client with any saved login. Only in the main process does it then
 * register push handling, pinyin data, UI kit customisations, the notification toggle and SDK
 * callbacks. On API 28 and above it also gives WebView a per-process data directory suffix.
 */
package com.talnelin.mdbh.main.nim;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.talnelin.mdbh.main.nim.config.preference.Preferences;
import com.talnelin.mdbh.main.nim.config.preference.UserPreferences;
import com.talnelin.mdbh.main.nim.contact.ContactHelper;
import com.talnelin.mdbh.main.nim.event.DemoOnlineStateContentProvider;
import com.talnelin.mdbh.main.nim.mixpush.DemoMixPushMessageHandler;
import com.talnelin.mdbh.main.nim.mixpush.DemoPushContentProvider;
import com.talnelin.mdbh.main.nim.session.SessionHelper;

public class NimApplication {


    /**
     * Read by every static method here; only init assigns it.
     */
    private static Context mContext;

    private static UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(mContext) + "/app";
        return options;
    }

    private static LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        // Returns null unless both account and token are non-empty, so the client then starts with
        // no login. The cache gets the account lowercased, while LoginInfo receives it as stored.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    public static void init(Context mContext) {
        NimApplication.mContext = mContext;
        onCreate();
    }

    private static void initUIKit() {
        // 初始化UIKit
        NimUIKit.init(mContext, buildUIKitOptions());
        NimUIKit.setEarPhoneModeEnable(false);

        // 会话窗口的定制初始化。
        SessionHelper.init();

        // 通讯录窗口的定制初始化
        ContactHelper.init();

        // 添加自定义推送文案以及选项
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        // 添加在线状态订阅文案提供者
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * 云信sdk相关初始化
     */
    public static void onCreate() {
        // init data cache
        DemoCache.setContext(mContext);

        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(mContext, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(mContext));

        // Processes other than the main one get only the cache context and client init.
        if (NIMUtil.isMainProcess(mContext)) {
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            PinYin.init(mContext);
            PinYin.validate();
            initUIKit();

            // 初始化消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // 注册SDK回调
            NIMInitManager.getInstance().init(true);
        }

        // From API 28, WebView needs a distinct data directory in each process. The current
        // process name gives that suffix, and Application.getProcessName is only available from
        // that level.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = android.app.Application.getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }

    }

}
