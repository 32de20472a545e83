// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: the system notices
// of the logged-in account, kept by the in-process service.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemMessageServiceImpl implements SystemMessageService {
    private NimServer server() {
        return NimServer.get();
    }

    private List<SystemMessage> mine() {
        List<SystemMessage> list = server().notices.get(server().clientAccount());
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        synchronized (server()) {
            List<SystemMessage> result = new ArrayList<>(mine());
            Collections.reverse(result);
            return new ArrayList<>(result.subList(Math.min(offset, result.size()), Math.min(offset + limit, result.size())));
        }
    }

    @Override
    public int querySystemMessageUnreadCountBlock() {
        synchronized (server()) {
            Integer count = server().unreadNotices.get(server().clientAccount());
            return count == null ? 0 : count;
        }
    }

    @Override
    public void resetSystemMessageUnreadCount() {
        synchronized (server()) {
            server().unreadNotices.remove(server().clientAccount());
        }
    }

    @Override
    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        synchronized (server()) {
            for (SystemMessage message : mine()) {
                if (message.getMessageId() == messageId) {
                    message.setStatus(status);
                }
            }
        }
    }
}
