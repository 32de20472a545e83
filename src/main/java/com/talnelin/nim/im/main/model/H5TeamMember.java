/*
 * Plain holder for one member returned from the web picker, with a getter and a setter for every
 * field.
 */
package com.talnelin.nim.im.main.model;

/**
 * 网页选人页传回的群成员
 */
public class H5TeamMember {
    /**
     * Filled from the page's data or by callers through the setters; no field is checked or
     * required.
     */
    private String userCode;
    private String userName;
    private String role;
    private String stationName;
    /**
     * Defaults to false until setSelected is called.
     */
    private boolean selected;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
