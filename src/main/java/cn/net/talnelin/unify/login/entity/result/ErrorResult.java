package cn.net.talnelin.unify.login.entity.result;

/**
 * 失败结果：status为服务端状态、HTTP状态码或本地错误码（-1 网络异常）
 */
public class ErrorResult<T> extends BaseResult<T> {

    public ErrorResult(int status, String message) {
        setStatus(status);
        setMessage(message);
    }

    public String getHintMessage() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "ErrorResult{status=" + getStatus() + ", message=" + getMessage() + "}";
    }
}
