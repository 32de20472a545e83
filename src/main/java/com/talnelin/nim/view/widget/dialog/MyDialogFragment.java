/*
 * Generic dialog builder layered on BaseDialogFragment.Builder. The self-type parameter B lets
 * chained calls such as setContentView return the concrete subclass builder, and setContentView
 * simply forwards to the parent.
 */
package com.talnelin.nim.view.widget.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 *    desc   : 对话框的自定义布局
 */
public final class MyDialogFragment {
    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {
        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public B setContentView(View view) {
            return super.setContentView(view);
        }


        public void toast(Object object) {
        }


        public void toast(CharSequence text) {
        }


        public void toast(int id) {
        }
    }
}
