// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the app and
// device description the IM web pages ask for (channel, platform, versions, model, device id, token).
package com.netease.nim.uikit.business.bean;

public class PhoneInfoBean {
    private String channel;
    private String platform;
    private String version;
    private String build;
    private String model;
    private String deviceId;
    private String token;

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getBuild() { return build; }
    public void setBuild(String build) { this.build = build; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
