// Stand-in for the loading dialog of NetEase's IM UI kit fork (not served by any registry): a message beside a spinner
package com.netease.nim.uikit.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MyLoadingDialog extends Dialog {

    public MyLoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private boolean cancelable;
        private boolean cancelOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public MyLoadingDialog create() {
            MyLoadingDialog dialog = new MyLoadingDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setPadding(40, 40, 40, 40);
            root.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(message);
            root.addView(text);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
