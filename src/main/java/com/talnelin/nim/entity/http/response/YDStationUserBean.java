package com.talnelin.nim.entity.http.response;

import java.io.Serializable;

/**
 * A 驿站 contact of the chat-record search (channel YI).
 */
public class YDStationUserBean implements Serializable {
    /**
     * Serializable, so instances can be put into an Intent or Bundle directly.
     */
    private String userCode;
    private String userName;
    private String stationName;

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getStationName() {
        return stationName;
    }
}
