/*
 * Holds the four values for a sign-in check: the current user's JWT, organization code, user code
 * and UUID, each stored as a String and reached through plain getters and setters. The fields are
 * package-private, so classes in the same package can also read them directly.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class ScanCheck {
   //  签到校验信息

//    当前用户JWT
    String jwtToken;
//    当前用户机构码
    String orgCode;
//    当前用户编码（工号或手机号）
    String userCode;
//    当前用户UUID
    String userId;

    public String getJwtToken() {
        return jwtToken;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
