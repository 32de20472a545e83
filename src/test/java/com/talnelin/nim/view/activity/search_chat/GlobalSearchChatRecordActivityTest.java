/*
 * Signs in through MainActivity's cached employee data, opens global search from the conversation
 * tab and runs keyword searches by editor action. The results are checked across the contact, team
 * and chat-record tabs, together with the screens they open and the search history. The history
 * assertions rely on the earlier clicks: the opened chat record and then the team. search() types
 * a keyword and fires the search action, and row() finds a result's body by any text it contains.
 */
package com.talnelin.nim.view.activity.search_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.NimServer;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.im.main.activity.ApplyJoinTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchChatRecordActivityTest {

    /**
     * The conversation tab's search bar: a keyword finds the contacts and stations of the company
     * (names beside their avatars), the chat records (a text and a custom card) and a team by its
     * id; a record opens its chat at the message and stays in the history, another's team offers
     * to apply; the history clears.
     */
    @Test
    public void keywordFindsContactsTeamsAndRecordsAndResultsAreKept() throws Exception {
        // Team t9 is owned by the other account and has no members, so the logged-in account sees
        // it as a team it can apply to. The card's single entry holds the keyword in its title.
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"nim-token-02100001\",\"name\":\"张三\"},{\"account\":\"02100002\",\"name\":\"李四\"}],"
                + "\"teams\":[{\"id\":\"t9\",\"name\":\"分拨中心群\",\"owner\":\"02100002\",\"members\":[]}],"
                + "\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"明早盘点\",\"time\":1000},"
                + "{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"custom\",\"time\":2000,"
                + "\"attach\":{\"type\":25,\"data\":{\"contentList\":[{\"title\":\"盘点通知\",\"content\":\"仓库A\"}]}}}]}");
        // The cached employee number matches the first seeded account, so the app's own login
        // signs that account into IM.
        LoginResponseDto info = new LoginResponseDto();
        info.setEmpNo("02100001");
        GlobalCache.setMdbhInfo(info);
        GlobalCache.setAccessToken("app-token-02100001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(com.talnelin.mdbh.main.R.id.tbl_bottom_navigation)).getTabAt(2).select();
        // Search opens only after the IM login for the cached account has completed.
        Screens.waitUntil("IM login", () -> YtoNimSDK.isLogin("02100001"));
        // The search bar starts GlobalSearchChatRecordActivity, which is built from that intent.
        main.findViewById(R.id.rl_yunxin_search_layout).performClick();
        GlobalSearchChatRecordActivity search = Robolectric.buildActivity(GlobalSearchChatRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        search("盘点", search);
        Screens.waitUntil("contacts and stations", () -> Screens.texts(search).contains("李四") && Screens.texts(search).contains("上海浦东网点"));
        // a contact's name, role and station sit beside its text avatar
        View contact = row(search, "李四");
        View name = contact.findViewById(R.id.ll_record_name);
        View station = contact.findViewById(R.id.tv_account);
        // The name block and the station line share a left edge, and that edge lies to the right
        // of the avatar's right edge.
        assertEquals(name.getLeft(), station.getLeft());
        assertTrue(station.getLeft() > contact.findViewById(R.id.tv_head_photo).getRight());
        TabLayout tabs = search.findViewById(R.id.tab_search_type);
        // Tab 4 holds the chat records.
        tabs.getTabAt(4).select();
        // The card shows up as its entry's title and content joined by one space.
        Screens.waitUntil("chat records", () -> Screens.texts(search).contains("明早盘点") && Screens.texts(search).contains("盘点通知 仓库A"));
        row(search, "明早盘点").performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The record opens the P2P chat anchored on the matching message.
        assertEquals("明早盘点", ((IMMessage) chat.getSerializableExtra(BaseMessageActivity.EXTRA_ANCHOR)).getContent());

        search("t9", search);
        // Tab 3 lists teams; searching by team id finds t9, and the apply label marks it as a team
        // the account has not joined.
        tabs.getTabAt(3).select();
        Screens.waitUntil("team by id", () -> Screens.texts(search).contains("申请加入"));
        row(search, "分拨中心群").performClick();
        Intent apply = shadowOf(search).getNextStartedActivity();
        assertEquals(ApplyJoinTeamActivity.class.getName(), apply.getComponent().getClassName());
        // EXTRA_ID is the extra ApplyJoinTeamActivity reads the team id from.
        assertEquals("t9", apply.getStringExtra("EXTRA_ID"));

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // An empty keyword shows the history instead of results.
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        // The history holds the two opened results, newest first: the team, then the chat whose
        // record was opened.
        Screens.waitUntil("history", () -> history.isShown() && history.getChildCount() == 2);
        assertEquals("分拨中心群", ((TextView) history.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("李四", ((TextView) history.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        search.findViewById(R.id.tv_clear_history).performClick();
        // A freshly built screen hides the history section, so clearing reached beyond the first
        // screen instance.
        GlobalSearchChatRecordActivity again = Robolectric.buildActivity(GlobalSearchChatRecordActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.ll_search_history).getVisibility());
    }

    /**
     * Sets the text and then fires IME_ACTION_SEARCH, the same action the keyboard's search key
     * sends.
     */
    private static void search(String keyword, GlobalSearchChatRecordActivity search) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Scans the laid-out result rows and matches by substring against every text inside each row's
     * rl_body. It returns that body view, since the body is what gets clicked and measured. It
     * throws an AssertionError naming the text when no row matches.
     */
    private static View row(GlobalSearchChatRecordActivity search, String text) {
        RecyclerView list = search.findViewById(R.id.rv_search_result);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : Screens.texts(list.getChildAt(i).findViewById(R.id.rl_body))) {
                if (shown.contains(text)) {
                    return list.getChildAt(i).findViewById(R.id.rl_body);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }
}
