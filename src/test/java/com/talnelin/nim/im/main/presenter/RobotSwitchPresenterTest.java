/*
 * Calls RobotSwitchPresenter's two static requests and reads back what the backend received. The
 * robot switch is called once on the default answer and once on a queued refusal. The team upgrade
 * is fired from UpdateTeamDialog's confirm button. Every callback is recorded as "success message"
 * in one list, so the list size tells how many answers have arrived and each index matches the
 * order of the calls.
 */
package com.talnelin.nim.im.main.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.YtoNimCache;
import com.talnelin.nim.R;
import com.talnelin.nim.view.widget.dialog.UpdateTeamDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class RobotSwitchPresenterTest {

    /**
     * The robot of a team is switched on the push service, which may refuse; the team is upgraded
     * to a service team with the K-code and print secret typed into the update-team dialog (spaces
     * dropped as typed).
     */
    @Test
    public void robotSwitchAndTeamUpgradeGoToThePushService() throws Exception {
        // The JWT token, expiry and channel go into the cache before any request; the token and
        // channel headers asserted below carry these values.
        YtoNimCache.setJwtToken("jwt-1");
        YtoNimCache.setExpireTime("2999-01-01 00:00:00");
        YtoNimCache.setChannel("JSC");
        // A plain AppCompatActivity is enough as the context passed to the presenter and to the
        // dialog.
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> answers = new ArrayList<>();

        // With no reply queued, the first switch call gets the backend's default answer, which the
        // callback reports as success.
        RobotSwitchPresenter.robotSwitchRefresh(screen, true, "t1", (success, msg) -> answers.add(success + " " + msg));
        Screens.waitUntil("switch answer", () -> answers.size() == 1);
        assertEquals("true 操作成功", answers.get(0));
        // last() returns the most recent request to that path, so its headers and JSON body are
        // the ones this call sent.
        BackendStandIn.Request call = StandInApplication.backend().last("/v1/im/app/smartCustom/switch");
        assertEquals("jwt-1", call.headers.get("token"));
        assertEquals("JSC", call.headers.get("channel"));
        JSONObject body = new JSONObject(call.body);
        assertTrue(body.getBoolean("switchOpen"));
        assertEquals("t1", body.getString("tid"));

        // A queued reply with status 1 makes the next call fail, and the reply's message text is
        // handed to the callback together with false.
        StandInApplication.backend().answer("POST", "/v1/im/app/smartCustom/switch", "{\"status\":1,\"message\":\"群不存在\"}");
        RobotSwitchPresenter.robotSwitchRefresh(screen, false, "t1", (success, msg) -> answers.add(success + " " + msg));
        Screens.waitUntil("refusal", () -> answers.size() == 2);
        assertEquals("false 群不存在", answers.get(1));

        // builder() runs before the setters. The positive lambda reads getMsg1 and getMsg2 when it
        // is clicked, so it sees what was typed into the two inputs, not their empty starting
        // values.
        UpdateTeamDialog dialog = new UpdateTeamDialog(screen).builder();
        dialog.setTitle("升级专属服务群").setNegativeButton("", v -> { })
                .setPositiveButton("升级", v -> RobotSwitchPresenter.updateTeamRefresh(screen, dialog.getMsg1(), dialog.getMsg2(), "t1",
                        (success, msg) -> answers.add(success + " " + msg)), true)
                .show();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input1)).setText("K 8801");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input2)).setText("pr1nt");
        // The dialog was built with dismissal on confirm, so the click both fires the upgrade and
        // closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.waitUntil("upgrade answer", () -> answers.size() == 3);
        // The success text arrives prefixed by the dialog's title.
        assertEquals("true 升级专属服务群 操作成功", answers.get(2));
        JSONObject upgrade = new JSONObject(StandInApplication.backend().last("/v1/im/app/smartCustom/updateTeamToSmart").body);
        // The K-code typed with a space arrives without it ("K 8801" becomes "K8801"), while the
        // print secret, which has no spaces, is sent as typed.
        assertEquals("K8801", upgrade.getString("kcode"));
        assertEquals("pr1nt", upgrade.getString("printSecret"));
    }
}
