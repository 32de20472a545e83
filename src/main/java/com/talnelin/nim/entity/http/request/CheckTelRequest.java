/*
 * Request body with a single field, addrName, read and written through its accessors.
 */
package com.talnelin.nim.entity.http.request;

/**
 * 按网点名称查网点电话
 */
public class CheckTelRequest {
    private String addrName;

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }
}
