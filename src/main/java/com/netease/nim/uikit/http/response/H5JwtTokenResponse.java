package com.netease.nim.uikit.http.response;

/**
 * A JWT for the push/IM services and when it expires ("yyyy-MM-dd HH:mm:ss").
 */
public class H5JwtTokenResponse {
    private String jwtToken;
    /**
     * Kept as text. The pattern carries no time zone, so callers parse and compare it themselves.
     */
    private String expireTime;

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
