/*
 * Carries the username and a base64 face image for the face-authentication request.
 */
package com.meltera.certificateloginlibrary.request;

/**
 * 刷脸参数
 */
public class AuthFaceBean {

    private String username;
    private String image;//base64 人脸图片

    public AuthFaceBean(String username, String image) {
        this.username = username;
        this.image = image;
    }
}
