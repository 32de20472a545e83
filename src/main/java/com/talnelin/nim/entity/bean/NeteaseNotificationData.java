package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * 订阅消息通知的内容（随通知点击广播传给主页）
 */
public class NeteaseNotificationData implements Serializable {
}
