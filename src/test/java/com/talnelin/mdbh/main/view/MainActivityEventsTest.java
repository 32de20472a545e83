package com.talnelin.mdbh.main.view;

import com.netease.nim.uikit.business.session.activity.YtoIMMessage;
import com.netease.nim.uikit.common.CommonUtil;
import com.talnelin.mdbh.main.model.data.source.remote.ShareBean;
import com.talnelin.mdbh.main.view.activity.BridgeWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityEventsTest {

    /** The app's EventBus runs on the subscriber index; a page shared in the IM (ShareBean) reaches the main screen's handler and opens. */
    @Test
    public void indexedHandlerOpensSharedPage() {
        // The default bus must have been installed with one subscriber index. The message is the
        // bus's own description.
        assertTrue(EventBus.getDefault().toString(), EventBus.getDefault().toString().contains("indexCount=1"));
        Robolectric.buildActivity(MainActivity.class).setup();
        ShareBean share = new ShareBean();
        share.setUrl("http://example.test/shared");
        EventBus.getDefault().post(share);
        assertEquals("http://example.test/shared", Screens.waitForStart(WebviewExActivity.class).getStringExtra("URL"));
    }

    /** A push message's button, handed on by the IM kit, opens its address with the message's values appended: H5 buttons in the web container, others in the app's bridge page. */
    @Test
    public void customButtonOpensH5OrInApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // ListButtonApp is an inner class, so it needs an outer YtoIMMessage instance.
        YtoIMMessage.ListButtonApp button = new YtoIMMessage().new ListButtonApp();
        button.setUrl("http://example.test/app?x=1");
        Map<String, Object> append = new LinkedHashMap<>();
        // The double 5.0 is appended as "id=5". LinkedHashMap keeps the order id, then from.
        append.put("id", 5.0);
        append.put("from", "im");

        // true selects the H5 path: WebviewExActivity, with the address in the "URL" extra.
        CommonUtil.getMycustomBtnCallback().ClickBtnCallback(true, button, append, null);
        assertEquals("http://example.test/app?x=1&id=5&from=im", Screens.waitForStart(WebviewExActivity.class).getStringExtra("URL"));

        // false selects BridgeWebViewActivity, with the address in the "url" extra. A null append
        // leaves the address unchanged.
        CommonUtil.getMycustomBtnCallback().ClickBtnCallback(false, button, null, null);
        assertEquals("http://example.test/app?x=1", Screens.waitForStart(BridgeWebViewActivity.class).getStringExtra("url"));
    }
}
