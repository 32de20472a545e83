package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.talnelin.nim.im.ding.activity.DingActivity;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.NimServer;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.nim.YtoNimSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * The P2P chat opened by SessionHelper shows the history (a problem-parcel card through its
     * holder, from a payload without the type keys), sends a text to the peer, and draws a received push-log message through its card
     * holder.
     */
    @Test
    public void p2pChatShowsHistorySendsTextAndRendersPushCard() throws Exception {
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},"
                + "{\"account\":\"02100002\",\"token\":\"t2\",\"name\":\"李四\"}],"
                + "\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"明天的件到了吗\",\"time\":1000},"
                + "{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"custom\",\"time\":2000,"
                + "\"attach\":{\"type\":20,\"data\":{\"routerType\":\"problem\",\"waybillNo\":\"YT1234567890\"}}}]}");
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        idle();

        Application app = RuntimeEnvironment.getApplication();
        SessionHelper.startP2PSession(app, "02100002");
        Intent started = shadowOf(app).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, started).setup().get();
        idle();

        assertEquals("李四", ((TextView) chat.findViewById(R.id.nim_message_title)).getText().toString());
        List<String> history = texts(chat.findViewById(R.id.messageListView));
        assertTrue(history.toString(), history.contains("明天的件到了吗") && history.contains("问题件") && history.contains("YT1234567890"));

        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("到了，下午派送");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        idle();
        List<IMMessage> peerSees = NimServer.get().history("02100002", "02100001", SessionTypeEnum.P2P);
        assertEquals("到了，下午派送", peerSees.get(peerSees.size() - 1).getContent());

        NimServer.get().receive("02100002", "02100001", SessionTypeEnum.P2P, MsgTypeEnum.custom, null,
                "{\"type\":24,\"data\":{\"title\":\"揽收提醒\",\"content\":\"今日待揽收3票\",\"subType\":\"1001\"}}");
        idle();
        List<String> shown = texts(chat.findViewById(R.id.messageListView));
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

        ViewGroup actions = chat.findViewById(R.id.nim_message_actions);
        actions.getChildAt(0).performClick();
        Intent ding = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(DingActivity.class.getName(), ding.getComponent().getClassName());

        NameCodeContact member = new NameCodeContact();
        member.setCode("02100002");
        member.setSelect(true);
        ArrayList<NameCodeContact> picked = new ArrayList<>();
        picked.add(member);
        shadowOf(chat).receiveResult(ding, Activity.RESULT_OK, new Intent().putExtra("infoList", picked).putExtra("mContent", "今晚盘点"));
        idle();

        List<IMMessage> memberSees = NimServer.get().history("02100002", "t1", SessionTypeEnum.Team);
        IMMessage sent = memberSees.get(memberSees.size() - 1);
        assertEquals("今晚盘点", ((DingAttachment) sent.getAttachment()).getMsgContent());
        assertEquals(picked.get(0).getCode(), sent.getMemberPushOption().getForcePushList().get(0));
        assertTrue(texts(chat.findViewById(R.id.messageListView)).contains("今晚盘点"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view) {
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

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
