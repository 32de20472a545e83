/*
 * Checks sign-out when the saved session has expired. The splash screen tries to refresh the
 * token, the backend refuses the refresh with 401, and the app must end on the login screen with
 * its task cleared and the saved login flag turned off.
 */
package com.talnelin.mdbh.main;

import android.content.Intent;

import com.talnelin.mdbh.main.view.LaunchActivity;
import com.talnelin.mdbh.main.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /** An expired token whose refresh is answered 401 makes unified login call the app's SignOutListener: login screen. */
    @Test
    public void refreshAnswered401SignsOutToLogin() {
        // Time 0 marks the stored access token as already expired, so starting the app has to try
        // a refresh first.
        SavedLogin.save(0);
        StandInApplication.backend().answer("POST", "/oauth/token", 401, "{\"status\":401,\"message\":\"refresh_token已失效\"}");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent login = Screens.waitForStart(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(StandInApplication.backend().last("/oauth/token").body.contains("refresh_token"));
        // After the refused refresh, no device status call reaches the backend.
        assertNull(StandInApplication.backend().last("/xz/sdk/deviceStatus"));
        assertFalse(SavedLogin.loginState());
    }
}
