package com.talnelin.mdbh.main.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 弹窗基类：YtoBaseDialog在其上加入弹窗管理（排队、优先级）与确认/取消的上报钩子
 */
public abstract class AbsReportDialog extends Dialog {

    /**
     * Adds nothing of its own. The three constructors mirror Dialog's so subclasses can pick a
     * theme or a cancel listener.
     */
    public AbsReportDialog(Context context) {
        super(context);
    }

    public AbsReportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AbsReportDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
