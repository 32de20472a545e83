/*
 * Checks app start-up. The host application is MDBHApplication, with unified login and logging set
 * up. The launcher intent resolves to the splash screen, which moves on to login when no login is
 * saved. The application's activity tracking reports the top activity, and whether the app is in
 * the background, as activities start and stop.
 */
package com.talnelin.mdbh.main;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.talnelin.mdbh.main.view.LaunchActivity;
import com.talnelin.mdbh.main.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.net.talnelin.unify.login.LoginManager;
import standin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The host creates MDBHApplication (unified login and logging set up, activities tracked); the launcher splash goes to login. */
    @Test
    public void launcherStartsSplashThenLoginWithoutSavedLogin() {
        MDBHApplication app = MDBHApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertNotNull(LoginManager.getInstance().getConfig());
        assertNotNull("the log library is started through unified login", cn.net.talnelin.ylog.YLog.getInstance().getContext());

        // Resolving a real launcher intent checks the manifest's entry point, not just that the
        // splash class exists.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(LaunchActivity.class.getName(), info.activityInfo.name);

        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class, launcher).setup();
        assertEquals(LaunchActivity.class.getName(), app.getTopActivity());
        assertFalse(app.isAppIsInBackground(app));

        // The guide image request checked next is made while the splash is shown, before it hands
        // over to login.
        Screens.follow(LoginActivity.class);
        assertEquals(LoginActivity.class.getName(), app.getTopActivity());
        assertNotNull(standin.StandInApplication.backend().last("/api-base/base/imgJsc/getGuideImg"));

        // Stopping the splash alone must not count as background, because the login screen started
        // from it is still counted as started.
        splash.pause().stop();
        assertFalse("login screen still started", app.isAppIsInBackground(app));
    }

    /** With every activity stopped the app counts as in the background. */
    @Test
    public void appIsInBackgroundWhenNoActivityIsStarted() {
        MDBHApplication app = MDBHApplication.getInstance();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertFalse(app.isAppIsInBackground(app));
        // With the only started activity stopped, nothing is left started, so the background check
        // turns true.
        login.pause().stop();
        assertTrue(app.isAppIsInBackground(app));
    }
}
