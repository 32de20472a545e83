// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: a user's card as the IM service keeps it
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    String getMobile();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
