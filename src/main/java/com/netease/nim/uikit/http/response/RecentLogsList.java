/*
 * Carries one record of a recent message log: text, title, images, style entries, sender, type
 * codes and creation time, both as text and as a timestamp. Fields are set one by one through
 * setters and read back through getters. Apart from getMsgId, every getter returns the stored
 * value unchanged, and toString lists all twelve fields for logging.
 */
package com.netease.nim.uikit.http.response;

import android.text.TextUtils;

import com.netease.nim.uikit.business.session.extension.attachment.YtopushStyleList;

import java.util.ArrayList;

public class RecentLogsList {
    private String content;
    private String createTime;
    private long createTimeStamp;
    /**
     * Typed as Object, so nothing about its structure is fixed here, and callers must check and
     * cast it themselves.
     */
    private Object append;
    private String fromAccid;
    /**
     * Held as a String here, unlike the int msgType in QueryRecentListBean, so comparing it with
     * numeric codes needs parsing or string matching.
     */
    private String msgType;
    private String msgTypeDesc;
    private String subType;
    private String title;

    private ArrayList<String> imageList;

    private String msgId;
    private ArrayList<YtopushStyleList> style;


    public Object getAppend() {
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

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     * It is null if it was never set.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getMsgId() {
        // TextUtils.isEmpty treats null and the zero-length string alike, so callers always get a
        // non-null id, and "" when none was set.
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

    public void setAppend(Object append) {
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

    @Override
    public String toString() {
        // Reads the fields directly, so a missing msgId prints as null here even though getMsgId
        // would return "".
        return "RecentLogsList{" +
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
