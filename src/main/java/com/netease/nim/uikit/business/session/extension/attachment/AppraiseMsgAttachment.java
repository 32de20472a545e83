/*
 * Carries an appraisal message as a CustomAttachment holding two strings, content and id. packData
 * writes them under the keys msgContent and id, and parseData reads the same keys back, so the two
 * methods must stay in step. Getters turn null or empty values into an empty string.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 评价消息
 *
 */
public class AppraiseMsgAttachment extends CustomAttachment {
    private String msgContent;

    private String id;

    public AppraiseMsgAttachment(int type) {
        super(type);
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getMsgContent() {
        return TextUtils.isEmpty(msgContent) ? "" : msgContent;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgContent", msgContent);
        data.put("id", id);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        msgContent = data.getString("msgContent");
        id = data.getString("id");
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public AppraiseMsgAttachment() {
        super(27);
    }

    /**
     * Builds a ready-to-send attachment in one step, with the fixed type code 27 that the
     * no-argument constructor also uses.
     */
    public AppraiseMsgAttachment(String content, String id) {
        super(27);
        msgContent = content;
        this.id = id;

    }

}
