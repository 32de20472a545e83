/*
 * Tests the group chat activities against NimServer, which is loaded before each test with four
 * users and team t1 owned by 02100001. YtoNimSDK.Login then signs in as that owner. Robolectric
 * does not launch started activities, so follow() reads the caller's started-for-result intent,
 * checks its target class and builds that screen, and back() hands a finished screen's result code
 * and intent to its caller. idle() drains the main looper after each step so SDK callbacks run
 * before the assertions. openSettings keeps the open team chat in the chat field for the history
 * check.
 */
package com.talnelin.mdbh.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.server.NimServer;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.AccountListByPostResDto;
import com.talnelin.nim.YtoNimSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Screens;

/** The group chat screens on the IM stand-in: the team "t1" of 张三 (logged in) with 李四, 王五 and 赵六. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatScreensTest {

    /**
     * Set only by openSettings; settingsShowTeamMuteAndClear reads it to check the open chat's
     * message list after clearing.
     */
    private TeamMessageActivity chat;

    @Before
    public void team() throws Exception {
        // The owner is not in the members array, yet the settings later show a count of 4: the
        // owner plus three members. 02100002's ext supplies the station and role that the user
        // card test expects on screen.
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},"
                + "{\"account\":\"02100002\",\"name\":\"李四\",\"ext\":{\"stationName\":\"浦东网点\",\"stationCode\":\"021001\",\"role\":\"快递员\"}},"
                + "{\"account\":\"02100003\",\"name\":\"王五\"},{\"account\":\"02100004\",\"name\":\"赵六\"}],"
                + "\"teams\":[{\"id\":\"t1\",\"name\":\"浦东网点群\",\"owner\":\"02100001\",\"members\":[\"02100002\",\"02100003\",\"02100004\"]}]}");
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        // Lets the login's posted callbacks finish before any screen is built.
        idle();
    }

    /** The member list handed in creates a team of those members (the user as owner) and opens its chat. */
    @Test
    public void createGroupFromMemberList() {
        AccountListByPostResDto list = new AccountListByPostResDto();
        // The list includes the user, so the screen shows the count "3" next to 李四 and 王五.
        list.setDataList(new ArrayList<>(Arrays.asList(new SelectGroupChatMemEntity("张三", "02100001"),
                new SelectGroupChatMemEntity("李四", "02100002"), new SelectGroupChatMemEntity("王五", "02100003"))));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupChatCreateActivity.class).putExtra("groupUserList", list);
        GroupChatCreateActivity create = Robolectric.buildActivity(GroupChatCreateActivity.class, open).setup().get();
        idle();
        assertTrue(Screens.texts(create).toString(), Screens.texts(create).containsAll(Arrays.asList("3", "李四", "王五")));

        create.group_chat_name.setText("揽收小组");
        create.findViewById(R.id.create_group_btn).performClick();
        Intent chat = Screens.waitForStart(TeamMessageActivity.class);

        // The new team's id is read from the started chat intent and then looked up on the
        // service.
        String tid = chat.getStringExtra(TeamMessageActivity.EXTRA_ACCOUNT);
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        assertEquals("揽收小组", team.getName());
        assertEquals("02100001", team.getCreator());
        assertEquals(TeamMemberType.Normal, NIMClient.getService(TeamService.class).queryTeamMemberBlock(tid, "02100003").getType());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertTrue(create.isFinishing());
    }

    /**
     * Team manage for a team whose members cannot be fetched (not the user's team) still opens, as
     * does group creation handed a member list without its list (null), which counts 0.
     */
    @Test
    public void screensOpenWithoutMembers() {
        // "t-gone" is not among the loaded teams; this part passes if setup completes without
        // throwing.
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), TeamManageActivity.class).putExtra("teamId", "t-gone");
        Robolectric.buildActivity(TeamManageActivity.class, manage).setup();
        idle();

        AccountListByPostResDto none = new AccountListByPostResDto();
        none.setDataList(null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupChatCreateActivity.class).putExtra("groupUserList", none);
        GroupChatCreateActivity create = Robolectric.buildActivity(GroupChatCreateActivity.class, open).setup().get();
        idle();
        // A null member list is shown as a count of "0".
        assertTrue(Screens.texts(create).toString(), Screens.texts(create).contains("0"));
    }

    /**
     * Opened from the team chat, the settings show the team and its members; muting reaches the
     * service, and clearing the history empties it there and in the open chat.
     */
    @Test
    public void settingsShowTeamMuteAndClear() {
        // A received message gives the team history something to clear.
        NimServer.get().receive("02100002", "t1", SessionTypeEnum.Team, MsgTypeEnum.text, "明天盘点", null);
        GroupChatSetActivity set = openSettings();
        List<String> texts = Screens.texts(set);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("群设置", "浦东网点群", "4", "张三", "李四", "王五", "解散群聊")));

        // One tap on the switch is expected to set Mute on the team and show the toast.
        set.findViewById(R.id.switch_view_disturb).performClick();
        idle();
        assertEquals(TeamMessageNotifyTypeEnum.Mute, NIMClient.getService(TeamService.class).queryTeamBlock("t1").getMessageNotifyType());
        assertEquals("关闭消息提醒", ShadowToast.getTextOfLatestToast());

        set.findViewById(R.id.clear_team_message_layout).performClick();
        // Clearing happens only after the positive button of the confirmation AlertDialog is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(NimServer.get().history("02100001", "t1", SessionTypeEnum.Team).isEmpty());
        // Both the server history and the already-open chat's list must be empty afterwards.
        assertEquals(0, ((RecyclerView) chat.findViewById(com.netease.nim.uikit.R.id.messageListView)).getAdapter().getItemCount());
    }

    /** The owner hands the team to a member; the result goes back through team manage to the settings, which close. */
    @Test
    public void transferOwnership() {
        GroupChatSetActivity set = openSettings();
        set.findViewById(R.id.ll_team_manager).performClick();
        TeamManageActivity manage = follow(set, TeamManageActivity.class);
        manage.findViewById(R.id.ll_team_manager).performClick();
        SelectNewsGroupMemberActivity pick = follow(manage, SelectNewsGroupMemberActivity.class);

        List<String> names = Screens.texts(pick);
        assertFalse(names.toString(), names.contains("张三"));
        // The owner is left out of the picker, so the rows are 李四, 王五, 赵六, and row 1 makes
        // 02100003 the creator.
        row(pick.findViewById(R.id.rv_group_member), 1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        idle();

        assertEquals("02100003", NIMClient.getService(TeamService.class).queryTeamBlock("t1").getCreator());
        assertEquals(GroupChatSetActivity.TRANSFER_GROUP_RESULT_CODE, shadowOf(pick).getResultCode());
        // The transfer result code must pass from the picker to team manage and then to the
        // settings, which then finish.
        back(pick, manage);
        assertEquals(GroupChatSetActivity.TRANSFER_GROUP_RESULT_CODE, shadowOf(manage).getResultCode());
        back(manage, set);
        assertTrue(set.isFinishing());
    }

    /**
     * The managers screen lists the managers; confirming the picker with nobody chosen only shows its
     * message, and the chosen members become managers and join the list.
     */
    @Test
    public void addManagers() {
        // 李四 is already a manager before the screens open, so he is listed at once.
        NIMClient.getService(TeamService.class).addManagers("t1", Arrays.asList("02100002"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamManageActivity.class).putExtra("teamId", "t1");
        TeamManageActivity manage = Robolectric.buildActivity(TeamManageActivity.class, open).setup().get();
        idle();
        manage.findViewById(R.id.ll_team_manager_member).performClick();
        GroupManagersMemberActivity managers = follow(manage, GroupManagersMemberActivity.class);
        assertTrue(Screens.texts(managers).contains("李四"));

        managers.findViewById(R.id.ll_add_manager).performClick();
        SelectAddGroupManagerActivity picker = follow(managers, SelectAddGroupManagerActivity.class);
        // With nothing selected, confirming only shows the toast and nothing changes on the
        // service.
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("至少选择一个新管理员！", ShadowToast.getTextOfLatestToast());

        // The assertions below expect rows 0 and 1 to be 王五 and 赵六, so neither the owner nor the
        // existing manager 李四 is offered. Two taps give the count text "已选择2人".
        row(picker.findViewById(R.id.rv_group_member), 0).performClick();
        row(picker.findViewById(R.id.rv_group_member), 1).performClick();
        assertTrue(Screens.texts(picker).contains("已选择2人"));
        picker.findViewById(R.id.tv_confirm).performClick();
        idle();

        for (String account : Arrays.asList("02100003", "02100004")) {
            assertEquals(TeamMemberType.Manager, member(account).getType());
        }
        // The picker's result lets the managers screen list all three managers.
        back(picker, managers);
        assertTrue(Screens.texts(managers).containsAll(Arrays.asList("李四", "王五", "赵六")));
    }

    /** From the settings, the owner removes selected members; "show all" only lists them, with no delete action. */
    @Test
    public void membersViewAndRemove() {
        GroupChatSetActivity set = openSettings();
        set.findViewById(R.id.show_all_group_mem_layout).performClick();
        ShowOrDelTeamMemActivity view = Screens.follow(ShowOrDelTeamMemActivity.class);
        idle();
        assertTrue(Screens.texts(view).containsAll(Arrays.asList("群成员", "张三", "赵六")));
        // Opened through "show all", the screen hides tv_right, its delete action.
        assertFalse(view.findViewById(R.id.tv_right).isShown());

        ViewGroup row = set.findViewById(R.id.group_list_mem_layout);
        // The last child of the settings member strip opens the same screen in delete mode.
        row.getChildAt(row.getChildCount() - 1).performClick();
        ShowOrDelTeamMemActivity delete = Screens.follow(ShowOrDelTeamMemActivity.class);
        idle();
        assertTrue(Screens.texts(delete).contains("删除群成员"));
        // The list holds 李四, 王五, 赵六 without the owner, so rows 0 and 2 remove 02100002 and
        // 02100004 and keep 02100003.
        row(delete.findViewById(R.id.group_list), 0).performClick();
        row(delete.findViewById(R.id.group_list), 2).performClick();
        delete.findViewById(R.id.tv_right).performClick();
        idle();

        assertNull(member("02100002"));
        assertNull(member("02100004"));
        assertNotNull(member("02100003"));
        assertTrue(delete.isFinishing());
    }

    /**
     * The receipts of the user's team message list who has not read it and who has (李四, who
     * answered); a tap opens the reader's card, whose button starts the one-to-one chat.
     */
    @Test
    public void readReceiptsOpenUserCardAndChat() {
        IMMessage message = MessageBuilder.createTextMessage("t1", SessionTypeEnum.Team, "今晚盘点");
        // Asks for read receipts on the message, which the receipts screen then reports.
        message.setMsgAck();
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        NimServer.get().receive("02100002", "t1", SessionTypeEnum.Team, MsgTypeEnum.text, "收到", null);
        idle();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageRevicerListActivity.class).putExtra("message", message);
        MessageRevicerListActivity receipts = Robolectric.buildActivity(MessageRevicerListActivity.class, open).setup().get();
        idle();
        // Three other members: 李四, who replied, counts as read, and 王五 and 赵六 count as unread.
        assertTrue(Screens.texts(receipts).containsAll(Arrays.asList("未读（2)", "已读（1)")));
        // Fragment 0 is taken as the unread tab and fragment 1 as the read tab; the read list
        // fills after ll_read_msg is tapped.
        List<Fragment> pages = receipts.getSupportFragmentManager().getFragments();
        RecyclerView unread = pages.get(0).getView().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("王五", "赵六"), names(unread));

        receipts.findViewById(R.id.ll_read_msg).performClick();
        idle();
        RecyclerView read = pages.get(1).getView().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("李四"), names(read));
        row(read, 0).performClick();
        UserEditShowActivity card = Screens.follow(UserEditShowActivity.class);
        // The card shows 李四's account and the ext fields loaded in setup.
        assertTrue(Screens.texts(card).containsAll(Arrays.asList("李四", "02100002", "快递员", "021001", "浦东网点")));
        card.findViewById(R.id.send_message_btn).performClick();
        assertEquals("02100002", Screens.waitForStart(P2PMessageActivity.class).getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    /** The team chat of t1 is open and its settings are started over it, as Android starts them. */
    private GroupChatSetActivity openSettings() {
        // The chat is built first and the settings after it, with no extras, over that open chat.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity.class).putExtra(TeamMessageActivity.EXTRA_ACCOUNT, "t1");
        chat = Robolectric.buildActivity(TeamMessageActivity.class, open).setup().get();
        idle();
        GroupChatSetActivity set = Robolectric.buildActivity(GroupChatSetActivity.class).setup().get();
        idle();
        return set;
    }

    /** The screen that {@code from} started for a result, created and shown. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void back(Activity finished, Activity caller) {
        // finished.getIntent() is the intent follow() took from the caller, which receiveResult
        // matches to find the caller's request.
        shadowOf(caller).receiveResult(finished.getIntent(),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    private static TeamMember member(String account) {
        return NIMClient.getService(TeamService.class).queryTeamMemberBlock("t1", account);
    }

    /**
     * Reads tv_user_name only from attached child rows, so it lists what is laid out, not the
     * whole adapter.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_user_name)).getText().toString());
        }
        return names;
    }

    /**
     * Only positions that are currently laid out have a view holder here.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the tasks queued on the main looper so far, including posted SDK callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
