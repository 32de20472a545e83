/*
 * Confirm and cancel callbacks for a dialog; neither carries any data.
 */
package com.talnelin.mdbh.main.util;

/**
 * 弹窗确认/取消回调
 */
public interface MyDialogOnClickListener {
    void complete();

    void cancel();
}
