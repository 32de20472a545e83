/*
 * Collects RxJava subscriptions in one CompositeDisposable and disposes them all when the observed
 * lifecycle reaches ON_DESTROY. It acts only after it has been registered as an observer of a
 * Lifecycle.
 */
package com.talnelin.mdbh.main.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxJava订阅生命周期管理：页面销毁时取消所有未完成的订阅
 */
public class RxLifecycleManage implements LifecycleObserver {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // clear() disposes the current members but keeps the container usable, so later add calls
        // still work, unlike dispose().
        compositeDisposable.clear();
    }
}
