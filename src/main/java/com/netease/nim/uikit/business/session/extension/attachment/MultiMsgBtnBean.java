package com.netease.nim.uikit.business.session.extension.attachment;

import java.io.Serializable;

/**
 * One action button of a robot confirmation card: its label and the action type it sends.
 */
public class MultiMsgBtnBean implements Serializable {
    private String name;
    /**
     * Stays 0 when never set, so 0 cannot tell an unset button from a real action type 0.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
