package com.talnelin.nim.view.fragment;

import android.view.View;

/**
 * Click hook of a fragment's title (YunxinFragment routes its title taps here).
 */
public interface OnClickCallback {
    /**
     * v is the tapped view, so one callback can tell titles apart by id.
     */
    void onClickCallBack(View v);
}
