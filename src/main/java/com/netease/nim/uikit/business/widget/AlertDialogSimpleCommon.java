/*
 * Builds a confirm or cancel dialog from the alert_dialog_simple_nim_common layout and sizes its
 * card to 70% of the screen width. It shows or hides the title, content and cancel parts depending
 * on which texts are given. The constructor only records the context and the default display.
 * builder must run before the setters and show, because it creates the dialog and looks up the
 * views they use. The setters return this so calls can be chained after builder.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;
import com.talnelin.common.util.StringUtil;

/**
 * 自定义尺寸、模板弹出框(通用版)
 */

public class AlertDialogSimpleCommon {
    private Context mContext;
    private Dialog dialog;
    private LinearLayout ll_title;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_confirm;
    private TextView tv_cancel;
    /**
     * Captured in the constructor; builder reads its width to size the card.
     */
    private Display display;

    private int textColorConfirm = Color.WHITE;

    public AlertDialogSimpleCommon(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        this.display = display;
    }

    public AlertDialogSimpleCommon builder(String title, String content, String textCancel, String textConfirm) {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_simple_nim_common, null);

        // 获取自定义Dialog布局中的控件
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);

        // An empty or null title hides the whole title row, not just the text.
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            ll_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_content = (TextView) view.findViewById(R.id.tv_content);

        // Content and cancel text are checked with StringUtil.isStringValid, and a text it rejects
        // hides that view instead of showing it blank.
        if (!StringUtil.isStringValid(content)) {//内容(tv_content)设置不能为空
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }

        if (!StringUtil.isStringValid(textCancel)) {//取消(tv_cancel)设置不能为空
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(textCancel);
        }

        // 定义Dialog布局和参数
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        // The confirm view always stays visible. Without valid text it keeps the label from the
        // layout.
        if (StringUtil.isStringValid(textConfirm)) {
            tv_confirm.setText(textConfirm);
        }

        dialog = new Dialog(mContext, R.style.ActionGeneralDialog222);
        dialog.setContentView(view);

        // 调整dialog背景大小
        CardView cv_dialog_root = (CardView) view.findViewById(R.id.cv_dialog_root);


        // For example, a display 1080 pixels wide gives a card width of (int)(1080 * 0.7) = 756,
        // and the cast drops any fraction. The height wraps the content.
        cv_dialog_root.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Does nothing when builder has not run.
     */
    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public AlertDialogSimpleCommon setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialogSimpleCommon setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Only runs the listener and leaves the dialog open, so callers must call dismiss themselves.
     * AppraiseNotDialog and CommonDialog close automatically instead.
     */
    public AlertDialogSimpleCommon setNegativeButton(final View.OnClickListener listener) {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Sets the confirm click handler and the text colour. As with the cancel button, the dialog
     * stays open after a click.
     */
    public AlertDialogSimpleCommon setPositiveButton(int textColor, final View.OnClickListener listener) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        tv_confirm.setTextColor(textColor);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
