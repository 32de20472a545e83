package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 环保袋超期提醒消息：标题与内容（DING弹窗显示其内容）。
 * The parser of this version knows no type code for it; the type is the one it is made with.
 */
public class RecycleBagAttachment extends CustomAttachment {

    private String msgTitle;
    private String msgContent;

    public RecycleBagAttachment(int type) {
        super(type);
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
        msgTitle = data.getString("msgTitle");
        msgContent = data.getString("msgContent");
    }
}
