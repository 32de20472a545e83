/*
 * Request carrying one token string with a getter and setter.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config.im;

/**
 * IM H5 token请求
 */
public class LoadImH5TokenReqDto {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
