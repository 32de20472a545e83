/*
 * Shows a read-only dialog with a title, a waybill line and a content text, plus cancel and
 * confirm actions. The constructor reads the display, and builder must run next to create the
 * dialog and fill the views. The chained setters then configure cancel behaviour and buttons, and
 * the button listeners only forward clicks.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;

public class MultiMsgReturnDialog {

    private Context context;
    private Dialog dialog;
    private CardView cv_dialog_root;
    private TextView tv_cancel, tv_confirm, tv_title, tv_waybill, tv_content;
    private Display display;

    /**
     * Stores the context and display only; no views exist until builder runs.
     */
    public MultiMsgReturnDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MultiMsgReturnDialog builder(String title, String waybill, String content) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_multimsg_return, null);

        cv_dialog_root = (CardView) view.findViewById(R.id.cv_dialog_root);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_waybill = (TextView) view.findViewById(R.id.tv_waybill);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_title.setText(title);
        tv_waybill.setText(waybill);
        tv_content.setText(content);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionGeneralDialog2);
        dialog.setContentView(view);

        // The card takes 85% of the display width; 1080px gives 918px, and the height wraps its
        // content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);

        cv_dialog_root.setLayoutParams(params);
        return this;
    }


    /**
     * Needs builder to have run first, since that is where dialog is created.
     */
    public MultiMsgReturnDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MultiMsgReturnDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The listener is called directly and must be non-null. A click does not close the dialog.
     */
    public MultiMsgReturnDialog setNegativeButton(final View.OnClickListener listener) {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * color is a colour value applied to the text, not a resource id.
     */
    public MultiMsgReturnDialog setPositiveButton(int color, final View.OnClickListener listener) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        tv_confirm.setTextColor(color);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The null check lets dismiss be called even if builder never ran.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
