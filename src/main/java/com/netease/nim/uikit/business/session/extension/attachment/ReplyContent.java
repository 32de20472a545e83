/*
 * Carries a flat set of message fields (text, file name and size, media links, type codes, sender
 * nickname and business data) as a Serializable bean with one getter and setter per field and no
 * parsing of its own. Only getBusinessId, getCustomMsgType and getWayBillNo turn null or empty
 * values into an empty string. Every other getter returns the stored value as is, so callers must
 * null-check strings such as text, url or ext.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;

import java.io.Serializable;

public class ReplyContent implements Serializable {

    private String businessId;
    private long dur;
    private String ext;
    private String fromNick;
    private long fileLength; // 文件大小
    private String fileName; // 文件名字
    private int w;
    private int h;
    private String text;

    private String url;
    private String thumbUrl;
    private String type;
    private String scene;
    /**
     * Numeric code kept apart from the string type field; the two are set and read independently,
     * and nothing here keeps them consistent.
     */
    private int typeCode;
    private String wayBillNo;
    /**
     * Stored as a double, unlike dur which is a long; the class does no conversion between them.
     */
    private double time;

    /**
     * Starts as an empty string, but setCustomMsgType can still store null; the getter covers that
     * by returning "".
     */
    private String customMsgType = "";

    /**
     * Returns "" for both null and "", so callers can compare or concatenate without a null check.
     */
    public String getBusinessId() {
        return TextUtils.isEmpty(businessId) ? "" : businessId;
    }

    public String getCustomMsgType() {
        return TextUtils.isEmpty(customMsgType) ? "" : customMsgType;
    }

    public long getDur() {
        return dur;
    }

    public String getExt() {
        return ext;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFromNick() {
        return fromNick;
    }

    public int getH() {
        return h;
    }

    public String getScene() {
        return scene;
    }

    public String getText() { return text; }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public double getTime() { return time; }

    public String getType() { return type; }

    public int getTypeCode() {
        return typeCode;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    /**
     * Same empty-string fallback as getBusinessId, so a null passed to setWayBillNo reads back as
     * "".
     */
    public String getWayBillNo() {
        return TextUtils.isEmpty(wayBillNo) ? "" : wayBillNo;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCustomMsgType(String customMsgType) {
        this.customMsgType = customMsgType;
    }

    public void setDur(long dur) {
        this.dur = dur;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }
}
