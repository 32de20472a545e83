/*
 * Persists the login state in the private SharedPreferences file login_info and reads it back as a
 * LoginInfo. Each instance finds the context through LoginManager's config, so it can be created
 * only after LoginManager.init; before that getConfig returns null and the constructor fails.
 */
package cn.net.talnelin.unify.login;

import android.content.Context;
import android.content.SharedPreferences;

import cn.net.talnelin.unify.login.entity.LoginInfo;

public class LoginInfoStore {

    private final SharedPreferences prefs;

    public LoginInfoStore() {
        this.prefs = LoginManager.getInstance().getConfig().getContext().getSharedPreferences("login_info", Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        // Missing keys read back as null strings and 0 times, so a fresh install yields a token
        // time of 0, which TokenAwareApi treats as expired.
        return prefs.getString("access_token", null);
    }

    public long getAccessTokenTime() {
        return prefs.getLong("access_token_time", 0);
    }

    public String getDeviceId() {
        return prefs.getString("deviceId", null);
    }

    public long getExpiresIn() {
        return prefs.getLong("expires_in", 0);
    }

    public LoginInfo getLoginInfo() {
        return new LoginInfo()
                .setAccessToken(getAccessToken())
                .setAccessTokenTime(getAccessTokenTime())
                .setExpiresIn(getExpiresIn())
                .setRefreshToken(getRefreshToken())
                .setDeviceId(getDeviceId());
    }

    public String getRefreshToken() {
        return prefs.getString("refresh_token", null);
    }


    public void saveDeviceId(String deviceId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("deviceId", deviceId);
        // commit writes synchronously on the calling thread; only this key changes, and the stored
        // tokens stay as they are.
        editor.commit();
    }

    public void saveLoginInfo(LoginInfo loginInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("access_token", loginInfo.getAccessToken());
        editor.putLong("access_token_time", loginInfo.getAccessTokenTime());
        editor.putLong("expires_in", loginInfo.getExpiresIn());
        editor.putString("refresh_token", loginInfo.getRefreshToken());
        editor.putString("deviceId", loginInfo.getDeviceId());
        editor.commit();
    }
}
