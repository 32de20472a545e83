/*
 * Stand-in for the Aliyun face verification SDK's result callback (see ZIMFacade).
 */
package com.aliyun.aliyunface.api;

public interface ZIMCallback {

    boolean response(ZIMResponse response);
}
