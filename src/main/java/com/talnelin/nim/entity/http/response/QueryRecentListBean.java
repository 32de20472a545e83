/*
 * Holds one entry of a recent-list response: a sender account id, a message type and sub type, and
 * the latest time kept both as text and as a numeric timestamp. Plain getters and setters expose
 * each field, and nothing is validated or derived.
 */
package com.talnelin.nim.entity.http.response;

public class QueryRecentListBean {

    private String fromAccid;
    private int msgType;
    private String subType;
    private String latestTime;
    /**
     * Stored next to latestTime but never synced with it, so setting one leaves the other
     * unchanged.
     */
    private long latestTimeStamp;

    /**
     * This constructor leaves msgType at 0 and subType null, so readers must treat 0 and null as
     * unset.
     */
    public QueryRecentListBean(String fromAccid, String latestTime, long latestTimeStamp) {
        this.fromAccid = fromAccid;
        this.latestTime = latestTime;
        this.latestTimeStamp = latestTimeStamp;
    }

    public QueryRecentListBean(String fromAccid, int msgType, String subType, String latestTime, long latestTimeStamp) {
        this.fromAccid = fromAccid;
        this.msgType = msgType;
        this.subType = subType;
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

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public void setLatestTimeStamp(long latestTimeStamp) {
        this.latestTimeStamp = latestTimeStamp;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
