/*
 * Checks the two home-screen widgets through Robolectric's widget manager. The count card shows a
 * login button until a user is signed in, then fills its three counts from the card-data endpoint
 * for that user. The schedule list gets its rows and header count from WidgetService's factory.
 * Taps on either widget go through TempActivity, which starts the app from the splash or, when the
 * main screen is already open, has that screen open the target page.
 */
package com.talnelin.mdbh.main.deskwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.SavedLogin;
import com.talnelin.mdbh.main.deskwidget.service.WidgetService;
import com.talnelin.mdbh.main.deskwidget.ui.TempActivity;
import com.talnelin.mdbh.main.view.LaunchActivity;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.mdbh.main.view.TodoActiivity;
import com.talnelin.mdbh.main.view.activity.WebViewCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeskWidgetTest {

    private static final String USER = "02100001";

    /**
     * Saves a login with a never-expiring token and stores the user code, which the card-data
     * request path is built from.
     */
    private static Context signIn() {
        SavedLogin.save(Long.MAX_VALUE);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MDBH", Context.MODE_PRIVATE).edit().putString("userCode", USER).commit();
        return app;
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Signed out the card offers login; signed in, an update fills its counts from the server; 待办 goes through TempActivity and login to the todo list. */
    @Test
    public void cardFillsAndOpensTodo() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget is created while no login is saved, so its first view still offers the login
        // button.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.btn_logion).getVisibility());

        signIn();
        StandInApplication.backend().answer("GET", "/smartOA/pc/card/data/" + USER,
                "{\"code\":0,\"data\":{\"cabinTodos\":3,\"calendarTotal\":2,\"taskTotal\":1}}");
        // An explicit update broadcast makes the provider fetch again now that a login is saved.
        // The counts arrive asynchronously, so the test waits for them.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, WidgetProvider.class)));
        Screens.waitUntil("the counts", () -> "3".equals(text(widgets.getViewFor(id), R.id.tv_daiban)));
        View card = widgets.getViewFor(id);
        assertEquals("2", text(card, R.id.tv_day));
        assertEquals("1", text(card, R.id.tv_task));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tab_all).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.btn_logion).getVisibility());

        card.findViewById(R.id.btn_daiban).performClick();
        Robolectric.buildActivity(TempActivity.class, Screens.waitForStart(TempActivity.class)).setup();
        Screens.waitForStart(LaunchActivity.class);
        // The main screen is built here directly; the splash's own navigation is not followed.
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitForStart(TodoActiivity.class);
    }

    /** The schedule list shows today's meetings from the server; its header opens the schedule page through TempActivity on the main screen already open. */
    @Test
    public void scheduleListShowsTodaysMeetings() {
        Context app = signIn();
        // The main screen is open first, so the header tap later is handled by it instead of
        // starting the app again.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // One day list holding one meeting, and calendarTotal 1 gives the header text "今日1个日程".
        StandInApplication.backend().answer("GET", "/smartOA/pc/card/data/" + USER,
                "{\"code\":0,\"data\":{\"calendarTotal\":1,\"list\":[{\"list\":[{\"title\":\"周例会\",\"address\":\"总部-301\","
                        + "\"sourceId\":7,\"templateId\":\"t1\",\"startTimeStamp\":0,\"endTimeStamp\":3600000}]}]}}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WidgetTaskProvider.class, R.layout.widget_tasklayout);

        // The factory is driven directly. onDataSetChanged fetches the card data, fills the rows
        // and updates the header on the widget.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetService.class).onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        assertEquals("今日1个日程", text(widgets.getViewFor(id), R.id.tv_day_num));
        assertEquals(1, rows.getCount());
        RemoteViews row = rows.getViewAt(0);
        // Applying the row's RemoteViews inflates a real view whose text can be read.
        View shown = row.apply(app, new FrameLayout(app));
        assertEquals("周例会", text(shown, R.id.widget_item));
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.widget_loading).getVisibility());

        widgets.getViewFor(id).findViewById(R.id.tab_rall).performClick();
        Intent tap = Screens.waitForStart(TempActivity.class);
        // Main is paused while TempActivity runs and resumed afterwards, as happens when
        // TempActivity opens on top of it. TempActivity must not restart the app, and main opens
        // the schedule page when it resumes.
        main.pause();
        Robolectric.buildActivity(TempActivity.class, tap).setup();
        assertNull("the app is not started again", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        main.resume();
        String page = Screens.waitForStart(WebViewCalendarActivity.class).getStringExtra("URL");
        assertTrue(page, page.endsWith("/h5/meeting/index?source=JSC"));
    }

    /** A day with no meetings (an empty day list) shows no rows, the count 0 and no loading view. */
    @Test
    public void emptyScheduleShowsNoRows() {
        Context app = signIn();
        StandInApplication.backend().answer("GET", "/smartOA/pc/card/data/" + USER,
                "{\"code\":0,\"data\":{\"calendarTotal\":0,\"list\":[]}}");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WidgetTaskProvider.class, R.layout.widget_tasklayout);

        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetService.class).onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        assertEquals(0, rows.getCount());
        assertEquals("今日0个日程", text(widgets.getViewFor(id), R.id.tv_day_num));
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.widget_loading).getVisibility());
    }
}
