/*
 * Serializable request object that carries an organization code, an organization type, an Integer
 * level and a list of LoginResponseDto.ProvincesArea entries. Each value is set and read through
 * plain accessors.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class QueryRealTimeBizRequestDto implements Serializable {
    private static final long serialVersionUID = 7844829056664945024L;
    /**
     * The fields have package access, so code in the same package can read or write them without
     * the accessors. The level is a boxed Integer, so it stays null until it is set, and unboxing
     * a null value throws a NullPointerException.
     */
    Integer currentLevel;
    String orgCode;
    String orgType;
    /**
     * Uses the nested ProvincesArea type from LoginResponseDto, so any change to that type changes
     * what this request carries.
     */
    List<LoginResponseDto.ProvincesArea> regionManageList;

    public Integer getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(Integer currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public List<LoginResponseDto.ProvincesArea> getRegionManageList() {
        return regionManageList;
    }

    public void setRegionManageList(List<LoginResponseDto.ProvincesArea> regionManageList) {
        this.regionManageList = regionManageList;
    }
}
