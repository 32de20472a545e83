/*
 * Carries a reply message as a CustomAttachment: the reply text, a nested ReplyContent and a list
 * of image strings. packData puts all three into a JSONObject. parseData rebuilds the nested
 * object and the list with fastjson, leaving either one null when its key is absent.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;

/**
 * 回复消息
 *
 */
public class ReplyAttachment extends CustomAttachment {

    private ReplyContent replyContent;

    // 消息内容
    private String msgContent;

    // 回复消息带图片
    private  ArrayList<String> imageList;

    public ReplyAttachment(int type) {
        super(type);
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getMsgContent() {
        // Falls back to an empty string when StringUtil.isEmpty reports the text empty; the other
        // getters return null as stored.
        return StringUtil.isEmpty(msgContent) ? "" : msgContent;
    }

    public ReplyContent getReplyContent() {
        return replyContent;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgContent", msgContent);
        data.put("replyContent", replyContent);
        data.put("imageList", imageList);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        msgContent = data.getString("msgContent");
        JSONObject jsonObject = data.getJSONObject("replyContent");
        // The nested JSONObject is turned back into text and parsed as ReplyContent, so the field
        // holds a typed bean instead of a map.
        replyContent = jsonObject != null ? JSON.parseObject(JSON.toJSONString(jsonObject), ReplyContent.class) : null;
        JSONArray jsonArray = data.getJSONArray("imageList");
        // The cast relies on parseArray returning an ArrayList; each element is converted to
        // String.
        imageList = jsonArray != null ? (ArrayList<String>) JSON.parseArray(jsonArray.toJSONString(), String.class) : null;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setReplyContent(ReplyContent replyContent) {
        this.replyContent = replyContent;
    }

    public ReplyAttachment() {
        super(10);
    }
}
