/*
 * Tests the DING pop-up. A custom message of type 21 received through NimServer makes MainActivity
 * ring and start DingDialogActivity, whose buttons open the sender's chat or only close. Each test
 * loads the accounts into NimServer, logs in with YtoNimSDK.Login, builds MainActivity, and idles
 * the main looper after each step so that posted work runs. The pop-up Intent is only recorded
 * when it is started, so the test builds the activity from it by hand.
 */
package com.talnelin.nim.im.ding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.server.NimServer;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.nim.R;
import com.talnelin.nim.SoundPlayUtils;
import com.talnelin.nim.YtoNimSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DingDialogActivityTest {

    /**
     * A DING that another account sends rings and pops up over the screen in front; "查看" opens
     * its chat and closes the pop-up, "关闭" only closes it.
     */
    @Test
    public void receivedDingPopsUpAndItsButtonsOpenTheChatOrClose() throws Exception {
        // Only the receiving account has the token t1 used to log in; the other account only
        // sends.
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},{\"account\":\"02100002\",\"name\":\"李四\"}]}");
        LoginResponseDto info = new LoginResponseDto();
        info.setEmpNo("02100001");
        GlobalCache.setMdbhInfo(info);
        GlobalCache.setAccessToken("app-token");
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // For a P2P DING, sessionId in the payload is the receiver's own account, and sessionType
        // 0 marks P2P.
        NimServer.get().receive("02100002", "02100001", SessionTypeEnum.P2P, MsgTypeEnum.custom, "今晚盘点",
                "{\"type\":21,\"data\":{\"msgContent\":\"今晚盘点\",\"sessionId\":\"02100001\",\"sessionType\":0}}");
        idle();
        Intent popup = shadowOf(main).getNextStartedActivity();
        assertEquals(DingDialogActivity.class.getName(), popup.getComponent().getClassName());
        // The ding sound must have been played through SoundPlayUtils.mSoundPlayer.
        assertTrue(shadowOf(SoundPlayUtils.mSoundPlayer).wasResourcePlayed(R.raw.ding));

        DingDialogActivity dialog = Robolectric.buildActivity(DingDialogActivity.class, popup).setup().get();
        assertEquals("DING", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The content shows the sender's name, a full-width colon, then the message text.
        assertEquals("李四：今晚盘点", ((TextView) dialog.findViewById(R.id.tv_ding_content)).getText().toString());
        dialog.findViewById(R.id.btn_ding_confirm).performClick();
        Intent chat = shadowOf(dialog).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the sender's account, not with the sessionId from the payload, which
        // was the receiver's own account.
        assertEquals("02100002", chat.getStringExtra("account"));
        assertTrue(dialog.isFinishing());
        // Confirming clears the message held in YtoNimCache.
        assertNull(YtoNimCache.getMessage());

        // The same Intent builds a second pop-up so the cancel button can be checked on its own.
        DingDialogActivity again = Robolectric.buildActivity(DingDialogActivity.class, popup).setup().get();
        again.findViewById(R.id.btn_ding_cancel).performClick();
        assertTrue(again.isFinishing());
        // Cancel only finishes the pop-up and starts nothing.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    /** A team DING still opens after the user has left its team, which the app then no longer holds. */
    @Test
    public void teamDingOpensAfterTheUserLeftTheTeam() throws Exception {
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},{\"account\":\"02100002\",\"name\":\"李四\"}],"
                + "\"teams\":[{\"id\":\"t1\",\"name\":\"浦东网点群\",\"owner\":\"02100002\",\"members\":[\"02100001\"]}]}");
        LoginResponseDto info = new LoginResponseDto();
        info.setEmpNo("02100001");
        GlobalCache.setMdbhInfo(info);
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // For a team DING, sessionId is the team id and sessionType is 1.
        NimServer.get().receive("02100002", "t1", SessionTypeEnum.Team, MsgTypeEnum.custom, "今晚盘点",
                "{\"type\":21,\"data\":{\"msgContent\":\"今晚盘点\",\"sessionId\":\"t1\",\"sessionType\":1}}");
        idle();
        Intent popup = shadowOf(main).getNextStartedActivity();
        // The user leaves the team after the pop-up Intent is captured but before the pop-up is
        // built, so the pop-up must work without the team in local data.
        NIMClient.getService(TeamService.class).quitTeam("t1");
        idle();

        DingDialogActivity dialog = Robolectric.buildActivity(DingDialogActivity.class, popup).setup().get();
        // The team name row is still shown for the team DING.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_ding_team_name).getVisibility());
        assertEquals("李四：今晚盘点", ((TextView) dialog.findViewById(R.id.tv_ding_content)).getText().toString());
    }

    /**
     * Runs every task that is queued on the main looper at the time of the call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
