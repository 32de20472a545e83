/*
 * One-method callback signalling that some pending work has completed.
 */
package cn.net.talnelin.ylog.file;

/**
 * describe: 阻塞回调
 */
public interface Callback2 {

    void onComplete();
}
