// Stand-in for NetEase's IM UI kit as the app forked it (not served by any registry): a bottom sheet
// for a waybill number found in a message: copy it.
package com.netease.nim.uikit.support.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class BottomPopDialog {
    private final Context context;
    private final String bill;

    public BottomPopDialog(Context context, String bill) {
        this.context = context;
        this.bill = bill;
    }

    public void showBottomDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(bill)
                .setItems(new CharSequence[]{"复制单号", "取消"}, (d, which) -> {
                    if (which == 0) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, bill));
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
