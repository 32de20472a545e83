/*
 * Callback that reports which dialog button was clicked as a DialogClickEnum.
 */
package com.talnelin.mdbh.main.dialog.interf;

import com.talnelin.mdbh.main.dialog.DialogClickEnum;

public interface OnClickCallback {
    /**
     * 点击回调
     */
    void onBtnClick(DialogClickEnum confirmStr);
}
