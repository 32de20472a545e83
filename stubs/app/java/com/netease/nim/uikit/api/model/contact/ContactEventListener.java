// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): taps on contacts and avatars
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onAvatarClick(Context context, String account);
}
