package cn.net.talnelin.unify.login.entity;

/**
 * 登录信息：Token、Token过期时间、设备ID
 */
public class LoginInfo {

    private String accessToken;
    private long accessTokenTime;
    private long expiresIn;
    private String refreshToken;
    private String deviceId;

    public String getAccessToken() {
        return accessToken;
    }

    public LoginInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public long getAccessTokenTime() {
        return accessTokenTime;
    }

    public LoginInfo setAccessTokenTime(long accessTokenTime) {
        this.accessTokenTime = accessTokenTime;
        return this;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public LoginInfo setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
        return this;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public LoginInfo setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public LoginInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }
}
