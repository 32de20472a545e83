/*
 * Checks that an IM tool web page gets the signed-in user over the JsBridge. The user put in
 * GlobalCache reaches the IM side once the main screen is set up. The tool page then opens on the
 * item's URL, and H5Page makes the page's call and reads native code's answer.
 */
package com.talnelin.mdbh.main.h5;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.nim.view.activity.NimToolBridgeWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImToolPageTest {

    /** An IM tool page asks for the user (getUserInfo) and gets the signed-in user the app handed to the IM. */
    @Test
    public void toolPageGetsTheSignedInUser() throws Exception {
        LoginResponseDto user = new LoginResponseDto();
        user.setAccessToken("tok-1");
        user.setEmpNo("02100001");
        user.setUserName("张三");
        GlobalCache.setMdbhInfo(user);
        // Setting up the main screen is what passes the cached user to the IM side, so it must
        // happen before the tool page asks.
        Robolectric.buildActivity(MainActivity.class).setup();

        NimToolItem tool = new NimToolItem();
        tool.setItemHtmlPushUrl("http://h5.test/im/tool");
        NimToolBridgeWebViewActivity toolPage = Robolectric.buildActivity(NimToolBridgeWebViewActivity.class,
                new Intent().putExtra(NimToolBridgeWebViewActivity.TOOL_NAME, tool)).setup().get();
        // Runs work posted to the main thread, so the tool page has loaded its URL before that URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = toolPage.findViewById(com.talnelin.nim.R.id.wv_content);
        H5Page page = new H5Page(web);
        // Finishing the load injects the bridge script, which has to happen before any page call
        // is made.
        page.loaded(shadowOf(web).getLastLoadedUrl());

        // The answer is the last script evaluated, and it is matched to the call by the returned
        // id.
        String asked = page.call("getUserInfo", null);
        assertEquals(asked, page.lastMessage().getString("responseId"));
        JSONObject me = new JSONObject(page.lastMessage().getString("responseData"));
        assertEquals("02100001", me.getString("userCode"));
        assertEquals("张三", me.getString("userName"));
        assertEquals("JSC", me.getString("channel"));
    }
}
