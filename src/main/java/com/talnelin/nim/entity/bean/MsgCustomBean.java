package com.talnelin.nim.entity.bean;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * A custom message found by the chat-record search, kept by its uuid and session (its content is
 * read again from the message when shown).
 */
public class MsgCustomBean implements Serializable {
    /**
     * uuid, sessionType and sessionId are what find the message again. fromAccount, time and
     * fromNick are copies taken at search time and are not refreshed.
     */
    private final String uuid;
    private final SessionTypeEnum sessionType;
    private final String sessionId;
    private final String fromAccount;
    private final long time;
    private final String fromNick;

    public MsgCustomBean(String uuid, SessionTypeEnum sessionType, String sessionId, String fromAccount, long time, String fromNick) {
        this.uuid = uuid;
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.time = time;
        this.fromNick = fromNick;
    }

    public String getUuid() {
        return uuid;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTime() {
        return time;
    }

    public String getFromNick() {
        return fromNick;
    }
}
