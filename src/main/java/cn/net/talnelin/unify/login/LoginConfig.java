/*
 * Holds the login SDK settings, created only through Builder, which rejects a missing app key,
 * authorization, app version, context or sign-out listener. Constructing a LoginConfig has side
 * effects. It selects the server environment in ApiUrls from the debug flag and, when a credential
 * was given, configures and starts the YLog logger. Other classes read the settings back through
 * LoginManager.getConfig: the context, app version, sign-out listener and flags.
 */
package cn.net.talnelin.unify.login;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.net.talnelin.unify.login.service.SignOutListener;
import cn.net.talnelin.ylog.YLog;

public class LoginConfig {

    private String authorization;
    private Context context;
    private boolean debugMode;
    private SignOutListener signOutListener;
    private String appVersion;
    private AppCredential credential;
    private boolean faceVerifyEnabled;

    /**
     * Without a credential the logger is left untouched, so logging setup is optional. Otherwise
     * the logger gets the credential pair and the application context, and its debug flag mirrors
     * the SDK's.
     */
    private void initLogger() {
        if (credential == null) return;
        YLog yLog = YLog.getInstance();
        yLog.setExtra("unite_login_version", "1.0.7");
        yLog.setAppId(credential.appId);
        yLog.setSecretKey(credential.appSecret);
        yLog.setDebug(this.debugMode);
        yLog.init(context.getApplicationContext());
    }


    private LoginConfig(Builder builder) {
        String appKey = builder.appKey;
        this.authorization = builder.authorization;
        this.debugMode = builder.debugMode;
        // The application context is stored, so the saved context lives as long as the process
        // rather than any single screen.
        this.context = builder.context.getApplicationContext();
        this.signOutListener = builder.signOutListener;
        this.appVersion = builder.appVersion;
        this.credential = builder.credential;
        this.faceVerifyEnabled = builder.faceVerifyEnabled;
        // This must happen before any request, since the ApiUrls fields stay null until it runs.
        // They are static, so building a second config switches the URLs for every caller.
        ApiUrls.selectEnvironment(this.debugMode);
        // initLogger reads credential, debugMode and context, so it has to run after these fields
        // are assigned.
        initLogger();
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAuthorization() {
        return authorization;
    }

    public Context getContext() {
        return context;
    }

    public SignOutListener getSignOutListener() {
        return signOutListener;
    }

    public boolean isFaceVerifyEnabled() {
        return faceVerifyEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 配置构建器，使用构建者模式生成
     */
    public static class Builder {
        private String appKey;
        private String authorization;
        private boolean debugMode;
        private Context context;
        private SignOutListener signOutListener;
        private String appVersion;
        private AppCredential credential;
        private boolean faceVerifyEnabled;

        private Builder() {
        }

        /**
         * Checks the values in a fixed order and throws IllegalArgumentException for the first one
         * missing; empty strings count as missing. The credential and the face flag are optional
         * and default to null and false.
         */
        public LoginConfig build() {
            if (TextUtils.isEmpty(appKey))
                throw new IllegalArgumentException("appKey不能为空！！！");
            if (TextUtils.isEmpty(authorization))
                throw new IllegalArgumentException("authorization不能为空！！！");
            if (TextUtils.isEmpty(appVersion))
                throw new IllegalArgumentException("appVersion不能为空！！！");
            if (context == null) throw new IllegalArgumentException("context不能为空！！！");
            if (signOutListener == null)
                throw new IllegalArgumentException("signOutListener 不能为空！！！");
            return new LoginConfig(this);
        }

        /**
         * 是否开启人脸校验，默认关闭。
         */
        public Builder setFaceVerifyEnabled(boolean enabled) {
            this.faceVerifyEnabled = enabled;
            return this;
        }

        /**
         * APP KEY
         */
        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * APP安装包版本号
         */
        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * 授权码
         */
        public Builder setAuthorization(String authorization) {
            this.authorization = authorization;
            return this;
        }

        /**
         * 配置当前应用上下文
         */
        public Builder setContext(Application context) {
            this.context = context;
            return this;
        }

        /**
         * 调试模式
         */
        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * 设置登出监听，
         * 此监听由登录SDK在Token失效时调用，需自行实现
         */
        public Builder setSignOutListener(SignOutListener signOutListener) {
            this.signOutListener = signOutListener;
            return this;
        }

        /**
         * Optional; without a credential no logger is initialised.
         */
        public Builder setCredential(AppCredential credential) {
            this.credential = credential;
            return this;
        }
    }

    /**
     * Pairs the app id and secret handed to the logger. LoginConfig reads the private fields
     * directly because it is the enclosing class.
     */
    public static class AppCredential {
        private String appId;
        private String appSecret;

        public AppCredential(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }
    }

}
