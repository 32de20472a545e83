package com.talnelin.mdbh.main.nim;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.talnelin.mdbh.main.nim.config.preference.Preferences;

/**
 * Registers the IM SDK observers the app keeps for its whole life.
 */
public class NIMInitManager {

    private static final NIMInitManager instance = new NIMInitManager();

    /**
     * When the service refuses the saved login (kicked out by another device, or a token that is
     * no longer valid), the saved token is dropped so the next start does not log in with it.
     */
    private final Observer<StatusCode> onlineStatusObserver = code -> {
        if (code == StatusCode.KICKOUT || code == StatusCode.PWD_ERROR) {
            Preferences.saveUserToken("");
        }
    };

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }
}
