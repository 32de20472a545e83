package com.netease.nim.uikit.business.event;

/**
 * 推送消息（推送日志会话）有变化，主页据此刷新消息Tab的未读数
 */
public class YtopushEvent {
}
