/*
 * Response of queryNewsMessage, holding the unread message count.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class QueryNewMessageResponseDto implements Serializable {
    /**
     * An Integer, so it is null when the reply omits it.
     */
    private Integer unReadMessageNum;

    public Integer getUnReadMessageNum() {
        return unReadMessageNum;
    }

    public void setUnReadMessageNum(Integer unReadMessageNum) {
        this.unReadMessageNum = unReadMessageNum;
    }
}
