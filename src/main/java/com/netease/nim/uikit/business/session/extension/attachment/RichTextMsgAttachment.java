/*
 * Wraps a list of RichTextList items as a custom attachment with default type code 29. packData
 * writes the list under the "content" key, and parseData reads it back with fastjson.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class RichTextMsgAttachment extends CustomAttachment {

    private ArrayList<RichTextList> content;

    public RichTextMsgAttachment(int type) {
        super(type);
    }

    public RichTextMsgAttachment() {
        super(29);
    }

    public ArrayList<RichTextList> getContent() {
        return content;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONArray contentTemp = data.getJSONArray("content");
        // When the "content" key is absent, null text is passed to parseArray, which avoids
        // calling toJSONString on a null array.
        content = (ArrayList<RichTextList>) JSON.parseArray(contentTemp != null ? contentTemp.toJSONString() : null, RichTextList.class);
    }

    public void setContent(ArrayList<RichTextList> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "RichTextMsgAttachment{" +
                "content=" + content +
                "}";
    }

}
