// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): a plain
// title/message dialog with OK and Cancel.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class EasyAlertDialog {
    private final AlertDialog dialog;

    EasyAlertDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,
                    EasyAlertDialogHelper.OnDialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.doOkAction())
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.doCancelAction());
        if (title != null) {
            builder.setTitle(title);
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
