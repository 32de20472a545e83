package cn.net.talnelin.ylog.task;

import cn.net.talnelin.ylog.file.Callback2;

/**
 * 日志任务回调：所有日志文件关闭后在写线程上执行
 */
public interface LogTaskCallback extends Callback2 {
}
