// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: a user's public card
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
