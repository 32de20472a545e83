/*
 * Request body for loginForUserInfo and loginForSSO, carrying the access token, id token and
 * device identifiers.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class LoginRequstDto implements Serializable {
    private static final long serialVersionUID = 8405187329432516996L;
    /**
     * Nothing here checks or fills this value; it stays null unless a caller sets it.
     */
    private String accessToken;

    /**customDeviceNum : 客户自定义测试
     * deviceNum 唯一设备 id
     * deviceVersion: app 里的设备版本号 android 6.0
     */
    private String customDeviceNum;

    private String deviceNum;
    private String deviceVersion;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCustomDeviceNum() {
        return customDeviceNum;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getId_token() {
        return id_token;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCustomDeviceNum(String customDeviceNum) {
        this.customDeviceNum = customDeviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    /**
     * This is an ordinary field even though it is declared after the accessors. A serializer that
     * works from field names will emit it with the underscore, as id_token, and the accessors keep
     * the same spelling.
     */
    private String id_token;
}
