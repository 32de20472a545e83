/*
 * Drives NotificationClickReceiver by broadcasting the intent a tapped notification sends. The
 * payload kind goes in typeYto and the payload itself under the IM library's notify-content key.
 * Each test then checks which screen is started and with which extras. The screen depends on the
 * push's sub type and on whether the app is in front, and a push with no live session also clears
 * the saved login.
 */
package com.talnelin.mdbh.main.broadcast;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.bean.YtoPushData;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.SavedLogin;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.mdbh.main.view.TodoActiivity;
import com.talnelin.mdbh.main.view.activity.FeedBackWebviewActivity;
import com.talnelin.nim.entity.bean.NeteaseNotificationData;
import com.talnelin.nim.view.fragment.NimToolWebViewBridgeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {

    /**
     * This is the extra key the receiver reads the payload from, so tests must put the payload
     * under this exact key.
     */
    private static final String CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    /**
     * Sends an explicit broadcast to the receiver, as a notification tap does. typeYto names the
     * payload class, so the receiver knows how to read CONTENT.
     */
    private static void tap(String typeYto, Serializable data) {
        Context app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, NotificationClickReceiver.class);
        tap.putExtra("typeYto", typeYto);
        tap.putExtra(CONTENT, data);
        app.sendBroadcast(tap);
    }

    /**
     * Builds a push with only its sub type set, the one field these tests route on.
     */
    private static YtoPushData push(String subType) {
        YtoPushData data = new YtoPushData();
        data.setSubType(subType);
        return data;
    }

    /** Each payload the receiver handles opens the screen it chooses, with its extras. */
    @Test
    public void tapsOpenTheirScreens() {
        // a todo push in the background, another screen last on top: straight to the todo list
        Robolectric.buildActivity(FeedBackWebviewActivity.class).setup().pause().stop();
        tap("YtoPushData", push("39990001"));
        Intent todo = Screens.waitForStart(TodoActiivity.class);
        assertEquals("todo", todo.getStringExtra("type"));
        assertEquals("39990001", ((YtoPushData) todo.getSerializableExtra(CONTENT)).getSubType());

        // in front, to the main screen, which opens the todo list
        Robolectric.buildActivity(FeedBackWebviewActivity.class).setup();
        tap("YtoPushData", push("39990001"));
        Intent todoOnMain = Screens.waitForStart(MainActivity.class);
        assertEquals("todo", todoOnMain.getStringExtra("type"));
        StandInApplication.backend().answer("POST", "/api-base/base/index/queryIndexPathByCondition",
                "{\"status\":0,\"data\":{\"ytoBackLogUrl\":\"http://example.test/backlog\"}}");
        Robolectric.buildActivity(MainActivity.class, todoOnMain).setup();
        Screens.waitUntil("the page addresses", () -> !GlobalCache.getYtoBackLogUrl().isEmpty());
        TodoActiivity list = Screens.follow(TodoActiivity.class);
        assertTrue(Screens.texts(list).contains("待办"));
        NimToolWebViewBridgeFragment page = (NimToolWebViewBridgeFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("http://example.test/backlog", shadowOf(page.wv_content).getLastLoadedUrl());

        // An IM notification payload is handed on to the main screen under typeYto. It needs a new
        // task because it is started from a receiver rather than an activity.
        tap("NeteaseNotificationData", new NeteaseNotificationData());
        Intent main = Screens.waitForStart(MainActivity.class);
        assertEquals("NeteaseNotificationData", main.getStringExtra("typeYto"));
        assertNotNull(main.getSerializableExtra(CONTENT));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Sub type 20140006 is an alarm push; it opens the main screen with type alarm.
        tap("YtoPushData", push("20140006"));
        assertEquals("alarm", Screens.waitForStart(MainActivity.class).getStringExtra("type"));
    }

    /** A push whose text holds a '%' (a rate in its title) is handled like any other: the alarm push opens the main screen. */
    @Test
    public void percentInPushTextStillNavigates() {
        Context app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, NotificationClickReceiver.class);
        tap.putExtra("typeYto", "YtoPushData");
        tap.putExtra(CONTENT, push("20140006"));
        // The title is the only difference from the alarm tap in the first test.
        tap.putExtra("title", "签收率98%");
        app.sendBroadcast(tap);
        assertEquals("alarm", Screens.waitForStart(MainActivity.class).getStringExtra("type"));
    }

    /** Any other push without a session marks the login as failed, so the main screen sends the user to login. */
    @Test
    public void otherPushWithoutSessionEndsLogin() {
        SavedLogin.save(Long.MAX_VALUE);
        tap("YtoPushData", push("10010001"));
        Intent main = Screens.waitForStart(MainActivity.class);
        assertEquals("YtoPushData", main.getStringExtra("typeYto"));
        assertTrue(GlobalCache.getIsSessionaFilure());
        assertFalse(SavedLogin.loginState());
    }
}
