/*
 * Base for activities that build their screen from getLayout. onCreate runs the
 * onBeforeViewCreated hook before the platform onCreate, then sets the content view, stores the
 * activity in mContext and calls onViewCreated, so subclasses override those hooks rather than
 * onCreate. The other methods are helpers for showing and hiding the soft keyboard, alert dialogs
 * and toasts. The NimBaseView loading and failure callbacks are empty here and do nothing unless a
 * subclass overrides them.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.widget.AlertDialogSimpleCommon;
import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.mvp.model.NimBaseView;

public abstract class BaseNimActivity extends AppCompatActivity implements NimBaseView {
    /**
     * Set to this activity in onCreate; toast reads it, so it is null before onCreate runs.
     */
    public Context mContext;

    /**
     * Hides the keyboard using the view's application window token, but only when the input method
     * manager reports it is active.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }

    }

    /**
     * A null token is ignored. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the
     * user opened explicitly stays shown.
     */
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager)this.getSystemService("input_method");
            manager.hideSoftInputFromWindow(token, 2);
        }

    }

    protected boolean isSoftInputWithVoiceBtn() {
        return true;
    }

    public void onBeforeViewCreated(Bundle savedInstanceState) {
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the hook acts before the platform restores state and
        // before any view exists.
        this.onBeforeViewCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayout());
        this.mContext = this;
        this.onViewCreated();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewCreated() {
    }

    /**
     * An empty message falls back to a generic text. Neither back nor an outside touch dismisses
     * the dialog, so only the positive button closes it; when goBack is true, that button also
     * finishes the activity.
     */
    public void showErrorDialogIn(String errMsg, boolean goBack) {
        String errMsg1 = TextUtils.isEmpty(errMsg)?"请求失败":errMsg;
        AlertDialogSimpleCommon dialog = (new AlertDialogSimpleCommon(this)).builder("", errMsg1, "", "确定");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveButton(YtoNimCache.getThemeColor(), view -> {
            dialog.dismiss();
            if (goBack) {
                BaseNimActivity.this.finish();
            }

        });
        dialog.show();
    }

    public void showSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager)this.getSystemService("input_method");
        manager.showSoftInput(view, 0);
    }

    /**
     * Posts to the view's queue after delayMillis and focuses the view first, so the keyboard
     * opens for that view.
     */
    public void showSoftInputDelay(final View view, long delayMillis) {
        view.postDelayed(new Runnable() {
            public void run() {
                view.requestFocus();
                InputMethodManager manager = (InputMethodManager)BaseNimActivity.this.getSystemService("input_method");
                manager.showSoftInput(view, 0);
            }
        }, delayMillis);
    }

    public void showTip(String msg) {
        AlertDialogSimple dialog = new AlertDialogSimple(this, msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Unlike showErrorDialogIn, back can close this dialog, the message is shown as given and the
     * activity is never finished.
     */
    public void showTipDialog(String errMsg) {
        AlertDialogSimpleCommon dialog = (new AlertDialogSimpleCommon(this)).builder("", errMsg, "", "确定");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveButton(YtoNimCache.getThemeColor(), view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * A null or empty message shows nothing.
     */
    public void toast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this.mContext, msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loadFailure(String errCode) {

    }

    @Override
    public void loadFailure(String errCode, String errMsg) {

    }

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    public abstract int getLayout();
}
