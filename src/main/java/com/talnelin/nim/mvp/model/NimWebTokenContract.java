/*
 * Contract between the H5 tool page and a presenter that fetches its token for an employee code.
 */
package com.talnelin.nim.mvp.model;

import android.content.Context;

import com.netease.nim.uikit.mvp.prsenter.NimBasePrsenter;
import com.talnelin.nim.entity.http.response.NimGetTokenResponse;

/**
 * H5 工具页获取 token 的约定
 */
public interface NimWebTokenContract {

    /**
     * The presenter reads the context from `getContext`, and gets the token data, or null, through
     * `getToken`.
     */
    interface View {
        Context getContext();

        void getToken(NimGetTokenResponse.DataBean data);
    }

    interface Presenter extends NimBasePrsenter<View> {
        void getToken(String employeeCode);
    }
}
