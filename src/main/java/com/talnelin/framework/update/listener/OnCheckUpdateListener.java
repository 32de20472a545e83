package com.talnelin.framework.update.listener;

import com.talnelin.framework.update.bean.UpdateBean;

/**
 * Result of an update check: new version, failure or no update.
 */
public interface OnCheckUpdateListener {

    /**
     * 检测到新版本时的回调
     * @param bean 新版本信息
     */
    boolean hasNewVersion(UpdateBean bean);

    /**
     * 检查更新失败的失败回调
     * @param code 失败状态码
     * @param msg 错误信息
     */
    void checkFail(int code, String msg);

    /**
     * 无需要更新
     */
    void noUpdate();

}
