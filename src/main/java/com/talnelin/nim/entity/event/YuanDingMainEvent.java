/*
 * Bundles a boolean status, a nickname and an SDK IMMessage into one mutable holder, with an
 * optional message type string.
 */
package com.talnelin.nim.entity.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class YuanDingMainEvent {

    private boolean status;

    private String nick;

    private IMMessage message;

    public IMMessage getMessage() {
        return message;
    }

    public String getNick() {
        return nick;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public YuanDingMainEvent(boolean status, String nick, IMMessage message) {
        this.status = status;
        this.nick = nick;
        this.message = message;
    }

    /**
     * Does the same as the three-argument constructor but also records the message type. The
     * three-argument form leaves msgType null.
     */
    public YuanDingMainEvent(boolean status, String nick, IMMessage message,String type) {
        this.status = status;
        this.nick = nick;
        this.message = message;
        this.msgType = type;
    }

    private String msgType;

}
