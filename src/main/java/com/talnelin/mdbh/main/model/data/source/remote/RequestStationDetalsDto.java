/*
 * Request object that carries a single station code string through plain accessors.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class RequestStationDetalsDto {

    /**
     * 网点编码
     */
    String stationCode;

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }
}
