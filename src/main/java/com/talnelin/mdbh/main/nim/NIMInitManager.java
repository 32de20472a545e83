package com.talnelin.mdbh.main.nim;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.talnelin.mdbh.main.nim.config.preference.Preferences;
import com.talnelin.nim.SoundPlayUtils;
import com.talnelin.nim.entity.event.YuanDingMainEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Registers the IM SDK observers the app keeps for its whole life.
 */
public class NIMInitManager {

    /**
     * The instance is created at class load, so every init call uses the same instance and the
     * same observer objects.
     */
    private static final NIMInitManager instance = new NIMInitManager();

    /**
     * When the service refuses the saved login (kicked out by another device, or a token that is
     * no longer valid), the saved token is dropped so the next start does not log in with it.
     */
    private final Observer<StatusCode> onlineStatusObserver = code -> {
        if (code == StatusCode.KICKOUT || code == StatusCode.PWD_ERROR) {
            // This saves an empty string rather than null, so readers must treat empty as meaning
            // no token.
            Preferences.saveUserToken("");
        }
    };

    /**
     * A DING from another account (in a team, one forced to this account) is kept for the DING
     * pop-up and announced with YuanDingMainEvent, which the screen in front answers
     * (BaseAppCompatActivity.setPlayer).
     */
    private final Observer<List<IMMessage>> dingObserver = messages -> {
        for (IMMessage message : messages) {
            MemberPushOption push = message.getMemberPushOption();
            // With no push option or no force list, everyone gets the DING. Otherwise only
            // accounts named in the list do.
            if (message.getAttachment() instanceof DingAttachment
                    && (push == null || push.getForcePushList() == null || push.getForcePushList().contains(DemoCache.getAccount()))) {
                YtoNimCache.setMessage(message);
                EventBus.getDefault().post(new YuanDingMainEvent(true, message.getFromNick(), message));
            }
        }
    };

    public static NIMInitManager getInstance() {
        return instance;
    }

    /**
     * Pass true to start observing and false to stop. Removal works because the same observer
     * objects are passed as when they were added.
     */
    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(dingObserver, register);
        if (register) {
            SoundPlayUtils.init(DemoCache.getContext());
        }
    }
}
