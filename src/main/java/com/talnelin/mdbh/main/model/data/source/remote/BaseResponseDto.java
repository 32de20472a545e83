/*
 * Generic reply envelope holding an integer status, a message and a payload whose type is the
 * parameter T, so one class can wrap any endpoint's data.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 接口统一返回：status为0表示成功，message为提示信息，data为业务数据
 */
public class BaseResponseDto<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
