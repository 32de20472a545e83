package com.talnelin.mdbh.main.nim.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online state shown for contacts. The app subscribes to no online-state events, so no state is
 * known and none is shown.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    /**
     * Both methods return null for every account, so no state text appears beside any contact.
     */
    @Override
    public String getSimpleDisplay(String account) {
        return null;
    }

    @Override
    public String getDetailDisplay(String account) {
        return null;
    }
}
