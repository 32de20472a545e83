/*
 * Eager singleton that holds the last H5 JWT token answer handed to it. Each setter call replaces
 * the held reference.
 */
package com.talnelin.nim.util;

import com.netease.nim.uikit.http.response.H5JwtTokenResponse;

/**
 * IM 网页共用的数据
 */
public class CommonUtil {
    private static final CommonUtil INSTANCE = new CommonUtil();

    private H5JwtTokenResponse mH5JwtTokenResponse;

    public static CommonUtil getInstance() {
        return INSTANCE;
    }

    public void setmH5JwtTokenResponse(H5JwtTokenResponse response) {
        this.mH5JwtTokenResponse = response;
    }
}
