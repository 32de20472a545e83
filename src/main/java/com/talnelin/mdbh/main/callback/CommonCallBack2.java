package com.talnelin.mdbh.main.callback;

/**
 * description ：两个参数的接口回调
 */

public interface CommonCallBack2<T,F> {
    /**
     * 成功
     */
    void onSuccess(T t, F f);

    /**
     * 失败
     */
    void onFail(String error);
}
