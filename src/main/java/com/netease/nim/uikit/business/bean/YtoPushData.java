/*
 * A serializable push payload that carries only the subtype; toString renders it as
 * YtoPushData{subType='39990001'}, or with 'null' when the subtype is unset.
 */
package com.netease.nim.uikit.business.bean;

import java.io.Serializable;

/**
 * 推送通知的内容（随通知点击广播传递）：subType为推送子类型，如39990001待办、20140006告警
 */
public class YtoPushData implements Serializable {

    private String subType;

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    @Override
    public String toString() {
        return "YtoPushData{subType='" + subType + "'}";
    }
}
