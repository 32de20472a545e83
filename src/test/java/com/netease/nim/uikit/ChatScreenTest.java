package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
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
     * The P2P chat opened by SessionHelper shows the history, sends a text to the peer, and draws
     * a received push-log message through its card holder.
     */
    @Test
    public void p2pChatShowsHistorySendsTextAndRendersPushCard() throws Exception {
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},"
                + "{\"account\":\"02100002\",\"token\":\"t2\",\"name\":\"李四\"}],"
                + "\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"明天的件到了吗\"}]}");
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        idle();

        Application app = RuntimeEnvironment.getApplication();
        SessionHelper.startP2PSession(app, "02100002");
        Intent started = shadowOf(app).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, started).setup().get();
        idle();

        assertEquals("李四", ((TextView) chat.findViewById(R.id.nim_message_title)).getText().toString());
        assertTrue(texts(chat.findViewById(R.id.messageListView)).contains("明天的件到了吗"));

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
