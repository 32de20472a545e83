/*
 * Builds a dialog with a title and cancel and confirm buttons from the dialog_alert_common layout,
 * with its card sized to 85% of the screen width. builder must run first because it creates the
 * dialog and looks up the views. The setters then fill in the title and button texts, optionally
 * with colour and size, and return this for chaining. Any setter given exactly "" uses a fixed
 * default label instead, while null is passed straight to setText.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;

public class CommonDialog {
  private Context context;
  private Dialog dialog;
  private CardView cv_dialog_root;
  private TextView mTvTitle;
  private TextView mCancelView;
  private TextView mConfirmView;
  private ImageView img_line;

  private Display display;

  public CommonDialog(Context context) {
    this.context = context;
    WindowManager windowManager = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    this.display = display;
  }

  public CommonDialog builder() {
    // 获取Dialog布局
    View view = LayoutInflater.from(context).inflate(
            R.layout.dialog_alert_common, null);

    // 获取自定义Dialog布局中的控件
    cv_dialog_root = (CardView) view.findViewById(R.id.cv_dialog_root);
    mTvTitle = (TextView) view.findViewById(R.id.tv_message_title);
    mCancelView = (TextView) view.findViewById(R.id.tv_cancel);
    mConfirmView = (TextView) view.findViewById(R.id.tv_confirm);

    // 定义Dialog布局和参数
    dialog = new Dialog(context, R.style.ActionGeneralDialog2);
    dialog.setContentView(view);

    // For example, a display 1080 pixels wide gives a card (int)(1080 * 0.85) = 918 pixels wide.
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

  public CommonDialog setCancelable(boolean cancel) {
    dialog.setCancelable(cancel);
    return this;
  }

  public CommonDialog setNegativeButton(String text, final View.OnClickListener listener) {
    // Only exactly "" selects the default label. A string of spaces is shown as given.
    if ("".equals(text)) {
      mCancelView.setText("取消");
    } else {
      mCancelView.setText(text);
    }
    mCancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog closes after the listener returns, whichever button was pressed.
        listener.onClick(v);
        dialog.dismiss();
      }
    });
    return this;
  }

  public CommonDialog setNegativeButton(String text, int textColor, float textSize, final View.OnClickListener listener) {
    if ("".equals(text)) {
      mCancelView.setText("取消");
    } else {
      mCancelView.setText(text);
    }
    mCancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onClick(v);
        dialog.dismiss();
      }
    });
    mCancelView.setTextColor(textColor);
    // The one-argument setTextSize treats the value as scaled pixels (sp).
    mCancelView.setTextSize(textSize);
    return this;
  }

  public CommonDialog setPositiveButton(String text, final View.OnClickListener listener) {
    if ("".equals(text)) {
      mConfirmView.setText("确定");
    } else {
      mConfirmView.setText(text);
    }
    mConfirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onClick(v);
        dialog.dismiss();
      }
    });
    return this;
  }

  public CommonDialog setPositiveButton(String text, int textColor, final View.OnClickListener listener) {
    if ("".equals(text)) {
      mConfirmView.setText("确定");
    } else {
      mConfirmView.setText(text);
    }
    mConfirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onClick(v);
        dialog.dismiss();
      }
    });
    mConfirmView.setTextColor(textColor);
    return this;
  }

  /**
   * An empty title falls back to a fixed placeholder label rather than hiding the title view.
   */
  public CommonDialog setTitle(String title) {
    if ("".equals(title)) {
      mTvTitle.setText("标题");
    } else {
      mTvTitle.setText(title);
    }

    return this;
  }

  public CommonDialog setTitle(String title, int textColor, float textSize) {
    if ("".equals(title)) {
      mTvTitle.setText("标题");
    } else {
      mTvTitle.setText(title);
    }
    mTvTitle.setTextColor(textColor);
    mTvTitle.setTextSize(textSize);
    return this;
  }

  /**
   * Throws if builder has not run, because dialog is still null.
   */
  public void show() {
    dialog.show();
  }
}
