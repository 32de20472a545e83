/*
 * Checks a robot card's button end to end. NimServer delivers a custom message from a robot
 * account to a user logged in through MainActivity, the chat renders it, and a tap on the button
 * label sends a status request and then an ask request to StandInApplication.backend(). After the
 * token endpoint is made to fail, a second tap must show the error dialog and send no new status
 * request.
 */
package com.netease.nim.uikit.business.session.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.server.NimServer;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.nim.YtoNimSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MultiMsgViewHolderCustomTest {

    /**
     * A robot card's button asks the push service whether the action is still open, then sends it,
     * with the IM services' token the app fetched for it (getMovingPartToken). When that token
     * cannot be fetched, a tap shows the error dialog and sends nothing.
     */
    @Test
    public void robotCardButtonCallsPushServiceWithImToken() throws Exception {
        NimServer.get().load("{\"users\":[{\"account\":\"02100001\",\"token\":\"nim-token-02100001\"}]}");
        LoginResponseDto info = new LoginResponseDto();
        info.setEmpNo("02100001");
        info.setAccessToken("app-token-02100001");
        GlobalCache.setMdbhInfo(info);
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitUntil("IM login", () -> YtoNimSDK.isLogin("02100001"));
        // showAppButtonChannels lists JSC, the channel the ask header must carry; the button's
        // numeric type must reappear as a string in the ask body.
        NimServer.get().receive("999990002", "02100001", SessionTypeEnum.P2P, MsgTypeEnum.custom, null,
                "{\"type\":28,\"data\":{\"id\":\"r1\",\"title\":\"催件确认\",\"content\":\"运单YT1000000001待派送\",\"waybillNo\":\"YT1000000001\","
                        + "\"showAppButtonChannels\":[\"JSC\"],\"buttonList\":[{\"name\":\"催件\",\"type\":22}]}}");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class).putExtra("account", "999990002");
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        Screens.waitUntil("the 催件 row", () -> find(list, "催件") != null);
        find(list, "催件").performClick();
        // The ask request is the last step of the tap, so waiting for it also covers the status
        // request read below.
        Screens.waitUntil("the robot question", () -> StandInApplication.backend().last("/v1/im/app/robot-confirm/ask") != null);

        BackendStandIn.Request status = StandInApplication.backend().last("/v1/im/app/robot-confirm/status");
        BackendStandIn.Request ask = StandInApplication.backend().last("/v1/im/app/robot-confirm/ask");
        assertTrue(status.body, status.body.contains("\"waybillNo\":\"YT1000000001\""));
        // The token header must be the IM token the app fetched, not the access token stored in
        // GlobalCache.
        assertEquals("im-jwt-02100001", ask.headers.get("token"));
        assertEquals("JSC", ask.headers.get("channel"));
        assertTrue(ask.body, ask.body.contains("\"type\":\"22\"") && ask.body.contains("\"to\":\"999990002\""));

        // From here on, the token endpoint answers HTTP 500 with an empty body.
        StandInApplication.backend().answer("POST", "/api-base/base/apiForNative/im/getMovingPartToken", 500, "");
        find(list, "催件").performClick();
        Screens.waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("查询状态 操作失败"));
        // assertSame shows that no new status request was recorded after the failure, because the
        // latest one is still the request from the first tap.
        assertSame(status, StandInApplication.backend().last("/v1/im/app/robot-confirm/status"));
    }

    /**
     * Lays the list out 4000 px tall so its rows are bound, then returns the parent of the first
     * TextView whose text equals the label, or null.
     */
    private static View find(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return find((View) list, text);
    }

    /**
     * Searches depth-first in child order without checking visibility, so a hidden view that
     * carries the label can also match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // the button row holds the label; its parent takes the tap
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
