package cn.net.talnelin.ylog.file;

import cn.net.talnelin.ylog.LogEntry;

import java.io.File;

/**
 * 日志路径解析器
 * 解析日志输出到那一个文件，这里通过 日志实体对象， 文件夹 来写入
 * <p>
 * resolver，分割，解析
 */
public interface FilePathResolver {
    File resolve(LogEntry entity, String savePath);
}
