/*
 * Reports an operation's outcome: data on success, an error value otherwise.
 */
package cn.net.talnelin.ylog.upload;

public interface Callback2<Result, ErrMsg> {
    public void onSuccess(Result data);
    public void onError(ErrMsg msg);
}
