package com.talnelin.nim.view.widget.dialog;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.talnelin.nim.R;

/**
 * Base of the dialog builders: the content view, its window animation and whether a touch outside
 * closes it; the dialog is made on create() or show().
 */
public class BaseDialogFragment {

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {
        private final FragmentActivity activity;
        private View contentView;
        private int animStyle;
        private boolean canceledOnTouchOutside = true;
        private BaseDialog dialog;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public B setContentView(int layoutId) {
            return setContentView(LayoutInflater.from(activity).inflate(layoutId, null));
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        public FragmentActivity getContext() {
            return activity;
        }

        public String getString(int id) {
            return activity.getString(id);
        }

        public int getColor(int id) {
            return ContextCompat.getColor(activity, id);
        }

        public Resources getResources() {
            return activity.getResources();
        }

        public BaseDialog create() {
            dialog = new BaseDialog(activity, R.style.ActionGeneralDialog);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (animStyle != 0) {
                dialog.getWindow().setWindowAnimations(animStyle);
            }
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
