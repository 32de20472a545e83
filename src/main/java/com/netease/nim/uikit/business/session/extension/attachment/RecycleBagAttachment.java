/*
 * A custom attachment for an eco-bag monitoring reminder whose title and body round-trip through a
 * fastjson object under the keys msgTitle and msgContent.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 环保袋监控提醒（eco-bag monitoring）：标题与正文。
 * Custom type 32: the first code after the app's other custom messages.
 */
public class RecycleBagAttachment extends CustomAttachment {

    /**
     * Passed to the superclass by the constructor.
     */
    public static final int TYPE = 32;

    private String msgTitle;
    private String msgContent;

    public RecycleBagAttachment() {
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
        // Missing keys leave the fields null, and with no setters the values arrive only through
        // this parse.
        msgTitle = data.getString("msgTitle");
        msgContent = data.getString("msgContent");
    }
}
