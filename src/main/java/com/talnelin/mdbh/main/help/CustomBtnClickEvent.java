/*
 * Carries one click on a button shown in a chat message. It holds the button's app entry from the
 * message, a flag for whether the button targets H5, and a map of extra values. All three are set
 * at construction and can later be replaced by setters; toString prints them in a JSON-like shape.
 */
package com.talnelin.mdbh.main.help;

import com.netease.nim.uikit.business.session.activity.YtoIMMessage;

import java.util.Map;

public class CustomBtnClickEvent {
    private boolean isH5;
    private YtoIMMessage.ListButtonApp listButtonApp;
    private Map<String, Object> append;

    public CustomBtnClickEvent(boolean isH5, YtoIMMessage.ListButtonApp listButtonApp, Map<String, Object> append) {
        this.isH5 = isH5;
        this.listButtonApp = listButtonApp;
        this.append = append;
    }


    public Map<String, Object> getAppend() {
        return append;
    }

    public YtoIMMessage.ListButtonApp getListButtonApp() {
        return listButtonApp;
    }

    public boolean isH5() {
        return isH5;
    }

    public void setAppend(Map<String, Object> append) {
        this.append = append;
    }

    public void setH5(boolean h5) {
        isH5 = h5;
    }

    public void setListButtonApp(YtoIMMessage.ListButtonApp listButtonApp) {
        this.listButtonApp = listButtonApp;
    }

    @Override
    public String toString() {
        // The output only looks like JSON, because listButtonApp and append print through their
        // own toString and are not quoted. For example, isH5 true, no button and an empty HashMap
        // give {"isH5":true,"listButtonApp":null,"append":{}}.
        return "{" +
                "\"isH5\":" + isH5 +
                ",\"listButtonApp\":" + listButtonApp +
                ",\"append\":" + append +
                '}';
    }
}
