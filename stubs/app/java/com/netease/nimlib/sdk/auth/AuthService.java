// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: login and logout
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
