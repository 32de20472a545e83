/*
 * Serializable response carrying an account id, a token and a group-auth flag; the id and token
 * are public fields that also have accessors.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config.im;

import java.io.Serializable;

public class LoginImTokenResDto implements Serializable {
    public String accid;
    public String token;
    /**
     * Reads as the string "no" until setYuandingGroupAuth replaces it, so a response that never
     * sets it still reads "no".
     */
    private String yuandingGroupAuth = "no";//默认无权限

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public String getYuandingGroupAuth() {
        return yuandingGroupAuth;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setYuandingGroupAuth(String yuandingGroupAuth) {
        this.yuandingGroupAuth = yuandingGroupAuth;
    }
}
