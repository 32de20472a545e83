/*
 * A plain dialog showing a single text that asks the user to enable the named permission in system
 * settings; setMesage replaces that text.
 */
package com.talnelin.mdbh.main.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 权限被拒绝时的提示框
 */
public class PermissionTipDialog extends Dialog {
    private final TextView tvMessage;

    public PermissionTipDialog(Context context, String permissionName) {
        super(context);
        tvMessage = new TextView(context);
        // Converts 20 dp to pixels; for example, this is 60 px at density 3.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        tvMessage.setPadding(padding, padding, padding, padding);
        setContentView(tvMessage);
        setMesage(permissionName);
    }

    public void setMesage(String permissionName) {
        tvMessage.setText("请在系统设置中开启" + permissionName + "权限");
    }
}
