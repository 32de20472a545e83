/*
 * Holds one real-time item for display: a key, a name, a value and an int color. It is filled
 * either through the four-argument constructor or through setters after the empty one.
 */
package com.talnelin.mdbh.main.model.entity;

public class RealTimeBizItemInfoEntity {
    //代收会话key_id
    private String keyId;
    //代收会话名称
    private String realTimeBizName;
    //状态值
    private String realTimeBizValue;
    //类型颜色字体标记
    private int color;

    /**
     * Arguments run key, value, name, color, which differs from the field order; passing the name
     * before the value would swap the two.
     */
    public RealTimeBizItemInfoEntity(String keyId, String realTimeBizValue, String realTimeBizName, int color) {
        this.keyId = keyId;
        this.realTimeBizValue = realTimeBizValue;
        this.realTimeBizName = realTimeBizName;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getRealTimeBizName() {
        return realTimeBizName;
    }

    public String getRealTimeBizValue() {
        return realTimeBizValue;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setRealTimeBizName(String realTimeBizName) {
        this.realTimeBizName = realTimeBizName;
    }

    public void setRealTimeBizValue(String realTimeBizValue) {
        this.realTimeBizValue = realTimeBizValue;
    }

    /**
     * Leaves every string null and color 0 until the setters run.
     */
    public RealTimeBizItemInfoEntity() {
    }
}
