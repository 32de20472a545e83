package cn.net.talnelin.unify.login.entity.result;

/**
 * 服务端通用返回：status为0表示成功，message为提示信息，data为数据
 */
public class BaseResult<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public BaseResult<T> setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BaseResult<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public T getData() {
        return data;
    }
}
