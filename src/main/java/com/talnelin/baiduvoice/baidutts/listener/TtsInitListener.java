/*
 * Reports how engine setup ended; a failure carries a code and text.
 */
package com.talnelin.baiduvoice.baidutts.listener;

/**
 * 初始化结果
 */
public interface TtsInitListener {
    void onInitSuccess();

    void onInitFail(int code, String msg);
}
