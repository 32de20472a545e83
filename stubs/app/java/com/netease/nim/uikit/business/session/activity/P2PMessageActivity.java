// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the chat
// screen of a P2P session.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Typing notices are not handled here, unlike the kit's.
 */
public class P2PMessageActivity extends BaseMessageActivity {
    public static void start(Context context, String id, IMMessage anchor) {
        start(context, P2PMessageActivity.class, id, anchor);
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }
}
