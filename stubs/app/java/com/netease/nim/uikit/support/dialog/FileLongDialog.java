// Stand-in for NetEase's IM UI kit as the app forked it (not served by any registry): the actions of a
// file message (view, forward) under its name.
package com.netease.nim.uikit.support.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class FileLongDialog {
    public interface OnclikI {
        void OnShow();

        void Onforward();
    }

    private final AlertDialog.Builder builder;

    public FileLongDialog(Context context, OnclikI listener, String title) {
        builder = new AlertDialog.Builder(context).setTitle(title).setItems(new String[]{"查看", "转发"}, (dialog, which) -> {
            if (which == 0) {
                listener.OnShow();
            } else {
                listener.Onforward();
            }
        });
    }

    public void showBottomDialog() {
        builder.show();
    }
}
