package com.talnelin.nim;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.presenter.PushLogPresenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.LoginImTokenReqestDto;
import com.talnelin.mdbh.main.nim.DemoCache;
import com.talnelin.mdbh.main.nim.config.preference.Preferences;
import com.talnelin.mdbh.main.view.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's entry to IM: login with the IM (NIM) token the app API hands out for the account,
 * logout, and the unread count.
 */
public class YtoNimSDK {

    private static final String TAG = "YtoNimSDK";

    public static Context getAppContext() {
        return NimUIKit.getContext();
    }

    /**
     * The app's login screen, opened when an IM page finds no valid token.
     */
    public static Class<?> getLoginActivityCls() {
        return LoginActivity.class;
    }

    /**
     * Asks the app API for the account's IM token (getImToken), then logs in with it. A failed
     * request leaves IM logged out; the next call tries again.
     */
    public static void prepareLogin(String account, String jwtToken, String channel) {
        // Only the account goes in the request; the JWT and channel are kept for Login.
        LoginImTokenReqestDto request = new LoginImTokenReqestDto();
        request.setAccid(account);
        // The result is handled on the main thread, so Login and the caches are updated there.
        MDBHApiUtil.getApi().getImToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Logs in only on status 0 with a non-empty token. Any other answer is only
                    // logged, and IM stays as it was.
                    if (response.getStatus() == 0 && response.getData() != null && !TextUtils.isEmpty(response.getData().getToken())) {
                        // The server's accid is used when given, otherwise the account that was
                        // asked for.
                        String accid = TextUtils.isEmpty(response.getData().getAccid()) ? account : response.getData().getAccid();
                        Login(accid, jwtToken, channel, response.getData().getToken());
                    } else {
                        Log.e(TAG, "getImToken: " + response.getStatus() + " " + response.getMessage());
                    }
                }, throwable -> Log.e(TAG, "getImToken: " + throwable.getMessage()));
    }

    /**
     * Keeps the account, JWT, channel and IM token, and logs into IM. The IM account is the
     * lower-cased account, as the IM service keeps accounts.
     */
    public static void Login(String account, String jwtToken, String channel, String nimToken) {
        // The caches are written before the login result is known, so they hold the new values
        // even if login fails.
        YtoNimCache.setAccount(account);
        YtoNimCache.setJwtToken(jwtToken);
        YtoNimCache.setChannel(channel);
        YtoNimCache.setNimToken(nimToken);
        // The same lower-cased id is used to log in and is saved on success, which is why isLogin
        // compares ignoring case.
        final String imAccount = account.toLowerCase();
        NIMClient.getService(AuthService.class).login(new LoginInfo(imAccount, nimToken))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        // The account and token are saved only on success.
                        DemoCache.setAccount(imAccount);
                        NimUIKit.setAccount(imAccount);
                        Preferences.saveUserAccount(imAccount);
                        Preferences.saveUserToken(nimToken);
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e(TAG, "login failed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e(TAG, "login: " + exception.getMessage());
                    }
                });
    }

    /** Whether IM is logged in, as this account. */
    public static boolean isLogin(String account) {
        // Needs both LOGINED status and the same account, ignoring case. An empty or null account
        // is never counted as logged in.
        return NIMClient.getStatus() == StatusCode.LOGINED && !TextUtils.isEmpty(account)
                && account.equalsIgnoreCase(NimUIKit.getAccount());
    }

    /** Logs out of IM and forgets the saved login, so the next start does not log in again. */
    public static void logout() {
        // The saved token and accounts are cleared after the logout call, so a later start finds
        // no login to restore.
        NIMClient.getService(AuthService.class).logout();
        Preferences.saveUserToken("");
        YtoNimCache.setNimToken("");
        YtoNimCache.setJwtToken("");
        DemoCache.setAccount(null);
        NimUIKit.setAccount(null);
    }

    /** Fetches the channel's push-message configuration (buttons of push messages) once. */
    public static void queryAllConfigApp() {
        // Makes a new presenter on each call.
        new PushLogPresenter(getAppContext()).queryAllConfigApp();
    }

    /** Unread messages of all IM conversations. */
    public static void getYtoNimUnRead(YtoNimCache.CallBackWai callBack) {
        // Synchronous: the callback runs before this returns, on the caller's thread.
        callBack.OnCallBack(NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }
}
