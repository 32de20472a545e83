/*
 * Installs a contact listener into the UI kit whose only handled event, an avatar tap, opens a
 * one-to-one chat with that account. Calling init again installs a fresh listener object.
 */
package com.talnelin.mdbh.main.nim.contact;

import android.content.Context;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.impl.NimUIKitImpl;

/**
 * What taps on contacts do in the UI kit's screens.
 */
public class ContactHelper {

    public static void init() {
        NimUIKitImpl.setContactEventListener(new ContactEventListener() {
            @Override
            public void onAvatarClick(Context context, String account) {
                // 点击头像：与其单聊
                NimUIKit.startP2PSession(context, account);
            }
        });
    }
}
