/*
 * Builds a dialog showing a title and a waybill line, with name, phone and address fields and a
 * live character count for the address. The constructor only reads the display. builder must run
 * before any other method, because it creates the dialog and finds the views. The setters return
 * this so calls can be chained, and the getters return the trimmed field text. The button
 * listeners only forward clicks, so the caller decides when to call dismiss.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;

public class MultiMsgChangeDialog {

    private Context context;
    private Dialog dialog;
    private CardView cv_dialog_root;
    private TextView tv_cancel, tv_confirm, tv_title, tv_waybill;
    private DeleteContent_EditNim et_name ;
    private DeleteContent_EditNim et_phone;
    private EditText et_address;
    private TextView tvCount;
    /**
     * Used by builder to size the card at 85% of the screen width.
     */
    private Display display;



    public MultiMsgChangeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * An address is put in the field only when it is non-empty. The watcher is attached first, so
     * the count label reflects any preset address.
     */
    public MultiMsgChangeDialog builder(String title, String waybill, String address) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_multimsg_change, null);

        cv_dialog_root = (CardView) view.findViewById(R.id.cv_dialog_root);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_waybill = (TextView) view.findViewById(R.id.tv_waybill);
        et_name = (DeleteContent_EditNim) view.findViewById(R.id.et_name);
        et_phone = (DeleteContent_EditNim) view.findViewById(R.id.et_phone);
        et_address = view.findViewById(R.id.et_address);
        tvCount = view.findViewById(R.id.tv_count);
        et_address.addTextChangedListener(new TextWatcher() {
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
        //初始化赋值
        if (!TextUtils.isEmpty(address)) {
            et_address.setText(address);
        }
        tv_title.setText(title);
        tv_waybill.setText(waybill);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionGeneralDialog2);
        dialog.setContentView(view);

        // For example, a 1080px display gives a 918px card, and the height wraps its content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        cv_dialog_root.setLayoutParams(params);
        return this;
    }


    /**
     * Needs builder to have run first, since that is where dialog is created.
     */
    public MultiMsgChangeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MultiMsgChangeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The getters trim the text, so "  abc " comes back as "abc".
     */
    public String getEt_addressS() {
        return et_address.getText().toString().trim();
    }

    public String getEt_nameS() {
        return et_name.getText().toString().trim();
    }
    public String getEt_phoneS() {
        return et_phone.getText().toString().trim();
    }

    /**
     * The listener is called directly and must be non-null. A click does not close the dialog.
     */
    public MultiMsgChangeDialog setNegativeButton(final View.OnClickListener listener) {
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
    public MultiMsgChangeDialog setPositiveButton(int color, final View.OnClickListener listener) {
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

    /**
     * Shows "n/500", where n is the String length in UTF-16 units; 12 characters give "12/500".
     * Nothing here stops input past 500.
     */
    private void OnContentTextChanged(Editable s) {
        String str = s.toString();
        if (TextUtils.isEmpty(str)) {
            tvCount.setText("0/500");
        } else {
            tvCount.setText(str.length() + "/500");//统计 输入的内容长/字数
        }
    }
}
