/*
 * Request body of three organization strings, code, type and name, set through setters. There are
 * no getters, so only serialization or reflection can read them.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 根据token更新用户所属机构请求
 */
public class UpdateEmpByTokenInRedisRequestDto {

    private String userOrgCode;
    private String userOrgType;
    private String userOrgName;

    public void setUserOrgCode(String userOrgCode) {
        this.userOrgCode = userOrgCode;
    }

    public void setUserOrgType(String userOrgType) {
        this.userOrgType = userOrgType;
    }

    public void setUserOrgName(String userOrgName) {
        this.userOrgName = userOrgName;
    }
}
