package cn.net.talnelin.unify.login.service;

/**
 * 登出监听，Token失效（刷新Token返回401）时由登录SDK调用
 */
public interface SignOutListener {

    void onSignOut(int status, String hintMessage);
}
