package com.talnelin.mdbh.main.hk;

/**
 * Playback states of a player; each constant's inline comment gives its meaning.
 */
public enum PlayerStatus {
    IDLE,//空闲
    LOADING,//准备中
    SUCCESS,//成功
    STOPPING,//停止播放
    FAILED,//错误
    EXCEPTION,//异常
    FINISH,//播放完成
}
