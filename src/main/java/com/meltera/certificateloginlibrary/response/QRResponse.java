/*
 * Holds an auth key and info text together with an error number and an error array, all filled
 * through setters.
 */
package com.meltera.certificateloginlibrary.response;

public class QRResponse {

    /**
     * There is no declared constructor, so a new instance starts with errorNumber 0 and every
     * other field null.
     */
    private String authKey;
    private int errorNumber;
    private String[] errors;
    private String info;

    public String[] getErrors() {
        return errors;
    }

    public void setErrors(String[] errors) {
        this.errors = errors;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }
}
