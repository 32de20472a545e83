// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: the system notices
// (team applications and their answers) of the logged-in account
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import java.util.List;

public interface SystemMessageService {
    /** The notices, newest first, from offset on, at most limit of them. */
    List<SystemMessage> querySystemMessagesBlock(int offset, int limit);

    int querySystemMessageUnreadCountBlock();

    void resetSystemMessageUnreadCount();

    void setSystemMessageStatus(long messageId, SystemMessageStatus status);
}
