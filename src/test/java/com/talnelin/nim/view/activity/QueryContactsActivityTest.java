/*
 * Holds two tests. The first seeds one P2P message, starts NimMainActivity and checks that
 * recreating it still leaves one chat tab holding one recent list. It then searches recent chats
 * in QueryContactsActivity and follows its two entry points. The second builds TransferMsgDialog
 * directly on a bare FragmentActivity and checks what it shows and its confirm callback.
 * fragmentsOf filters one manager's fragments by type, and row and find walk the window's view
 * tree for a list row whose texts contain a name.
 */
package com.talnelin.nim.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.NimServer;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.im.main.recent.RecentContactsFragment;
import com.talnelin.nim.im.session.activity.ContactSearchActivity;
import com.talnelin.nim.view.fragment.YunxinFragment;
import com.talnelin.nim.view.widget.dialog.BaseDialog;
import com.talnelin.nim.view.widget.dialog.TransferMsgDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Screens;

@RunWith(RobolectricTestRunner.class)
public class QueryContactsActivityTest {

    /**
     * Two users and one message sent to the logged-in account, so the recent list holds exactly
     * one chat.
     */
    private static final String CHATS = "{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},{\"account\":\"02100002\",\"name\":\"李四\"}],"
            + "\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"件到了\",\"time\":1000}]}";

    /**
     * NimMainActivity hosts the conversation tab; QueryContactsActivity finds a recent chat by a
     * keyword and opens it, and its row for searching the company's users opens that web page.
     * Recreated, NimMainActivity shows one chat tab with one chat list; QueryContactsActivity
     * paused and resumed (a dialog over it) keeps working.
     */
    @Test
    public void nimMainShowsChatsAndQueryContactsFindsAndOpensOne() throws Exception {
        NimServer.get().load(CHATS);
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        ActivityController<NimMainActivity> mainScreen = Robolectric.buildActivity(NimMainActivity.class).setup();
        NimMainActivity main = mainScreen.get();
        // The message text appearing shows that the conversation tab has loaded the recent chat.
        Screens.waitUntil("conversation tab", () -> Screens.texts(main).contains("件到了"));
        // Recreation destroys the activity and builds a new one whose fragment managers restore
        // their fragments. The counts of 1 below check that no second copy was added on top of the
        // restored ones.
        mainScreen.recreate();
        // get() after recreate returns the new instance, whose manager is the one inspected.
        List<Fragment> chatTabs = fragmentsOf(mainScreen.get().getSupportFragmentManager(), YunxinFragment.class);
        assertEquals(1, chatTabs.size());
        // The recent list lives in the chat tab's child manager, not in the activity's manager.
        assertEquals(1, fragmentsOf(chatTabs.get(0).getChildFragmentManager(), RecentContactsFragment.class).size());

        // multiSelect is static and keeps whatever an earlier test left in it, so it is set before
        // the screen starts.
        ContactSearchActivity.multiSelect = false;
        // Pausing and resuming right after setup mimics a dialog covering the screen and going
        // away.
        QueryContactsActivity query = Robolectric.buildActivity(QueryContactsActivity.class).setup().pause().resume().get();
        ((EditText) query.findViewById(R.id.et_main_search)).setText("李");
        // row() returns null until a matching row is laid out, so the wait polls instead of
        // failing early.
        Screens.waitUntil("found", () -> row(query, "李四") != null);
        row(query, "李四").performClick();
        // The started chat is found through waitForStart, and its "account" extra names the
        // contact that was clicked.
        Intent chat = Screens.waitForStart(P2PMessageActivity.class);
        assertEquals("02100002", chat.getStringExtra("account"));

        // This row starts NimToolBridgeWebViewActivity; its NimToolItem carries the page address,
        // which must end with "searchUser".
        query.findViewById(R.id.rl_chat_search).performClick();
        Intent page = shadowOf(query).getNextStartedActivity();
        assertEquals(NimToolBridgeWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(((NimToolItem) page.getSerializableExtra(NimToolBridgeWebViewActivity.TOOL_NAME)).getItemHtmlPushUrl().endsWith("searchUser"));
    }

    /** The forward dialog shows the chat and the message it is asked to send, and confirming answers its caller. */
    @Test
    public void transferDialogShowsTargetAndMessageAndConfirms() throws Exception {
        NimServer.get().load(CHATS);
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fixture holds one message in this chat, so element 0 is that message.
        IMMessage message = NimServer.get().history("02100001", "02100002", SessionTypeEnum.P2P).get(0);
        List<String> answers = new ArrayList<>();
        // The dialog gets the recent contact for the other account and the message to forward; the
        // listener records which button answered.
        new TransferMsgDialog.Builder(screen)
                .setData(NIMClient.getService(MsgService.class).queryRecentContact("02100002", SessionTypeEnum.P2P), message)
                .setListener(new TransferMsgDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        answers.add("confirm");
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        answers.add("cancel");
                    }
                }).show();
        // The dialog is read through the shadow's latest dialog because the builder's show() does
        // not hand back the shown instance here.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("李四", ((TextView) dialog.findViewById(R.id.tv_nickname_role)).getText().toString());
        // For a text message, the message-type field shows the message's content.
        assertEquals("件到了", ((TextView) dialog.findViewById(R.id.tv_msg_type)).getText().toString());
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        // Confirm calls only onConfirm, exactly once.
        assertEquals("[confirm]", answers.toString());
        assertTrue(!dialog.isShowing());
    }

    /**
     * Looks only at the fragments this one manager holds; child managers are not searched, which
     * is why the recent list is looked up through the chat tab's child manager.
     */
    private static List<Fragment> fragmentsOf(FragmentManager manager, Class<? extends Fragment> type) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(fragment);
            }
        }
        return found;
    }

    /**
     * The search starts from the decor view, so a row anywhere in the window can match.
     */
    private static View row(QueryContactsActivity query, String name) {
        return find(query.getWindow().getDecorView(), name);
    }

    /**
     * Depth first. A RecyclerView's laid-out rows are checked first, and the first row whose texts
     * contain the name is returned. Otherwise the walk descends into children only while the group
     * is shown, so rows inside hidden branches never match. Returns null when nothing matches.
     */
    private static View find(View view, String name) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains(name)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
