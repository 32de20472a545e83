/*
 * Runs a team-join application from both sides against the in-process NimServer. Two outsiders
 * apply to team t9, one through TeamService and one through ApplyJoinTeamActivity. The owner then
 * signs in through MainActivity's cached employee data, opens the system notices from the
 * conversation tab and agrees to one application and rejects the other. Each step acts as
 * whichever account was logged in last, so the logout and login order shapes the scenario. row()
 * picks a notice by the applicant's shown name.
 */
package com.talnelin.nim.im.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.server.NimServer;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Screens;

@RunWith(RobolectricTestRunner.class)
public class ApplyJoinTeamActivityTest {

    /**
     * An application to join a team reaches its owner: the conversation tab shows the
     * system-message row, which opens the notices; agreeing takes the applicant in, declining
     * leaves the other one out and tells them.
     */
    @Test
    public void applicationReachesTheOwnerWhoAgreesOrDeclines() throws Exception {
        // The team starts with an empty member list, so both applicants are outside it and the
        // owner is the only one who can answer.
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"nim-token-02100001\",\"name\":\"张三\"},"
                + "{\"account\":\"02100002\",\"token\":\"t2\",\"name\":\"李四\"},{\"account\":\"02100003\",\"token\":\"t3\",\"name\":\"王五\"}],"
                + "\"teams\":[{\"id\":\"t9\",\"name\":\"分拨中心群\",\"owner\":\"02100001\",\"members\":[]}]}");
        // The third account applies without any screen, so one application already waits before
        // the second one is sent through the UI.
        YtoNimSDK.Login("02100003", "jwt", "JSC", "t3");
        NIMClient.getService(TeamService.class).applyJoinTeam("t9", null);
        YtoNimSDK.logout();
        YtoNimSDK.Login("02100002", "jwt", "JSC", "t2");
        // EXTRA_ID carries the team id that the activity looks up.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyJoinTeamActivity.class).putExtra("EXTRA_ID", "t9");
        ApplyJoinTeamActivity apply = Robolectric.buildActivity(ApplyJoinTeamActivity.class, open).setup().get();
        // Waiting for the team name to fill in shows that the lookup finished, so the apply button
        // is not clicked before the team is known.
        Screens.waitUntil("team found", () -> "分拨中心群".equals(((TextView) apply.findViewById(R.id.team_name)).getText().toString()));
        apply.findViewById(R.id.apply_team).performClick();
        // The activity finishes itself once the application is sent, so isFinishing marks the
        // moment the toast can be checked.
        Screens.waitUntil("application sent", apply::isFinishing);
        assertEquals("入群申请已发送，请等待群主审核", ShadowToast.getTextOfLatestToast());
        YtoNimSDK.logout();

        // The main app signs in from the cached employee number and access token instead of
        // YtoNimSDK.Login, and that number is the owner's account.
        LoginResponseDto info = new LoginResponseDto();
        info.setEmpNo("02100001");
        GlobalCache.setMdbhInfo(info);
        GlobalCache.setAccessToken("app-token-02100001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(com.talnelin.mdbh.main.R.id.tbl_bottom_navigation)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.recent_contacts_list);
        // The system-message row shows the latest application's text.
        Screens.waitUntil("system-message row", () -> Screens.texts(main).contains("申请加入群 分拨中心群"));
        // The count of 2 comes from the two pending applications, and the whole text list is used
        // as the failure message.
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("系统通知") && Screens.texts(main).contains("2"));
        // Child 0 of the conversation list is taken as the system-message row.
        list.getChildAt(0).performClick();
        SystemMsgActivity notices = Screens.follow(SystemMsgActivity.class);
        // Opening the notices screen marks every notice read, so the unread count drops from 2 to
        // 0.
        assertEquals(0, NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock());

        ListView rows = notices.findViewById(R.id.system_msg_list);
        // Rows are found by applicant name rather than by position, so the order of the notices
        // does not matter.
        row(rows, "李四").findViewById(R.id.agree).performClick();
        row(rows, "王五").findViewById(R.id.reject).performClick();
        // Both rows must show their answered state before membership is queried; otherwise the
        // queries could run before the answers land.
        Screens.waitUntil("answers", () -> Screens.texts(notices).contains("已同意") && Screens.texts(notices).contains("已拒绝"));
        TeamService teams = NIMClient.getService(TeamService.class);
        assertNotNull(teams.queryTeamMemberBlock("t9", "02100002"));
        assertNull(teams.queryTeamMemberBlock("t9", "02100003"));

        YtoNimSDK.logout();
        // The rejected applicant logs back in; its newest system message (offset 0, limit 1) must
        // be the rejection.
        YtoNimSDK.Login("02100003", "jwt", "JSC", "t3");
        assertEquals(SystemMessageType.RejectTeamApply,
                NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 1).get(0).getType());
    }

    /**
     * Scans only the rows the ListView has laid out. It throws an AssertionError naming the
     * missing applicant, so a missing row fails with a clear message instead of a null
     * dereference.
     */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.from_account_text)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
