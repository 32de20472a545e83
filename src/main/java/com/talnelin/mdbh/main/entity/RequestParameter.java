/*
 * Serializable wrapper for one string, encryptText, read and written through its accessors.
 */
package com.talnelin.mdbh.main.entity;

import java.io.Serializable;

public class RequestParameter implements Serializable {
    private String encryptText;

    public String getEncryptText() {
        return encryptText;
    }

    public void setEncryptText(String encryptText) {
        this.encryptText = encryptText;
    }
}
