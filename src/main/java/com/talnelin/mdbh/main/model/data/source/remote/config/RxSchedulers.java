package com.talnelin.mdbh.main.model.data.source.remote.config;

import g.a.r;

import io.reactivex.android.c.a;

/**
 * @descript: RxJava 调度器处理类
 */
public class RxSchedulers {

    /**
     * This is a reusable transformer that sets both subscribeOn and observeOn on an upstream while
     * keeping its element type unchanged.
     */
    public static <T> r<T, T> io2main() {
        return upstream -> upstream
                .subscribeOn(g.a.e0.a.b())
                .observeOn(a.a());
    }
}
