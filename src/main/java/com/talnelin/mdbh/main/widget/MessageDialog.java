/*
 * Builds a message dialog on top of BaseDialog.Builder. The constructor inflates the layout and
 * finds its views, the setters fill them in, and create() wires both buttons. Each button
 * dismisses the dialog and then calls the OnListener held at click time, so setListener also takes
 * effect when called after create().
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;

/**
 * 消息对话框：标题、内容、确定、取消
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener mListener;
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        private final View mLineView;

        public Builder(Context context) {
            super(context);
            // Inflated without a parent, so the root's layout attributes in the layout file are
            // not applied here.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
            setContentView(view);
            mTitleView = view.findViewById(R.id.tv_message_title);
            mMessageView = view.findViewById(R.id.tv_message_message);
            mConfirmView = view.findViewById(R.id.tv_message_confirm);
            mCancelView = view.findViewById(R.id.tv_message_cancel);
            mLineView = view.findViewById(R.id.v_message_line);
        }

        public Builder setTitle(String text) {
            mTitleView.setText(text);
            // An empty or null title hides the title row instead of leaving a blank gap.
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * The message view keeps its visibility even for empty text.
         */
        public Builder setMessage(String text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(String text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * 取消文字为空时只显示确定按钮
         */
        public Builder setCancel(String text) {
            mCancelView.setText(text);
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            // The divider shares the cancel button's visibility, so it is hidden together with the
            // button.
            mLineView.setVisibility(visibility);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // The click listeners are set only after super.create() so each lambda can capture the
            // created dialog and hand it to the callback.
            final BaseDialog dialog = super.create();
            mConfirmView.setOnClickListener(v -> {
                // Dismissing comes before the null check, so the dialog closes on a tap even when
                // no listener is set.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onConfirm(dialog);
                }
            });
            mCancelView.setOnClickListener(v -> {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
            return dialog;
        }
    }

    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
