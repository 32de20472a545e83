/*
 * Base dialog that sends every dismiss through one internal listener. That listener first calls
 * the listener a caller set, then each listener registered by the dialog manager.
 * setOnDismissListener always installs that internal listener on the platform dialog and stores
 * the caller's listener beside it. fightResult lets the manager hide or cancel the dialog.
 * showReal either shows this dialog when the context matches, or builds a copy for the other
 * context through buildReal and hands it to DialogManager.
 */
package com.talnelin.mdbh.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc dialog基类(后续dialog都需继承该基类)
 */
public abstract class YtoBaseDialog extends AbsReportDialog implements DialogConstraintImp {
    public static final String TAG = YtoBaseDialog.class.getSimpleName();
    public Context mContext;
    public BaseDialogCallBack baseDialogCallBack;

    /**
     * Starts true. show clears it before calling the platform show, and hide sets it after calling
     * the platform hide; dismiss leaves it unchanged.
     */
    private boolean isHide = true;
    protected DialogInterface.OnDismissListener mOutDismissListener;
    /**
     * Created lazily by addOnDismissListener. buildNews can share this same list object with
     * another dialog, so adds or removes on one are seen by both.
     */
    private List<DialogConstraintImp.OnDismissListener> mManagerDismissListeners;
    // 最终监听
    protected DialogInterface.OnDismissListener mRealDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // 本监听
            if (mOutDismissListener != null) {
                mOutDismissListener.onDismiss(dialog);
            }
            // 管理监听
            if (mManagerDismissListeners != null && !mManagerDismissListeners.isEmpty() && dialog instanceof DialogConstraintImp) {
                for (int i = 0; i < mManagerDismissListeners.size(); i++) {
                    mManagerDismissListeners.get(i).onDismiss((Activity) mContext, (DialogConstraintImp) dialog);
                }
            }
        }
    };

    // 点击回调
    public interface BaseDialogCallBack {
        void confirm();

        void cancel();
    }

    public YtoBaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public YtoBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public YtoBaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    //确认
    protected void sensorsConfirmClick() {
    }

    //取消
    protected void sensorsCancelClick() {
    }

    /**
     * 子类实现具体dialog并拼凑多个YtoBaseDialog，监听唯一（把本监听和管理监听的关联）
     */
    protected void buildNews(YtoBaseDialog dialog) {
        // The list reference is assigned rather than copied, so both dialogs notify the same
        // manager listeners.
        dialog.mManagerDismissListeners = this.mManagerDismissListeners;
        if (mOutDismissListener != null) {
            dialog.setOnDismissListener(mOutDismissListener);
        }
    }

    public void setBaseDialogCallBack(BaseDialogCallBack baseDialogCallBack) {
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    public void cancelReal() {
        cancel();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The argument is only stored, so passing null removes the outer call but keeps manager
        // notification working.
        super.setOnDismissListener(mRealDismissListener);
        mOutDismissListener = listener;
    }

    @Override
    public void addOnDismissListener(DialogConstraintImp.OnDismissListener onDismissListener) {
        if (mManagerDismissListeners == null) {
            mManagerDismissListeners = new ArrayList<>();
        }
        // contains uses equals, so registering the same listener twice adds it once.
        if (!mManagerDismissListeners.contains(onDismissListener)) {
            mManagerDismissListeners.add(onDismissListener);
        }
        // Re-applies the current outer listener, which makes sure mRealDismissListener is
        // installed even if setOnDismissListener was never called.
        setOnDismissListener(mOutDismissListener);
    }

    @Override
    public void removeCusDismissListener(DialogConstraintImp.OnDismissListener onDismissListener) {
        if (mManagerDismissListeners != null) {
            mManagerDismissListeners.remove(onDismissListener);
        }
    }

    @Override
    public void fightResult(int results) {
        // Only codes 1 (hide) and 3 (cancel) act, and only while showing; any other code, such as
        // 2, is ignored here.
        switch (results) {
            case 1:
                if (isShowing()) {
                    hide();
                }
                break;
            case 3:
                if (isShowing()) {
                    cancel();
                }
                break;
        }
    }

    @Override
    @Deprecated
    public void show() {
        isHide = false;
        // Exceptions from the platform show are printed and swallowed, so callers get no failure
        // signal.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showReal(Context context) {
        // Reference comparison: only the very same Context object shows this instance directly.
        if (context == mContext) {
            show();
        } else {
            // If buildReal returns null, the method logs and returns, and this dialog stays
            // registered with the manager.
            DialogConstraintImp imp = buildReal(context);
            if (imp == null) {
                Log.i(TAG, "************build news one failed************");
                return;
            }
            // This dialog is removed from the manager before the new one is shown for the other
            // context, which is cast to Activity.
            DialogManager.getInstance().removeDialog(this);
            DialogManager.showDialog((Activity) context, imp);
        }
    }

    @Override
    public void hide() {
        super.hide();
        isHide = true;
    }

    @Override
    public void dismiss() {
        // Exceptions from the platform dismiss are printed and swallowed.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isHide() {
        return isHide;
    }
}
