/*
 * Wraps a LoginService and, before token-protected calls, compares the current time with the
 * access-token time in LoginInfo. If that time has passed, it first calls exchangeToken and runs
 * the wrapped call only after the refresh succeeds. A refresh that fails with status 401 also
 * notifies the configured sign-out listener. SMS code, SMS login and token exchange pass straight
 * through, and device calls require the wrapped object to also implement DeviceService.
 */
package cn.net.talnelin.unify.login;

import cn.net.talnelin.unify.login.entity.ReqCedeEntity;
import cn.net.talnelin.unify.login.entity.ReqSmsCedeLoginEntity;
import cn.net.talnelin.unify.login.entity.result.BaseResult;
import cn.net.talnelin.unify.login.entity.result.ErrorResult;
import cn.net.talnelin.unify.login.entity.result.SmsLoginResult;
import cn.net.talnelin.unify.login.callback.ApiCallback;
import cn.net.talnelin.unify.login.service.DeviceService;
import cn.net.talnelin.unify.login.service.LoginService;

import java.util.Map;

/**
 * 用于自动检测Token的有效性和自动更新Token
 */
class TokenAwareApi implements LoginService, DeviceService {

    private final LoginService delegate;

    public TokenAwareApi(LoginService delegate) {
        this.delegate = delegate;
    }

    /**
     * The time is the shortened expiry written by saveTokens, so a token counts as invalid a
     * quarter of its lifetime early; an unset time of 0 is always invalid.
     */
    private boolean isTokenValid() {
        return System.currentTimeMillis() < LoginManager.getInstance().getLoginInfo().getAccessTokenTime();
    }

    @Override
    public void checkDeviceLoginStatus(final ApiCallback<BaseResult> callback) {
        if (isTokenValid()) {
            delegate.checkDeviceLoginStatus(callback);
        } else {
            exchangeToken(new ApiCallback<SmsLoginResult>() {
                @Override
                public void onFailure(ErrorResult result) {
                    // Only status 401 signs the user out; any other refresh error just fails this
                    // call.
                    if (result.getStatus() == 401) {
                        LoginManager.getInstance().getConfig()
                                .getSignOutListener()
                                .onSignOut(result.getStatus(), result.getHintMessage());
                    }
                    callback.onFailure(result);
                }

                @Override
                public void onSuccess(SmsLoginResult result) {
                    delegate.checkDeviceLoginStatus(callback);
                }
            });
        }
    }

    @Override
    public void checkDevice(final ApiCallback<Map<String, String>> callback) {
        final LoginService loginService = delegate;
        // DeviceService methods are reached by casting the delegate; a delegate that is only a
        // LoginService fails with status -3 and no request is made.
        if (loginService instanceof DeviceService) {
            final DeviceService deviceService = (DeviceService) loginService;
            if (isTokenValid()) {
                deviceService.checkDevice(callback);
            } else {
                exchangeToken(new ApiCallback<SmsLoginResult>() {
                    @Override
                    public void onSuccess(SmsLoginResult result) {
                        // The retried call reads the new token from LoginInfo, which saveTokens
                        // updated before this callback fired.
                        deviceService.checkDevice(callback);
                    }

                    @Override
                    public void onFailure(ErrorResult result) {
                        if (result.getStatus() == 401) {
                            LoginManager.getInstance().getConfig()
                                    .getSignOutListener()
                                    .onSignOut(result.getStatus(), result.getHintMessage());
                        }
                        callback.onFailure(result);
                    }
                });
            }
        } else {
            callback.onFailure(new ErrorResult(-3, "XZApi接口不对"));
        }
    }

    @Override
    public void sendSmsCode(ReqCedeEntity reqCedeEntity, ApiCallback<BaseResult> callback) {
        // No token check, because these requests are what obtains the tokens.
        delegate.sendSmsCode(reqCedeEntity, callback);
    }

    @Override
    public void loginSmsCode(ReqSmsCedeLoginEntity LoginSmsCode, ApiCallback<SmsLoginResult> callback) {
        delegate.loginSmsCode(LoginSmsCode, callback);
    }

    @Override
    public void bind(final ApiCallback<BaseResult> callback) {
        final LoginService loginService = delegate;
        if (loginService instanceof DeviceService) {
            final DeviceService deviceService = (DeviceService) loginService;
            if (isTokenValid()) {
                deviceService.bind(callback);
            } else {
                exchangeToken(new ApiCallback<SmsLoginResult>() {
                    @Override
                    public void onSuccess(SmsLoginResult result) {
                        deviceService.bind(callback);
                    }

                    @Override
                    public void onFailure(ErrorResult result) {
                        if (result.getStatus() == 401) {
                            LoginManager.getInstance().getConfig()
                                    .getSignOutListener()
                                    .onSignOut(result.getStatus(), result.getHintMessage());
                        }
                        callback.onFailure(result);
                    }
                });
            }
        } else {
            callback.onFailure(new ErrorResult(-3, "XZApi接口不对"));
        }
    }

    @Override
    public void exchangeToken(ApiCallback<SmsLoginResult> callback) {
        // Goes straight to the delegate, so a refresh never triggers another refresh.
        delegate.exchangeToken(callback);
    }


}
