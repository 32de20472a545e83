// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: SDK start options
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
}
