/*
 * Checks that building MainActivity with a cached user logs that employee number into IM, using
 * the token from getImToken, and that YtoNimSDK.logout ends the login.
 */
package com.talnelin.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInApplication;

@RunWith(RobolectricTestRunner.class)
public class YtoNimSDKTest {

    /** After the app login the main screen logs into IM with the token of getImToken; logout ends it. */
    @Test
    public void mainScreenLogsIntoImAndLogoutLogsOut() throws Exception {
        LoginResponseDto info = new LoginResponseDto();
        info.setEmpNo("02100001");
        info.setAccessToken("app-token-02100001");
        GlobalCache.setMdbhInfo(info);
        GlobalCache.setAccessToken("app-token-02100001");

        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls at most 100 times, about 2 s. Each round sleeps 20 ms and idles the main looper so
        // that posted callbacks run, and the loop stops as soon as the login holds.
        for (int i = 0; i < 100 && !YtoNimSDK.isLogin("02100001"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(YtoNimSDK.isLogin("02100001"));
        // The token request carries the employee number as accid.
        assertEquals("{\"accid\":\"02100001\"}", StandInApplication.backend().last("/api-base/base/apiForNative/im/getImToken").body);

        YtoNimSDK.logout();
        assertFalse(YtoNimSDK.isLogin("02100001"));
        // After logout the NIM client reports UNLOGIN.
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }
}
