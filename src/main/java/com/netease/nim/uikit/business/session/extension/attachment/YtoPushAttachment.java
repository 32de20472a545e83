/*
 * Carries a pushed message as a custom attachment with default type code 24. The message holds
 * content, title, a creation time string and timestamp, a sender account, type and subtype fields,
 * an image list, an id, a free-form append map and a list of YtopushStyleList styles. packData
 * writes each field unchanged under its own key. parseData rebuilds them with fastjson, turning
 * JSON arrays into typed lists and the append object into a Map through JsonUtil. Apart from
 * getMsgId, which returns "" for null or empty, getters return stored values, so missing keys
 * surface as null.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnelin.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Map;

public class YtoPushAttachment extends CustomAttachment {

    private String content;
    private String createTime;
    /**
     * Kept beside the createTime string; the two are set separately, and nothing here checks that
     * they agree.
     */
    private long createTimeStamp;
    /**
     * Holds arbitrary key-value extras; packData puts the map object itself into the JSON data.
     */
    private Map<String,Object> append;
    private String fromAccid;
    private String msgType;
    private String msgTypeDesc;
    private String subType;
    private String title;
    private ArrayList<String> imageList;
    private String msgId;
    private ArrayList<YtopushStyleList> style;

    public YtoPushAttachment(int type) {
        super(type);
    }

    public YtoPushAttachment() {
        super(24);
    }

    public Map<String, Object> getAppend() {
        return append;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getFromAccid() {
        return fromAccid;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    /**
     * This is the only getter with an empty-string fallback; getTitle, getContent and the rest can
     * return null.
     */
    public String getMsgId() {
        return TextUtils.isEmpty(msgId) ? "" : msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgTypeDesc() {
        return msgTypeDesc;
    }

    public ArrayList<YtopushStyleList> getStyle() {
        return style;
    }

    public String getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        data.put("createTime", createTime);
        data.put("createTimeStamp", createTimeStamp);
        data.put("append", append);
        data.put("fromAccid", fromAccid);
        data.put("msgType", msgType);
        data.put("msgTypeDesc", msgTypeDesc);
        data.put("subType", subType);
        data.put("title", title);
        data.put("imageList", imageList);
        data.put("msgId", msgId);
        data.put("style", style);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
        createTime = data.getString("createTime");
        // getLongValue gives 0 when "createTimeStamp" is missing, so a zero stamp can mean the key
        // was absent.
        createTimeStamp = data.getLongValue("createTimeStamp");
        // The raw append value, of whatever JSON type, is serialised with JsonUtil.toJson and then
        // converted with JsonUtil.toHashMap rather than cast, so nested objects reach the map
        // through that round trip.
        append = JsonUtil.toHashMap(JsonUtil.toJson(data.get("append")));
        fromAccid = data.getString("fromAccid");
        msgType = data.getString("msgType");
        msgTypeDesc = data.getString("msgTypeDesc");
        subType = data.getString("subType");
        title = data.getString("title");

        JSONArray ImageList = data.getJSONArray("imageList");
        // A missing imageList key leaves the field null rather than an empty list.
        imageList = ImageList != null ? (ArrayList<String>) JSON.parseArray(ImageList.toJSONString(), String.class) : null;
        msgId = data.getString("msgId");
        JSONArray Style = data.getJSONArray("style");
        // fastjson binds each style element to YtopushStyleList; a missing style key leaves style
        // null.
        style = Style != null ? (ArrayList<YtopushStyleList>) JSON.parseArray(Style.toJSONString(), YtopushStyleList.class) : null;
    }

    public void setAppend(Map<String, Object> append) {
        this.append = append;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeDesc(String msgTypeDesc) {
        this.msgTypeDesc = msgTypeDesc;
    }

    public void setStyle(ArrayList<YtopushStyleList> style) {
        this.style = style;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints raw field values, so null fields show as null, and msgId is not defaulted as it is in
     * getMsgId.
     */
    @Override
    public String toString() {
        return "YtoPushAttachment{" +
                "content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createTimeStamp=" + createTimeStamp +
                ", append=" + append +
                ", fromAccid='" + fromAccid + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgTypeDesc='" + msgTypeDesc + '\'' +
                ", subType='" + subType + '\'' +
                ", title='" + title + '\'' +
                ", imageList=" + imageList +
                ", msgId='" + msgId + '\'' +
                ", style=" + style +
                '}';
    }

}
