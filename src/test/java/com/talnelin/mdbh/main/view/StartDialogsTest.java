/*
 * Checks the order of MainActivity's startup popups under Robolectric, with the queryDialogs
 * endpoint answered by the fixed DIALOGS reply. Before each test, setup gives the GPT pages an
 * address, turns the guide on and sets the GPT notice's last-shown time to 0. waitForDialog polls
 * ShadowDialog until a newer dialog is showing, so each step can close one popup and then wait for
 * the next. The first test walks through the guide, the GPT notice, the server notice and its web
 * page. The second turns the guide off and starts MainActivity twice to check that the GPT notice
 * does not come back on the same day.
 */
package com.talnelin.mdbh.main.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.view.activity.GptWebActivity;
import com.talnelin.mdbh.model.JscConstants;
import com.talnelin.mdbh.model.MMKVConstants;
import com.lzf.easyfloat.EasyFloat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartDialogsTest {

    /**
     * Three entries in server order: the GPT record, one with isShow false, and a notice with a
     * jumpUrl. The tests expect the notice to follow the GPT record directly, so the hidden entry
     * never appears.
     */
    private static final String DIALOGS = "{\"status\":0,\"data\":["
            + "{\"dialogType\":\"gpt_sess_record\",\"tipMsg\":\"好久没用智能助手了\",\"btnText\":\"去看看\",\"isShow\":true},"
            + "{\"dialogType\":\"hidden\",\"tipMsg\":\"不显示\",\"isShow\":false},"
            + "{\"dialogType\":\"notice\",\"tipMsg\":\"系统将于今晚升级\",\"btnText\":\"查看\",\"jumpUrl\":\"http://example.test/notice\",\"isShow\":true}]}";

    @Before
    public void gptAddress() {
        // GptWebActivity is expected to receive exactly this address as its "URL" extra.
        JscConstants.INSTANCE.setGptUrl("http://example.test/gpt");
        MMKVConstants.INSTANCE.setShowGptGuide(true);
        // A last-shown time of 0 makes the once-a-day GPT notice due on the first start.
        MMKVConstants.INSTANCE.setGptUnusedDialogShowTime(0L);
        StandInApplication.backend().answer("POST", "/api-base/base/apiForNative/queryDialogs", DIALOGS);
    }

    @After
    public void noGptAddress() {
        // JscConstants is a shared singleton, so the address is cleared to keep it from leaking
        // into later tests.
        JscConstants.INSTANCE.setGptUrl("");
    }

    /**
     * Passing null waits for the first showing dialog. Otherwise the wait needs a dialog object
     * other than after, so showing the same object again would not count.
     */
    private static Dialog waitForDialog(Dialog after) {
        Screens.waitUntil("the next popup", () -> ShadowDialog.getLatestDialog() != after
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** First run: the GPT guide, then the server's popups in order (hidden ones left out), each after the one before closes. */
    @Test
    public void popupsShowOneAfterAnother() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog guide = waitForDialog(null);
        View close = guide.findViewById(R.id.closeBt);
        // The guide's closeBt stays disabled during its countdown, so the click waits until the
        // button is enabled.
        Screens.waitUntil("the guide's countdown", close::isEnabled);
        close.performClick();

        Dialog notice = waitForDialog(guide);
        // Closing the guide clears the flag, and the floating GPT button is checked under the tag
        // local class name + "-EasyFloat".
        assertFalse(MMKVConstants.INSTANCE.getShowGptGuide());
        assertTrue("the GPT button floats over the main screen", EasyFloat.isShow(main.getLocalClassName() + "-EasyFloat"));
        assertEquals("好久没用智能助手了", ((TextView) notice.findViewById(R.id.messageTv)).getText().toString());
        notice.findViewById(R.id.closeBt).performClick();

        Dialog server = waitForDialog(notice);
        assertEquals("系统将于今晚升级", ((TextView) server.findViewById(R.id.messageTv)).getText().toString());
        server.findViewById(R.id.confirmTv).performClick();
        Intent page = Screens.waitForStart(WebviewExActivity.class);
        // startsWith lets the page address carry extra text after the notice's jumpUrl.
        assertTrue(page.getStringExtra("URL").startsWith("http://example.test/notice"));
        assertFalse(server.isShowing());
    }

    /** The GPT notice shows once a day: shown today, only the other popup comes; its button opens the GPT page. */
    @Test
    public void gptNoticeOncePerDay() {
        // With the guide off, the first popup is the GPT notice, and its confirmBt opens the GPT
        // page.
        MMKVConstants.INSTANCE.setShowGptGuide(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog notice = waitForDialog(null);
        notice.findViewById(R.id.confirmBt).performClick();
        assertEquals("http://example.test/gpt", Screens.waitForStart(GptWebActivity.class).getStringExtra("URL"));
        Dialog server = waitForDialog(notice);
        server.findViewById(R.id.cancelTv).performClick();

        // The second start follows a notice already shown today, so the first new dialog after
        // server must be the notice entry again and not the GPT text.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog next = waitForDialog(server);
        assertEquals("系统将于今晚升级", ((TextView) next.findViewById(R.id.messageTv)).getText().toString());
    }
}
