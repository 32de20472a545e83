// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: login of this
// process's client against the in-process service.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class AuthServiceImpl implements AuthService, AuthServiceObserver {
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty() || info.getToken() == null) {
            return Future.failed(302);
        }
        int code = NimServer.get().login(info.getAccount(), info.getToken());
        return code == 200 ? Future.success(info) : Future.failed(code);
    }

    @Override
    public void logout() {
        NimServer.get().logout();
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        MsgServiceImpl.register(NimServer.get().onlineObservers, observer, register);
    }
}
