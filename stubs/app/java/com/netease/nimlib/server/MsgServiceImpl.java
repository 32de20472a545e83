// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: the message
// service of the logged-in account, answered from the in-process service.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgServiceImpl implements MsgService, MsgServiceObserve {
    private NimServer server() {
        return NimServer.get();
    }

    /**
     * The resend flag is ignored. The message is checked, kept and delivered before this returns,
     * whereas the SDK sends it in the background.
     */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        MessageImpl impl = MessageImpl.copyOf(message);
        String me = server().clientAccount();
        int code = server().canSend(impl, me);
        if (code != 200) {
            impl.markFailed();
            server().notifyStatus(impl);
            return Future.failed(code);
        }
        server().deliver(impl, me, System.currentTimeMillis());
        server().notifyStatus(impl);
        return Future.success(null);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        server().setParser(parser);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String me = server().clientAccount();
        if (me == null) {
            return Future.failed(1000);
        }
        return Future.success(server().recents(me));
    }

    @Override
    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        String me = server().clientAccount();
        return me == null ? null : server().recent(me, NimServer.key(sessionType, contactId));
    }

    @Override
    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time, boolean saveToDB) {
        RecentContactImpl row = new RecentContactImpl();
        row.contactId = contactId;
        row.sessionType = sessionType;
        row.tag = tag;
        row.time = time;
        String me = server().clientAccount();
        if (saveToDB && me != null) {
            server().keep(me, row);
        }
        return row;
    }

    @Override
    public void updateRecentAndNotify(RecentContact recent) {
        String me = server().clientAccount();
        if (me == null || recent == null) {
            return;
        }
        RecentContactImpl row = new RecentContactImpl();
        row.contactId = recent.getContactId();
        row.sessionType = recent.getSessionType();
        row.tag = recent.getTag();
        row.time = recent.getTime();
        row.extension = recent.getExtension();
        server().keep(me, row);
        server().notifyRecent(NimServer.key(row.sessionType, row.contactId));
    }

    @Override
    public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        String me = server().clientAccount();
        if (me != null) {
            server().remove(me, NimServer.key(sessionType, contactId));
        }
    }

    @Override
    public void clearChattingHistory(String contactId, SessionTypeEnum sessionType) {
        String me = server().clientAccount();
        if (me != null) {
            server().clear(me, NimServer.key(sessionType, contactId));
        }
    }

    @Override
    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        String me = server().clientAccount();
        if (me != null) {
            String key = NimServer.key(sessionType, contactId);
            server().markRead(me, key);
            server().notifyRecent(key);
        }
    }

    @Override
    public int getTotalUnreadCount() {
        String me = server().clientAccount();
        return me == null ? 0 : server().totalUnread(me);
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        server().setChatting(account, sessionType);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return queryMessageListByTypes(null, anchor, 0, direction, limit, asc);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, boolean asc) {
        String me = server().clientAccount();
        if (me == null) {
            return Future.failed(1000);
        }
        long anchorTime = anchor.getTime() == 0 && direction == QueryDirectionEnum.QUERY_OLD ? Long.MAX_VALUE : anchor.getTime();
        boolean anySession = anchor.getSessionId() == null || anchor.getSessionId().isEmpty();
        List<IMMessage> hits = new ArrayList<>();
        for (MessageImpl message : server().visible(me)) {
            if (!anySession && (message.getSessionType() != anchor.getSessionType()
                    || !anchor.getSessionId().equals(NimServer.sessionIdFor(message, me)))) {
                continue;
            }
            if (types != null && !types.contains(message.getMsgType())) {
                continue;
            }
            if (message.isTheSame(anchor)) {
                continue;
            }
            long time = message.getTime();
            boolean inRange = direction == QueryDirectionEnum.QUERY_OLD
                    ? time <= anchorTime && (toTime == 0 || time >= toTime)
                    : time >= anchorTime && (toTime == 0 || time <= toTime);
            if (inRange) {
                hits.add(message);
            }
        }
        // the nearest `limit` messages to the anchor
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            Collections.reverse(hits);
        }
        if (hits.size() > limit) {
            hits = new ArrayList<>(hits.subList(0, limit));
        }
        boolean newestFirst = direction == QueryDirectionEnum.QUERY_OLD;
        if (asc == newestFirst) {
            Collections.reverse(hits);
        }
        return Future.success(hits);
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        String me = server().clientAccount();
        if (me == null) {
            return result;
        }
        for (MessageImpl message : server().visible(me)) {
            if (uuids.contains(message.getUuid())) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Nothing is fetched and thumb is ignored: success only marks an existing local file as
     * transferred, whereas the SDK downloads the file from the service.
     */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        MsgAttachment attachment = message.getAttachment();
        if (!(attachment instanceof FileAttachment)) {
            return Future.failed(414);
        }
        String path = ((FileAttachment) attachment).getPath();
        // The service keeps files where they were sent from; an attachment with no such file
        // cannot be fetched.
        if (path == null || !new File(path).exists()) {
            message.setAttachStatus(AttachStatusEnum.fail);
            return Future.failed(404);
        }
        message.setAttachStatus(AttachStatusEnum.transferred);
        server().notifyStatus(message);
        return Future.success(null);
    }

    @Override
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        if (content == null) {
            return new LocalAntiSpamResult(0, null);
        }
        String result = content;
        boolean hit = false;
        for (String word : server().spamWords) {
            if (result.contains(word)) {
                hit = true;
                if (replacement == null) {
                    return new LocalAntiSpamResult(2, content);
                }
                result = result.replace(word, replacement);
            }
        }
        return new LocalAntiSpamResult(hit ? 1 : 0, result);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(server().receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(server().recentObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(server().statusObservers, observer, register);
    }

    static <T> void register(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }
}
