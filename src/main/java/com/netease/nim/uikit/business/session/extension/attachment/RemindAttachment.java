/*
 * A custom attachment for a finance monitoring reminder whose title and body round-trip through a
 * fastjson object under the keys msgTitle and msgContent.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 财务监控提醒（finance monitoring）：标题与正文。
 * Custom type 22: the second code the app's other custom messages leave free.
 */
public class RemindAttachment extends CustomAttachment {

    /**
     * RecycleBagAttachment uses the same payload keys, so this code is the only thing that tells
     * the two apart.
     */
    public static final int TYPE = 22;

    private String msgTitle;
    private String msgContent;

    public RemindAttachment() {
        super(TYPE);
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgTitle", msgTitle);
        data.put("msgContent", msgContent);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null, and the getters return null for it.
        msgTitle = data.getString("msgTitle");
        msgContent = data.getString("msgContent");
    }
}
