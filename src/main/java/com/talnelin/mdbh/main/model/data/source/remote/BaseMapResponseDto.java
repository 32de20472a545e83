/*
 * Generic response envelope with a status code, a message, a payload of the caller-chosen type T,
 * and an extra map and an untyped list. Per the field comments, status -1 means server error and 0
 * means success. Fields are filled through setters and read back through getters.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.util.List;
import java.util.Map;

public class BaseMapResponseDto<T> {

    /**
     * status : -1 -- 服务器错误 0 -- 请求成功
     */
    private Integer status;
    /**
     * message : 反馈信息(可用于提示信息)
     */
    private String message;
    /**
     * data: Map/List... 由不同的status决定code
     */
    private T data;

    /**
     * extMap and list are left out of toString, so logged output shows only status, message and
     * data.
     */
    private Map<String, Object> extMap;
    private List<Object> list;


    public T getData() {
        return data;
    }

    public Map<String, Object> getExtMap() {
        return extMap;
    }

    public List<Object> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Boxed Integer that is null when no status was set. Comparing it to 0 by unboxing would then
     * throw NullPointerException, so check for null first.
     */
    public Integer getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExtMap(Map<String, Object> extMap) {
        this.extMap = extMap;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BaseResponseDto{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
