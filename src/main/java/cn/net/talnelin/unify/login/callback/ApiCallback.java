package cn.net.talnelin.unify.login.callback;

import cn.net.talnelin.unify.login.entity.result.ErrorResult;

/**
 * 接口回调：成功返回数据，失败返回ErrorResult
 */
public interface ApiCallback<T> {

    void onFailure(ErrorResult result);

    void onSuccess(T result);
}
