/*
 * Shows a modal dialog with a title, two text inputs, a tip line and cancel/confirm buttons, sized
 * to 85% of the screen width. The constructor only captures the default display. builder()
 * inflates the layout, creates the Dialog and attaches the input handling, so it must run before
 * any setter, show(), dismiss() or getter, since those use the fields it fills. Setters return
 * this for chaining. Each input strips spaces as they are typed and runs a length check after
 * every change, and callers read the trimmed values back through getMsg1 and getMsg2.
 */
package com.talnelin.nim.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.business.widget.DeleteContent_EditNim;
import com.talnelin.nim.R;
import com.netease.nim.uikit.help.KeyboardUtils;
import com.talnelin.nim.util.StringUtil;

public class UpdateTeamDialog {
    private Context context;
    private Dialog dialog;
    //dialog布局
    private CardView cv_dialog_root;
    private TextView mTvTitle, tv_tip;
    private DeleteContent_EditNim mEdtContent1, mEdtContent2;
    private TextView mCancelView, mConfirmView;
    private ImageView img_line;

    /**
     * Kept from construction only so builder() can derive the card width from the display width.
     */
    private Display display;

    public UpdateTeamDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    /**
     * Measures the trimmed text with StringUtil.getStrLength. When that exceeds 100, it drops the
     * last character of the trimmed text and writes it back with the cursor at the end. Because
     * setText fires the watcher again, each pass removes one more character until the measured
     * length is at most 100.
     */
    private void checkName(Editable s, EditText editText) {
        String editable = s.toString().trim();
        int strLenth = StringUtil.getStrLength(editable);
        if (strLenth > 100) {
            //超出部分截取
            editable = editable.substring(0, editable.length() - 1);
            editText.setText(editable);
            editText.setSelection(editText.getText().toString().length());
        }
    }


    public UpdateTeamDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_team, null);

        // 获取自定义Dialog布局中的控件
        cv_dialog_root = view.findViewById(R.id.cv_dialog_root);
        mTvTitle = view.findViewById(R.id.tv_message_title);
        mEdtContent1 = view.findViewById(R.id.et_input1);
        mEdtContent2 = view.findViewById(R.id.et_input2);
        tv_tip = view.findViewById(R.id.tv_tip);
        mCancelView = view.findViewById(R.id.tv_cancel);
        mConfirmView = view.findViewById(R.id.tv_confirm);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        // A 1080-pixel-wide display, for example, gives a 918-pixel card, and the height wraps its
        // content.
        cv_dialog_root.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        // Returns true only for a hardware Enter key event, which consumes it so it gets no
        // default handling. IME actions that arrive with a null event return false and proceed
        // normally.
        mEdtContent1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        mEdtContent1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on " " and joining the pieces, so "ab c"
                // becomes "abc". The setText call re-enters this watcher, but the new text has no
                // spaces, so it stops there. The cursor is then put back at start, where the
                // changed range began.
                String edit = s.toString();
                if (edit.contains(" ")) {
                    String[] arrs = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < arrs.length; i++) {
                        sb.append(arrs[i]);
                    }
                    mEdtContent1.setText(sb.toString());
                    mEdtContent1.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkName(s, mEdtContent1);
            }
        });
        // Gives the second input the same Enter handling, space stripping and length check as the
        // first.
        mEdtContent2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        mEdtContent2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String edit = s.toString();
                if (edit.contains(" ")) {
                    String[] arrs = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < arrs.length; i++) {
                        sb.append(arrs[i]);
                    }
                    mEdtContent2.setText(sb.toString());
                    mEdtContent2.setSelection(start);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkName(s, mEdtContent2);
            }
        });
        return this;
    }

    /**
     * Hides the soft keyboard, using the first input as the anchor view, before closing the
     * dialog.
     */
    public void dismiss() {
        KeyboardUtils.hideKeyboard(mEdtContent1);
        dialog.dismiss();
    }

    /**
     * Both getters trim surrounding whitespace, and inner spaces were already removed while
     * typing.
     */
    public String getMsg1() {
        return mEdtContent1.getText().toString().trim();
    }

    public String getMsg2() {
        return mEdtContent2.getText().toString().trim();
    }

    public UpdateTeamDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public UpdateTeamDialog setContent1(String content) {
        mEdtContent1.setText(content);
        return this;
    }

    public UpdateTeamDialog setContent2(String content) {
        mEdtContent2.setText(content);
        return this;
    }

    /**
     * An empty label falls back to "取消", while any other value goes to setText as is. A click
     * hides the keyboard, runs the caller's listener, then always dismisses.
     */
    public UpdateTeamDialog setNegativeButton(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            mCancelView.setText("取消");
        } else {
            mCancelView.setText(text);
        }
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mEdtContent1);
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Unlike the other overload, this one closes the dialog after the listener only when
     * isDismissNei is true. A caller can pass false to keep it open, for example to check the
     * input inside the listener and call dismiss() itself. Empty text falls back to "确定".
     */
    public UpdateTeamDialog setPositiveButton(String text, final View.OnClickListener listener, boolean isDismissNei) {
        if ("".equals(text)) {
            mConfirmView.setText("确定");
        } else {
            mConfirmView.setText(text);
        }
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mEdtContent1);
                listener.onClick(v);
                if (isDismissNei)
                    dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE for the tip line.
     */
    public UpdateTeamDialog setTipVisibility(int visibility) {
        tv_tip.setVisibility(visibility);
        return this;
    }

    /**
     * An empty title shows the placeholder "标题" instead.
     */
    public UpdateTeamDialog setTitle(String title) {
        if ("".equals(title)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(title);
        }
        return this;
    }

    /**
     * Requires builder() to have run, since that is where dialog is created.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Uses the same title fallback as setTitle(String) and also sets color and size.
     * TextView.setTextSize treats the size as scaled pixels.
     */
    public UpdateTeamDialog setTitle(String title, int color, float size) {
        if ("".equals(title)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(title);
        }
        mTvTitle.setTextColor(color);
        mTvTitle.setTextSize(size);
        return this;
    }

    /**
     * Behaves like the other setNegativeButton and also sets the label's color and text size.
     */
    public UpdateTeamDialog setNegativeButton(String text, int color, float size, final View.OnClickListener listener) {
        if ("".equals(text)) {
            mCancelView.setText("取消");
        } else {
            mCancelView.setText(text);
        }
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mEdtContent1);
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        mCancelView.setTextColor(color);
        mCancelView.setTextSize(size);
        return this;
    }


    /**
     * Always dismisses after the listener, unlike the overload that takes isDismissNei.
     */
    public UpdateTeamDialog setPositiveButton(String text, int color, float size, final View.OnClickListener listener) {
        if ("".equals(text)) {
            mConfirmView.setText("确定");
        } else {
            mConfirmView.setText(text);
        }
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mEdtContent1);
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        mConfirmView.setTextColor(color);
        mConfirmView.setTextSize(size);
        return this;
    }

}
