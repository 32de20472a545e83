/*
 * H5 parameters for creating a waybill group, filled reflectively; type is a nullable Integer.
 */
package com.talnelin.nim.entity.bean;

/**
 * H5 发起运单建群的参数
 */
public class WaybillChatBean {
    private String oddNum;
    private String newtype;
    private Integer type;

    public String getOddNum() {
        return oddNum;
    }

    public String getNewtype() {
        return newtype;
    }

    public Integer getType() {
        return type;
    }
}
