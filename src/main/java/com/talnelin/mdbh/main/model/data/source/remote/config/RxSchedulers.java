/*
 * Supplies a reusable transformer that runs upstream subscription work on RxJava's io scheduler
 * and delivers events on the Android main thread.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config;

import io.reactivex.ObservableTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @descript: RxJava 调度器处理类
 */
public class RxSchedulers {

    /**
     * Used with compose(); the generic signature keeps each stream's element type.
     */
    public static <T> ObservableTransformer<T, T> io2main() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
