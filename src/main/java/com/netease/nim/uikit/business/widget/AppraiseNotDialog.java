/*
 * Builds a dialog from the dialog_appraise_not layout with a text box, a live length counter shown
 * as n/200, and cancel and confirm buttons. Its card is sized to 85% of the screen width. builder
 * must run before the setters, getDesc and show, since it inflates the views and creates the
 * dialog they use. Each button handler calls the caller's listener first and then closes the
 * dialog. This lets a confirm listener still read getDesc while the dialog is open.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;

/**
 * 点评页面的不满意弹出框
 */

public class AppraiseNotDialog {
    private Context context;
    private Dialog dialog;
    private CardView cv_dialog_root;

    private TextView mCancelView;
    private TextView mConfirmView;
    private EditText etContentName;
    private TextView tvCount;

    private Display display;

    public AppraiseNotDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.display = display;
    }

    /**
     * Runs after every edit and counts the characters of the whole text, so "hello" shows 5/200.
     * It only displays the count and never shortens the text.
     */
    private void OnContentTextChanged(Editable c) {
        String s = c.toString();
        if (TextUtils.isEmpty(s)) {
            tvCount.setText("0/200");
        } else {
            tvCount.setText(s.length() + "/200");

        }

    }

    public AppraiseNotDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_appraise_not, null);

        // 获取自定义Dialog布局中的控件
        cv_dialog_root = (CardView) view.findViewById(R.id.cv_dialog_root);

        mCancelView = (TextView) view.findViewById(R.id.tv_cancel);
        mConfirmView = (TextView) view.findViewById(R.id.tv_confirm);

        etContentName = (EditText) view.findViewById(R.id.et_content_name);
        tvCount = (TextView) view.findViewById(R.id.tv_count);

        // Only afterTextChanged does any work, which updates the counter from the final text after
        // each change.
        etContentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                OnContentTextChanged(s);
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionGeneralDialog2);
        dialog.setContentView(view);

        // For example, a display 720 pixels wide gives a card (int)(720 * 0.85) = 612 pixels wide.
        cv_dialog_root
                .setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (display.getWidth() * 0.85),
                        FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Strips leading and trailing whitespace, so input of only spaces returns an empty string.
     */
    public String getDesc() {
        return etContentName.getText().toString().trim();
    }

    public AppraiseNotDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AppraiseNotDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    /**
     * There are two overloads that set the cancel handler. The one taking textColor also recolours
     * the cancel text.
     */
    public AppraiseNotDialog setNegativeButton(final View.OnClickListener listener) {
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AppraiseNotDialog setNegativeButton(int textColor, final View.OnClickListener listener) {
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        mCancelView.setTextColor(textColor);
        return this;
    }

    public AppraiseNotDialog setPositiveButton(int textColor, final View.OnClickListener listener) {
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still read getDesc from the text
                // box.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        mConfirmView.setTextColor(textColor);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
