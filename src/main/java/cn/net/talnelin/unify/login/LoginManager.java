/*
 * Acts as the process-wide entry point of the login SDK, a lazily created singleton. Each request
 * checks that init was called, logs the call and forwards to a TokenAwareApi wrapping the single
 * LoginApi, so expired tokens are refreshed first. faceVerified skips the wrapper and calls the
 * LoginApi directly, which shares its cached certifyId with the checkDevice and bind calls made
 * through the wrapper. LoginInfo is loaded from LoginInfoStore on first access and then changed in
 * place by LoginApi.
 */
package cn.net.talnelin.unify.login;

import android.app.Activity;

import cn.net.talnelin.unify.login.entity.LoginInfo;
import cn.net.talnelin.unify.login.entity.ReqCedeEntity;
import cn.net.talnelin.unify.login.entity.ReqSmsCedeLoginEntity;
import cn.net.talnelin.unify.login.entity.result.BaseResult;
import cn.net.talnelin.unify.login.entity.result.SmsLoginResult;
import cn.net.talnelin.unify.login.callback.ApiCallback;
import cn.net.talnelin.unify.login.service.DeviceService;
import cn.net.talnelin.unify.login.service.LoginService;
import cn.net.talnelin.unify.login.util.LogUtil;

import java.util.Map;

/**
 * 登录服务外观设计，实现登录服务的基本功能
 * 此区域参考单例设计模式和外观设计模式。
 * 可以保证SDK APP内全局自动更新Token，维护用户信息
 */
public class LoginManager implements LoginService, DeviceService {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile LoginManager instance;
    private LoginConfig config;
    private LoginInfo loginInfo;

    private LoginApi loginApi;
    private TokenAwareApi tokenApi;

    private LoginManager() {
        loginApi = new LoginApi();
        tokenApi = new TokenAwareApi(loginApi);
    }

    /**
     * Guards every request method, but not getConfig or getLoginInfo; calling getLoginInfo before
     * init fails inside LoginInfoStore instead.
     */
    private void checkInitialized() {
        if (config == null)
            throw new IllegalStateException("请先调用init(Configuration config)初始化！！！");
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void checkDeviceLoginStatus(ApiCallback<BaseResult> callback) {
        checkInitialized();
        LogUtil.logDebug("checkDeviceLoginStatus");
        tokenApi.checkDeviceLoginStatus(callback);
    }

    @Override
    public void checkDevice(ApiCallback<Map<String, String>> callback) {
        checkInitialized();
        LogUtil.logDebug("checkDevice");
        tokenApi.checkDevice(callback);
    }

    @Override
    public void sendSmsCode(ReqCedeEntity reqCedeEntity, ApiCallback<BaseResult> callback) {
        checkInitialized();
        LogUtil.logError("sendSmsCode");
        tokenApi.sendSmsCode(reqCedeEntity, callback);
    }

    @Override
    public void loginSmsCode(ReqSmsCedeLoginEntity LoginSmsCode, ApiCallback<SmsLoginResult> callback) {
        checkInitialized();
        LogUtil.logError("loginSmsCode");
        tokenApi.loginSmsCode(LoginSmsCode, callback);
    }

    @Override
    public void bind(ApiCallback<BaseResult> callback) {
        checkInitialized();
        LogUtil.logDebug("bind");
        tokenApi.bind(callback);
    }

    @Override
    public void exchangeToken(ApiCallback<SmsLoginResult> callback) {
        checkInitialized();
        LogUtil.logError("exchangeToken");
        tokenApi.exchangeToken(callback);
    }

    public void faceVerified(Activity activity, ApiCallback<BaseResult> callback) {
        checkInitialized();
        LogUtil.logDebug("faceVerified");
        loginApi.faceVerified(activity, callback);
    }

    public LoginConfig getConfig() {
        return config;
    }

    /**
     * Loads from storage only once; afterwards every read and write goes to this same object,
     * which LoginApi updates before persisting.
     */
    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            synchronized (LoginManager.class) {
                if (loginInfo == null) {
                    LoginInfoStore lis = new LoginInfoStore();
                    loginInfo = lis.getLoginInfo();
                }
            }
        }
        return loginInfo;
    }

    /**
     * 登录工具初始化
     */
    public void init(LoginConfig config) {
        // Only stores the config, since the environment and logger were set up when the config was
        // built. Calling init again replaces the config for all later calls.
        LogUtil.logError("init config");
        this.config = config;
    }

}
