package com.netease.nim.uikit.mvp.prsenter;

/**
 * A presenter of the IM screens: attached to its view, subscribed while the screen shows.
 */
public interface NimBasePrsenter<V> {
    /**
     * Attach the view before subscribe(); call unsubscribe() when the screen stops showing.
     */
    void attachView(V view);

    void subscribe();

    void unsubscribe();
}
