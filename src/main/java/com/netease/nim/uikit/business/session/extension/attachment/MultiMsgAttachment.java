/*
 * Carries an order message as a CustomAttachment: text fields, per-platform channel lists, a
 * free-form append value and a list of MultiMsgBtnBean buttons. packData puts every field into a
 * JSONObject under a key equal to its field name, and parseData reads the same keys back. Plain
 * strings come through getString. The two channel lists and the button list are turned into JSON
 * text with JsonUtil and read back through Gson TypeTokens, so their element types are restored.
 * String getters replace null or empty with an empty string, while the list and append getters may
 * return null.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.talnelin.common.util.JsonUtil;

import java.util.ArrayList;

/**
 * 异常订单消息
 */
public class MultiMsgAttachment extends CustomAttachment {

    private String id;

    private String title;

    private String waybillNo;

    private String content;

    private String describe;

    /**
     * Paired with showAppButtonChannels: one list is kept per client side, and each is packed and
     * parsed under its own key.
     */
    private ArrayList<String> showPcButtonChannels;

    private ArrayList<String> showAppButtonChannels;

    private String msg;

    /**
     * Stored as whatever parseData gets from data.get, so after parsing it may be a fastjson
     * JSONObject, JSONArray, string, number or null. Callers must check its type before use.
     */
    private Object append;

    /**
     * Elements are MultiMsgBtnBean only after parseData's typed conversion; a list set through
     * setButtonList is packed exactly as given.
     */
    private ArrayList<MultiMsgBtnBean> buttonList;

    public MultiMsgAttachment(int type) {
        super(type);
    }

    public Object getAppend() {
        return append;
    }

    public ArrayList<MultiMsgBtnBean> getButtonList() {
        return buttonList;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getDescribe() {
        return TextUtils.isEmpty(describe) ? "" : describe;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getMsg() {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    public ArrayList<String> getShowAppButtonChannels() {
        return showAppButtonChannels;
    }

    public ArrayList<String> getShowPcButtonChannels() {
        return showPcButtonChannels;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getWaybillNo() {
        return TextUtils.isEmpty(waybillNo) ? "" : waybillNo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put("id", id);
        data.put("title", title);
        data.put("waybillNo", waybillNo);
        data.put("content", content);
        data.put("describe", describe);
        data.put("showPcButtonChannels", showPcButtonChannels);
        data.put("showAppButtonChannels", showAppButtonChannels);
        data.put("msg", msg);
        // append and buttonList go in as objects, so their JSON text is produced only when the
        // JSONObject itself is serialised.
        data.put("append", append);
        data.put("buttonList", buttonList);

        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        id = data.getString("id");
        title = data.getString("title");
        waybillNo = data.getString("waybillNo");
        content = data.getString("content");
        describe = data.getString("describe");
        showPcButtonChannels = JsonUtil.fromJson(JsonUtil.toJson(data.get("showPcButtonChannels")), new TypeToken<ArrayList<String>>() {
        });
        showAppButtonChannels = JsonUtil.fromJson(JsonUtil.toJson(data.get("showAppButtonChannels")), new TypeToken<ArrayList<String>>() {
        });
        msg = data.getString("msg");
        append = data.get("append");
        // The TypeToken names MultiMsgBtnBean, so each button object is rebuilt as a bean rather
        // than left as a map.
        buttonList = JsonUtil.fromJson(JsonUtil.toJson(data.get("buttonList")), new TypeToken<ArrayList<MultiMsgBtnBean>>() {
        });
    }


    public void setAppend(Object append) {
        this.append = append;
    }

    public void setButtonList(ArrayList<MultiMsgBtnBean> buttonList) {
        this.buttonList = buttonList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShowAppButtonChannels(ArrayList<String> showAppButtonChannels) {
        this.showAppButtonChannels = showAppButtonChannels;
    }

    public void setShowPcButtonChannels(ArrayList<String> showPcButtonChannels) {
        this.showPcButtonChannels = showPcButtonChannels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    @Override
    public String toString() {
        // Uses the prefix MultiAttachment and prints raw fields, so nulls show as null rather than
        // the getters' empty strings.
        return "MultiAttachment{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", waybillNo='" + waybillNo + '\'' +
                ", content='" + content + '\'' +
                ", describe='" + describe + '\'' +
                ", showPcButtonChannels=" + showPcButtonChannels +
                ", showAppButtonChannels=" + showAppButtonChannels +
                ", msg='" + msg + '\'' +
                ", append=" + append +
                ", buttonList=" + buttonList +
                '}';
    }

    /**
     * Fixes the type code at 28.
     */
    public MultiMsgAttachment() {
        super(28);
    }



}
