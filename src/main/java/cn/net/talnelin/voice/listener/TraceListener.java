package cn.net.talnelin.voice.listener;

import cn.net.talnelin.voice.model.ResultStatus;

/**
 * 状态监听器
 */

public interface TraceListener {

    /**
     * 错误回调
     * @param status
     */
    void OnError(ResultStatus status);

    /**
     * 追踪信息回调
     * @param status
     */
    void OnTraceInfo(ResultStatus status);
}
