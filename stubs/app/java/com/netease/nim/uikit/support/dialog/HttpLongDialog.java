// Stand-in for NetEase's IM UI kit as the app forked it (not served by any registry): the actions of a
// link message (copy, go to it in the chat, forward).
package com.netease.nim.uikit.support.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class HttpLongDialog {
    public interface OnclikI {
        void OnCopy();

        void OnTo();

        void Onforward();
    }

    private final AlertDialog.Builder builder;

    public HttpLongDialog(Context context, OnclikI listener) {
        builder = new AlertDialog.Builder(context).setItems(new String[]{"复制", "定位到聊天位置", "转发"}, (dialog, which) -> {
            if (which == 0) {
                listener.OnCopy();
            } else if (which == 1) {
                listener.OnTo();
            } else {
                listener.Onforward();
            }
        });
    }

    public void showBottomDialog() {
        builder.show();
    }
}
