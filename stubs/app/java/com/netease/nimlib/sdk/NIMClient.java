// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: the SDK's entry,
// handing out the services of this process's client.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.server.AuthServiceImpl;
import com.netease.nimlib.server.LuceneServiceImpl;
import com.netease.nimlib.server.MsgServiceImpl;
import com.netease.nimlib.server.NimServer;
import com.netease.nimlib.server.NosServiceImpl;
import com.netease.nimlib.server.SystemMessageServiceImpl;
import com.netease.nimlib.server.TeamServiceImpl;
import com.netease.nimlib.server.UserServiceImpl;

public final class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static boolean notification = true;

    private NIMClient() {
    }

    /** Starts the SDK; with a saved LoginInfo it logs in again, as the SDK's auto-login does. */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx == null ? null : ctx.getApplicationContext();
        options = sdkOptions;
        if (info != null && info.getAccount() != null && info.getToken() != null) {
            getService(AuthService.class).login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return (T) new MsgServiceImpl();
        }
        if (clazz == TeamService.class) {
            return (T) new TeamServiceImpl();
        }
        if (clazz == UserService.class) {
            return (T) new UserServiceImpl();
        }
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) {
            return (T) new AuthServiceImpl();
        }
        if (clazz == LuceneService.class) {
            return (T) new LuceneServiceImpl();
        }
        if (clazz == NosService.class) {
            return (T) new NosServiceImpl();
        }
        if (clazz == SystemMessageService.class) {
            return (T) new SystemMessageServiceImpl();
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return NimServer.get().status();
    }

    public static void toggleNotification(boolean on) {
        // Only stores the flag, and nothing here reads it, whereas the SDK's toggleNotification
        // turns status-bar notifications of new messages on or off.
        notification = on;
    }
}
