// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: the service itself,
// kept in-process. It holds the accounts, teams and messages; what the app sends is kept and reaches
// the accounts it addresses (and the observers of the logged-in one). A run hands it its own users,
// teams and incoming messages through load(json), addUser, addTeam and receive.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.Observer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NimServer {
    private static NimServer instance = new NimServer();

    final Map<String, UserRecord> users = new LinkedHashMap<>();
    final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    final Map<String, LinkedHashMap<String, TeamMemberImpl>> members = new HashMap<>();
    final List<MessageImpl> messages = new ArrayList<>();
    /** account -> session key -> time up to which that account has read the session. */
    final Map<String, Map<String, Long>> lastRead = new HashMap<>();
    /** account -> session key -> time the session was removed from the recent list. */
    final Map<String, Map<String, Long>> removed = new HashMap<>();
    /** account -> session key -> time before which the history was cleared. */
    final Map<String, Map<String, Long>> cleared = new HashMap<>();
    /** account -> session key -> recent row kept without a message (empty row, tag, extension). */
    final Map<String, Map<String, RecentContactImpl>> kept = new HashMap<>();
    final Map<String, Map<String, TeamMessageNotifyTypeEnum>> notify = new HashMap<>();
    final List<String> spamWords = new ArrayList<>();
    private long serverIds;
    private long teamIds = 10000;
    private MsgAttachmentParser parser;

    // the client of this process
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingId;
    private SessionTypeEnum chattingType;
    final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    final List<Observer<StatusCode>> onlineObservers = new CopyOnWriteArrayList<>();

    private NimServer() {
    }

    public static NimServer get() {
        return instance;
    }

    /** Forgets everything: accounts, teams, messages and the client's login and observers. */
    public static synchronized void reset() {
        instance = new NimServer();
    }

    // ---------------------------------------------------------------- what a run hands the service

    public synchronized UserRecord addUser(String account, String token, String name, String avatar, String mobile, String extension) {
        UserRecord user = users.get(account);
        if (user == null) {
            user = new UserRecord(account);
            users.put(account, user);
        }
        user.token = token;
        user.name = name;
        user.avatar = avatar;
        user.mobile = mobile;
        user.extension = extension;
        return user;
    }

    /** A team with its owner first; tid null gives a new id. */
    public synchronized Team addTeam(String tid, String name, String owner, List<String> accounts, String extServer) {
        if (tid == null) {
            tid = String.valueOf(++teamIds);
        }
        TeamImpl team = new TeamImpl(tid);
        team.name = name;
        team.creator = owner;
        team.createTime = System.currentTimeMillis();
        team.extServer = extServer;
        teams.put(tid, team);
        LinkedHashMap<String, TeamMemberImpl> list = new LinkedHashMap<>();
        list.put(owner, new TeamMemberImpl(tid, owner, TeamMemberType.Owner));
        for (String member : accounts) {
            if (!list.containsKey(member)) {
                list.put(member, new TeamMemberImpl(tid, member, TeamMemberType.Normal));
            }
        }
        members.put(tid, list);
        return team;
    }

    /** A message that another account sends: to an account (P2P) or to a team. */
    public IMMessage receive(String from, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, String content, String attach) {
        MessageImpl message = MessageImpl.outgoing(sessionId, sessionType, type);
        message.setContent(content);
        if (attach != null) {
            message.setAttachStr(attach);
        }
        deliver(message, from, System.currentTimeMillis());
        return message;
    }

    public void setSpamWords(List<String> words) {
        spamWords.clear();
        spamWords.addAll(words);
    }

    /**
     * Loads a run's data: {"users":[{"account","token","name","avatar","mobile","ext"}],
     * "teams":[{"id","name","owner","members":[..],"ext"}],
     * "messages":[{"from","to","sessionType":"P2P|Team","type":"text|custom|..","content","attach"(object or string),"time"}]}.
     */
    public void load(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONArray list = root.optJSONArray("users");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject u = list.getJSONObject(i);
            Object ext = u.opt("ext");
            addUser(u.getString("account"), u.optString("token", null), u.optString("name", null),
                    u.optString("avatar", null), u.optString("mobile", null), ext == null ? null : ext.toString());
        }
        list = root.optJSONArray("teams");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject t = list.getJSONObject(i);
            List<String> accounts = new ArrayList<>();
            JSONArray m = t.optJSONArray("members");
            for (int j = 0; m != null && j < m.length(); j++) {
                accounts.add(m.getString(j));
            }
            Object ext = t.opt("ext");
            addTeam(t.optString("id", null), t.optString("name", null), t.getString("owner"), accounts,
                    ext == null ? null : ext.toString());
        }
        list = root.optJSONArray("messages");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject m = list.getJSONObject(i);
            MessageImpl message = MessageImpl.outgoing(m.getString("to"),
                    SessionTypeEnum.valueOf(m.optString("sessionType", "P2P")), MsgTypeEnum.valueOf(m.optString("type", "text")));
            message.setContent(m.optString("content", null));
            Object attach = m.opt("attach");
            if (attach != null) {
                message.setAttachStr(attach.toString());
            }
            deliver(message, m.getString("from"), m.optLong("time", System.currentTimeMillis()));
        }
    }

    /** Every message kept in a session as the given account sees it, oldest first. */
    public synchronized List<IMMessage> history(String account, String sessionId, SessionTypeEnum type) {
        List<IMMessage> result = new ArrayList<>();
        for (MessageImpl message : messages) {
            if (visibleTo(message, account) && type == message.getSessionType() && sessionId.equals(sessionIdFor(message, account))) {
                result.add(message);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- client state

    public String clientAccount() {
        return account;
    }

    public StatusCode status() {
        return status;
    }

    MsgAttachmentParser parser() {
        return parser;
    }

    void setParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    synchronized int login(String account, String token) {
        UserRecord user = users.get(account);
        if (user != null && user.token != null && !user.token.equals(token)) {
            return 302;
        }
        if (user == null) {
            // an account the app server registered: the service learns it at its first login
            user = addUser(account, token, null, null, null, null);
        } else if (user.token == null) {
            user.token = token;
        }
        this.account = account;
        setStatus(StatusCode.LOGINED);
        return 200;
    }

    synchronized void logout() {
        account = null;
        chattingId = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(final StatusCode code) {
        status = code;
        for (final Observer<StatusCode> observer : onlineObservers) {
            Future.post(() -> observer.onEvent(code));
        }
    }

    synchronized void setChatting(String id, SessionTypeEnum type) {
        chattingId = id;
        chattingType = type;
        if (id != null && account != null && type != null) {
            markRead(account, key(type, id));
        }
    }

    // ---------------------------------------------------------------- messages

    static String key(SessionTypeEnum type, String id) {
        return type.name() + "/" + id;
    }

    static String sessionIdFor(MessageImpl message, String viewer) {
        if (message.getSessionType() == SessionTypeEnum.P2P && viewer != null && !viewer.equals(message.getFromAccount())) {
            return message.getFromAccount();
        }
        return message.toId();
    }

    boolean visibleTo(MessageImpl message, String viewer) {
        if (viewer == null || message.getFromAccount() == null) {
            return false;
        }
        boolean addressed;
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            addressed = viewer.equals(message.getFromAccount()) || viewer.equals(message.toId());
        } else {
            addressed = member(message.toId(), viewer) != null;
        }
        if (!addressed) {
            return false;
        }
        Long clearedAt = at(cleared, viewer, key(message.getSessionType(), sessionIdFor(message, viewer)));
        return clearedAt == null || message.getTime() > clearedAt;
    }

    /** Checks the message can go where it is addressed: 200, or the service's failure code. */
    synchronized int canSend(MessageImpl message, String from) {
        if (from == null) {
            return 1000;
        }
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            return users.containsKey(message.toId()) ? 200 : 404;
        }
        if (!teams.containsKey(message.toId())) {
            return 404;
        }
        return member(message.toId(), from) != null ? 200 : 803;
    }

    /** Keeps the message and hands it to the logged-in account when it is addressed to it. */
    void deliver(MessageImpl message, String from, long time) {
        UserRecord sender;
        boolean forClient;
        synchronized (this) {
            sender = users.get(from);
            message.markSent(from, sender == null ? null : sender.name, ++serverIds, time);
            messages.add(message);
            Collections.sort(messages, (a, b) -> Long.compare(a.getTime(), b.getTime()));
            markRead(from, key(message.getSessionType(), sessionIdFor(message, from)));
            forClient = account != null && !account.equals(from) && visibleTo(message, account);
            if (forClient && message.getSessionType() == chattingType && sessionIdFor(message, account).equals(chattingId)) {
                markRead(account, key(chattingType, chattingId));
            }
            if (account != null && visibleTo(message, account)) {
                Map<String, Long> gone = removed.get(account);
                if (gone != null) {
                    gone.remove(key(message.getSessionType(), sessionIdFor(message, account)));
                }
            }
        }
        if (forClient) {
            final List<IMMessage> list = Collections.singletonList(message);
            for (final Observer<List<IMMessage>> observer : receiveObservers) {
                Future.post(() -> observer.onEvent(list));
            }
        }
        if (account != null && visibleTo(message, account)) {
            notifyRecent(key(message.getSessionType(), sessionIdFor(message, account)));
        }
    }

    void notifyStatus(final IMMessage message) {
        for (final Observer<IMMessage> observer : statusObservers) {
            Future.post(() -> observer.onEvent(message));
        }
    }

    void notifyRecent(String key) {
        final RecentContact recent;
        synchronized (this) {
            recent = account == null ? null : recent(account, key);
        }
        if (recent == null) {
            return;
        }
        final List<RecentContact> list = Collections.singletonList(recent);
        for (final Observer<List<RecentContact>> observer : recentObservers) {
            Future.post(() -> observer.onEvent(list));
        }
    }

    private static Long at(Map<String, Map<String, Long>> map, String account, String key) {
        Map<String, Long> inner = map.get(account);
        return inner == null ? null : inner.get(key);
    }

    private static void put(Map<String, Map<String, Long>> map, String account, String key, long value) {
        Map<String, Long> inner = map.get(account);
        if (inner == null) {
            inner = new HashMap<>();
            map.put(account, inner);
        }
        inner.put(key, value);
    }

    synchronized void markRead(String account, String key) {
        long latest = 0;
        for (MessageImpl message : messages) {
            latest = Math.max(latest, message.getTime());
        }
        Long before = at(lastRead, account, key);
        put(lastRead, account, key, Math.max(latest, before == null ? 0 : before));
    }

    synchronized boolean isRead(MessageImpl message) {
        String viewer = account;
        if (viewer == null) {
            return true;
        }
        Long read = at(lastRead, viewer, key(message.getSessionType(), sessionIdFor(message, viewer)));
        return read != null && read >= message.getTime();
    }

    synchronized boolean readByPeer(MessageImpl message) {
        if (message.getSessionType() != SessionTypeEnum.P2P) {
            return false;
        }
        Long read = at(lastRead, message.toId(), key(SessionTypeEnum.P2P, message.getFromAccount()));
        return read != null && read >= message.getTime();
    }

    synchronized List<String> ackAccounts(MessageImpl message, boolean acked) {
        List<String> result = new ArrayList<>();
        if (message.getSessionType() != SessionTypeEnum.Team) {
            return result;
        }
        for (String member : members(message.toId()).keySet()) {
            if (member.equals(message.getFromAccount())) {
                continue;
            }
            Long read = at(lastRead, member, key(SessionTypeEnum.Team, message.toId()));
            boolean hasRead = read != null && read >= message.getTime();
            if (hasRead == acked) {
                result.add(member);
            }
        }
        return result;
    }

    synchronized int unread(String viewer, String key) {
        Long read = at(lastRead, viewer, key);
        int count = 0;
        for (MessageImpl message : messages) {
            if (message.getTime() > (read == null ? 0 : read) && !viewer.equals(message.getFromAccount())
                    && visibleTo(message, viewer) && key.equals(key(message.getSessionType(), sessionIdFor(message, viewer)))) {
                if (message.getConfig() == null || message.getConfig().enableUnreadCount) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The recent row of one session for the viewer, or null if there is none. */
    synchronized RecentContactImpl recent(String viewer, String key) {
        MessageImpl last = null;
        for (MessageImpl message : messages) {
            if (visibleTo(message, viewer) && key.equals(key(message.getSessionType(), sessionIdFor(message, viewer)))) {
                last = message;
            }
        }
        Map<String, RecentContactImpl> keptRows = kept.get(viewer);
        RecentContactImpl stored = keptRows == null ? null : keptRows.get(key);
        Long removedAt = at(removed, viewer, key);
        if (last != null && removedAt != null && last.getTime() <= removedAt) {
            last = null;
        }
        if (last == null && stored == null) {
            return null;
        }
        RecentContactImpl row = new RecentContactImpl();
        int slash = key.indexOf('/');
        row.sessionType = SessionTypeEnum.valueOf(key.substring(0, slash));
        row.contactId = key.substring(slash + 1);
        if (stored != null) {
            row.tag = stored.tag;
            row.extension = stored.extension;
            row.time = stored.time;
        }
        if (last != null) {
            row.fromAccount = last.getFromAccount();
            row.fromNick = last.getFromNick();
            row.recentMessageId = last.getUuid();
            row.msgType = last.getMsgType();
            row.msgStatus = last.getStatus();
            row.content = last.getContent() == null ? "" : last.getContent();
            row.time = last.getTime();
            row.attachment = last.getAttachment();
        }
        row.unreadCount = unread(viewer, key);
        return row;
    }

    synchronized List<RecentContact> recents(String viewer) {
        LinkedHashMap<String, Boolean> keys = new LinkedHashMap<>();
        for (MessageImpl message : messages) {
            if (visibleTo(message, viewer)) {
                keys.put(key(message.getSessionType(), sessionIdFor(message, viewer)), true);
            }
        }
        Map<String, RecentContactImpl> keptRows = kept.get(viewer);
        if (keptRows != null) {
            for (String key : keptRows.keySet()) {
                keys.put(key, true);
            }
        }
        List<RecentContact> result = new ArrayList<>();
        for (String key : keys.keySet()) {
            RecentContactImpl row = recent(viewer, key);
            if (row != null) {
                result.add(row);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return result;
    }

    synchronized void keep(String viewer, RecentContactImpl row) {
        Map<String, RecentContactImpl> rows = kept.get(viewer);
        if (rows == null) {
            rows = new HashMap<>();
            kept.put(viewer, rows);
        }
        rows.put(key(row.sessionType, row.contactId), row);
    }

    synchronized void remove(String viewer, String key) {
        Map<String, RecentContactImpl> rows = kept.get(viewer);
        if (rows != null) {
            rows.remove(key);
        }
        put(removed, viewer, key, System.currentTimeMillis());
    }

    synchronized void clear(String viewer, String key) {
        put(cleared, viewer, key, System.currentTimeMillis());
    }

    synchronized List<MessageImpl> visible(String viewer) {
        List<MessageImpl> result = new ArrayList<>();
        for (MessageImpl message : messages) {
            if (visibleTo(message, viewer)) {
                result.add(message);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- teams

    synchronized LinkedHashMap<String, TeamMemberImpl> members(String tid) {
        LinkedHashMap<String, TeamMemberImpl> list = members.get(tid);
        return list == null ? new LinkedHashMap<>() : list;
    }

    synchronized TeamMemberImpl member(String tid, String account) {
        LinkedHashMap<String, TeamMemberImpl> list = members.get(tid);
        return list == null ? null : list.get(account);
    }

    synchronized TeamMessageNotifyTypeEnum notifyType(String tid) {
        Map<String, TeamMessageNotifyTypeEnum> map = account == null ? null : notify.get(account);
        TeamMessageNotifyTypeEnum type = map == null ? null : map.get(tid);
        return type == null ? TeamMessageNotifyTypeEnum.All : type;
    }

    synchronized void setNotifyType(String tid, TeamMessageNotifyTypeEnum type) {
        Map<String, TeamMessageNotifyTypeEnum> map = notify.get(account);
        if (map == null) {
            map = new HashMap<>();
            notify.put(account, map);
        }
        map.put(tid, type);
    }

    synchronized void dropTeam(String tid) {
        teams.remove(tid);
        members.remove(tid);
    }

    synchronized int totalUnread(String viewer) {
        int total = 0;
        for (RecentContact recent : recents(viewer)) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    // ---------------------------------------------------------------- system notices (team applications)

    /** account -> the system notices it received, oldest first. */
    final Map<String, List<SystemMessage>> notices = new HashMap<>();
    /** account -> how many of its notices came since it last looked. */
    final Map<String, Integer> unreadNotices = new HashMap<>();
    private long noticeIds;

    synchronized void notice(String to, SystemMessageType type, String from, String targetId, String content, Object attach) {
        SystemMessage message = new SystemMessage();
        message.setMessageId(++noticeIds);
        message.setType(type);
        message.setFromAccount(from);
        message.setTargetId(targetId);
        message.setContent(content);
        message.setAttachObject(attach);
        message.setTime(System.currentTimeMillis());
        List<SystemMessage> list = notices.get(to);
        if (list == null) {
            list = new ArrayList<>();
            notices.put(to, list);
        }
        list.add(message);
        Integer unread = unreadNotices.get(to);
        unreadNotices.put(to, unread == null ? 1 : unread + 1);
    }
}
