/*
 * Carries a file message as a CustomAttachment with six string fields and a list of channel names.
 * packData writes every field to a JSONObject under a key equal to its field name, and parseData
 * reads the same keys back. The channel list cannot be read with getString, so parseData converts
 * it to JSON text with JsonUtil and reads it back as ArrayList<String> through a Gson TypeToken.
 * The string getters turn null or empty values into an empty string, while the list getter returns
 * the stored list as is, which may be null.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.talnelin.common.util.JsonUtil;

import java.util.ArrayList;

/**
 * 文件消息
 *
 */
public class FileNewMsgAttachment extends CustomAttachment {

    private String title;

    private String content;

    private String url;

    private String ext;

    private String fileName;

    private String btnTitle;

    private ArrayList<String> appSilenceNotifyChannels;

    public FileNewMsgAttachment(int type) {
        super(type);
    }

    public ArrayList<String> getAppSilenceNotifyChannels() {
        return appSilenceNotifyChannels;
    }

    public String getBtnTitle() {
        return TextUtils.isEmpty(btnTitle) ? "" : btnTitle;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getExt() {
        return TextUtils.isEmpty(ext) ? "" : ext;
    }

    public String getFileName() {
        return TextUtils.isEmpty(fileName) ? "" : fileName;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("url", url);
        data.put("ext", ext);
        data.put("fileName", fileName);
        data.put("btnTitle", btnTitle);
        data.put("appSilenceNotifyChannels", appSilenceNotifyChannels);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        content = data.getString("content");
        url = data.getString("url");
        ext = data.getString("ext");
        fileName = data.getString("fileName");
        btnTitle = data.getString("btnTitle");
        // The anonymous TypeToken subclass keeps the generic element type at run time, so the
        // result is typed as a list of String rather than a raw list; the text step bridges the
        // value fastjson parsed into Gson's reader.
        appSilenceNotifyChannels = JsonUtil.fromJson(JsonUtil.toJson(data.get("appSilenceNotifyChannels")), new TypeToken<ArrayList<String>>() {
        });
    }

    public void setAppSilenceNotifyChannels(ArrayList<String> appSilenceNotifyChannels) {
        this.appSilenceNotifyChannels = appSilenceNotifyChannels;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints the raw fields, so null values show as null here even though the getters would return
     * an empty string.
     */
    @Override
    public String toString() {
        return "FileNewMsgAttachment{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", ext='" + ext + '\'' +
                ", fileName='" + fileName + '\'' +
                ", btnTitle='" + btnTitle + '\'' +
                ", appSilenceNotifyChannels=" + appSilenceNotifyChannels +
                '}';
    }

    /**
     * Fixes the type code at 30; the int constructor lets a caller choose another.
     */
    public FileNewMsgAttachment() {
        super(30);
    }
}
