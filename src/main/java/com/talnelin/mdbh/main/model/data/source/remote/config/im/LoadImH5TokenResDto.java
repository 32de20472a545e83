/*
 * Reply holding one token string with a getter and setter, the same shape as the request.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config.im;

/**
 * IM H5 token返回
 */
public class LoadImH5TokenResDto {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
