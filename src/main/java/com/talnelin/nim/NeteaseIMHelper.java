package com.talnelin.nim;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Message data of the logged-in IM account, reloaded when the conversation tab comes back.
 */
public class NeteaseIMHelper {

    /** Hands the current unread total of the IM conversations to the kit's unread observers. */
    public static void initMsgData() {
        // The callback runs synchronously, so observers are notified on the calling thread.
        YtoNimSDK.getYtoNimUnRead(unReadCount -> NimUIKit.getYtoUnReadObservable().notifyYtoUnReadChanged(unReadCount));
    }
}
