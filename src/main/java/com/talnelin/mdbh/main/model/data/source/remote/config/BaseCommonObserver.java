/*
 * An abstract RxJava Observer that hands each emitted value directly to a subclass's
 * onHandleSuccess, and adds a progress dialog, subscription tracking and error routing around it.
 * Each constructor keeps weak references to the given context and its application context. The
 * three- and four-argument constructors also keep a lifecycle manager, and when asked they build
 * and show a dialog sized from the display. onSubscribe gives the Disposable to that manager.
 * onNext and onError both dismiss the dialog first. onError then sends timeouts, connection
 * failures and messages containing 403 or 401 either to onHandleError or to a restart of
 * MainActivity that clears the stored login flag and sets GlobalCache's session-failure flag.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.mdbh.main.view.RxLifecycleManage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * @descript: 无业务码的网络请求统一观察者
 */
public abstract class BaseCommonObserver<T> implements Observer<T> {
    private static final String TAG = "BaseCommonObserver";

    private Boolean isShowNetProgressDialog = false; //是否显示网络加载请求提示对话框 默认为false
    private WeakReference<Context> mCurrentContext; //当前Context弱引用,防止内存泄漏
    private WeakReference<Context> mAppContext; //应用程序Context弱引用,防止内存泄漏
    private WeakReference<RxLifecycleManage> mRxLifecycleManage; //RxJava生命周期管理弱引用
    /**
     * Set only by the two constructors that take a lifecycle manager. onNext and onError null it
     * after dismissing, so a later event does not dismiss the dialog a second time.
     */
    private Dialog mNetProgressDialog;

    /**
     * With this constructor no dialog is built and mRxLifecycleManage stays null, so onSubscribe
     * tracks nothing.
     */
    protected BaseCommonObserver(Context context) {
        this.mCurrentContext = new WeakReference<>(context);
        this.mAppContext = new WeakReference<>(context.getApplicationContext());
    }

    /**
     * The flag is stored, but no dialog is created here; only the constructors taking a lifecycle
     * manager build one.
     */
    protected BaseCommonObserver(Context context, Boolean isShowNetProgressDialog) {
        this.mCurrentContext = new WeakReference<>(context);
        this.mAppContext = new WeakReference<>(context.getApplicationContext());
        this.isShowNetProgressDialog = isShowNetProgressDialog;
    }

    protected BaseCommonObserver(Context context, RxLifecycleManage rxLifecycleManage, Boolean isShowNetProgressDialog) {
        this.mCurrentContext = new WeakReference<>(context);
        this.mAppContext = new WeakReference<>(context.getApplicationContext());
        this.mRxLifecycleManage = new WeakReference<>(rxLifecycleManage);
        this.isShowNetProgressDialog = isShowNetProgressDialog;
        // The context is cast to Activity here and again for the display, so the dialog path needs
        // an Activity. No dialog is shown when that activity is already finishing.
        if (isShowNetProgressDialog && mCurrentContext.get() != null && !((Activity) mCurrentContext.get()).isFinishing()) { //网络加载请求提示对话框
            // 创建自定义样式 dialog
            mNetProgressDialog = new Dialog(mCurrentContext.get());
            View view = LayoutInflater.from(mCurrentContext.get()).inflate(R.layout.dialog_net_progress, null);
            Window window = mNetProgressDialog.getWindow();
            Display display = ((Activity) mCurrentContext.get()).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Example: on a 1080 by 1920 display the window becomes 648 px wide (1080 * 0.65) and
            // 1152 px high (1920 * 0.6), with the int cast truncating any fraction.
            attributes.height = (int) (display.getHeight() * 0.6);
            attributes.width = (int) (display.getWidth() * 0.65);
            window.setAttributes(attributes);
            mNetProgressDialog.setContentView(view);
            mNetProgressDialog.show();
            // In this constructor the dialog can always be dismissed by the back key or by a touch
            // outside it. The cancel settings are applied after show().
            mNetProgressDialog.setCancelable(true);
            mNetProgressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Same as the three-argument form, except that cancelStates decides whether the back key and
     * outside touches can dismiss the dialog.
     */
    protected BaseCommonObserver(Context context, RxLifecycleManage rxLifecycleManage, Boolean isShowNetProgressDialog, boolean cancelStates) {
        this.mCurrentContext = new WeakReference<>(context);
        this.mAppContext = new WeakReference<>(context.getApplicationContext());
        this.mRxLifecycleManage = new WeakReference<>(rxLifecycleManage);
        this.isShowNetProgressDialog = isShowNetProgressDialog;
        if (isShowNetProgressDialog && mCurrentContext.get() != null && !((Activity) mCurrentContext.get()).isFinishing()) { //网络加载请求提示对话框
            // 创建自定义样式 dialog
            mNetProgressDialog = new Dialog(mCurrentContext.get());
            View view = LayoutInflater.from(mCurrentContext.get()).inflate(R.layout.dialog_net_progress, null);
            Window window = mNetProgressDialog.getWindow();
            Display display = ((Activity) mCurrentContext.get()).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = (int) (display.getHeight() * 0.6);
            attributes.width = (int) (display.getWidth() * 0.65);
            window.setAttributes(attributes);
            mNetProgressDialog.setContentView(view);
            mNetProgressDialog.show();
            if (cancelStates) {
                mNetProgressDialog.setCancelable(true);
                mNetProgressDialog.setCanceledOnTouchOutside(true);
            } else {
                mNetProgressDialog.setCancelable(false);
                mNetProgressDialog.setCanceledOnTouchOutside(false);
            }

        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The reference is null after the first two constructors and may also have been cleared by
        // garbage collection; in both cases the Disposable is not tracked.
        if (mRxLifecycleManage != null && mRxLifecycleManage.get() != null) {
            mRxLifecycleManage.get().add(d);
        }
    }

    @Override
    public void onNext(T response) {
        // The dialog is closed before subclass code runs. In a stream with several values, only
        // the first value closes it.
        if (mNetProgressDialog != null) {
            mNetProgressDialog.dismiss();
            mNetProgressDialog = null;
        }
        onHandleSuccess(response);
    }

    @Override
    public void onError(Throwable t) {
        if (mNetProgressDialog != null) {
            mNetProgressDialog.dismiss();
            mNetProgressDialog = null;
        }
        // If the context is gone or the app is reported to be in the background, no handler runs
        // and only the final log line is written.
        if (mCurrentContext.get() != null && !MDBHApplication.getInstance().isAppIsInBackground(mCurrentContext.get())) {
            if (t instanceof SocketTimeoutException) {
                // Timeouts and connection failures both reach onHandleError with code 200 and the
                // same fixed message.
                onHandleError(200, "网络或者服务器异常！");
            } else if (t instanceof ConnectException) {
                onHandleError(200, "网络或者服务器异常！");
            } else if (t.getMessage() != null && t.getMessage().contains("403")) {
                sessionaFilure(403, "登录失效，请重新登录"
                );
            } else if (t.getMessage() != null && t.getMessage().contains("401")) {
                Log.e(TAG, "error:401"
                );
                // Unlike sessionaFilure, this branch does not first check GlobalCache's session
                // flag and does not finish the current activity. It clears the login flag,
                // restarts MainActivity in a cleared task and then sets the flag.
                SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).setBoolean("loginSate", false);
                Intent reLoginIntent = new Intent();
                reLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                reLoginIntent.setClass(mCurrentContext.get(), MainActivity.class);
                mCurrentContext.get().startActivity(reLoginIntent);
                GlobalCache.setIsSessionaFilure(true);
            } else {
                // Any other failure passes its raw message, which may be null; the null check in
                // onHandleError's first condition covers that case.
                onHandleError(200, t.getMessage());
            }
        }
        // This log line is written in every case, including when the foreground check skipped all
        // handling.
        Log.e(TAG, "error:" + t.toString());
    }

    /**
     * 错误处理回调方法
     *
     * @param errorNo  异常码
     * @param errorMsg 异常信息
     */
    protected void onHandleError(int errorNo, String errorMsg) {
        // Codes 401 and 500, or a message containing the HTTP 500 text, are only logged at debug
        // level. Calls from onError always pass 200, so for them only the message test can match.
        if (errorNo == 401 || errorNo == 500 || (errorMsg != null && errorMsg.contains("HTTP 500 Internal Server Error"))) {
            Log.d(TAG, "errorNo::" + errorNo + "////errorMsg:" + errorMsg);
        } else if (mCurrentContext.get() != null && !MDBHApplication.getInstance().isAppIsInBackground(mCurrentContext.get())) {
            // 错误信息不提示给用户
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
    }

    /**
     * 响应成功处理回调方法
     *
     * @param response 服务器响应的结果载体对象
     */
    protected abstract void onHandleSuccess(T response);

    /**
     * 响应码处理回调方法
     *
     * @param errorNo  异常码
     * @param errorMsg 异常信息
     */
    private void sessionaFilure(int errorNo, String errorMsg) {
        // onError passes 403, which satisfies the code test. This method sets the GlobalCache flag
        // to true at the end, so while that flag stays true, later session failures do nothing
        // here.
        if ((errorNo == -50000 || errorNo == 401 || errorNo == 403) && GlobalCache.getIsSessionaFilure() == false) { //登录信息失效
            if (mCurrentContext != null && mCurrentContext.get() != null) {
                Log.e(TAG, "sessionaFilure:401"
                );
                Intent reLoginIntent = new Intent();
                SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).setBoolean("loginSate", false);
                reLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                reLoginIntent.setClass(mCurrentContext.get(), MainActivity.class);
                mCurrentContext.get().startActivity(reLoginIntent);
                // Finishing applies only when the stored context is an Activity; the new
                // MainActivity task is started in either case.
                if (mCurrentContext.get() instanceof Activity) {
                    ((Activity) mCurrentContext.get()).finish();
                }
                GlobalCache.setIsSessionaFilure(true);
            }
        }
    }
}
