/*
 * Wraps one msgContent string as a CustomAttachment with type code 902. It is packed and parsed
 * under the msgContent key, and is null after parsing when that key is absent.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 强制分配消息
 *
 */
public class FinalDeal902Attachment extends CustomAttachment {
    private String msgContent;

    public FinalDeal902Attachment(int type) {
        super(type);
    }

    public String getMsgContent() {
        return msgContent;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgContent", msgContent);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        msgContent = data.getString("msgContent");
    }

    public FinalDeal902Attachment() {
        super(902);
    }
}
