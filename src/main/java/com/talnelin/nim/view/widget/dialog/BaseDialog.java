package com.talnelin.nim.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that the dialog builders of this package make.
 */
public class BaseDialog extends Dialog {

    /** Window animations a builder may give its dialog. */
    public interface AnimStyle {
        int IOS = android.R.style.Animation_Dialog;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
