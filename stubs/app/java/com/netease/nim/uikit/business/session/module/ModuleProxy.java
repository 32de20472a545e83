// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): what the
// message list and its holders may ask of the chat screen.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);

    void onReplyMessage(IMMessage message);

    void onReplyTipVisibility(boolean visible);

    void onrefreshToUnread();

    void onClickKaixinguo();

    /** Puts text back into the input, to be edited and sent again. */
    void onReEdit(String content);
}
