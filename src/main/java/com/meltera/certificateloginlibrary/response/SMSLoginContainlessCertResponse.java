/*
 * Holds the outcome of an SMS login: error data, access token, secret, user info, password-change
 * and admin flags, and server time. The second constructor builds it from an SMSLoginResponse
 * field by field. The result carries the same fields except authKeyDto, which has no counterpart
 * here.
 */
package com.meltera.certificateloginlibrary.response;

public class SMSLoginContainlessCertResponse {

    private int errorNumber;
    private String returnResult;
    private AccessTokenDto accessTokenDto;
    private String secret;
    private UserInfo userInfo;
    private boolean needModifyPwd;
    private boolean admin;
    private String serverTime;
    private String[] errors;

    /**
     * Leaves errorNumber at 0, both booleans false and every object field null.
     */
    public SMSLoginContainlessCertResponse() {
    }

    /**
     * Copies each getter result from response. A null response throws NullPointerException on the
     * first getter call.
     */
    public SMSLoginContainlessCertResponse(SMSLoginResponse response) {
        this.errorNumber = response.getErrorNumber();
        // The array, AccessTokenDto and UserInfo references are assigned directly, so both objects
        // share them, and a change made through one is seen through the other.
        this.errors = response.getErrors();
        this.returnResult = response.getReturnResult();
        this.accessTokenDto = response.getAccessTokenDto();
        this.secret = response.getSecret();
        this.userInfo = response.getUserInfo();
        this.needModifyPwd = response.isNeedModifyPwd();
        this.admin = response.isAdmin();
        this.serverTime = response.getServerTime();
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    public String[] getErrors() {
        return errors;
    }

    public void setErrors(String[] errors) {
        this.errors = errors;
    }

    public String getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(String returnResult) {
        this.returnResult = returnResult;
    }

    public AccessTokenDto getAccessTokenDto() {
        return accessTokenDto;
    }

    public void setAccessTokenDto(AccessTokenDto accessTokenDto) {
        this.accessTokenDto = accessTokenDto;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isNeedModifyPwd() {
        return needModifyPwd;
    }

    public void setNeedModifyPwd(boolean needModifyPwd) {
        this.needModifyPwd = needModifyPwd;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
