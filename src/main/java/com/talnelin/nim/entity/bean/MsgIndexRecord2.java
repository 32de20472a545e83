/*
 * Wraps an SDK search hit. The constructor keeps the hit's index record, query, hit ranges and
 * session, and condenses the hit's message into a MessageBean built from five of its values. Text,
 * time and count are read live from the stored NIMIndexRecord, so calling setRecord changes all
 * three. Instances sort newest first against MsgIndexRecord values.
 */
package com.talnelin.nim.entity.bean;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.search.model.RecordHitInfo;
import com.netease.nimlib.search.model.NIMIndexRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgIndexRecord2 implements Comparable<MsgIndexRecord>, Serializable {

    private NIMIndexRecord record;

    private MessageBean messageBean;

    private String query;

    private List<RecordHitInfo> hitInfo;

    private SessionTypeEnum sessionType;

    private String sessionId;

    /**
     * The source's message must be non-null, because getMessage is called once for each
     * MessageBean argument and a null result throws NullPointerException.
     */
    public MsgIndexRecord2(MsgIndexRecord record) {
        this.record=record.getRecord();
        this.messageBean=new MessageBean
                (
                        record.getMessage().getUuid(),
                        record.getMessage().getContent(),
                        record.getMessage().getFromAccount(),
                        record.getMessage().getTime(),
                        record.getMessage().getFromNick());
        this.query=record.getQuery();
        this.hitInfo=record.getHitInfo();
        this.sessionType=record.getSessionType();
        this.sessionId=record.getSessionId();
    }

    /**
     * Builds a new RecordHitInfo from each start and end, so the caller can change the returned
     * list or its entries without touching the stored ranges. A null hitInfo throws
     * NullPointerException at size().
     */
    public List<RecordHitInfo> cloneHitInfo() {
        getHitInfo();
        List<RecordHitInfo> newHitInfos = new ArrayList<>(hitInfo.size());
        for (RecordHitInfo info : hitInfo) {
            newHitInfos.add(new RecordHitInfo(info.start, info.end));
        }
        return newHitInfos;
    }

    /**
     * getCount, getText and getTime read record's fields directly, so each throws
     * NullPointerException if record has been set to null.
     */
    public int getCount(){
        return record.count;
    }

    public List<RecordHitInfo> getHitInfo() {
        return hitInfo;
    }

    public MessageBean getMessageBean() {
        return messageBean;
    }

    public String getQuery() {
        return query;
    }

    public NIMIndexRecord getRecord() {
        return record;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getText(){
        return record.content;
    }

    public long getTime(){
        return record.time;
    }

    public void setHitInfo(List<RecordHitInfo> hitInfo) {
        this.hitInfo = hitInfo;
    }

    public void setMessageBean(MessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRecord(NIMIndexRecord record) {
        this.record = record;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String toString() {
        return "MsgIndexRecord2{" +
                "record=" + record +
                ", messageBean=" + messageBean +
                ", query='" + query + '\'' +
                ", hitInfo=" + hitInfo +
                ", sessionType=" + sessionType +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }

    /**
     * Compares by the record time of an SDK MsgIndexRecord. With this at 100 and o at 200,
     * Long.compare(200, 100) gives 1, so this sorts after o.
     */
    @Override
    public int compareTo(MsgIndexRecord o) {
        // newest first
        return Long.compare(o.getRecord().time, record.time);
    }
}
