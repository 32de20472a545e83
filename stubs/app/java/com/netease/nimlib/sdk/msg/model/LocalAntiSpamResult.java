// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: result of the local word filter
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    /** 0: no hit; 1: replaced (content holds the replaced text); 2: blocked locally. */
    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
