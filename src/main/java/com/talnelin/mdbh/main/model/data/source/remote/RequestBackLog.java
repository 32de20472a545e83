/*
 * Plain request object holding an app token, a user code and a user organization code as strings.
 * It implements no serialization interface.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class RequestBackLog {
    /**
     * The token is held as plain text in memory, and the getter returns it unchanged.
     */
    private String appToken;
    private String userCode;
    private String userOrgCode;

    public String getAppToken() {
        return appToken;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserOrgCode() {
        return userOrgCode;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserOrgCode(String userOrgCode) {
        this.userOrgCode = userOrgCode;
    }
}
