/*
 * Request body set only through setters, naming the team by tid together with the kcode and
 * printSecret values it is upgraded with.
 */
package com.talnelin.nim.entity.http.request;

/**
 * 升级专属服务群（v1/im/app/smartCustom/updateTeamToSmart）：群、K码与打印密钥
 */
public class UpdateTeamRequest {
    private String kcode;
    private String printSecret;
    private String tid;

    public void setKcode(String kcode) {
        this.kcode = kcode;
    }

    public void setPrintSecret(String printSecret) {
        this.printSecret = printSecret;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
