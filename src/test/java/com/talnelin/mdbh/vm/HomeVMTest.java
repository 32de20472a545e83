/*
 * Checks HomeVM.queryHomePopConfig. A config that is not to be shown leaves homePopConfig without
 * a value and the saved summary URL untouched. A config to be shown saves its URL in MMKVConstants
 * and posts it to homePopConfig.
 */
package com.talnelin.mdbh.vm;

import android.app.Activity;

import com.talnelin.mdbh.main.view.RxLifecycleManage;
import com.talnelin.mdbh.model.MMKVConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MMKVShadow;
import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MMKVShadow.class)
public class HomeVMTest {

    private static final String CONFIG = "/api-brc/brc/apiForNative/homePagePopup/queryConfig";

    /** A popup config that is not to be shown posts nothing and keeps the saved summary URL; one to be shown saves and posts it. */
    @Test
    public void popupConfigIsPostedOnlyWhenToBeShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeVM vm = new HomeVM();
        MMKVConstants.INSTANCE.setYearSummaryOf2023Url("https://summary.example/saved");

        // No answer is queued for this call, so the backend's default reply is the hidden config.
        vm.queryHomePopConfig(activity, new RxLifecycleManage());
        Screens.waitUntil("the hidden config", () -> StandInApplication.backend().last(CONFIG) != null);
        // Nothing is posted in this case, so the test waits one second of wall time for the answer
        // to be handled.
        long answered = System.currentTimeMillis() + 1000;
        Screens.waitUntil("its answer", () -> System.currentTimeMillis() > answered);
        assertNull(vm.getHomePopConfig().getValue());
        assertEquals("https://summary.example/saved", MMKVConstants.INSTANCE.getYearSummaryOf2023Url());

        // This answer sets isShow to true and carries a new URL.
        StandInApplication.backend().answer("POST", CONFIG, "{\"status\":0,\"data\":{\"isShow\":true,\"url\":\"https://summary.example/2023\"}}");
        vm.queryHomePopConfig(activity, new RxLifecycleManage());
        Screens.waitUntil("the shown config", () -> vm.getHomePopConfig().getValue() != null);
        // The URL from the shown config replaces the one saved earlier.
        assertEquals("https://summary.example/2023", MMKVConstants.INSTANCE.getYearSummaryOf2023Url());
    }
}
