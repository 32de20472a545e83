/*
 * Carries shared-link data (title, content, URL, image, source name, display flag,
 * supported-channel list, open type and content type) as a custom attachment with default type
 * code 26. packData writes every field under a key of the same name. parseData reads them back
 * with fastjson, leaving missing strings null, showUrl false and shareContentType 0. The getters
 * then replace null or empty strings with "" or "0".
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 自定义消息--分享消息
 */

public class ShareMsgAttachment extends CustomAttachment {

    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    private String sourceName;
    private boolean showUrl;
    private ArrayList<String> supportList;
    private String shareURLOpenType;
    private int shareContentType;

    public ShareMsgAttachment(int type) {
        super(type);
    }

    public ShareMsgAttachment() {
        super(26);
    }

    /**
     * Sets every field at once and fixes the type code to 26; the list argument is assigned
     * directly, so later changes the caller makes to it show through.
     */
    public ShareMsgAttachment(String shareTitle, String shareContent, String shareUrl, String shareImage,
                              String sourceName, boolean showUrl, ArrayList<String> supportList,String shareURLOpenType,int shareContentType) {
        super(26);
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
        this.sourceName = sourceName;
        this.showUrl = showUrl;
        this.supportList = supportList;
        this.shareURLOpenType = shareURLOpenType;
        this.shareContentType = shareContentType;
    }

    public String getShareContent() {
        return TextUtils.isEmpty(shareContent) ? "" : shareContent;
    }

    public int getShareContentType() {
        return shareContentType;
    }

    public String getShareImage() {
        return TextUtils.isEmpty(shareImage) ? "" : shareImage;
    }

    public String getShareTitle() {
        return TextUtils.isEmpty(shareTitle) ? "" : shareTitle;
    }

    /**
     * Defaults to "0" rather than "", so a missing or empty open type reads as "0", and
     * isOpenInner treats that as true.
     */
    public String getShareURLOpenType() {
        return TextUtils.isEmpty(shareURLOpenType) ? "0" : shareURLOpenType;
    }

    public String getShareUrl() {
        return TextUtils.isEmpty(shareUrl) ? "" : shareUrl;
    }

    public String getSourceName() {
        return TextUtils.isEmpty(sourceName) ? "" : sourceName;
    }

    /**
     * A null or empty list is replaced by a new list holding the single entry "app", and that list
     * is stored back in the field. Calling this getter before packData therefore changes what gets
     * packed: with supportList null, packData alone writes null, but after this call it writes
     * ["app"].
     */
    public ArrayList<String> getSupportList() {
        if (supportList == null || supportList.size() == 0) {
            supportList = new ArrayList<>();
            supportList.add("app");
            return supportList;
        }
        return supportList;
    }

    /**
     * Compares against the defaulted value: an open type of null, "" or "0" gives true, and "1"
     * gives false.
     */
    public boolean isOpenInner(){
        return getShareURLOpenType().equals("0");
    }

    public boolean isShowUrl() {
        return showUrl;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("shareTitle", shareTitle);
        data.put("shareContent", shareContent);
        data.put("shareUrl", shareUrl);
        data.put("shareImage", shareImage);
        data.put("sourceName", sourceName);
        data.put("showUrl", showUrl);
        data.put("supportList", supportList);
        data.put("shareURLOpenType", shareURLOpenType);
        data.put("shareContentType", shareContentType);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        shareTitle = data.getString("shareTitle");
        shareContent = data.getString("shareContent");
        shareUrl = data.getString("shareUrl");
        shareImage = data.getString("shareImage");
        sourceName = data.getString("sourceName");
        // getBooleanValue gives false when the key is missing.
        showUrl = data.getBooleanValue("showUrl");
        JSONArray TempsupportList = data.getJSONArray("supportList");
        // An absent array leaves supportList null, which getSupportList later turns into ["app"].
        supportList = TempsupportList != null ? (ArrayList<String>) JSON.parseArray(TempsupportList.toJSONString(), String.class) : null;
        shareURLOpenType = data.getString("shareURLOpenType");
        // getIntValue yields 0 when "shareContentType" is missing.
        shareContentType = data.getIntValue("shareContentType");
    }

}
