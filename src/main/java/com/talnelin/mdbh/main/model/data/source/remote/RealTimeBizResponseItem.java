/*
 * Real-time volume reply with four counts kept as strings rather than numbers, so any arithmetic
 * needs parsing first and must allow null.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 实时件量：揽收、派件、交件、签收
 */
public class RealTimeBizResponseItem {

    private String order;
    private String taking;
    private String handon;
    private String signature;

    public String getOrder() {
        return order;
    }

    public String getTaking() {
        return taking;
    }

    public String getHandon() {
        return handon;
    }

    public String getSignature() {
        return signature;
    }
}
