package cn.net.talnelin.unify.login.callback;

/**
 * HttpClient的回调，HttpClient从此类的泛型父类读取返回数据类型T；
 * 请求成功时调用onResult，默认交给onSuccess
 */
public abstract class ResultCallback<T> implements ApiCallback<T> {

    public void onResult(T result) {
        onSuccess(result);
    }

    @Override
    public void onSuccess(T result) {
    }
}
