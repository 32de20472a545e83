/*
 * Sends a team DING with read receipts as the team owner, marks it read as one recipient, then
 * reopens as the owner and checks MsgRecipientListActivity's unread and read tabs. The DING is
 * forced to two of the three members, so the third member must appear in neither tab. The tab
 * titles carry the counts, and names() reads the rows that a tab's fragment has laid out.
 */
package com.talnelin.nim.im.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.server.NimServer;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Screens;

@RunWith(RobolectricTestRunner.class)
public class MsgRecipientListActivityTest {

    /**
     * The recipients of a team DING, split into who has read it and who has not; members the
     * DING was not forced to are left out.
     */
    @Test
    public void teamDingRecipientsShowWhoReadIt() throws Exception {
        // Only the first two accounts have tokens, so only they log in; the other two members stay
        // passive recipients.
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},{\"account\":\"02100002\",\"token\":\"t2\",\"name\":\"李四\"},"
                + "{\"account\":\"02100003\",\"name\":\"王五\"},{\"account\":\"02100004\",\"name\":\"赵六\"}],"
                + "\"teams\":[{\"id\":\"t1\",\"name\":\"浦东网点群\",\"owner\":\"02100001\",\"members\":[\"02100002\",\"02100003\",\"02100004\"]}]}");
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        DingAttachment ding = new DingAttachment();
        ding.setMsgContent("明早7点到岗");
        // The DING is a custom team message whose attachment holds the text.
        IMMessage message = MessageBuilder.createCustomMessage("t1", SessionTypeEnum.Team, "明早7点到岗", ding, new CustomMessageConfig());
        MemberPushOption push = new MemberPushOption();
        // Forcing the push to two members leaves the fourth member out of the recipient list.
        push.setForcePushList(Arrays.asList("02100002", "02100003"));
        message.setMemberPushOption(push);
        // setMsgAck asks for read receipts on this message, which the read and unread split
        // depends on.
        message.setMsgAck();
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        YtoNimSDK.logout();
        YtoNimSDK.Login("02100002", "jwt", "JSC", "t2");
        // Clearing the team session's unread count as the second member counts as reading the
        // DING.
        NIMClient.getService(MsgService.class).clearUnreadCount("t1", SessionTypeEnum.Team);
        YtoNimSDK.logout();
        // The owner logs back in because the recipient list belongs to the sender's message.
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");

        // The DING is the only message in the team, so element 0 of the owner's history is that
        // DING.
        List<IMMessage> sent = NimServer.get().history("02100001", "t1", SessionTypeEnum.Team);
        // The message object itself travels in the "account" extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgRecipientListActivity.class).putExtra("account", sent.get(0));
        MsgRecipientListActivity screen = Robolectric.buildActivity(MsgRecipientListActivity.class, open).setup().get();
        TabLayout tabs = screen.findViewById(R.id.sliding_tab);
        // Of the two forced recipients, one has read the DING, giving one unread and one read. If
        // the unforced member were counted, the unread tab would show 2.
        Screens.waitUntil("counts", () -> "未读(1)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("已读(1)", String.valueOf(tabs.getTabAt(1).getText()));

        // Tab 0 lists the forced recipient who has not read the DING and excludes the member who
        // was never forced.
        List<String> unread = names(screen, 0);
        assertTrue(unread.toString(), unread.contains("王五"));
        assertFalse(unread.contains("赵六"));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The read tab's rows may not exist until the pager moves to it, so the test waits after
        // switching.
        Screens.waitUntil("read tab", () -> names(screen, 1).contains("李四"));
    }

    /**
     * Returns an empty list while the tab's fragment has no view yet, so a waitUntil around it
     * keeps polling instead of throwing. Only the rows the ListView has laid out are read.
     */
    private static List<String> names(MsgRecipientListActivity screen, int tab) {
        List<String> names = new ArrayList<>();
        View page = screen.fragments.get(tab).getView();
        if (page != null) {
            ListView list = page.findViewById(R.id.lv_recipient);
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return names;
    }
}
