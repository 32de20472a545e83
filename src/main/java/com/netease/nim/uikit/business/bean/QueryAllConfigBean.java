package com.netease.nim.uikit.business.bean;

import com.netease.nim.uikit.business.session.activity.YtoIMMessage;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The push service's configuration of one push subType: the channels whose app shows its buttons,
 * and the buttons (name and link) shown under a push message of that subType.
 */
public class QueryAllConfigBean implements Serializable {
    /**
     * All fields are null until set. The getters hand out the stored lists, so a caller's changes
     * alter the bean.
     */
    private String subType;
    private ArrayList<String> showAppButtonChannels;
    /**
     * Each ListButtonApp must itself be Serializable for this bean to serialize.
     */
    private ArrayList<YtoIMMessage.ListButtonApp> listButtonApp;

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public ArrayList<String> getShowAppButtonChannels() {
        return showAppButtonChannels;
    }

    public void setShowAppButtonChannels(ArrayList<String> showAppButtonChannels) {
        this.showAppButtonChannels = showAppButtonChannels;
    }

    public ArrayList<YtoIMMessage.ListButtonApp> getListButtonApp() {
        return listButtonApp;
    }

    public void setListButtonApp(ArrayList<YtoIMMessage.ListButtonApp> listButtonApp) {
        this.listButtonApp = listButtonApp;
    }
}
