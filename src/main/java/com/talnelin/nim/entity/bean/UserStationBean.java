/*
 * Serializable search result for a contact or a station. Equality and hashing use only userCode
 * and stationCode, so entries with the same codes count as one in sets and maps even if their
 * names, role or type differ.
 */
package com.talnelin.nim.entity.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 搜索结果中的联系人或网点；最近联系人以编码区分
 */
public class UserStationBean implements Serializable {
    private String userCode;
    private String userName;
    private String stationCode;
    private String stationName;
    private String role;
    private String type;

    public UserStationBean() {
    }

    public UserStationBean(String userCode, String userName, String type) {
        this.userCode = userCode;
        this.userName = userName;
        this.type = type;
    }

    /**
     * The station constructor leaves userCode null, so two stations compare only by stationCode:
     * ("S1","A") equals ("S1","B").
     */
    public UserStationBean(String stationCode, String stationName) {
        this.stationCode = stationCode;
        this.stationName = stationName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public String getRole() {
        return role;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserStationBean)) {
            return false;
        }
        UserStationBean other = (UserStationBean) o;
        // TextUtils.equals treats two nulls as equal, so missing codes on both sides match.
        return TextUtils.equals(userCode, other.userCode) && TextUtils.equals(stationCode, other.stationCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals. A null code becomes the text "null", for example
        // "U1|null" for a contact without a station.
        return (userCode + "|" + stationCode).hashCode();
    }
}
