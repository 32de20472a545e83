/*
 * Holds the access token and refresh token that a login returns.
 */
package com.meltera.certificateloginlibrary.response;

/**
 * 登录返回的token
 */
public class AccessTokenDto {

    private String accessToken;
    private String refreshToken;
}
