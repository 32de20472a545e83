package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * What a search hit keeps of its message (so that it can be stored in the search history).
 */
public class MessageBean implements Serializable {
    /**
     * Only plain values are kept, not the SDK message, so the bean can be serialized into the
     * search history. All fields are final.
     */
    private final String uuid;
    private final String content;
    private final String fromAccount;
    private final long time;
    private final String fromNick;

    public MessageBean(String uuid, String content, String fromAccount, long time, String fromNick) {
        this.uuid = uuid;
        this.content = content;
        this.fromAccount = fromAccount;
        this.time = time;
        this.fromNick = fromNick;
    }

    public String getUuid() {
        return uuid;
    }

    public String getContent() {
        return content;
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
