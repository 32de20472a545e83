/*
 * Bundles the speech-synthesis credentials, the synthesis mode, a speed and free-form extra
 * parameters. Credentials and mode are fixed at construction. Speed defaults to 0, and params
 * starts as an empty map.
 */
package com.talnelin.baiduvoice.baidutts.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度语音合成初始化参数
 */
public class InitConfig {
    private String appId;
    private String appKey;
    private String secretKey;
    private int speed;
    private TTsType ttsType;
    /**
     * getParams hands out this same map, so callers can add entries in place; setParams replaces
     * it outright.
     */
    private Map<String, String> params = new HashMap<>();

    public InitConfig(String appId, String appKey, String secretKey, TTsType ttsType) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsType = ttsType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public TTsType getTtsType() {
        return ttsType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
