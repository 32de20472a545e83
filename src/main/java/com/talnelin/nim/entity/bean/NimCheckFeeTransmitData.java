package com.talnelin.nim.entity.bean;

import java.io.Serializable;

/**
 * 查费用 H5 工具页收到的数据
 */
public class NimCheckFeeTransmitData implements Serializable {
}
