/*
 * Searches one P2P chat's history by kind through GlobalSortSearchActivity and its file and link
 * screens, using the CHAT fixture. Each test starts from open(), which seeds the server, logs in,
 * opens the search for the other account and waits for the kind buttons. To follow a result, the
 * test takes the intent the current screen started from its shadow and builds the next activity
 * from that intent.
 */
package com.talnelin.nim.im.session.activity.sortsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.NimServer;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.im.session.activity.FileDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Screens;

@RunWith(RobolectricTestRunner.class)
public class GlobalSortSearchActivityTest {

    /**
     * Four messages from the other account. The first is a custom card of attachment type 25 whose
     * two entries both contain the keyword in their titles. Then come a text with the keyword, a
     * text with a link and a file. Their times of 500 to 3000 order them.
     */
    private static final String CHAT = "{\"users\":[{\"account\":\"02100001\",\"token\":\"t1\",\"name\":\"张三\"},{\"account\":\"02100002\",\"name\":\"李四\"}],"
            + "\"messages\":[{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"custom\",\"time\":500,"
            + "\"attach\":{\"type\":25,\"data\":{\"contentList\":[{\"title\":\"集合通知\",\"content\":\"A\"},{\"title\":\"集合地点\",\"content\":\"B\"}]}}},"
            + "{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"明天8点到网点集合\",\"time\":1000},"
            + "{\"from\":\"02100002\",\"to\":\"02100001\",\"content\":\"通知见 https://portal.example/notice/1\",\"time\":2000},"
            + "{\"from\":\"02100002\",\"to\":\"02100001\",\"type\":\"file\",\"attach\":{\"name\":\"排班表.xlsx\",\"url\":\"https://portal.example/f/1\"},\"time\":3000}]}";

    /**
     * A chat's history searched by kind: a keyword finds its message (and, once, a card with two
     * matching entries), the files and the links are listed, and each opens its message (the chat
     * at the message, the file's screen).
     */
    @Test
    public void searchByKindFindsMessagesFilesAndLinks() throws Exception {
        GlobalSortSearchActivity search = open();
        ((EditText) search.findViewById(R.id.edit_query)).setText("集合");
        RecyclerView results = search.findViewById(R.id.rv_serach_result);
        // The plain text match shows up first; the card is waited for separately because it can
        // arrive later.
        Screens.waitUntil("message found", () -> Screens.texts(search).contains("明天8点到网点集合"));
        Screens.waitUntil("the card found", () -> results.getAdapter().getItemCount() > 1);
        // Two results: the matching text and the card. The card counts once even though both of
        // its entries match; the link text and the file do not contain the keyword.
        assertEquals(2, results.getAdapter().getItemCount());
        // Child 0 is the text result. Opening it starts the P2P chat with that message as the
        // anchor to scroll to.
        results.getChildAt(0).performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("明天8点到网点集合", ((IMMessage) chat.getSerializableExtra(BaseMessageActivity.EXTRA_ANCHOR)).getContent());

        // The file kind starts GlobalSortSearchFileActivity, which is built here from the started
        // intent.
        search.findViewById(R.id.tv_search_file).performClick();
        GlobalSortSearchFileActivity files = Robolectric.buildActivity(GlobalSortSearchFileActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        Screens.waitUntil("file listed", () -> Screens.texts(files).contains("排班表.xlsx"));
        ((RecyclerView) files.findViewById(R.id.rv_serach_result)).getChildAt(0).performClick();
        // Clicking the listed file starts FileDownloadActivity, and the name shown there confirms
        // it is the same file.
        FileDownloadActivity file = Robolectric.buildActivity(FileDownloadActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
        assertEquals("排班表.xlsx", ((TextView) file.findViewById(R.id.nim_file_name)).getText().toString());

        // The link kind starts GlobalSortSearchHttpActivity in the same way.
        search.findViewById(R.id.tv_search_url).performClick();
        GlobalSortSearchHttpActivity links = Robolectric.buildActivity(GlobalSortSearchHttpActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        Screens.waitUntil("link listed", () -> Screens.texts(links).contains("通知见 https://portal.example/notice/1"));
        // Only messages that contain a link are listed, so the plain keyword text must be absent.
        assertFalse(Screens.texts(links).contains("明天8点到网点集合"));
        ((RecyclerView) links.findViewById(R.id.rv_serach_result)).getChildAt(0).performLongClick();
        // The long click opens an AlertDialog of actions; item 1 opens the chat at that message.
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(actions).clickOnItem(1);
        Intent atLink = shadowOf(links).getNextStartedActivity();
        // The chat intent names the other account and anchors on the message that contains the
        // link.
        assertEquals("02100002", atLink.getStringExtra(BaseMessageActivity.EXTRA_ACCOUNT));
        assertTrue(((IMMessage) atLink.getSerializableExtra(BaseMessageActivity.EXTRA_ANCHOR)).getContent().contains("https://portal.example/notice/1"));
    }

    /** A keyword of spaces counts as empty: no search, the kinds to search by are offered again. */
    @Test
    public void blankKeywordOffersTheKindsAgain() throws Exception {
        // The blank-keyword case reuses the same seeded chat.
        GlobalSortSearchActivity search = open();
        EditText keyword = search.findViewById(R.id.edit_query);
        keyword.setText("集合");
        // A real keyword hides the kind buttons first. The test waits for that, so the later
        // return of the buttons is a real change and not the starting state.
        Screens.waitUntil("searched", () -> search.findViewById(R.id.layout_sort_search).getVisibility() == View.GONE);
        // A keyword of three spaces is treated as empty.
        keyword.setText("   ");
        Screens.waitUntil("kinds offered", () -> search.findViewById(R.id.layout_sort_search).getVisibility() == View.VISIBLE);
        // The results list is hidden and also emptied, so stale matches from the previous keyword
        // cannot stay behind the buttons.
        assertEquals(View.GONE, search.findViewById(R.id.rv_serach_result).getVisibility());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_serach_result)).getAdapter().getItemCount());
    }

    /**
     * Seeds the chat, logs in as the first account and opens the search on the P2P session with
     * the second account.
     */
    private static GlobalSortSearchActivity open() throws Exception {
        NimServer.get().load(CHAT);
        YtoNimSDK.Login("02100001", "jwt", "JSC", "t1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalSortSearchActivity.class)
                .putExtra(GlobalSortSearchActivity.EXTRA_ACCOUNT, "02100002")
                .putExtra(GlobalSortSearchActivity.EXTRA_SessionTypeEnum, SessionTypeEnum.P2P);
        GlobalSortSearchActivity search = Robolectric.buildActivity(GlobalSortSearchActivity.class, intent).setup().get();
        // With no keyword yet, the kind buttons are the screen's resting state; returning only
        // after they appear gives each test a settled screen.
        Screens.waitUntil("kinds shown", () -> search.findViewById(R.id.layout_sort_search).getVisibility() == View.VISIBLE);
        return search;
    }
}
