package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * H5 工具页之间传递的数据
 */
public class NimTransmitData implements Serializable {
}
