/*
 * Builds an iOS-animated confirm/cancel message dialog from the my_dialog_message layout. The
 * constructor inflates the layout and caches its views, the chained setters fill them in, and
 * create applies a last layout change before handing off to the parent builder. Taps on the two
 * buttons go through one click handler, which may dismiss the dialog and then forwards the tap to
 * an OnListener.
 */
package com.talnelin.nim.view.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talnelin.nim.R;

/**
 *    desc   : 消息对话框
 */
public class MyMessageDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final ImageView mImageView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        private OnListener mListener;
        private boolean mAutoDismiss = true;

        /**
         * The content view must be set before the findViewById lookups, since those resolve ids
         * against the inflated layout; only the cancel and confirm views get click handling.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.my_dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            mTitleView = findViewById(R.id.tv_message_title);
            mImageView = findViewById(R.id.imageView);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /**
         * Reads the message text at build time, so setMessage must be called before create for the
         * special value to take effect.
         */
        @Override
        public BaseDialog create() {
            // 退出登录提示：隐藏消息文本并高亮取消按钮
            if("loginOut".equals(mMessageView.getText().toString())){
                mMessageView.setVisibility(View.GONE);
                mCancelView.setTextColor(getColor(R.color.themColor));
            }
            return super.create();
        }

        public Builder setTitle(int id) {
            return setTitle(getString(id));
        }

        /**
         * Empty or null text is ignored, so the title view keeps whatever text it already has.
         */
        public Builder setTitle(CharSequence text) {
            if (!TextUtils.isEmpty(text)) {
                mTitleView.setText(text);
            }
            return this;
        }

        public Builder setMessage(int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setCancel(int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);

            // The divider is shown only when cancel text is present; passing null or an empty
            // string hides it, while the cancel view's own visibility is left untouched.
            mLineView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

            return this;
        }

        public Builder setImageResource(int resId){
            // The null check covers a layout without this id; the image view is made visible only
            // once an image is supplied.
            if(mImageView != null) {
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageDrawable(getResources().getDrawable(resId));
            }
            return this;
        }

        public Builder setConfirm(int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismissal runs before the callback, so with auto-dismiss on the listener receives a
            // dialog that is already closing; with it off, the listener is responsible for closing
            // it.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener == null) {
                return;
            }

            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (v == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
