/*
 * Holds a button title, a list of button channels, a list of SingleOrMoreList entries, a count and
 * an append string as a custom attachment with default type code 25. There are no setters, so
 * these fields are filled only by parseData, and packData writes them back under the same keys.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class SingleOrMoreAttachment extends CustomAttachment {

    private String showButtonTitle;
    private ArrayList<String> showButtonChannels;
    private ArrayList<SingleOrMoreList> contentList;
    /**
     * Boxed so that a missing key stays null; getCount maps that null to 0.
     */
    private Integer count;
    private String append;

    public SingleOrMoreAttachment(int type) {
        super(type);
    }

    public SingleOrMoreAttachment() {
        super(25);
    }

    public String getAppend() {
        return append;
    }

    public ArrayList<SingleOrMoreList> getContentList() {
        return contentList;
    }

    public Integer getCount() {
        return count != null ? count : 0;
    }

    public ArrayList<String> getShowButtonChannels() {
        return showButtonChannels;
    }

    public String getShowButtonTitle() {
        return TextUtils.isEmpty(showButtonTitle) ? "" : showButtonTitle;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("showButtonTitle", showButtonTitle);
        data.put("showButtonChannels", showButtonChannels);
        data.put("contentList", contentList);
        data.put("count", count);
        data.put("append", append);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {

        showButtonTitle = data.getString("showButtonTitle");

        JSONArray TempShowButtonChannels = data.getJSONArray("showButtonChannels");
        // Absent arrays leave the list fields null, and their getters return them with no
        // fallback.
        showButtonChannels = TempShowButtonChannels != null ? (ArrayList<String>) JSON.parseArray(TempShowButtonChannels.toJSONString(), String.class) : null;

        JSONArray TempContentList = data.getJSONArray("contentList");
        contentList = TempContentList != null ? (ArrayList<SingleOrMoreList>) JSON.parseArray(TempContentList.toJSONString(), SingleOrMoreList.class) : null;

        // getInteger returns null when "count" is absent, unlike getIntValue, and packData then
        // writes that null back unchanged.
        count = data.getInteger("count");
        append = data.getString("append");

    }

}
