/*
 * Drives the mine tab of MainActivity from start to logout. The test seeds the cached user, the
 * menu locations in JscMenuSource, the IM token and the guide flag, then selects the fourth bottom
 * tab. It reads the shown texts and clicks each row, checking the Intent that each row starts
 * through Screens.waitForStart. The logout checks then expect that state to be cleared or reset.
 */
package com.talnelin.mdbh.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.SavedLogin;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.LoginActivity;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.mdbh.main.view.activity.CommonWebViewActivity;
import com.talnelin.mdbh.main.view.activity.FeedBackWebviewActivity;
import com.talnelin.mdbh.main.view.activity.WebViewCalendarActivity;
import com.talnelin.mdbh.model.JscMenuSource;
import com.talnelin.mdbh.model.MMKVConstants;
import com.netease.nim.uikit.YtoNimCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentKtTest {

    /**
     * The mine tab shows the user, org and version, opens its pages (calendar, IT support with the
     * token, helper, task), hides the server switch in the production build, and logs out of the
     * app and IM to the login screen.
     */
    @Test
    public void showsUserOpensPagesAndLogsOut() {
        SavedLogin.save(Long.MAX_VALUE);
        LoginResponseDto user = new LoginResponseDto();
        user.setUserName("张三");
        user.setMyOrgName("上海转运中心");
        user.setAccessToken("app-token-1");
        GlobalCache.setMdbhInfo(user);
        // Each row opens the location set here. The feedback location already has a query, so the
        // access token is appended with an ampersand.
        JscMenuSource.INSTANCE.getYtoCalendarMenu().setLocation("http://h5.test/calendar");
        JscMenuSource.INSTANCE.getYtoFeedbackMenu().setLocation("http://h5.test/feedback?from=app");
        JscMenuSource.INSTANCE.getYtoHelperMenu().setLocation("http://h5.test/helper");
        JscMenuSource.INSTANCE.getYtoTaskMenu().setLocation("http://h5.test/task");
        YtoNimCache.setNimToken("nim-token-1");
        // The flag starts false so that the check after logout proves logout sets it back to true.
        MMKVConstants.INSTANCE.setShowGptGuide(false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tbl_bottom_navigation)).getTabAt(3).select();
        // The tab's views exist only once its fragment is attached, so the wait needs tv_name to
        // be both found and shown.
        Screens.waitUntil("the mine tab", () -> main.findViewById(R.id.tv_name) != null
                && main.findViewById(R.id.tv_name).isShown());
        List<String> texts = Screens.texts(main);
        assertTrue(texts.contains("张三"));
        assertTrue(texts.contains("上海转运中心"));
        // Only the label prefix is checked; the version after it is not fixed.
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("版本号：")));
        // The server switch row is GONE in this build.
        assertEquals(View.GONE, main.findViewById(R.id.ll_change_server).getVisibility());

        main.findViewById(R.id.rl_calender).performClick();
        assertEquals("http://h5.test/calendar", Screens.waitForStart(WebViewCalendarActivity.class).getStringExtra("URL"));
        main.findViewById(R.id.rl_user_feedback).performClick();
        Intent feedback = Screens.waitForStart(FeedBackWebviewActivity.class);
        // The access token from the cached user is appended to the feedback location.
        assertEquals("http://h5.test/feedback?from=app&accessToken=app-token-1", feedback.getStringExtra("url"));
        assertEquals("IT支持", feedback.getStringExtra("title"));
        main.findViewById(R.id.rl_yto_helper).performClick();
        assertEquals("http://h5.test/helper", Screens.waitForStart(CommonWebViewActivity.class).getStringExtra("URL"));
        main.findViewById(R.id.rl_yto_task).performClick();
        Intent task = Screens.waitForStart(CommonWebViewActivity.class);
        assertEquals("http://h5.test/task", task.getStringExtra("URL"));
        // The task page is started with needChooseFile set to true.
        assertTrue(task.getBooleanExtra("needChooseFile", false));

        // Logout starts LoginActivity and finishes MainActivity, then clears the login state, the
        // fingerprint switch, the IM token and the menu locations, and resets the guide flag.
        main.findViewById(R.id.btn_exit).performClick();
        Screens.waitForStart(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(SavedLogin.loginState());
        // The default passed is true, so the check passes only when logout wrote false to the MDBH
        // preferences.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("MDBH", Context.MODE_PRIVATE)
                .getBoolean("fingerPrintSwitch", true));
        assertTrue(MMKVConstants.INSTANCE.getShowGptGuide());
        assertEquals("", YtoNimCache.getNimToken());
        assertEquals("", JscMenuSource.INSTANCE.getYtoCalendarMenu().getLocation());
    }
}
