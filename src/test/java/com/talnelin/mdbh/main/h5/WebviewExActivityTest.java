/*
 * Exercises WebviewExActivity, the app's bridge web screen, with a signed-in user put in
 * GlobalCache before each test and H5Page playing the page. The tests cover the start URL with the
 * user's parameters, back handling that reports usage, the error page and reload, and handlers
 * that open native screens or answer at once. They also cover screens opened for a result whose
 * answer goes back to the page, native calls to the page, and location, speech and map guidance.
 * Each test opens the screen on PAGE and signals the load so the bridge is ready before calls are
 * driven.
 */
package com.talnelin.mdbh.main.h5;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.location.Address;
import android.widget.ListView;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.SavedLogin;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.AMapLocationCenterActivity;
import com.talnelin.mdbh.main.view.CenterScheduleActivity;
import com.talnelin.mdbh.main.view.SignInActivity;
import com.talnelin.mdbh.main.view.WebviewExActivity;
import com.talnelin.mdbh.main.view.activity.BridgeWebViewActivity;
import com.talnelin.mdbh.main.view.activity.PreviewActivity;
import com.talnelin.mdbh.main.view.switchimage.SwitchPhotoImageActivity;
import com.talnelin.mdbh.ui.RepairDeviceScanActivity;
import com.talnelin.nim.im.session.activity.ContactSearchActivity;
import com.talnelin.nim.view.activity.ContactsActivity;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nimlib.server.NimServer;
import com.talnelin.nim.YtoNimSDK;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.json.JSONObject;
import java.util.List;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import org.greenrobot.eventbus.EventBus;
import com.talnelin.mdbh.main.model.data.source.remote.ScheduleBeam;
import java.util.Collections;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.AMapLocationClientShadow;
import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewExActivityTest {

    /**
     * PAGE already has a query, so the user's parameters are appended after '&'.
     */
    private static final String PAGE = "http://h5.test/report?menu=7";

    /**
     * Runs before each test so the screen finds a user and an access token. These values reappear
     * in the start URL and in getNewAccessToken's answer.
     */
    @Before
    public void signedIn() {
        LoginResponseDto user = new LoginResponseDto();
        user.setAccessToken("tok-1");
        user.setUserName("Li Lei");
        user.setEmpNo("E001");
        user.setUserOrgCode("210001");
        user.setUserOrgType("BRANCH");
        user.setUserOrgName("North");
        GlobalCache.setMdbhInfo(user);
        GlobalCache.setAccessToken("tok-1");
    }

    /**
     * Starts the screen on url through the URL extra and runs it up to resumed.
     */
    private WebviewExActivity open(String url) {
        Intent intent = new Intent().putExtra("URL", url);
        ActivityController<WebviewExActivity> controller = Robolectric.buildActivity(WebviewExActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * A minimal main-frame GET request for url, so the failure reported with it counts as the
     * page's own failure rather than a sub-resource's.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    private static BridgeWebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /**
     * A menu URL loads with the user's parameters; back first walks the page history, then asks
     * the page for its usage (userActionTranceLog), posts it to the usage record and closes.
     */
    @Test
    public void menuPageCarriesUserAndBackReportsUsage() throws Exception {
        WebviewExActivity activity = open(PAGE);
        BridgeWebView web = webView(activity);
        // The parameters follow in a fixed order with unencoded values, so the space in "Li Lei"
        // stays as it is, and target comes last with an empty value.
        assertEquals(PAGE + "&accessToken=tok-1&userName=Li Lei&empNo=E001&userOrgCode=210001"
                + "&userOrgType=BRANCH&userOrgName=North&target=", shadowOf(web).getLastLoadedUrl());
        H5Page page = new H5Page(web);
        // Signals the page load so the bridge is injected before back asks the page for its usage.
        page.loaded(shadowOf(web).getLastLoadedUrl());

        // Two history entries make going back possible, so the first back press steps back in the
        // page instead of closing the screen.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://h5.test/report/detail");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // With no page history left, back asks the page for its usage instead. The screen is
        // finishing once the record has been posted.
        activity.onBackPressed();
        JSONObject ask = page.lastMessage();
        assertEquals("userActionTranceLog", ask.getString("handlerName"));
        page.answer(ask.getString("callbackId"),
                "{\"origin\":\"http://h5.test\",\"body\":\"{\\\"page\\\":\\\"report\\\"}\"}");
        BackendStandIn backend = StandInApplication.backend();
        String path = "/api-base/base/apiForNative/operationMonitor/record";
        Screens.waitUntil("the usage record", () -> backend.last(path) != null);
        assertEquals("report", new JSONObject(backend.last(path).body).getString("page"));
        assertTrue(activity.isFinishing());
    }

    /** A page that fails to load shows the error page; reload loads the start URL again. */
    @Test
    public void failedLoadShowsErrorPageAndReloads() {
        WebviewExActivity activity = open(PAGE);
        BridgeWebView web = webView(activity);
        String start = shadowOf(web).getLastLoadedUrl();
        // A host lookup failure on the main frame swaps the web view for the error page.
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(start), new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        View errorPage = activity.findViewById(R.id.root_error_web_page);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals(View.INVISIBLE, web.getVisibility());

        // Loading a different URL first shows that reload returns to the start URL, not just to
        // whatever was loaded last.
        web.loadUrl("about:blank");
        activity.findViewById(R.id.tv_reload).performClick();
        assertEquals(start, shadowOf(web).getLastLoadedUrl());
        // The error page is hidden when the new load starts, so the start is signalled by hand.
        shadowOf(web).getWebViewClient().onPageStarted(web, start, null);
        assertEquals(View.GONE, errorPage.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /** Handlers that open native screens (and the IM chat and share target picker), each with what the page sent. */
    @Test
    public void bridgeHandlersOpenTheirScreens() throws Exception {
        WebviewExActivity activity = open(PAGE);
        H5Page page = new H5Page(webView(activity));
        page.loaded(PAGE);
        ShadowActivity shadow = shadowOf(activity);

        // Each call below starts one screen, and the screens are read off in order with
        // getNextStartedActivity.
        page.call("callPhoneNum", "{\"phoneNum\":\"95554\"}");
        assertEquals("tel:95554", shadow.getNextStartedActivity().getDataString());

        // Images go to the photo switcher, and the video goes to the preview screen.
        page.call("appNewPreviewImg", "{\"url\":[\"http://h5.test/a.png\"],\"index\":0}");
        assertEquals(SwitchPhotoImageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        page.call("viewVideo", "{\"videoUrl\":\"http://h5.test/v.mp4\",\"title\":\"T\"}");
        assertEquals(PreviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        page.call("expressDetail", "{\"waybillNo\":\"YT100\",\"type\":\"1\"}");
        Intent track = shadow.getNextStartedActivity();
        assertEquals(BridgeWebViewActivity.class.getName(), track.getComponent().getClassName());

        // branchMapGuide passes the org code on to the map screen under code.
        page.call("branchMapGuide", "{\"code\":\"210001\"}");
        Intent map = shadow.getNextStartedActivity();
        assertEquals(AMapLocationCenterActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("210001", map.getStringExtra("code"));

        // The page's JSON is handed to the sign-in screen unchanged, under sign.
        page.call("scanCodeToSignIn", "{\"meeting\":\"m1\"}");
        Intent sign = shadow.getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("{\"meeting\":\"m1\"}", sign.getStringExtra("sign"));

        page.call("openP2PSession", "{\"userCode\":\"E002\",\"wayBill\":\"YT300\"}");
        assertEquals(P2PMessageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        page.call("ShareVideo", "{\"type\":\"yuanding\",\"title\":\"Week\",\"url\":\"http://h5.test/v\"}");
        ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
        assertEquals(ContactsActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(10000, share.requestCode);
        assertNotNull(share.intent.getSerializableExtra("shareMsgAttachment"));
        // the picker it opens lists the recent chats, its search row leads to the forward-target search,
        // and a chat picked and confirmed gets the shared link
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\"},{\"account\":\"02100002\",\"name\":\"李四\"}],"
                + "\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"hi\",\"time\":1000}]}");
        // The server data loaded just above holds the signed-in account and one message from
        // 02100002. After this login, exactly one recent chat exists.
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is built from the very intent ShareVideo started, so it carries the shared
        // attachment.
        ContactsActivity picker = Robolectric.buildActivity(ContactsActivity.class, share.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recents = picker.findViewById(com.talnelin.nim.R.id.rv_contact);
        assertEquals(1, recents.getAdapter().getItemCount());
        picker.findViewById(com.talnelin.nim.R.id.rl_search).performClick();
        assertEquals(ContactSearchActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // RecyclerView creates no item views until it is measured and laid out, so the first row
        // can only be clicked after this.
        recents.measure(0, 0);
        recents.layout(0, 0, 1080, 1920);
        recents.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a chat opens a confirm dialog. Confirming sends the link, and running the main
        // looper lets the send reach the server.
        ShadowDialog.getLatestDialog().findViewById(com.talnelin.nim.R.id.tv_message_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<IMMessage> sent = NimServer.get().history("02100002", "02100001", SessionTypeEnum.P2P);
        // The last message in that chat is the link text built from ShareVideo's title.
        assertEquals("【链接】 Week", sent.get(sent.size() - 1).getContent());

        page.call("finishActivity", null);
        assertTrue(activity.isFinishing());
    }

    /**
     * Screens opened for a result answer the page that asked (scan result, jumpAppUrl's screen);
     * token and app info are answered at once.
     */
    @Test
    public void bridgeAnswersThePage() throws Exception {
        WebviewExActivity activity = open(PAGE);
        BridgeWebView web = webView(activity);
        H5Page page = new H5Page(web);
        page.loaded(PAGE);
        ShadowActivity shadow = shadowOf(activity);

        // startScanning with type code opens the capture screen for a result. The returned id is
        // kept to match the later answer.
        String scan = page.call("startScanning", "{\"type\":\"code\"}");
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        // A result_type of 1 with the scanned text comes back to the page as the value of reslut.
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_string", "YT200");
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, result);
        assertEquals(scan, page.lastMessage().getString("responseId"));
        assertEquals("{\"reslut\":\"YT200\"}", page.lastMessage().getString("responseData"));

        // Token and app info are answered synchronously, so the last message is already the
        // answer.
        String token = page.call("getNewAccessToken", null);
        assertEquals(token, page.lastMessage().getString("responseId"));
        assertEquals("tok-1", page.lastMessage().getString("responseData"));

        // getOriginLoginToken answers with the unified-login access token that SavedLogin stored,
        // not the GlobalCache token.
        SavedLogin.save(Long.MAX_VALUE);
        String origin = page.call("getOriginLoginToken", null);
        assertEquals(origin, page.lastMessage().getString("responseId"));
        assertEquals("sso-access-token", new JSONObject(page.lastMessage().getString("responseData")).getString("token"));

        String info = page.call("getAppInfo", null);
        assertEquals(info, page.lastMessage().getString("responseId"));
        assertEquals("JSC", new JSONObject(page.lastMessage().getString("responseData")).getString("channel"));

        // params is a JSON string inside the JSON, hence the double escaping.
        // jsc_scan_deviceOrderNo opens the device scan screen for a result.
        String jump = page.call("jumpAppUrl", "{\"pageType\":\"jsc_scan_deviceOrderNo\",\"params\":\"{\\\"scanScene\\\":1}\"}");
        ShadowActivity.IntentForResult repair = shadow.getNextStartedActivityForResult();
        assertEquals(RepairDeviceScanActivity.class.getName(), repair.intent.getComponent().getClassName());
        // The scan screen's result comes under the onBackPressed extra and is passed to the page
        // unchanged.
        shadow.receiveResult(repair.intent, Activity.RESULT_OK, new Intent().putExtra("onBackPressed", "{\"orderNo\":\"D9\"}"));
        assertEquals(jump, page.lastMessage().getString("responseId"));
        assertEquals("{\"orderNo\":\"D9\"}", page.lastMessage().getString("responseData"));

        // The IM token arrives asynchronously, so the test waits until the evaluated script
        // carries this call's id.
        String imInfo = page.call("getNewAppInfo", null);
        Screens.waitUntil("the IM H5 token", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(imInfo));
        assertEquals("im-jwt-02100001", new JSONObject(page.lastMessage().getString("responseData")).getString("token"));
    }

    /**
     * Native code calls the page: a screen opened to change the page's data asks it to refresh,
     * and a code scanned on the sign-in scan screen goes to the page, whose answer that screen shows
     * with its sound, clearing it 2 s later.
     */
    @Test
    public void nativeCallsThePage() throws Exception {
        WebviewExActivity activity = open(PAGE);
        H5Page page = new H5Page(webView(activity));
        page.loaded(PAGE);
        ShadowActivity shadow = shadowOf(activity);

        // This screen returns no data. Its result only makes native code ask the page to refresh.
        page.call("jumpAppUrl", "{\"pageType\":\"jsc_exception_scan\"}");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("refreshH5Page", page.lastMessage().getString("handlerName"));

        // type signature opens the sign-in scan screen as a plain start, so that screen is built
        // from the started intent.
        page.call("startScanning", "{\"type\":\"signature\"}");
        CenterScheduleActivity scan = Robolectric.buildActivity(CenterScheduleActivity.class, shadow.getNextStartedActivity()).setup().get();
        // A scanned code reaches the scan screen over EventBus and is passed on to the page as
        // scanH5CallBack with the code as data.
        EventBus.getDefault().post(new ScheduleBeam("EMP0123"));
        JSONObject scanned = page.lastMessage();
        assertEquals("scanH5CallBack", scanned.getString("handlerName"));
        assertEquals("EMP0123", scanned.getString("data"));
        // The answer's staffName becomes the tip text. The tip is cleared after the sound plays,
        // so the wait must outlast that delay.
        page.answer(scanned.getString("callbackId"), "{\"status\":0,\"data\":{\"staffName\":\"Li Lei\"}}");
        TextView tip = scan.findViewById(R.id.tv_tip);
        assertEquals("Li Lei 录入成功", tip.getText().toString());
        Screens.waitUntil("the tip to clear after the sound", () -> tip.getText().length() == 0);
    }

    /**
     * The page asks where the phone is (the AMap client, given privacy consent at the start,
     * answers from the platform's fix with the place's names), has text spoken (status "1" at the
     * end of speech) and is guided to a place in the chosen map app.
     */
    @Test
    public void bridgeLocatesSpeaksAndGuides() throws Exception {
        // locateAt gives the platform fix at 31.2, 121.5, and the geocoder set next turns it into
        // the place's names. Both are set before the screen opens.
        AMapLocationClientShadow.locateAt(RuntimeEnvironment.getApplication(), 31.2, 121.5);
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("上海市");
        place.setLocality("上海市");
        place.setSubLocality("浦东新区");
        place.setAddressLine(0, "上海市浦东新区世纪大道");
        shadowOf(AMapLocationClientShadow.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(place));
        WebviewExActivity activity = open(PAGE);
        H5Page page = new H5Page(webView(activity));
        page.loaded(PAGE);

        String located = page.call("getLocation", null);
        // The location answer is posted to the main looper, so the looper is run before the answer
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(located, page.lastMessage().getString("responseId"));
        JSONObject here = new JSONObject(page.lastMessage().getString("responseData"));
        assertEquals("浦东新区", here.getString("district"));
        assertEquals("上海市浦东新区世纪大道", here.getString("formattedAddress"));
        assertEquals(31.2, here.getDouble("latitude"), 1e-9);

        String where = page.call("getAppPosition", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(where, page.lastMessage().getString("responseId"));
        JSONObject position = new JSONObject(page.lastMessage().getString("responseData"));
        assertEquals(31.2, position.getDouble("latitude"), 1e-9);
        assertEquals(121.5, position.getDouble("longitude"), 1e-9);

        // Speech ends asynchronously, and its answer is the script that carries this call's id.
        String speech = page.call("speechSynthes", "{\"content\":\"包裹已到站\"}");
        Screens.waitUntil("the end of speech", () -> String.valueOf(shadowOf(webView(activity)).getLastEvaluatedJavascript()).contains(speech));
        assertEquals("{\"status\":\"1\"}", page.lastMessage().getString("responseData"));

        // Registers the map app's activity and an amapuri view filter, so the chooser can list the
        // app and the route intent resolves.
        ComponentName gaode = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gaode);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("amapuri");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gaode, view);
        // type 2 is passed on as t=2 in the route URI, and the address is URL-encoded, with its
        // space becoming %20.
        page.call("mapGuide", "{\"adress\":\"North depot\",\"lat\":\"31.2\",\"lon\":\"121.5\",\"type\":2}");
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView maps = choose.findViewById(R.id.ll_list);
        // The item at position 1 is picked. With the map app registered above, OK starts its route
        // intent in that app's package.
        maps.performItemClick(null, 1, 1);
        choose.findViewById(R.id.tv_ok).performClick();
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertEquals("amapuri://route/plan/?dlat=31.2&dlon=121.5&dname=North%20depot&dev=0&t=2", navi.getDataString());
    }
}
