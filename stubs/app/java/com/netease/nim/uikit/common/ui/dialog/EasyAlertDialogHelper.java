// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): builds
// the kit's OK/Cancel dialogs.
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;

public final class EasyAlertDialogHelper {
    private EasyAlertDialogHelper() {
    }

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, OnDialogActionListener listener) {
        return new EasyAlertDialog(context, title, message, cancelable, listener);
    }
}
