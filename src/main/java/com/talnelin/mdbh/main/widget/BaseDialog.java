/*
 * Title-less AppCompat dialog with a self-typed Builder that subclasses extend, so setters return
 * the subclass type for chaining. create() builds the dialog from the stored content view and
 * cancelable flag, and show() creates it and displays it.
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 对话框基类：无标题栏，内容视图由Builder设置
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        // Window features have to be requested before content is set, which is why this runs in
        // the constructor.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }

    /**
     * 对话框构建基类：持有上下文与内容视图
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {

        private final Context mContext;
        private View mContentView;
        /**
         * Defaults to true, so a new dialog closes on back and on outside touch unless this is
         * turned off.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public B setContentView(View view) {
            mContentView = view;
            // The unchecked cast holds as long as each subclass passes itself as B.
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            // One flag drives both back-key and outside-touch cancelling.
            dialog.setCanceledOnTouchOutside(mCancelable);
            return dialog;
        }

        public BaseDialog show() {
            // Each call builds a new dialog; keep the returned one to dismiss it.
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
