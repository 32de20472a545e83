/*
 * Extends the base error fields with the result of an SMS login: return result, access token,
 * secret, user info, flags, server time and an auth key holder. The constructor sets only the
 * error fields; the rest start null or false until their setters are called.
 */
package com.meltera.certificateloginlibrary.response;

public class SMSLoginResponse extends BaseResponse2{

    private String returnResult;
    private AccessTokenDto accessTokenDto;
    private String secret;
    private UserInfo userInfo;
    private boolean needModifyPwd;
    private boolean admin;
    private String serverTime;
    /**
     * Holds the auth key and info pair as a PResponse. SMSLoginContainlessCertResponse does not
     * copy this field.
     */
    private PResponse authKeyDto;

    /**
     * Passes the error fields up to BaseResponse2, which has no other constructor.
     */
    public SMSLoginResponse(int errorNumber, String[] errors){
        super(errorNumber, errors);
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

    public PResponse getAuthKeyDto() {
        return authKeyDto;
    }

    public void setAuthKeyDto(PResponse authKeyDto) {
        this.authKeyDto = authKeyDto;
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
