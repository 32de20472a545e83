/*
 * Bottom-sheet dialog with three buttons. Cancel only dismisses; close-current and close-all
 * dismiss and then report CLOSECURRENT or CLOSEALL to the OnClickCallback. The content width is
 * the display width of AppManager's current activity. For the dialog manager it reports the
 * highest priority level, can show on any target, and answers a rival dialog with result 2.
 */
package com.talnelin.mdbh.main.dialog.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.dialog.DialogClickEnum;
import com.talnelin.mdbh.main.dialog.DialogConstraintImp;
import com.talnelin.mdbh.main.dialog.YtPageConfig;
import com.talnelin.mdbh.main.dialog.YtoBaseDialog;
import com.talnelin.mdbh.main.dialog.interf.OnClickCallback;
import com.talnelin.mdbh.main.util.AppManager;

/**
 * @desc 悬浮窗关闭按钮
 */
public class FloatWinConformDialog extends YtoBaseDialog {
    private TextView btn_closecurr;
    private TextView btn_closeall;
    private TextView btn_cancel;
    public OnClickCallback mCallbackSubmit;
    /**
     * Never set to false in this class, so every button currently dismisses the dialog.
     */
    private boolean isClickBtnDismiss = true;

    public FloatWinConformDialog(Activity activity) {
        super(activity,R.style.dialog_bgcolor);
        setOwnerActivity(activity);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_float_win, null);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setBackground(null);
        window.setWindowAnimations(R.style.DialogSheetAnimation);
        // The width comes from AppManager's current activity, not the constructor argument; this
        // throws if there is no current activity.
        WindowManager wm = (WindowManager) AppManager.getAppManager().currentActivity().getSystemService(Context.WINDOW_SERVICE);
        int onWidth = wm.getDefaultDisplay().getWidth();
        window.setContentView(view, new ViewGroup.LayoutParams(onWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        btn_closecurr = findViewById(R.id.btn_closecurr);
        btn_closeall = findViewById(R.id.btn_closeall);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v -> {
            if (isClickBtnDismiss) {
                dismiss();
            }
        });
        btn_closecurr.setOnClickListener(v -> {
            if (isClickBtnDismiss) {
                // dismiss is requested before the callback runs, so the callback sees the dialog
                // already dismissing.
                dismiss();
            }
            if (mCallbackSubmit != null) {
                mCallbackSubmit.onBtnClick(DialogClickEnum.CLOSECURRENT);
            }
        });
        btn_closeall.setOnClickListener(v -> {
            if (isClickBtnDismiss) {
                dismiss();
            }
            if (mCallbackSubmit != null) {
                mCallbackSubmit.onBtnClick(DialogClickEnum.CLOSEALL);
            }
        });
    }

    @Override
    public DialogConstraintImp buildReal(Context context) {
        // Returns a fresh dialog for the given Activity. No callback or listeners are copied, so
        // the new instance has no mCallbackSubmit unless one is set again.
        return new FloatWinConformDialog((Activity) context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getPriorityLevel() {
        // Integer.MAX_VALUE places this dialog at the top level of any priority-level comparison.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getPriority() {
        return 65538;
    }

    @Override
    public int fightOther(DialogConstraintImp newDialogImpl) {
        // A null rival gives 2. Otherwise the rival is sent result 2 and 1 is returned;
        // YtoBaseDialog.fightResult ignores 2, so base dialogs keep their state.
        if (newDialogImpl == null) return 2;
        newDialogImpl.fightResult(2);
        return 1;
    }

    @Override
    public void showReal(Context context) {
        super.showReal(context);
    }

    @Override
    public boolean checkCanShow(YtPageConfig.TargetView targetModel) {
        // Shows on every target view, whatever the page config.
        return true;
    }

    /**************************** 数据 ****************************/
    public void setData(String data) {
    }

    public void setCallbackSubmit(OnClickCallback callbackSubmit) {
        mCallbackSubmit = callbackSubmit;
    }
}
