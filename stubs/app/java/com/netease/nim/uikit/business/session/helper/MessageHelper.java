// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): names and
// texts of messages for lists outside the chat.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class MessageHelper {
    private MessageHelper() {
    }

    /** The name the service keeps for a contact (P2P), or null when it keeps none. */
    public static String getStoredNameFromSessionId(String sessionId, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            UserInfo user = sessionId == null ? null : NimUIKitImpl.getUserInfoProvider().getUserInfo(sessionId);
            return user == null ? null : user.getName();
        }
        return null;
    }

    public static String getContent(IMMessage message) {
        return message.getContent();
    }
}
