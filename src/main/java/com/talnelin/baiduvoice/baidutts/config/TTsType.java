/*
 * The two synthesis modes an InitConfig can carry; the application passes ONLINE.
 */
package com.talnelin.baiduvoice.baidutts.config;

/**
 * 合成方式：在线 / 离在线混合
 */
public enum TTsType {
    ONLINE, MIX
}
