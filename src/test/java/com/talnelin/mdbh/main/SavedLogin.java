package com.talnelin.mdbh.main;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/** Writes the state a previous successful login leaves: SP loginSate and the unified-login tokens. */
public final class SavedLogin {

    /**
     * This class holds static helpers only.
     */
    private SavedLogin() {
    }

    /** @param accessTokenTime when the stored access token counts as expired (0: already expired) */
    public static void save(long accessTokenTime) {
        Context app = RuntimeEnvironment.getApplication();
        // The key is spelled "loginSate" because it must match the one the app reads. commit
        // writes synchronously, so the values are stored before any activity starts.
        app.getSharedPreferences("MDBH", Context.MODE_PRIVATE).edit().putBoolean("loginSate", true).commit();
        app.getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                .putString("access_token", "sso-access-token")
                .putString("refresh_token", "sso-refresh-token")
                .putLong("access_token_time", accessTokenTime)
                .putString("deviceId", "device-0001")
                .commit();
    }

    /**
     * This returns false when no login was ever saved.
     */
    public static boolean loginState() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MDBH", Context.MODE_PRIVATE).getBoolean("loginSate", false);
    }
}
