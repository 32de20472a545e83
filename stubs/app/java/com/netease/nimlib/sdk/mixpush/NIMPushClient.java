// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: vendor-push registration
package com.netease.nimlib.sdk.mixpush;

public final class NIMPushClient {
    private static MixPushMessageHandler handler;

    private NIMPushClient() {
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        // This stub only stores the handler and never calls it; the real SDK calls it for vendor
        // push notifications.
        handler = messageHandler;
    }
}
