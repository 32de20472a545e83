/*
 * Stand-in for the Aliyun face verification SDK's result (see ZIMFacade): code and reason code.
 */
package com.aliyun.aliyunface.api;

public class ZIMResponse {

    public int code;
    public String reason;

    @Override
    public String toString() {
        return "ZIMResponse{code=" + code + ", reason=" + reason + "}";
    }
}
