package com.netease.nim.uikit.mvp.model;

import android.content.Context;

/**
 * What a presenter of the IM screens may ask of its screen.
 */
public interface NimBaseView {
    void showLoadingDialog();

    void closeLoadingDialog();

    void loadFailure(String message);

    /**
     * Variant that keeps the error code apart from the message text.
     */
    void loadFailure(String code, String message);

    void showTip(String message);

    Context getContext();
}
