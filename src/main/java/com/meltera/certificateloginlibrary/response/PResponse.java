/*
 * Pairs an auth key with an info string. SMSLoginResponse uses it for its authKeyDto field.
 */
package com.meltera.certificateloginlibrary.response;

public class PResponse {
    private String authKey;
    private String info;

    public PResponse(String authKey, String info) {
        this.authKey = authKey;
        this.info = info;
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

    /**
     * Prints the full authKey and info values with no masking, so any log that shows this string
     * shows the key.
     */
    @Override
    public String toString() {
        return "PResponse{" +
                "authKey='" + authKey + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
