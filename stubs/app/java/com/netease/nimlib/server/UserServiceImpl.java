// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: user cards from
// the in-process service.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;

public class UserServiceImpl implements UserService {
    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = getUserInfo(account);
            if (user != null) {
                result.add(user);
            }
        }
        return Future.success(result);
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        synchronized (NimServer.get()) {
            return account == null ? null : NimServer.get().users.get(account);
        }
    }
}
