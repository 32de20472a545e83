/*
 * Plain holder for the user's code, name and channel. It has getters and setters, so a JSON mapper
 * can fill it and write it back out field by field.
 */
package com.talnelin.nim.entity.bean;

/**
 * 宿主登录后交给IM的用户信息（YtoNimCache.getLoginData 中的 json），原样交给网页
 */
public class LoginData {
    private String userCode;
    private String userName;
    private String channel;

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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
