/*
 * Shows a small confirm dialog from the alert_dialog_simple layout, with a title, an optional
 * message, an optional cancel button and a confirm button. Constructors only store the texts and
 * the listener. onCreate inflates the layout and makes the window background transparent; initView
 * then fills the views and initData wires the two buttons to onClick. With a listener, clicks go
 * to it and the dialog stays open unless the listener dismisses it; without one, either button
 * just dismisses.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.string.StringUtil;

/**
 * 精简对话框
 */

public class AlertDialogSimple extends AlertDialog implements View.OnClickListener {
    private String cancel;
    private String confirm;
    private String content;
    private TextView tv_cancel;
    private TextView tv_content;
    private TextView tv_confirm;
    private SpannableString title;
    private TextView tv_title;
    private AlertDialogSimpleOnClickListener mOnClickListener;

    /**
     * One-button form: cancel is null so that button is hidden, and with no listener the confirm
     * button only dismisses.
     */
    public AlertDialogSimple(Context context, String content) {
        this(context, new SpannableString("提示"), content, null, "确定", null);
    }

    /**
     * Leaves content null, so initView hides the message line.
     */
    public AlertDialogSimple(Context context, SpannableString title, String cancel, String confirm, AlertDialogSimpleOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = listener;
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    public AlertDialogSimple(Context context, SpannableString title, String content, String cancel, String confirm, AlertDialogSimpleOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = listener;
        this.title = title;
        this.cancel = cancel;
        this.content = content;
        this.confirm = confirm;
    }

    private void initData() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * Must run before initData, which attaches listeners to the views found here.
     */
    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_content = findViewById(R.id.tv_content);
        // A null or invalid content or cancel text hides its view with GONE instead of showing it
        // empty; the confirm text is always set, even when null.
        if (!StringUtil.isStringValid(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setText(content);
        }
        if (!StringUtil.isStringValid(cancel)) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setText(cancel);
        }
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirm);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks from any other view are ignored.
        if (id == R.id.tv_cancel) {
            if (mOnClickListener != null) {
                mOnClickListener.onNegativeClick();
            } else {
                dismiss();
            }
        } else if (id == R.id.tv_confirm) {
            if (mOnClickListener != null) {
                mOnClickListener.onPositiveClick();
            } else {
                dismiss();
            }
        }
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_simple);
        Window dialogWindow = this.getWindow();
        // Replaces the default dialog window background with transparency, so only the inflated
        // layout is drawn.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        initView();
        initData();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface AlertDialogSimpleOnClickListener {
        /**
         * 确定
         */
        void onPositiveClick();

        /**
         * 取消
         */
        void onNegativeClick();

    }
}
