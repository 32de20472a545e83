/*
 * Tests the app's Kotlin bridge helpers on a bare BridgeWebView inside a plain activity, with
 * H5Page acting as the page. In one direction, a page call is turned by native code into a browser
 * intent. In the other, native code calls the page, and the page's answer is posted to the usage
 * endpoint with the page's origin as a header.
 */
package com.talnelin.mdbh.main.h5;

import android.app.Activity;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.mdbh.utils.WebViewBridgeExtKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeExtTest {

    /**
     * The bridge both ways through the app's helpers: the page's jumpOriginBrowser call opens the
     * browser; uploadH5UsageData asks the page (userActionTranceLog) and posts its answer to the
     * usage record with the page's origin.
     */
    @Test
    public void pageOpensBrowserAndUsageGoesToBackend() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        activity.setContentView(webView);
        // jumpBrowser sets up the jumpOriginBrowser handler on this web view, so it runs before
        // the page calls that handler.
        WebViewBridgeExtKt.jumpBrowser(webView, activity);
        H5Page page = new H5Page(webView);
        page.loaded("http://h5.test/report");

        page.call("jumpOriginBrowser", "{\"url\":\"http://h5.test/help\"}");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://h5.test/help", browser.getDataString());

        // Native code sends userActionTranceLog to the page with the given data and keeps a
        // callback for the answer.
        WebViewBridgeExtKt.uploadH5UsageData(webView, "{\"type\":1}");
        JSONObject ask = page.lastMessage();
        assertEquals("userActionTranceLog", ask.getString("handlerName"));
        assertEquals("{\"type\":1}", ask.getString("data"));
        // body is a JSON string inside JSON, hence the double escaping. It is posted as the
        // request body, and origin becomes the Origin header.
        page.answer(ask.getString("callbackId"),
                "{\"origin\":\"http://h5.test\",\"body\":\"{\\\"page\\\":\\\"report\\\",\\\"seconds\\\":12}\"}");

        BackendStandIn backend = StandInApplication.backend();
        String path = "/api-base/base/apiForNative/operationMonitor/record";
        // The post happens asynchronously, so the test waits until the backend has recorded it.
        Screens.waitUntil("the usage record", () -> backend.last(path) != null);
        BackendStandIn.Request record = backend.last(path);
        assertNotNull(record);
        assertEquals("http://h5.test", record.headers.get("Origin"));
        JSONObject body = new JSONObject(record.body);
        assertEquals("report", body.getString("page"));
        assertEquals(12, body.getInt("seconds"));
    }
}
