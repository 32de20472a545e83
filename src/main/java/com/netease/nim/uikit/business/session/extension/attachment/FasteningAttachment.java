/*
 * Holds a quick-reply message as a CustomAttachment. packData writes msgContent, replyUser,
 * waybillNo and msgTitle to a JSONObject, and parseData reads those four keys back. sessionId and
 * sessionType are neither packed nor parsed, so they exist only on the local object and are lost
 * after a round trip through JSON.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 快捷回复消息
 *
 */
public class FasteningAttachment extends CustomAttachment {

    //消息内容
    private String msgContent;
    //回复用户名
    private String replyUser;

    /**
     * Local only: packData and parseData ignore it, so a parsed attachment has null here until
     * setSessionId is called.
     */
    private String sessionId;

    /**
     * Also local only; after parsing it keeps the int default 0.
     */
    private int sessionType;

    private String waybillNo;

    private String msgTitle;

    public FasteningAttachment(int type) {
        super(type);
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgContent", msgContent);
        data.put("replyUser", replyUser);
        data.put("waybillNo", waybillNo);
        data.put("msgTitle", msgTitle);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Fastjson getString yields null for a missing key, so a payload that lacks, for example,
        // msgTitle leaves that field null rather than failing.
        msgContent = data.getString("msgContent");
        replyUser = data.getString("replyUser");
        waybillNo = data.getString("waybillNo");
        msgTitle = data.getString("msgTitle");
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public FasteningAttachment() {
        super(23);
    }
}
