/*
 * Serializable profile of the logged-in user with identity, token and organization strings, a
 * manager flag and a list of managed areas held in the nested ProvincesArea class. Both classes
 * implement Serializable because Java serialization walks the whole object graph: an area class
 * without it would make writing the profile throw NotSerializableException. The outer class has
 * setters for every field, while areas expose getters only and are filled by deserialization.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息（ulpLogin返回）
 */
public class LoginResponseDto implements Serializable {

    /**
     * empNo starts as an empty string rather than null, so getEmpNo returns that when nothing
     * assigns it; setEmpNo(null) can still make it null.
     */
    private String empNo = "";
    private String accessToken;
    private String userName;
    private String userOrgCode;
    private String userOrgType;
    private String userOrgName;
    private String myOrgName;
    private boolean managerArea;
    /**
     * The list reference is stored and returned as given, with no copy, and may be null.
     */
    private List<ProvincesArea> regionManageList;

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserOrgCode() {
        return userOrgCode;
    }

    public void setUserOrgCode(String userOrgCode) {
        this.userOrgCode = userOrgCode;
    }

    public String getUserOrgType() {
        return userOrgType;
    }

    public void setUserOrgType(String userOrgType) {
        this.userOrgType = userOrgType;
    }

    public String getUserOrgName() {
        return userOrgName;
    }

    public void setUserOrgName(String userOrgName) {
        this.userOrgName = userOrgName;
    }

    public String getMyOrgName() {
        return myOrgName;
    }

    public void setMyOrgName(String myOrgName) {
        this.myOrgName = myOrgName;
    }

    public boolean isManagerArea() {
        return managerArea;
    }

    public void setManagerArea(boolean managerArea) {
        this.managerArea = managerArea;
    }

    public List<ProvincesArea> getRegionManageList() {
        return regionManageList;
    }

    public void setRegionManageList(List<ProvincesArea> regionManageList) {
        this.regionManageList = regionManageList;
    }

    /**
     * 管理区域：编码、类型、名称
     */
    public static class ProvincesArea implements Serializable {

        /**
         * Area fields have getters only, so they are filled by deserialization or reflection
         * rather than by callers.
         */
        private String code;
        private String type;
        private String name;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
