/*
 * Serializable holder for one entry on the share picker. An entry uses the user fields or the
 * station fields. Every field has a getter and a setter, so it can be filled by hand or by a
 * parser and passed in a Bundle or Intent.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * 分享选人页上的一个人员或网点
 */
public class ShareBean implements Serializable {
    private String userCode;
    private String userName;
    private String stationCode;
    private String stationName;
    /**
     * As a primitive, this defaults to false when never set or when it is absent from parsed data.
     */
    private boolean canSelect;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
