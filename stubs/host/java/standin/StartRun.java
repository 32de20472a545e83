/*
 * Host side: the start run. Starts the app from its launcher under Robolectric against the backend
 * stand-in with the default data of stubs/host/data, goes through every screen it reaches (on the
 * login screen it signs in with the default data's SMS code) and prints each screen's visible
 * texts, the page of the data tab and the activity on top. Run: mvn -B -o -q test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.view.LaunchActivity;
import com.talnelin.mdbh.main.view.LoginActivity;
import com.talnelin.mdbh.main.view.MainActivity;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartRun {
    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        System.out.println("launcher: " + info.activityInfo.name + ", backend stand-in at " + StandInApplication.backend().url());
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity splash = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        print(splash);

        LoginActivity login = Screens.follow(LoginActivity.class);
        print(login);
        ((EditText) login.findViewById(R.id.et_user_code)).setText("02100001");
        ((EditText) login.findViewById(R.id.et_phone_no)).setText("13800000000");
        login.findViewById(R.id.tv_get_verification_code).performClick();
        Screens.waitUntil("the SMS code request", () -> StandInApplication.backend().last("/oauth/getSmsCodeByUserCodeAndMobile") != null);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText("123456");
        ((CheckBox) login.findViewById(R.id.privacyCheck)).setChecked(true);
        System.out.println("  (signing in with employee no. 02100001, phone 13800000000, code 123456)");
        login.findViewById(R.id.btn_login).performClick();

        MainActivity main = Screens.follow(MainActivity.class);
        print(main);
        Screens.waitUntil("the page addresses", () -> !GlobalCache.getDataUrl().isEmpty());
        ((TabLayout) main.findViewById(R.id.tbl_bottom_navigation)).getTabAt(1).select();
        System.out.println("data tab page: " + shadowOf((WebView) main.findViewById(R.id.wv_content)).getLastLoadedUrl());
        System.out.println("activity on top: " + MDBHApplication.getInstance().getTopActivity());
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getName() + ": " + Screens.texts(activity));
    }
}
