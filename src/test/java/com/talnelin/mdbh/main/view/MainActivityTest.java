/*
 * Exercises MainActivity's frame, its recovery from recreation and its handling of a lost session.
 * The tab pages are found by the tags "0" to "3", and tab switching is checked through isHidden. A
 * connectivity broadcast with no active network shows the error bar. A 401 from ulpLogin restarts
 * MainActivity with a clear-task flag, and that instance finishes and opens login.
 */
package com.talnelin.mdbh.main.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.SavedLogin;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** App bar, bottom tabs and a container that switches tab pages with show/hide; the bar shows when the network goes. */
    @Test
    public void frameSwitchesTabsAndShowsNetworkErrorBar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tbl_bottom_navigation);
        TextView title = main.findViewById(R.id.tv_title);
        assertEquals(4, tabs.getTabCount());
        assertEquals("首页", title.getText().toString());
        // Tab pages are tagged with their tab index as a string, so "0" is the first tab and "3"
        // is the last.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("3");
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());

        // Selecting a tab hides the previous page and shows the new one, and the title follows the
        // tab.
        tabs.getTabAt(3).select();
        assertEquals("我的", title.getText().toString());
        assertTrue(home.isHidden());
        assertFalse(mine.isHidden());

        tabs.getTabAt(0).select();
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());

        View netError = main.findViewById(R.id.view_net_error);
        assertEquals(View.GONE, netError.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before the broadcast, so the receiver sees the lost
        // connection when it reacts.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitUntil("the network-error bar", () -> netError.getVisibility() == View.VISIBLE);
    }

    /** After recreation (e.g. a rotation) the container holds the four tab pages once, one of them shown. */
    @Test
    public void recreateKeepsOneSetOfTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreation rebuilds the activity from saved state. The assertions below check that
        // restored pages and newly added ones are not both kept.
        controller.recreate();
        // the container's pages only (Glide keeps a headless fragment of its own)
        List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.ll_container).collect(Collectors.toList());
        // Exactly four pages in the container, one per tab, with a single page visible.
        assertEquals(4, pages.size());
        assertEquals(1, pages.stream().filter(f -> !f.isHidden()).count());
    }

    /** A 401 answer restarts the main screen with the session-failure flag set, which sends the user to login. */
    @Test
    public void sessionFailureEndsAtLogin() {
        SavedLogin.save(Long.MAX_VALUE);
        StandInApplication.backend().answer("POST", "/api-base/base/apiForNative/ulpLogin", "{\"status\":401,\"message\":\"token失效\"}");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The 401 answer leads to a new MainActivity start, with FLAG_ACTIVITY_CLEAR_TASK in its
        // intent, rather than straight to login.
        Intent restart = Screens.waitForStart(MainActivity.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(GlobalCache.getIsSessionaFilure());
        assertFalse(SavedLogin.loginState());

        // Starting the main screen with that intent, while the session-failure flag is set, makes
        // it finish right away and open login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertTrue(main.isFinishing());
        Screens.follow(LoginActivity.class);
        // The session-failure flag is cleared once login has been reached.
        assertFalse(GlobalCache.getIsSessionaFilure());
    }
}
