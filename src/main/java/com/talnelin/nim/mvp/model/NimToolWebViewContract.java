/*
 * Contract between the H5 tool page and its presenter for fetching the members of a waybill's
 * group.
 */
package com.talnelin.nim.mvp.model;

import com.netease.nim.uikit.mvp.model.NimBaseView;
import com.netease.nim.uikit.mvp.prsenter.NimBasePrsenter;

import java.util.List;

/**
 * H5 工具页与其 presenter 的约定
 */
public interface NimToolWebViewContract {

    interface View extends NimBaseView {
        /**
         * 运单建群成员
         */
        void onGetGroupUser(List<String> list);
    }

    interface Presenter extends NimBasePrsenter<View> {
        void getGroupUser(Integer type, String waybillNo);
    }
}
