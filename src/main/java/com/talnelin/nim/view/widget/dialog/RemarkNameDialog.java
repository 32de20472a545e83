/*
 * Plain AlertDialog for editing a remark name, which opens with the keyboard raised. onCreate
 * inflates the layout, then initView caches the views and initData wires the clicks and a text
 * watcher that enables the confirm button only for usable input. Cancel and confirm taps report to
 * an AlertDialogOnClickListener, and dismiss hides the keyboard before closing.
 */
package com.talnelin.nim.view.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnelin.nim.R;

/**
 * 设置备注名
 */
public class RemarkNameDialog extends AlertDialog implements View.OnClickListener {
    private EditText et_account;
    private TextView tv_cancel, tv_confirm;
    private AlertDialogOnClickListener mOnClickListener;
    private String name;
    private Context mContext;

    public RemarkNameDialog(Context context, String name, AlertDialogOnClickListener listener) {
        super(context);
        mContext = context;
        this.name = name;
        this.mOnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_update_name);

        // The transparent window background means only what the layout itself draws is visible
        // around the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 自动拉起输入
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // initView must run first because initData dereferences the views it looks up.
        initView();
        initData();
    }

    private void initData() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // The watcher is attached before the prefill below, so setText triggers afterTextChanged
        // and enables confirm for a preset name.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                String number = editable.toString();
                // The literal "无" counts as no name, same as empty text: confirm is disabled and
                // drawn in the plain text colour.
                if (TextUtils.isEmpty(number) || number.equals("无")) {
                    tv_confirm.setEnabled(false);
                    tv_confirm.setTextColor(ContextCompat.getColor(mContext,R.color.text));
                } else {
                    tv_confirm.setEnabled(true);
                    tv_confirm.setTextColor(ContextCompat.getColor(mContext,R.color.bg_light_blue));
                }
            }
        });
        // A preset name that is empty or "无" is not copied into the field; otherwise the cursor
        // goes after its last character, e.g. position 4 for a four-character name.
        if (!TextUtils.isEmpty(name) && !name.equals("无")) {
            et_account.setText(name);
            et_account.setSelection(name.length());
        }

    }

    private void initView() {

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        et_account = findViewById(R.id.et_account);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the focused view is still attached
        // and its window token still refers to the shown window.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // Cancel notifies the listener, if any, and in every case ends with dismiss.
            if (mOnClickListener != null) {
                mOnClickListener.onNegativeClick();
            } else {
                dismiss();
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Confirm passes the raw field text to the listener and leaves the dialog open, so the
            // listener must close it; only when there is no listener does confirm close the dialog
            // itself.
            if (mOnClickListener != null) {
                String str = et_account.getText().toString();
                mOnClickListener.onUpdataName(str);
            } else {
                dismiss();
            }
        }
    }

    public interface AlertDialogOnClickListener {
        //点击确认按钮回调
        void onUpdataName(String name);

        //点击取消按钮回调
        void onNegativeClick();
    }

}
