/*
 * Holds one device status message and its numeric type. msgType is a primitive int that reads 0
 * when never set, so 0 cannot tell an unset type from a real type 0.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class DeviceStatus {

    /**
     * msg : 消息
     */
    private String msg;
    /**
     * msgType : 消息类型
     */
    private int msgType;

    public String getMsg() {
        return msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
