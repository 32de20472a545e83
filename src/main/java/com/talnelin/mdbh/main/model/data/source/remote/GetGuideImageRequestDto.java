/*
 * Request body carrying a device type and an image type, filled by setters; it has no getters.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 查询引导图请求
 */
public class GetGuideImageRequestDto {

    private String deviceType;
    private String imgType;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }
}
