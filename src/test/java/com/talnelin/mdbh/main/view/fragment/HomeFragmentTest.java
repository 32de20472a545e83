/*
 * Runs the first tab of MainActivity (the fragment tagged "0") under Robolectric against backend
 * answers. It checks which home blocks load, how the real-time volumes poll, what an HTTP 403 on
 * the menu does, where taps lead and when the year-summary popup shows. Before each test a branch
 * user and token are cached in GlobalCache and animations are made instant. Endpoints a test does
 * not answer itself get the backend's default data, and the expected counts and texts rest on that
 * data: two news items, four volumes, fourteen reports. MMKVShadow is installed so that values the
 * popup stores can be read back, and after each test the activity a test opened is torn down.
 */
package com.talnelin.mdbh.main.view.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.ReportMenuItem;
import com.talnelin.mdbh.main.model.entity.RealTimeBizItemInfoEntity;
import com.talnelin.mdbh.main.view.LoginActivity;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.mdbh.main.view.WebviewExActivity;
import com.talnelin.mdbh.main.view.activity.AllReportMenuItemActivity;
import com.talnelin.mdbh.main.view.activity.BridgeWebViewActivity;
import com.talnelin.mdbh.main.widget.FixGridViewPager;
import com.talnelin.mdbh.model.MMKVConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.MMKVShadow;
import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MMKVShadow.class)
public class HomeFragmentTest {

    /**
     * Taken fresh for each test, after the Application has started its own backend.
     */
    private BackendStandIn backend;
    /**
     * Set only by openHome; a test that never opens home leaves it null, which close() checks.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void login() {
        // the count-up of the real-time volumes lasts the poll interval (30 s); run it at once
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        backend = StandInApplication.backend();
        LoginResponseDto user = new LoginResponseDto();
        // The emp number and org code show up in the bodies checked later (report menu and
        // real-time volumes), and the token, name and emp number in the notice URL.
        user.setEmpNo("02100001");
        user.setUserName("张三");
        user.setUserOrgCode("210001");
        user.setUserOrgType("BRANCH");
        user.setAccessToken("app-token-02100001");
        GlobalCache.setMdbhInfo(user);
        GlobalCache.setAccessToken("app-token-02100001");
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private View openHome() {
        // setup() drives the activity to resumed; requireView throws if the first tab has no view
        // yet.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get().getSupportFragmentManager().findFragmentByTag("0").requireView();
    }

    /**
     * Counts recorded requests to one exact path, whatever the method; polling is observed through
     * this count.
     */
    private int requests(String path) {
        int n = 0;
        for (BackendStandIn.Request r : backend.requests()) {
            if (r.path.equals(path)) n++;
        }
        return n;
    }

    /**
     * Every extra is scanned, since the test does not fix which key carries the URL; it is true if
     * any String extra starts with the prefix.
     */
    private static boolean extraStartsWith(Intent intent, String prefix) {
        for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            if (value instanceof String && ((String) value).startsWith(prefix)) return true;
        }
        return false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first tab loads every block its menu lists from the backend. */
    @Test
    public void homeTabLoadsItsBlocks() {
        // Two ads, the second without a jump link; the carousel still holds both.
        backend.answer("POST", "/api-base/base/imgJsc/getGuideImg",
                "{\"status\":0,\"data\":{\"guideImgResultList\":[{\"imgPath\":\"img/ad1.png\",\"jumpLink\":\"https://ad.example/1\"},{\"imgPath\":\"img/ad2.png\"}]}}");
        View home = openHome();
        ListView news = home.findViewById(R.id.lv_news);
        GridView realTime = home.findViewById(R.id.gv_real_time_biz);
        FixGridViewPager reports = home.findViewById(R.id.grid_viewpager);
        // All blocks are awaited in one condition, as each loads from its own request and they may
        // finish in any order; rankDescTv starting with "下降" marks the usage card as filled.
        Screens.waitUntil("the home blocks", () -> news.getAdapter() != null && news.getAdapter().getCount() == 2
                && realTime.getAdapter() != null && realTime.getAdapter().getCount() == 4 && reports.getPageCount() == 2
                && !text(home, R.id.tv_notice2).isEmpty() && text(home, R.id.rankDescTv).startsWith("下降")
                && home.findViewById(R.id.ll_ad_banner).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.banner_advert).getVisibility() == View.VISIBLE);

        // The first-page menu is queried with the home menu id.
        assertTrue(backend.last("/api-base/base/menu/queryMenuByCondition").body.contains("jscydd_ydd_sy"));
        // notices: at most two
        assertEquals("系统公告:今晚22:00系统升级", text(home, R.id.tv_notice1));
        assertEquals("操作提醒:请及时上传签收", text(home, R.id.tv_notice2));
        assertEquals("2024-01-05", text(home, R.id.tv_notice1_date));
        // report grid: 14 reports on two pages of 12, with its page dots
        assertEquals(View.VISIBLE, home.findViewById(R.id.indicator_container).getVisibility());
        assertTrue(backend.last("/api-base/base/menu/queryeMuneList").body.contains("02100001"));
        // real-time volumes, with the org of the user
        assertEquals("揽件量", ((TextView) realTime.getAdapter().getView(1, null, realTime).findViewById(R.id.tv_two)).getText().toString());
        assertTrue(backend.last("/api-expj/expj/businessRealTimeController/getRealTimeData").body.contains("210001"));
        // announcements of the first section, usage card, ad carousel
        assertTrue(backend.last("/api-base/base/yuanzhi/reduceAnnounces").body.contains("sec89V4nWKm"));
        assertEquals("2024-01-04使用时长", text(home, R.id.timeUsageTv));
        assertEquals("42分钟", text(home, R.id.timeUsageCountTv));
        assertEquals(2, ((ConvenientBanner<?>) home.findViewById(R.id.cb_banner)).getViewPager().getAdapter().getCount());
    }

    /** Blocks whose menu id the first-page menu does not list stay hidden and are not queried. */
    @Test
    public void blocksTheUserLacksStayHidden() {
        // A menu that lists only the notice block: home should show notices and nothing else.
        backend.answer("POST", "/api-base/base/menu/queryMenuByCondition",
                "{\"status\":0,\"data\":{\"menuList\":[{\"menuId\":\"jscydd_ydd_gg\",\"location\":\"https://notice.example/list\"}]}}");
        View home = openHome();
        Screens.waitUntil("the notices", () -> !text(home, R.id.tv_notice1).isEmpty());

        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_notice).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_report).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_real_time_biz).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_news).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_ad_banner).getVisibility());
        // Null means no request to that path was recorded at all, so hidden blocks are not merely
        // hidden but never queried.
        assertNull(backend.last("/api-base/base/menu/queryeMuneList"));
        assertNull(backend.last("/api-expj/expj/businessRealTimeController/getRealTimeData"));
        assertNull(backend.last("/api-base/base/yuanzhi/reduceAnnounces"));
    }

    /** Real-time volumes are queried again every poll interval the server gives, and when the network is back. */
    @Test
    public void realTimeVolumesRefreshOnIntervalAndWhenNetworkIsBack() {
        String path = "/api-expj/expj/businessRealTimeController/getRealTimeData";
        View home = openHome();
        Screens.waitUntil("the first volumes", () -> requests(path) >= 1);
        Screens.waitUntil("the usage card", () -> text(home, R.id.rankDescTv).startsWith("下降"));
        int before = requests(path);
        // A connectivity broadcast makes home query the volumes at once, so the count must rise
        // above the one taken just before.
        home.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitUntil("a refresh when the network is back", () -> requests(path) > before);

        // From now on each answer sets customChangeValue to 1 and gives one row of order, taking,
        // handon and signature values.
        backend.answer("POST", path, "{\"status\":0,\"data\":{\"customChangeValue\":1,\"businessRealTimeResponseList\":[{\"order\":\"5\",\"taking\":\"6\",\"handon\":\"7\",\"signature\":\"8\"}]}}");
        // A second broadcast fetches the new answer at once instead of waiting out the old
        // interval.
        home.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        int after = requests(path);
        // the 1-second interval of the answer now drives the polling
        Screens.waitUntil("polling every second", () -> requests(path) >= after + 3);
    }

    /**
     * An answer that holds no volumes leaves the shown volumes as they are, and the interval it
     * gives still drives the polling; a later answer with volumes shows them.
     */
    @Test
    public void realTimeAnswerWithoutVolumesKeepsShownVolumesAndPolling() {
        String path = "/api-expj/expj/businessRealTimeController/getRealTimeData";
        View home = openHome();
        GridView realTime = home.findViewById(R.id.gv_real_time_biz);
        Screens.waitUntil("the first volumes", () -> realTime.getAdapter() != null && realTime.getAdapter().getCount() == 4);

        // An answer with an empty volume list but an interval of 1.
        backend.answer("POST", path, "{\"status\":0,\"data\":{\"customChangeValue\":1,\"businessRealTimeResponseList\":[]}}");
        int before = requests(path);
        // the network is back: the volumes are queried at once
        home.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitUntil("polling every second", () -> requests(path) >= before + 3);
        // Still four volumes, and the second keeps 860 from the default data.
        assertEquals(4, realTime.getAdapter().getCount());
        assertEquals("860", ((RealTimeBizItemInfoEntity) realTime.getAdapter().getItem(1)).getRealTimeBizValue());

        backend.answer("POST", path, "{\"status\":0,\"data\":{\"customChangeValue\":1,\"businessRealTimeResponseList\":[{\"order\":\"5\",\"taking\":\"6\",\"handon\":\"7\",\"signature\":\"8\"}]}}");
        // The second grid item now shows 6, the taking value of the row, matching the label
        // checked for that position in the first test.
        Screens.waitUntil("the new volumes", () -> "6".equals(((RealTimeBizItemInfoEntity) realTime.getAdapter().getItem(1)).getRealTimeBizValue()));
    }

    /**
     * The server refuses the first-page menu with HTTP 403: the session counts as ended, so home
     * restarts in a fresh task, and the restarted home sends the user to the login screen.
     */
    @Test
    public void menuRefusedWith403SignsInAgain() {
        // The answer overload with a status code makes the menu request fail with 403.
        backend.answer("POST", "/api-base/base/menu/queryMenuByCondition", 403, "{\"message\":\"Forbidden\"}");
        openHome();
        Intent restart = Screens.waitForStart(MainActivity.class);
        // Masking the flags checks that both NEW_TASK and CLEAR_TASK are set, whatever other flags
        // the restart carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(controller.get().isFinishing());
        // The 403 left the session-failure flag set in GlobalCache; the restarted home reads it
        // and goes to login.
        assertTrue(GlobalCache.getIsSessionaFilure());

        Robolectric.buildActivity(MainActivity.class, restart).setup();
        Intent login = Screens.waitForStart(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Clears the flag the 403 set, so it does not carry over to later code in this run.
        GlobalCache.setIsSessionaFilure(false);
    }

    /** Taps on a report, a notice and an ad open their pages; "more" opens the full report menu. */
    @Test
    public void tapsOpenTheirPages() {
        backend.answer("POST", "/api-base/base/imgJsc/getGuideImg",
                "{\"status\":0,\"data\":{\"guideImgResultList\":[{\"imgPath\":\"img/ad1.png\",\"jumpLink\":\"https://ad.example/1\"}]}}");
        View home = openHome();
        FixGridViewPager reports = home.findViewById(R.id.grid_viewpager);
        ConvenientBanner<?> ads = home.findViewById(R.id.cb_banner);
        // Both report pages, the notices and the one ad page must be present before anything is
        // tapped.
        Screens.waitUntil("reports, notices and ads", () -> reports.getPageCount() == 2 && !text(home, R.id.tv_notice1).isEmpty()
                && ads.getViewPager().getChildCount() == 1);
        // The first page's RecyclerView needs more than two children, so the second item exists to
        // be clicked.
        Screens.waitUntil("the first page of reports", () -> reports.getChildCount() > 0
                && ((androidx.recyclerview.widget.RecyclerView) reports.getChildAt(0).findViewById(R.id.rv_rvg_pager)).getChildCount() > 2);

        androidx.recyclerview.widget.RecyclerView firstPage = reports.getChildAt(0).findViewById(R.id.rv_rvg_pager);
        // The second report on the first page opens its H5 page with menuCode bb_02 added to the
        // URL.
        firstPage.getChildAt(1).performClick();
        assertEquals("https://report.example/h5/report2?from=app&menuCode=bb_02", Screens.waitForStart(WebviewExActivity.class).getStringExtra("URL"));

        home.findViewById(R.id.ll_notice).performClick();
        // The notice list URL carries the access token, user name and emp number of the cached
        // user.
        assertTrue(extraStartsWith(Screens.waitForStart(BridgeWebViewActivity.class),
                "https://notice.example/h5/notice/list?accessToken=app-token-02100001&userName=张三&empNo=02100001"));

        ads.getViewPager().getChildAt(0).performClick();
        assertEquals("https://ad.example/1", Screens.waitForStart(WebviewExActivity.class).getStringExtra("URL"));

        home.findViewById(R.id.tv_report_more).performClick();
        Intent more = Screens.waitForStart(AllReportMenuItemActivity.class);
        // "More" passes the report menu id and the full list of fourteen reports, bb_01 first.
        assertEquals("jscydd_ydd_bb", more.getStringExtra("allReportMenuParams"));
        assertEquals(14, ((List<?>) more.getSerializableExtra("reportData")).size());
        assertEquals("bb_01", ((List<ReportMenuItem>) more.getSerializableExtra("reportData")).get(0).getMenuId());
    }

    /** The year-summary popup shows when the server's config says so, once, until it is opened. */
    @Test
    public void yearSummaryPopupShowsOnceWhenConfigured() {
        // Config that asks for the popup and gives the summary URL.
        backend.answer("POST", "/api-brc/brc/apiForNative/homePagePopup/queryConfig",
                "{\"status\":0,\"data\":{\"isShow\":true,\"url\":\"https://summary.example/2023\"}}");
        View home = openHome();
        Screens.waitUntil("the popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, home.findViewById(R.id.yearSummary).getVisibility());
        // The URL from the config is stored through MMKVConstants.
        assertEquals("https://summary.example/2023", MMKVConstants.INSTANCE.getYearSummaryOf2023Url());

        // shown again on resume: the same dialog, not a second one
        controller.pause().resume();
        Screens.waitUntil("the second config", () -> requests("/api-brc/brc/apiForNative/homePagePopup/queryConfig") == 2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // opening the summary marks it seen: no popup after that
        ((View) popup.findViewById(R.id.closeBt).getParent()).performClick();
        assertEquals("https://summary.example/2023", Screens.waitForStart(WebviewExActivity.class).getStringExtra("URL"));
        assertFalse(popup.isShowing());
        // The flag now records the summary as seen.
        assertTrue(MMKVConstants.INSTANCE.getShowYearSummaryOf2023());
        // A further resume queries the config a third time, yet no new popup is shown.
        controller.pause().resume();
        Screens.waitUntil("the third config", () -> requests("/api-brc/brc/apiForNative/homePagePopup/queryConfig") == 3);
        assertFalse(popup.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
