/*
 * A custom message attachment for a DING reminder. It holds the reminder text together with the id
 * and type of the session it points to, and converts these to and from a fastjson object through
 * packData and parseData.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * DING消息：强提醒的内容及所在会话（会话类型取SessionTypeEnum.getValue，0为单聊）。
 * Custom type 21: the first code the app's other custom messages leave free.
 */
public class DingAttachment extends CustomAttachment {

    /**
     * Passed to the superclass by the constructor, so every instance carries this code.
     */
    public static final int TYPE = 21;

    private String msgContent;
    private String sessionId;
    private int sessionType;

    public DingAttachment() {
        super(TYPE);
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    protected JSONObject packData() {
        // The key names here must match the ones parseData reads, because each side reads what the
        // other writes.
        JSONObject data = new JSONObject();
        data.put("msgContent", msgContent);
        data.put("sessionId", sessionId);
        data.put("sessionType", sessionType);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        msgContent = data.getString("msgContent");
        sessionId = data.getString("sessionId");
        // getIntValue gives 0 when the key is missing, which reads as a P2P session, while
        // getString leaves the text fields null.
        sessionType = data.getIntValue("sessionType");
    }
}
