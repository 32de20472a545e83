package cn.net.talnelin.unify.login.service;

import cn.net.talnelin.unify.login.callback.ApiCallback;
import cn.net.talnelin.unify.login.entity.ReqCedeEntity;
import cn.net.talnelin.unify.login.entity.ReqSmsCedeLoginEntity;
import cn.net.talnelin.unify.login.entity.result.BaseResult;
import cn.net.talnelin.unify.login.entity.result.SmsLoginResult;

/**
 * 登录服务
 */
public interface LoginService {

    /**
     * 校验设备登录状态
     */
    void checkDeviceLoginStatus(ApiCallback<BaseResult> callback);

    /**
     * 获取短信验证码
     */
    void sendSmsCode(ReqCedeEntity reqCedeEntity, ApiCallback<BaseResult> callback);

    /**
     * 短信验证码登录
     */
    void loginSmsCode(ReqSmsCedeLoginEntity LoginSmsCode, ApiCallback<SmsLoginResult> callback);

    /**
     * 用refresh_token换取新Token
     */
    void exchangeToken(ApiCallback<SmsLoginResult> callback);
}
