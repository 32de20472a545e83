/*
 * Holds one entry of a recent-conversation query: sender account, message type and subtype,
 * content, and the latest time as both text and a numeric timestamp. Values arrive through either
 * constructor or the setters, and getContent is the only getter that substitutes a value.
 */
package com.netease.nim.uikit.http.response;

import com.talnelin.common.util.StringUtil;

public class QueryRecentListBean {
    private String fromAccid;
    private int msgType;
    private String subType;
    private String latestTime;
    private long latestTimeStamp;
    /**
     * Content has no setter or constructor parameter in this class, so it stays null unless it is
     * filled from outside these members.
     */
    private String content;

    public String getContent() {
        // Returns an empty string whenever StringUtil.isStringValid rejects the stored content, so
        // callers can display or concatenate it without a null check.
        if (StringUtil.isStringValid(content)) return content;
        return "";
    }

    /**
     * Leaves msgType at 0 and subType null, so use the five-argument constructor or the setters
     * when the type matters.
     */
    public QueryRecentListBean(String fromAccid, String latestTime, long latestTimeStamp) {
        this.fromAccid = fromAccid;
        this.latestTime = latestTime;
        this.latestTimeStamp = latestTimeStamp;
    }


    public String getFromAccid() {
        return fromAccid;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public long getLatestTimeStamp() {
        return latestTimeStamp;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSubType() {
        return subType;
    }

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public void setLatestTimeStamp(long latestTimeStamp) {
        this.latestTimeStamp = latestTimeStamp;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public QueryRecentListBean(String fromAccid, int msgType, String subType, String latestTime, long latestTimeStamp) {
        this.fromAccid = fromAccid;
        this.msgType = msgType;
        this.subType = subType;
        this.latestTime = latestTime;
        this.latestTimeStamp = latestTimeStamp;
    }
}
