package com.talnelin.mdbh.main.callback;

/**
 * description ：接口回调
 */

public interface CommonCallBack<T> {
    /**
     * 成功
     * @param t 回调的数据
     */
    void onSuccess(T t);

    /**
     * 失败
     * @param error 回调的异常信息
     */
    void onFail(String error);

}
