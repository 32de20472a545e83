package com.talnelin.mdbh.main.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.SavedLogin;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.net.talnelin.unify.login.ApiUrls;
import standin.backend.BackendStandIn;
import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static final long VALID = Long.MAX_VALUE;

    /** An ad from getGuideImages shows with the skip countdown, then the splash moves on. */
    @Test
    public void adShowsSkipCountdownThenLogin() {
        // The ad image's address points at the test backend itself, so the image load is answered
        // locally.
        StandInApplication.backend().answer("POST", "/api-base/base/imgJsc/getGuideImg",
                "{\"status\":0,\"data\":{\"guideImgResultList\":[{\"imgPath\":\"" + StandInApplication.backend().url() + "/ad.png\"}]}}");
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_skip);
        Screens.waitUntil("the ad", () -> skip.getVisibility() == View.VISIBLE);
        // The countdown starts at 2.
        assertEquals("跳过(2)", skip.getText().toString());
        // Nothing has been started yet: while the ad shows, the splash holds.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        // Advances the main looper past the countdown. Without this, the delayed move to login
        // never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.follow(LoginActivity.class);
    }

    /** With a saved login the device check passes and the silent ulpLogin leads to the main screen. */
    @Test
    public void savedLoginChecksDeviceAndLogsInSilently() {
        // A saved login takes the splash down the device-check and silent-login path.
        SavedLogin.save(VALID);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.follow(MainActivity.class);

        assertNotNull(StandInApplication.backend().last("/xz/sdk/deviceStatus"));
        assertTrue(StandInApplication.backend().last("/xz/sdk/check").body.contains("device-0001"));
        assertTrue(StandInApplication.backend().last("/api-base/base/apiForNative/ulpLogin").body.contains("sso-access-token"));
        assertEquals("02100001", GlobalCache.getMdbhInfo().getEmpNo());
        assertEquals("app-token-02100001", GlobalCache.getAccessToken());
        // The user code is also written to the "MDBH" preferences.
        assertEquals("02100001", RuntimeEnvironment.getApplication().getSharedPreferences("MDBH", Context.MODE_PRIVATE).getString("userCode", ""));
    }

    /** A device check refused with 100000 goes straight to login, keeping the saved-login flag. */
    @Test
    public void checkRefusedWith100000GoesToLogin() {
        SavedLogin.save(VALID);
        StandInApplication.backend().answer("POST", "/xz/sdk/check", "{\"status\":100000,\"message\":\"设备未绑定\"}");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.follow(LoginActivity.class);
        // Null means ulpLogin was never called after the refusal.
        assertNull(StandInApplication.backend().last("/api-base/base/apiForNative/ulpLogin"));
        assertTrue(SavedLogin.loginState());
    }

    /** A device check that cannot reach the server (status -1) goes to login, keeping the saved-login flag. */
    @Test
    public void checkUnreachableGoesToLogin() {
        SavedLogin.save(VALID);
        // Starts a backend, points ApiUrls at it, then stops it, so every request fails to
        // connect. initUrls must follow the baseUrl change.
        BackendStandIn closed = BackendStandIn.start();
        ApiUrls.baseUrl = closed.url();
        ApiUrls.initUrls();
        closed.stop();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.follow(LoginActivity.class);
        assertTrue(SavedLogin.loginState());
    }

    /** Any other refusal clears the flag and shows the expired-login dialog, whose button opens login. */
    @Test
    public void otherRefusalShowsExpiredDialogThenLogin() {
        SavedLogin.save(VALID);
        // This refusal comes from deviceStatus, with a status other than 100000 or -1.
        StandInApplication.backend().answer("POST", "/xz/sdk/deviceStatus", "{\"status\":100002,\"message\":\"设备已停用\"}");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的登录信息已失效，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(SavedLogin.loginState());
        Button relogin = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        relogin.performClick();
        Screens.follow(LoginActivity.class);
    }

    /** With no network the splash tells so and opens login after its delay, asking the server nothing. */
    @Test
    public void noNetworkToastsThenLogin() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the splash sees that the network is gone.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        Screens.follow(LoginActivity.class);
        // the app's own log upload may reach the backend meanwhile; the splash asks nothing
        assertTrue(StandInApplication.backend().requests().stream().allMatch(r -> r.path.startsWith("/logUp/")));
    }

    /** A non-zero ulpLogin status sends the user to login instead of leaving the splash on screen. */
    @Test
    public void refusedSilentLoginGoesToLogin() {
        SavedLogin.save(VALID);
        StandInApplication.backend().answer("POST", "/api-base/base/apiForNative/ulpLogin", "{\"status\":500,\"message\":\"用户不存在\"}");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.follow(LoginActivity.class);
    }

    /** Status -20008 (device bound elsewhere): from the splash, login in a new task; from another screen, the bind-device tip. */
    @Test
    public void deviceBoundElsewhereRule() {
        SavedLogin.save(VALID);
        StandInApplication.backend().answer("POST", "/api-base/base/apiForNative/ulpLogin", "{\"status\":-20008,\"message\":\"设备已绑定\"}");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // waitForStart returns the intent, so its flags can be checked.
        android.content.Intent login = Screens.waitForStart(LoginActivity.class);
        assertTrue((login.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SavedLogin.loginState());

        // ulpLogin still answers -20008. Logging in from this screen must therefore show the
        // bind-device tip rather than restart login.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.et_user_code)).setText("02100001");
        ((android.widget.EditText) screen.findViewById(R.id.et_phone_no)).setText("13800000000");
        ((android.widget.EditText) screen.findViewById(R.id.et_verification_code)).setText("123456");
        ((android.widget.CheckBox) screen.findViewById(R.id.privacyCheck)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();
        // Waiting for btn_ok tells the tip apart from any other dialog.
        Screens.waitUntil("the bind-device tip", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        assertEquals("您的账号已在其他设备登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
