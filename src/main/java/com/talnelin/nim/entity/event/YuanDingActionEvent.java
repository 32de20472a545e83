/*
 * Holds one action request as a plain mutable object: a message type string, plus an optional
 * session id, a session type stored both as a string and as an SDK enum, a list of team member
 * contacts, and text content. The one-argument constructor sets only the type. The six-argument
 * constructor sets every field at once.
 */
package com.talnelin.nim.entity.event;

import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

public class YuanDingActionEvent {

    /**
     * Every field except msgType stays null, so callers of the other getters must handle null.
     */
    public YuanDingActionEvent(String msgType){
        this.msgType = msgType;
    }

    private String sessionId;
    /**
     * Nothing in this class keeps this string in step with mSessionTypeEnum. Either one can be set
     * without the other.
     */
    private String sessionType;

    private SessionTypeEnum mSessionTypeEnum;

    private ArrayList<NameCodeContact> mTeamMembers;

    private String mContent;

    public YuanDingActionEvent(String msgType, String sessionId, String sessionType, SessionTypeEnum mSessionTypeEnum, ArrayList<NameCodeContact> mTeamMembers, String mContent) {
        this.msgType = msgType;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.mSessionTypeEnum = mSessionTypeEnum;
        // The caller's list reference is stored as is. Later changes to that list show through
        // getmTeamMembers, and the reverse holds too.
        this.mTeamMembers = mTeamMembers;
        this.mContent = mContent;
    }

    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionType() {
        return sessionType;
    }

    public String getmContent() {
        return mContent;
    }

    public SessionTypeEnum getmSessionTypeEnum() {
        return mSessionTypeEnum;
    }

    public ArrayList<NameCodeContact> getmTeamMembers() {
        return mTeamMembers;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public void setmSessionTypeEnum(SessionTypeEnum mSessionTypeEnum) {
        this.mSessionTypeEnum = mSessionTypeEnum;
    }

    public void setmTeamMembers(ArrayList<NameCodeContact> mTeamMembers) {
        this.mTeamMembers = mTeamMembers;
    }
}
