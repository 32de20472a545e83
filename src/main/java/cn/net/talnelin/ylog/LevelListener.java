/*
 * Callback that LogDispatcher.notifyLevelChanged invokes on registered writers that implement it.
 */
package cn.net.talnelin.ylog;

public interface LevelListener {

    void onLevelChanged(int level);
}
