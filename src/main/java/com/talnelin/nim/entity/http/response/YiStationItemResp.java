package com.talnelin.nim.entity.http.response;

import java.io.Serializable;

/**
 * A 驿站 that the chat-record search found.
 */
public class YiStationItemResp implements Serializable {
    /**
     * Serializable like the other search results, so it can travel in an Intent.
     */
    private String yiStationName;

    public String getYiStationName() {
        return yiStationName;
    }
}
