/*
 * Checks that MainActivity's data tab takes dataUrl from the index-path reply, adds the cached
 * user's fields as a query string and loads the result in wv_content. It also checks that links on
 * that page open in WebviewExActivity, and that Back first steps through the WebView history
 * before the activity finishes.
 */
package com.talnelin.mdbh.main.view.fragment;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.mdbh.main.view.WebviewExActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {

    /**
     * The data tab loads the data page address from the app's config with the user's parameters,
     * opens every link of that page in WebviewExActivity as a study page without added
     * parameters, and Back walks the page's history before it leaves the app.
     */
    @Test
    public void dataTabShowsDataPageAndOpensLinksInWebContainer() {
        LoginResponseDto user = new LoginResponseDto();
        user.setAccessToken("tok-1");
        user.setUserName("Li Lei");
        user.setEmpNo("E001");
        user.setUserOrgCode("210001");
        user.setUserOrgType("BRANCH");
        user.setUserOrgName("North");
        GlobalCache.setMdbhInfo(user);
        GlobalCache.setAccessToken("tok-1");
        StandInApplication.backend().answer("POST", "/api-base/base/index/queryIndexPathByCondition",
                "{\"status\":0,\"message\":\"成功\",\"data\":{\"dataUrl\":\"http://h5.test/data\"}}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is selected only after GlobalCache holds the address, so the load has a URL to
        // use.
        Screens.waitUntil("the data page address", () -> "http://h5.test/data".equals(GlobalCache.getDataUrl()));
        TabLayout tabs = main.findViewById(R.id.tbl_bottom_navigation);
        tabs.getTabAt(1).select();

        WebView web = main.findViewById(R.id.wv_content);
        // The query string appends accessToken, userName, empNo, userOrgCode, userOrgType and
        // userOrgName in that order; "Li Lei" keeps its space unencoded.
        assertEquals("http://h5.test/data?accessToken=tok-1&userName=Li Lei&empNo=E001&userOrgCode=210001"
                + "&userOrgType=BRANCH&userOrgName=North", shadowOf(web).getLastLoadedUrl());

        // true means the WebView does not load the link itself; the activity starts
        // WebviewExActivity with type "study" and isNoAddParam true.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.test/data/course?id=3"));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewExActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://h5.test/data/course?id=3", link.getStringExtra("URL"));
        assertEquals("study", link.getStringExtra("type"));
        assertTrue(link.getBooleanExtra("isNoAddParam", false));

        // While the WebView can go back, Back calls goBack once and the activity stays; once it
        // cannot, Back finishes the activity.
        shadowOf(web).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(main.isFinishing());
        shadowOf(web).setCanGoBack(false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
