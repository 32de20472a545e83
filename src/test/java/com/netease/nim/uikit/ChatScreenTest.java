/*
 * Drives the chat screens end to end under Robolectric. Each test seeds NimServer with users,
 * teams and messages as JSON, logs in through YtoNimSDK and builds the activity. It then reads
 * what the screen shows and what NimServer or StandInApplication.backend() recorded. The SDK and
 * screens post work to the main looper, so every action is followed by idle() or Screens.waitUntil
 * before anything is asserted. The private helpers lay lists out at a fixed size so that
 * RecyclerView binds its rows, then gather visible TextView strings by a depth-first walk.
 */
package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.activity.WatchMultiRetweetActivity;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.team.activity.NimRetreatPrintActivity;
import com.netease.nim.uikit.business.team.activity.TeamAnnounceNewActivity;
import com.netease.nim.uikit.business.team.activity.TeamCreateAnnounceNewActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.server.NimServer;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.im.ding.activity.DingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.Screens;
import standin.StandInApplication;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    /**
     * A JSON fragment with no surrounding braces; tests splice it after an opening "{" and
     * continue the same object with "," when they add messages or teams.
     */
    private static final String USERS = "\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},"
            + "{\"account\":\"02100002\",\"token\":\"t2\",\"name\":\"李四\"}]";

    /**
     * The P2P chat opened by SessionHelper shows the history (a problem-parcel card through its
     * holder, from a payload without the type keys), sends a text to the peer, and draws a
     * received push-log message through its card holder.
     */
    @Test
    public void p2pChatShowsHistorySendsTextAndRendersPushCard() throws Exception {
        // History is loaded before login so both messages are there when the chat opens; the
        // second is a custom message whose attach object carries a type and a data object.
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},"
                + "{\"account\":\"02100002\",\"token\":\"t2\",\"name\":\"李四\"}],"
                + "\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"明天的件到了吗\",\"time\":1000},"
                + "{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"custom\",\"time\":2000,"
                + "\"attach\":{\"type\":20,\"data\":{\"routerType\":\"problem\",\"waybillNo\":\"YT1234567890\"}}}]}");
        // idle() runs what the login posted to the main looper before the chat is started.
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        idle();

        Application app = RuntimeEnvironment.getApplication();
        // startP2PSession only records a started Intent on the application; Robolectric launches
        // nothing by itself, so the test builds the activity from that Intent.
        SessionHelper.startP2PSession(app, "02100002");
        Intent started = shadowOf(app).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, started).setup().get();
        idle();

        assertEquals("李四", ((TextView) chat.findViewById(R.id.nim_message_title)).getText().toString());
        // listTexts lays the list out 4000 px tall so every history row is bound; the card's label
        // and waybill number must appear as separate texts.
        List<String> history = listTexts(chat.findViewById(R.id.messageListView));
        assertTrue(history.toString(), history.contains("明天的件到了吗") && history.contains("问题件") && history.contains("YT1234567890"));

        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("到了，下午派送");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        idle();
        // The sent text is checked from the peer's side, as the last entry of the peer's P2P
        // history with this user.
        List<IMMessage> peerSees = NimServer.get().history("02100002", "02100001", SessionTypeEnum.P2P);
        assertEquals("到了，下午派送", peerSees.get(peerSees.size() - 1).getContent());

        // With a null text and a JSON attachment string, receive delivers a custom message as if
        // the peer sent it; after idle() the open chat must show its title and content.
        NimServer.get().receive("02100002", "02100001", SessionTypeEnum.P2P, MsgTypeEnum.custom, null,
                "{\"type\":24,\"data\":{\"title\":\"揽收提醒\",\"content\":\"今日待揽收3票\",\"subType\":\"1001\"}}");
        idle();
        List<String> shown = listTexts(chat.findViewById(R.id.messageListView));
        assertTrue(shown.toString(), shown.contains("揽收提醒") && shown.contains("今日待揽收3票"));
    }

    /** The team chat's DING action opens the DING screen and sends its result as a DING card forced to the picked members. */
    @Test
    public void teamChatDingActionSendsForcedDing() throws Exception {
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\"},{\"account\":\"02100002\"}],"
                + "\"teams\":[{\"id\":\"t1\",\"name\":\"浦东网点群\",\"owner\":\"02100001\",\"members\":[\"02100002\"]}]}");
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        idle();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity.class).putExtra("account", "t1");
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class, open).setup().get();
        idle();

        // The first child of the action row is taken as the DING action, so reordering the actions
        // would make this click hit something else.
        ViewGroup actions = chat.findViewById(R.id.nim_message_actions);
        actions.getChildAt(0).performClick();
        // The DING screen is started for a result; receiveResult below must pass back this same
        // intent for the chat to match the request.
        Intent ding = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(DingActivity.class.getName(), ding.getComponent().getClassName());

        NameCodeContact member = new NameCodeContact();
        member.setCode("02100002");
        member.setSelect(true);
        ArrayList<NameCodeContact> picked = new ArrayList<>();
        picked.add(member);
        // The result carries the picked members as a serializable list under infoList and the text
        // under mContent.
        shadowOf(chat).receiveResult(ding, Activity.RESULT_OK, new Intent().putExtra("infoList", picked).putExtra("mContent", "今晚盘点"));
        idle();

        List<IMMessage> memberSees = NimServer.get().history("02100002", "t1", SessionTypeEnum.Team);
        IMMessage sent = memberSees.get(memberSees.size() - 1);
        assertEquals("今晚盘点", ((DingAttachment) sent.getAttachment()).getMsgContent());
        // The message's force-push list must name the picked member, so the DING reaches exactly
        // the chosen people.
        assertEquals(picked.get(0).getCode(), sent.getMemberPushOption().getForcePushList().get(0));
        assertTrue(listTexts(chat.findViewById(R.id.messageListView)).contains("今晚盘点"));
    }

    /**
     * Long-press → 回复 shows the quote above the input; a tap on the quote brings the quoted message
     * back into view after newer ones pushed it away; the text then goes as a reply that the peer
     * receives and whose card shows the quote.
     */
    @Test
    public void replyQuotesMessageScrollsToItAndIsReceived() throws Exception {
        NimServer.get().load("{" + USERS + ",\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"明天的件到了吗\",\"time\":1000}]}");
        P2PMessageActivity chat = openP2P();
        RecyclerView list = chat.findViewById(R.id.messageListView);

        // A long press opens the message menu as an AlertDialog, and item 1 is taken as the reply
        // entry; changing the menu order would break this step.
        rowAt(list, 0).findViewById(R.id.message_item_content).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        View tip = chat.findViewById(R.id.rl_reply_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The tip shows the quoted sender's name followed by a full-width colon.
        assertEquals("李四：", ((TextView) tip.findViewById(R.id.tv_name_text)).getText().toString());
        assertEquals("明天的件到了吗", ((TextView) tip.findViewById(R.id.tv_msg_reply)).getText().toString());

        // Thirty newer messages push the quoted one out of view; the first-visible check confirms
        // this before the quote is tapped.
        for (int i = 0; i < 30; i++) {
            NimServer.get().receive("02100002", "02100001", SessionTypeEnum.P2P, MsgTypeEnum.text, "第" + i + "条", null);
        }
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        tip.findViewById(R.id.rl_text).performClick();
        idle();
        // The tap on the quote must scroll the list until the quoted message is the first visible
        // row.
        assertEquals("明天的件到了吗", firstVisibleText(list));

        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("到了，下午派送");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        idle();
        // Sending hides the tip again, so the reply state does not carry over to the next message.
        assertEquals(View.GONE, tip.getVisibility());
        List<IMMessage> peerSees = NimServer.get().history("02100002", "02100001", SessionTypeEnum.P2P);
        // The peer's last message must be a ReplyAttachment that holds both the new text and the
        // quoted message's text.
        ReplyAttachment reply = (ReplyAttachment) peerSees.get(peerSees.size() - 1).getAttachment();
        assertEquals("到了，下午派送", reply.getMsgContent());
        assertEquals("明天的件到了吗", reply.getReplyContent().getText());
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("李四：") && shown.contains("到了，下午派送"));
    }

    /** A merged forward received from another account shows as its card, and a tap opens its messages. */
    @Test
    public void mergedForwardCardOpensItsMessages() throws Exception {
        // The attachment data holds two preview lines and the full message array; the card shows
        // the previews, and the record screen lists the array.
        NimServer.get().load("{" + USERS + ",\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"custom\",\"time\":1000,"
                + "\"attach\":{\"type\":33,\"data\":{\"sessionName\":\"浦东网点群\",\"sender1\":\"王五\",\"message1\":\"今天几点收件\","
                + "\"sender2\":\"赵六\",\"message2\":\"三点\",\"messages\":[{\"nick\":\"王五\",\"content\":\"今天几点收件\",\"time\":900},"
                + "{\"nick\":\"赵六\",\"content\":\"三点\",\"time\":950}]}}}]}");
        P2PMessageActivity chat = openP2P();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        List<String> card = texts(list);
        assertTrue(card.toString(), card.contains("聊天记录") && card.contains("王五: 今天几点收件") && card.contains("赵六: 三点"));

        // A tap on the card starts the record screen for a result, and the test builds that screen
        // from the recorded intent.
        rowAt(list, 0).findViewById(R.id.message_item_content).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivityForResult().intent;
        WatchMultiRetweetActivity records = Robolectric.buildActivity(WatchMultiRetweetActivity.class, opened).setup().get();
        // The record screen's title is the session name from the attachment data followed by
        // 的聊天记录.
        assertEquals("浦东网点群的聊天记录", ((TextView) records.findViewById(R.id.nim_message_title)).getText().toString());
        List<String> shown = texts(records.findViewById(R.id.nim_multi_retweet_list));
        assertTrue(shown.toString(), shown.contains("今天几点收件") && shown.contains("三点"));
    }

    /**
     * The remind, recycle-bag and appraise cards render their attachments' data (a remind text whose
     * first "，"/"元" comes before its keyword included); the recycle bag's
     * 查看详情 needs the menu the user has not been given, and says so; appraise buttons are the
     * customer channel's, so this app's chat shows none.
     */
    @Test
    public void customCardsRenderTheirDataAndActions() throws Exception {
        NimServer.get().load("{" + USERS + ",\"messages\":["
                + "{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"custom\",\"time\":1000,"
                + "\"attach\":{\"type\":22,\"data\":{\"msgTitle\":\"财务日报\",\"msgContent\":\"本周运费上涨12%，请关注\"}}},"
                + "{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"custom\",\"time\":2000,"
                + "\"attach\":{\"type\":32,\"data\":{\"msgContent\":\"环保袋回收率下跌5%\"}}},"
                + "{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"custom\",\"time\":3000,"
                + "\"attach\":{\"type\":27,\"data\":{\"id\":\"c1\",\"msgContent\":\"请对本次服务进行评价\"}}},"
                + "{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"custom\",\"time\":4000,"
                + "\"attach\":{\"type\":22,\"data\":{\"msgTitle\":\"收入月报\",\"msgContent\":\"本月收入500元，金额增加300元\"}}}]}");
        P2PMessageActivity chat = openP2P();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // layout() uses a 2000 px height, and all four card rows must fit in it; taller rows could
        // push texts out of the collected list.
        List<String> shown = texts(layout(list));
        assertTrue(shown.toString(), shown.contains("财务日报") && shown.contains("本周运费上涨12%，请关注")
                && shown.contains("环保袋监控提醒") && shown.contains("环保袋回收率下跌5%") && shown.contains("请对本次服务进行评价")
                && shown.contains("本月收入500元，金额增加300元"));
        // Row 2 is the third message, the appraise card, and its button row must stay hidden.
        assertEquals(View.GONE, rowAt(list, 2).findViewById(R.id.ll_btn).getVisibility());

        // Row 1 holds the recycle-bag card; no menu permission was set up, so its detail link only
        // shows a toast.
        rowAt(list, 1).findViewById(R.id.tv_cat_detail).performClick();
        assertEquals("您没有该菜单的权限，请先开通权限!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Problem-order cards: 接收 reads the order's detail from the push service, answers "已知悉" and
     * posts the reply into the chat (a payload without forwardCount still shows its card); 打印
     * opens the return/readdress page with the app's access token; 回复 opens the order's reply page, and the reply it reports is posted into the chat.
     */
    @Test
    public void problemOrderCardReceivesAndPrints() throws Exception {
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"nim-token-02100001\"},{\"account\":\"02100002\",\"name\":\"李四\"}]}");
        // GlobalCache holds the app login whose access token the print URL must carry later;
        // MainActivity then performs the IM login, which the test waits for.
        LoginResponseDto info = new LoginResponseDto();
        info.setEmpNo("02100001");
        info.setAccessToken("app-token-02100001");
        GlobalCache.setMdbhInfo(info);
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitUntil("IM login", () -> YtoNimSDK.isLogin("02100001"));
        // The backend answers only the detail and reply calls that the receive button makes.
        StandInApplication.backend()
                .answer("POST", "/v1/im/inner/detailApp", "{\"status\":0,\"data\":{\"msgId\":\"m7\",\"businessId\":\"b7\",\"wayBillNo\":\"YT7000000007\",\"typeCode\":7,\"workStatus\":0,\"receipt\":0}}")
                .answer("POST", "/v1/im/inner/replyApp", "{\"status\":0,\"message\":\"成功\"}");
        // The first order has no forwardCount and the second carries a customer phone; both must
        // still render as cards.
        NimServer.get().receive("02100002", "02100001", SessionTypeEnum.P2P, MsgTypeEnum.custom, null,
                "{\"type\":31,\"data\":{\"waybillNo\":\"YT7000000007\",\"typeCode\":\"7\",\"smallCode\":\"0302\",\"smallName\":\"退回\"}}");
        NimServer.get().receive("02100002", "02100001", SessionTypeEnum.P2P, MsgTypeEnum.custom, null,
                "{\"type\":31,\"data\":{\"waybillNo\":\"YT6000000006\",\"typeCode\":\"6\",\"smallCode\":\"0301\",\"customerTel\":\"13800000000\",\"forwardCount\":0}}");
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class).putExtra("account", "02100002")).setup().get();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // The cards reach the chat after it opens, so the test waits until the adapter holds
        // exactly two items.
        Screens.waitUntil("the two cards", () -> list.getAdapter().getItemCount() == 2);
        List<String> cards = texts(list);
        assertTrue(cards.toString(), cards.contains("单号：YT7000000007"));

        rowAt(list, 0).findViewById(R.id.tv_receive).performClick();
        // A history size of three means the two cards plus the posted reply; the reply first goes
        // to the backend and is then sent into the chat.
        Screens.waitUntil("the reply", () -> NimServer.get().history("02100002", "02100001", SessionTypeEnum.P2P).size() == 3);
        assertTrue(StandInApplication.backend().last("/v1/im/inner/replyApp").body.contains("已知悉"));
        List<IMMessage> peerSees = NimServer.get().history("02100002", "02100001", SessionTypeEnum.P2P);
        ReplyAttachment reply = (ReplyAttachment) peerSees.get(2).getAttachment();
        assertEquals("已知悉", reply.getMsgContent());
        // The reply's quoted content keeps the card's custom type, as the string "31".
        assertEquals("31", reply.getReplyContent().getCustomMsgType());

        Thread.sleep(2100); // the card ignores a second tap within 2 s
        rowAt(list, 1).findViewById(R.id.tv_print).performClick();
        Intent print = shadowOf(chat).getNextStartedActivity();
        assertEquals(NimRetreatPrintActivity.class.getName(), print.getComponent().getClassName());
        String url = print.getStringExtra(NimRetreatPrintActivity.URL);
        // The print URL must carry the app access token, not the IM token, and must end with the
        // second card's waybill number.
        assertTrue(url, url.contains("token=app-token-02100001") && url.endsWith("waybillNo=YT6000000006"));
        Robolectric.buildActivity(NimRetreatPrintActivity.class, print).setup();

        rowAt(list, 1).findViewById(R.id.tv_right).performClick();
        // The reply button opens a dialog whose WebView URL includes a msgId parameter.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&msgId="));
        // Robolectric's WebView loads no page, so onPageFinished is called by hand. The page's
        // message is then fed in as a URL-encoded JSON array of one handler call, through
        // shouldOverrideUrlLoading on the fetch-queue URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        String sent = new JSONArray().put(new JSONObject().put("handlerName", "withMeSendMsgOpe").put("data",
                "{\"template\":\"已联系客户\",\"msgContent\":\"明天送达\",\"wayBillNo\":\"YT6000000006\"}")).toString();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/" + URLEncoder.encode(sent, "UTF-8"));
        idle();
        peerSees = NimServer.get().history("02100002", "02100001", SessionTypeEnum.P2P);
        // The posted reply joins the template and the message text with a full-width comma; it
        // sits at index 3, after the earlier receive reply.
        assertEquals("已联系客户，明天送达", ((ReplyAttachment) peerSees.get(3).getAttachment()).getMsgContent());
    }

    /** The owner lists the team's announcements and publishes a new one, which the team then holds. */
    @Test
    public void teamAnnouncementIsPublishedAndListed() throws Exception {
        NimServer.get().load("{" + USERS + ",\"teams\":[{\"id\":\"t1\",\"name\":\"浦东网点群\",\"owner\":\"02100001\",\"members\":[\"02100002\"]}]}");
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        idle();
        TeamAnnounceNewActivity announcements = Robolectric.buildActivity(TeamAnnounceNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamAnnounceNewActivity.class).putExtra("EXTRA_TID", "t1")).setup().get();
        idle();
        // The team has no announcement yet, so the empty view is shown.
        assertEquals(View.VISIBLE, announcements.findViewById(R.id.ll_empty).getVisibility());

        announcements.findViewById(R.id.tv_add).performClick();
        Intent write = shadowOf(announcements).getNextStartedActivityForResult().intent;
        TeamCreateAnnounceNewActivity create = Robolectric.buildActivity(TeamCreateAnnounceNewActivity.class, write).setup().get();
        ((EditText) create.findViewById(R.id.team_announce_content)).setText("今晚八点盘点");
        create.findViewById(R.id.tv_add).performClick();
        idle();
        // Publishing sets RESULT_OK on the create screen and stores the text in the team's
        // announcement field.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertTrue(NIMClient.getService(TeamService.class).queryTeamBlock("t1").getAnnouncement().contains("今晚八点盘点"));

        // The result is delivered by hand to the list screen; after idle() the reloaded list must
        // show the new text together with 我.
        shadowOf(announcements).receiveResult(write, Activity.RESULT_OK, null);
        idle();
        View listView = announcements.findViewById(R.id.team_announce_listview);
        assertEquals(View.VISIBLE, listView.getVisibility());
        List<String> shown = texts(layout(listView));
        assertTrue(shown.toString(), shown.contains("今晚八点盘点") && shown.contains("我"));
    }

    /**
     * In an inner team where another member's problem order @-s the user, the chat offers the @-me
     * list; it lists the orders from the push service and an item opens its detail; confirming the
     * reply with no result chosen is refused with the code's own message.
     */
    @Test
    public void withMeListsOrdersAndOpensDetail() throws Exception {
        // The team's ext sets groupType to inner, and the user is a member but not the owner.
        NimServer.get().load("{" + USERS + ",\"teams\":[{\"id\":\"t1\",\"name\":\"网点问题件群\",\"owner\":\"02100002\",\"members\":[\"02100001\"],\"ext\":{\"groupType\":\"inner\"}}]}");
        // The order is received first and then given a force-push list naming the user; the chat
        // is opened only after that.
        IMMessage order = NimServer.get().receive("02100002", "t1", SessionTypeEnum.Team, MsgTypeEnum.custom, null,
                "{\"type\":31,\"data\":{\"waybillNo\":\"YT8000000008\",\"typeCode\":\"5\",\"smallCode\":\"0501\",\"forwardCount\":0}}");
        MemberPushOption aitMe = new MemberPushOption();
        aitMe.setForcePushList(Collections.singletonList("02100001"));
        order.setMemberPushOption(aitMe);
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        // The list request must carry im-jwt in its token header, as asserted once the list loads.
        YtoNimCache.setJwtToken("im-jwt");
        YtoNimCache.setExpireTime("2099-01-01 00:00:00");
        StandInApplication.backend()
                .answer("POST", "/v1/im/inner/listApp", "{\"status\":0,\"data\":[{\"msgId\":\"m8\",\"wayBillNo\":\"YT8000000008\",\"receipt\":0,\"smallName\":\"破损\"}]}")
                .answer("POST", "/v1/im/inner/detailApp", "{\"status\":0,\"data\":{\"msgId\":\"m8\",\"wayBillNo\":\"YT8000000008\",\"smallName\":\"破损\",\"workStatus\":0,\"receipt\":0,"
                        + "\"templateList\":[{\"template\":\"已赔付\",\"templateId\":\"1\"}]}}");
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity.class).putExtra("account", "t1")).setup().get();
        idle();
        View entry = chat.findViewById(R.id.nim_message_with_me);
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        Dialog withMe = ShadowDialog.getLatestDialog();
        RecyclerView orders = withMe.findViewById(R.id.rl_order);
        // The order list is filled from the backend after the dialog opens, so the test waits for
        // one item.
        Screens.waitUntil("the order", () -> orders.getAdapter().getItemCount() == 1);
        assertTrue(texts(layout(orders)).contains("YT8000000008"));
        assertEquals("im-jwt", StandInApplication.backend().last("/v1/im/inner/listApp").headers.get("token"));

        orders.getChildAt(0).findViewById(R.id.rl_root).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        idle();
        TextView waybill = detail.findViewById(R.id.tv_waybill);
        Screens.waitUntil("the detail", () -> "YT8000000008".equals(waybill.getText().toString()));
        // The detail request body holds only the msgId of the tapped order.
        assertEquals("{\"msgId\":\"m8\"}", StandInApplication.backend().last("/v1/im/inner/detailApp").body);

        // No result template was chosen, so confirm is refused with a toast.
        detail.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择处理结果", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Measures and lays the view out at exactly 1080×2000 so its children are bound and sized,
     * then returns the same view so it can be passed straight to texts().
     */
    private static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
        return view;
    }

    private static P2PMessageActivity openP2P() {
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        idle();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class).putExtra("account", "02100002");
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        idle();
        return chat;
    }

    /**
     * Scrolls first because findViewByPosition returns null for a position with no attached view;
     * idle() lets that layout pass run.
     */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Returns the first visible text inside the content view of the first visible row, or null
     * when that view holds none or the row has no such view.
     */
    private static String firstVisibleText(RecyclerView list) {
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        List<String> texts = new ArrayList<>();
        collect(list.getLayoutManager().findViewByPosition(first).findViewById(R.id.message_item_content), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Runs the tasks queued on the main looper so posted UI and SDK callbacks finish before the
     * next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same as layout() followed by texts(), but 4000 px tall so longer histories bind more rows;
     * the view must be a RecyclerView.
     */
    private static List<String> listTexts(View view) {
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    /**
     * Walks depth-first in child order. Only the view's own visibility is checked, so a visible
     * TextView inside a hidden parent is still added; EditText counts as a TextView, so typed
     * input appears too.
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
