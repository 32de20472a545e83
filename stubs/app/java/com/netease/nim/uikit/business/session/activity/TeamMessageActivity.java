// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the chat
// screen of a Team session.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Team info and membership are not loaded here, unlike the kit's screen.
 */
public class TeamMessageActivity extends BaseMessageActivity {
    public static void start(Context context, String id, IMMessage anchor) {
        start(context, TeamMessageActivity.class, id, anchor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the team (and its recent row as it is now) whose settings the app's group screens open
        NimUIKit.setCurrentTeam(sessionId, NIMClient.getService(MsgService.class).queryRecentContact(sessionId, SessionTypeEnum.Team));
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }
}
