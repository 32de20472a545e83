/*
 * Tests the meeting card that MainActivity lays over its content when a YtoPushTodoBean is posted
 * on the default EventBus. Each test builds beans with meeting() and posts them. It finds the card
 * with card() as the last child of the content view, then reads or clicks the card's views. A bean
 * posted while a card is up waits its turn, so the order of posts sets the order of cards.
 */
package com.talnelin.mdbh.main.workcard;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.SavedLogin;
import com.talnelin.mdbh.main.model.data.source.remote.YtoPushTodoBean;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.mdbh.main.view.activity.WebViewCalendarActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorkCardTest {

    /**
     * Builds one meeting push. The title picks the card's kind: 会议邀请 gives the invitation tips and
     * btn_conform, while 会议提醒 gives the start tips and btn_ikonw. Append and BannerContent are
     * inner classes, so each is created through the instance that encloses it.
     */
    private static YtoPushTodoBean meeting(String title, String meetingId, String name) {
        YtoPushTodoBean bean = new YtoPushTodoBean();
        bean.setTitle(title);
        // The forward value is the page that a tap on the card opens; the second test expects it
        // as the URL extra of WebViewCalendarActivity.
        bean.setForwardValue("http://example.test/h5/meeting/detail?meetingId=" + meetingId);
        bean.setAppend(bean.new Append());
        YtoPushTodoBean.BannerContent banner = bean.new BannerContent();
        banner.setMeetingId(meetingId);
        YtoPushTodoBean.BannerContent.MeetingInfo info = banner.new MeetingInfo();
        info.setMeetingOrigin("周会");
        info.setMeetingName(name);
        info.setMeetingTime("10:00-11:00");
        info.setMeetingAddress("3楼会议室");
        // The card title joins origin and name with a full-width colon, so 周会 and 周计划 give 周会：周计划.
        banner.setContent(info);
        bean.setBannerContent(banner);
        return bean;
    }

    /**
     * Returns the topmost child of the content view only when it is a ShowTipsView; otherwise it
     * returns null, so null means that no card is showing.
     */
    private static View card(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof ShowTipsView ? last : null;
    }

    /**
     * Throws a NullPointerException when given a null card, so a missing card makes the test fail
     * at this point.
     */
    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.tv_title)).getText().toString();
    }

    /** An invitation pushed on the app's EventBus shows its card over the screen; 参与 answers the server, closes it and shows the next one queued. */
    @Test
    public void invitationCardAnswersAndQueues() {
        SavedLogin.save(Long.MAX_VALUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second post arrives while the first card is up, so it waits behind m-1 and does not
        // replace it.
        EventBus.getDefault().post(meeting("会议邀请", "m-1", "周计划"));
        EventBus.getDefault().post(meeting("会议提醒", "m-2", "复盘"));

        View card = card(main);
        assertEquals("周会：周计划", title(card));
        assertEquals("日程邀请提醒", ((TextView) card.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_conform).getVisibility());
        card.findViewById(R.id.btn_conform).performClick();

        BackendStandIn backend = StandInApplication.backend();
        // The answer reaches the backend off this call path, so the test polls until a request is
        // recorded.
        Screens.waitUntil("the answer", () -> backend.last("/smartOA/pc/meetingInviter/updateThird") != null);
        String body = backend.last("/smartOA/pc/meetingInviter/updateThird").body;
        // The body is passed as the assertion message, so a failure prints what was sent.
        assertTrue(body, body.contains("\"meetingId\":\"m-1\"") && body.contains("\"feedbackState\":\"1\""));

        // After the answer the m-1 card is gone and the queued m-2 card is now on top.
        View next = card(main);
        assertEquals("周会：复盘", title(next));
        assertEquals("日程开始提醒", ((TextView) next.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(View.VISIBLE, next.findViewById(R.id.btn_ikonw).getVisibility());
    }

    /** A tap on the card opens its meeting page; the close button asks, and 关闭全部 drops the queue too. */
    @Test
    public void tapOpensMeetingAndCloseAllEmptiesQueue() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(meeting("会议邀请", "m-3", "评审"));
        View notice = card(main).findViewById(R.id.btn_notice);
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap; they go through
        // dispatchTouchEvent so that the card's touch handling sees them.
        notice.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        notice.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("http://example.test/h5/meeting/detail?meetingId=m-3",
                Screens.waitForStart(WebViewCalendarActivity.class).getStringExtra("URL"));
        // Opening the meeting page also removes the card.
        assertNull(card(main));

        EventBus.getDefault().post(meeting("会议邀请", "m-4", "预算"));
        EventBus.getDefault().post(meeting("会议邀请", "m-5", "招聘"));
        card(main).findViewById(R.id.btn_close).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The close-all choice drops the queued m-5 as well as the current m-4, so no card is
        // left; if m-5 were still queued, this wait would time out.
        sheet.findViewById(R.id.btn_closeall).performClick();
        Screens.waitUntil("no card left", () -> card(main) == null);
    }
}
