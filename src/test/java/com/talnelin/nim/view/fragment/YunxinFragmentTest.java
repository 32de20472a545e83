/*
 * Robolectric tests that drive the message tab of MainActivity (tab index 2) against data seeded
 * into NimServer, and check the requests recorded by StandInApplication.backend(). Each test first
 * calls startMain, which loads users, one team and three messages into NimServer and puts the
 * employee number and access token into GlobalCache; only then does it build MainActivity with
 * setup(). Results that arrive later, such as the IM login, new rows and started activities, are
 * awaited with Screens.waitUntil. The helpers read the recent-contacts list as text: texts lays
 * the list out and gathers every visible TextView through collect, rowOf maps a text to the
 * adapter position of its row, and countUnread reads the number in a row.
 */
package com.talnelin.nim.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.server.NimServer;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.im.main.activity.H5CreateGroupActivity;
import com.talnelin.nim.im.main.activity.NormalCreateTeamInfoActivity;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.view.activity.contact.MyImContactActivity;
import com.talnelin.nim.view.activity.search_chat.GlobalSearchChatRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.json.JSONArray;
import org.json.JSONObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class YunxinFragmentTest {

    /**
     * The message tab (YunxinFragment with its RecentContactsFragment) lists the IM chats with their unread counts and the push-log senders of the
     * push service, counts the unread on the tab, updates when a message arrives and opens the
     * chat on a tap; a push-log row opens its sender's chat with the push logs as cards.
     */
    @Test
    public void messageTabListsChatsAndPushLogsUpdatesAndOpensChat() throws Exception {
        // Seeds the server and the cache before the activity exists, so that the first login and
        // list load see account 02100001.
        startMain();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tbl_bottom_navigation);
        // The badge read below belongs to this same tab index, so both must change together if the
        // tab order changes.
        tabs.getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.recent_contacts_list);
        // Login and the push-log query both finish asynchronously, so the assertions below could
        // see an empty list without this wait.
        Screens.waitUntil("IM login and the push-log row", () -> YtoNimSDK.isLogin("02100001") && texts(list).contains("今日待揽收3票"));

        List<String> shown = texts(list);
        // The seed has two P2P messages from 李四, at times 1000 and 2000, so the row shows the
        // later one, 件到了, and an unread count of 2; the message prints every collected text when
        // the check fails.
        assertTrue(shown.toString(), shown.contains("李四") && shown.contains("件到了") && shown.contains("2"));
        assertTrue(shown.toString(), shown.contains("浦东网点群") && shown.contains("今天早点收工"));
        // last() gives the most recent recorded request to that path, so this checks the channel
        // header of the push-log query made during the load above.
        BackendStandIn.Request pushCall = StandInApplication.backend().last("/v1/im/pushlog/queryRecentFromAccidsApp");
        assertEquals("JSC", pushCall.headers.get("channel"));
        Screens.waitUntil("the tip list", () -> NimUIKit.tipList != null && NimUIKit.tipList.contains("消息仅保留30天，请及时处理"));
        TextView badge = tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_msg_num);
        // Expects 4 unread over all the listed rows.
        assertEquals("4", badge.getText().toString());

        // Delivers a new P2P text from 02100002 to the logged-in user, as the server would push
        // it.
        NimServer.get().receive("02100002", "02100001", SessionTypeEnum.P2P, MsgTypeEnum.text, "下午来取", null);
        Screens.waitUntil("the new message", () -> texts(list).contains("下午来取"));
        // One more unread message moves 李四's count from 2 to 3 and the tab badge from 4 to 5.
        assertTrue(texts(list).contains("3"));
        assertEquals("5", badge.getText().toString());

        // Finds the row by its name rather than by a fixed position, so a change in row order does
        // not break the click.
        int row = rowOf(list, "李四");
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so later checks see only
        // activities started after this one.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("02100002", started.getStringExtra("account"));

        // the push-log row opens the sender's chat with its push logs as cards
        list.findViewHolderForAdapterPosition(rowOf(list, "999990001")).itemView.performClick();
        // peek waits for the start without consuming it, and the next line then takes the intent.
        Screens.waitUntil("the push chat", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pushChat = shadowOf(main).getNextStartedActivity();
        assertEquals("999990001", pushChat.getStringExtra("account"));
        // The page query for the push logs must name the sender of the tapped row in its body.
        assertTrue(StandInApplication.backend().last("/v1/im/pushlog/pageQueryRecentLogsApp").body.contains("\"fromAccid\":\"999990001\""));
        // Building the chat from the received intent makes it load that sender's push logs into
        // its message list.
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, pushChat).setup().get();
        RecyclerView messages = chat.findViewById(com.netease.nim.uikit.R.id.messageListView);
        Screens.waitUntil("the push cards", () -> texts(messages).contains("揽收提醒"));
        // Opening the chat should clear the row's unread count; countUnread gives 0 once no number
        // is shown.
        Screens.waitUntil("the push row read", () -> texts(list) != null && countUnread(list, "999990001") == 0);
    }

    /** The "+" menu's group chat entry opens the member picker of the channel; the search bar opens the chat-record search. */
    @Test
    public void plusMenuAndSearchBarOpenTheirScreens() throws Exception {
        startMain();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tbl_bottom_navigation);
        tabs.getTabAt(2).select();
        // Runs the pending main-looper tasks so that the tab's views are attached before they are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(com.talnelin.nim.R.id.ll_jump).performClick();
        // The "+" button shows its menu as a popup, and the application shadow returns the popup
        // shown most recently.
        PopupWindow menu = shadowOf(main.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        assertEquals("发起群聊", items.getAdapter().getItem(0));
        // Clicking position 0 with a null view and id 0 is enough to fire the list's item listener
        // for the first entry.
        items.performItemClick(null, 0, 0);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(H5CreateGroupActivity.class.getName(), picker.getComponent().getClassName());
        // The picker receives its options as a serializable extra; this checks the member limit
        // passed to it.
        assertEquals(500, ((SearchShowActivity.Option) picker.getSerializableExtra(H5CreateGroupActivity.EXTRA_DATA)).maxSelectNum);
        H5CreateGroupActivity page = Robolectric.buildActivity(H5CreateGroupActivity.class, picker).setup().get();
        assertTrue(shadowOf((BridgeWebView) page.findViewById(com.talnelin.nim.R.id.webView)).getLastLoadedUrl().endsWith("searchGroup"));

        main.findViewById(com.talnelin.nim.R.id.rl_yunxin_search_layout).performClick();
        assertEquals(GlobalSearchChatRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // channel KHGJ picks the group's members in the customer contact book
        YtoNimCache.setChannel("KHGJ");
        main.findViewById(com.talnelin.nim.R.id.ll_jump).performClick();
        ((ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        Intent contacts = shadowOf(main).getNextStartedActivity();
        assertEquals(MyImContactActivity.class.getName(), contacts.getComponent().getClassName());
        assertTrue(contacts.getBooleanExtra("isSelectedCustomer", false));
        // Only checks that the contact screen can be built from that intent without throwing.
        Robolectric.buildActivity(MyImContactActivity.class, contacts).setup();
    }

    /**
     * "+ → 发起群聊": the members picked on the picker page go to the group info screen; creating
     * the group there makes the team in IM (named as typed, with the user and the picked member)
     * and opens its chat; the messages tab lists the new group.
     */
    @Test
    public void plusMenuCreatesGroupAndOpensItsChat() throws Exception {
        startMain();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tbl_bottom_navigation)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.talnelin.nim.R.id.ll_jump).performClick();
        ((ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        H5CreateGroupActivity picker = Robolectric.buildActivity(H5CreateGroupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        BridgeWebView page = picker.findViewById(com.talnelin.nim.R.id.webView);
        // Builds one bridge message: the handler name and, as a string, a JSON array holding one
        // selected member.
        JSONObject call = new JSONObject().put("handlerName", "createGroupChatRoom")
                .put("data", "[{\"userCode\":\"02100002\",\"userName\":\"李四\",\"selected\":true}]");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/"
                + URLEncoder.encode(new JSONArray().put(call).toString(), StandardCharsets.UTF_8));
        Intent info = shadowOf(picker).getNextStartedActivity();
        assertEquals(NormalCreateTeamInfoActivity.class.getName(), info.getComponent().getClassName());

        NormalCreateTeamInfoActivity infoScreen = Robolectric.buildActivity(NormalCreateTeamInfoActivity.class, info).setup().get();
        ((EditText) infoScreen.findViewById(com.talnelin.nim.R.id.item_name_detail)).setText("分拨中心群");
        infoScreen.findViewById(com.talnelin.nim.R.id.ok_team).performClick();
        // Team creation finishes asynchronously, so the test waits for the chat to be started
        // before reading the intent.
        Screens.waitUntil("the team chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the team id under EXTRA_ACCOUNT, and queryTeamBlock reads that
        // team back from the IM service.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(chat.getStringExtra(BaseMessageActivity.EXTRA_ACCOUNT));
        assertEquals("分拨中心群", team.getName());
        // Two members: the logged-in user 02100001 and the one picked member, 02100002.
        assertEquals(2, team.getMemberCount());
        // the new group is listed on the messages tab before anyone posts in it
        Screens.waitUntil("the new group row", () -> texts(main.findViewById(R.id.recent_contacts_list)).contains("分拨中心群"));
    }

    /**
     * Seeds two users, of which only 02100001, the login account, has a token; team t1, owned by
     * 02100002 with 02100001 as a member; and three messages, two P2P and one to the team.
     */
    private static void startMain() throws Exception {
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"nim-token-02100001\",\"name\":\"张三\"},"
                + "{\"account\":\"02100002\",\"name\":\"李四\"}],"
                + "\"teams\":[{\"id\":\"t1\",\"name\":\"浦东网点群\",\"owner\":\"02100002\",\"members\":[\"02100001\"]}],"
                + "\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"在吗\",\"time\":1000},"
                + "{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"件到了\",\"time\":2000},"
                + "{\"from\":\"02100002\",\"to\":\"t1\",\"sessionType\":\"Team\",\"content\":\"今天早点收工\",\"time\":3000}]}");
        // The employee number matches the IM account seeded above.
        LoginResponseDto info = new LoginResponseDto();
        info.setEmpNo("02100001");
        GlobalCache.setMdbhInfo(info);
        GlobalCache.setAccessToken("app-token-02100001");

    }

    /**
     * Returns the first all-digit text in the row that holds rowText, or 0 when there is none; a
     * row with the texts 李四, 下午来取 and 3 gives 3.
     */
    private static int countUnread(RecyclerView list, String rowText) {
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(rowOf(list, rowText)).itemView, texts);
        // Needed because a label such as 999990001 is itself all digits and would otherwise be
        // read as the count; remove drops only its first occurrence.
        texts.remove(rowText);
        for (String text : texts) {
            // matches needs the whole string to be digits, so texts like 今日待揽收3票 are not taken as
            // counts.
            if (text.matches("\\d+")) {
                return Integer.parseInt(text);
            }
        }
        return 0;
    }

    /**
     * Scans only the attached children, so it relies on an earlier texts() call, as every caller
     * makes, to lay the rows out; it fails with the missing text when no row holds it.
     */
    private static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        // An AssertionError makes the calling test fail and name the row that was looked for.
        throw new AssertionError("no row " + text);
    }

    private static List<String> texts(RecyclerView list) {
        // A fixed 1080 by 4000 layout makes the recycler bind all the rows that fit in that
        // height; rows below 4000 px would not be collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    /**
     * Walks the tree depth-first and keeps only TextViews, EditTexts among them, whose own
     * visibility is VISIBLE; a hidden badge adds nothing, but a visible view inside a hidden
     * parent is still collected.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
