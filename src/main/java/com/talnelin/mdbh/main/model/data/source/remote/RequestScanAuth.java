/*
 * Request object that carries a single JWT token string through plain accessors.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class RequestScanAuth {

    String jwtToken;

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
