package com.talnelin.mdbh.main.view;

import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.YtoIMMessage;
import com.netease.nim.uikit.common.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushButtonTest {

    /**
     * A push message's web button, handed to the app by the IM screens, opens its page with the
     * message's data appended (whole numbers without ".0"); a button that is no web link opens
     * nothing.
     */
    @Test
    public void webButtonOpensItsPageWithTheMessageData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        YtoIMMessage.ListButtonApp button = new YtoIMMessage().new ListButtonApp();
        button.setUrl("https://h5.example/order?from=push");
        Map<String, Object> append = new LinkedHashMap<>();
        append.put("waybillNo", "YT1000001");
        append.put("count", 2.0);

        CommonUtil.getMycustomBtnCallback().ClickBtnCallback(true, button, append, null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewExActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/order?from=push&waybillNo=YT1000001&count=2", page.getStringExtra("URL"));

        button.setUrl("order/detail");
        CommonUtil.getMycustomBtnCallback().ClickBtnCallback(false, button, append, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
