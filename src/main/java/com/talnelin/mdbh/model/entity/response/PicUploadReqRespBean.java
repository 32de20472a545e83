/*
 * Serializable data holder of six string fields and a success flag, set and read through plain
 * accessors with no validation.
 */
package com.talnelin.mdbh.model.entity.response;

import java.io.Serializable;

public class PicUploadReqRespBean implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible as long as the field layout still
     * matches.
     */
    private static final long serialVersionUID = -1584965959427085288L;
    private String bizType;
    private String code;
    private String imgId;
    private String key;
    private String message;
    private String picPath;
    /**
     * Boxed Boolean, so it stays null until set, and unboxing it into a boolean then throws
     * NullPointerException.
     */
    private Boolean succeed;

    public String getBizType() {
        return bizType;
    }

    public String getCode() {
        return code;
    }

    public String getImgId() {
        return imgId;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public String getPicPath() {
        return picPath;
    }

    public Boolean getSucceed() {
        return succeed;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setSucceed(Boolean succeed) {
        this.succeed = succeed;
    }
}
