package com.talnelin.mdbh.main.deskwidget.bean;

/**
 * 小工具接口返回
 */
public class BaseResWidgetDto<T> {

    private int code;
    private String message;
    /**
     * Stays null when the response has no data field.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
