package cn.net.talnelin.unify.login.callback;

/**
 * 人脸认证回调
 */
public interface FaceVerifyCallback<S, E> {

    void onSuccess(S result);

    void onFailure(E result);
}
