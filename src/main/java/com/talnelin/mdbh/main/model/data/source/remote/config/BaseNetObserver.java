/*
 * Consumes server replies wrapped in BaseResponseDto and unwraps the payload for the subclass only
 * when the status is 0. Other statuses are routed to a re-login flow, a device-binding step or
 * onHandleError. Construction, the weakly held context, the optional progress dialog and
 * Disposable registration with the lifecycle manager follow the same pattern as
 * BaseCommonObserver. onNext and onError each dismiss the dialog first. onError maps transport
 * failures and 403 or 401 messages the same way the common observer does. sessionaFilure relies on
 * GlobalCache's session-failure flag so that the redirect runs only while that flag is false.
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
import com.talnelin.mdbh.main.model.data.source.remote.BaseResponseDto;
import com.talnelin.mdbh.main.util.DialogUtil;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.view.LaunchActivity;
import com.talnelin.mdbh.main.view.LoginActivity;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.mdbh.main.view.RxLifecycleManage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * @descript: 网络请求统一观察者
 */
public abstract class BaseNetObserver<T> implements Observer<BaseResponseDto<T>> {
    private static final String TAG = "BaseNetObserver";

    private Boolean isShowNetProgressDialog = false; //是否显示网络加载请求提示对话框 默认为false
    private WeakReference<Context> mCurrentContext; //当前Context弱引用,防止内存泄漏
    private WeakReference<Context> mAppContext; //应用程序Context弱引用,防止内存泄漏
    private WeakReference<RxLifecycleManage> mRxLifecycleManage; //RxJava生命周期管理弱引用
    /**
     * Non-null only after a dialog-showing constructor and until the first onNext or onError, each
     * of which dismisses it and clears this field.
     */
    private Dialog mNetProgressDialog;

    /**
     * No lifecycle manager is kept and no dialog is built, so Disposables from this observer are
     * not registered anywhere.
     */
    protected BaseNetObserver(Context context) {
        this.mCurrentContext = new WeakReference<>(context);
        this.mAppContext = new WeakReference<>(context.getApplicationContext());
    }

    protected BaseNetObserver(Context context, Boolean isShowNetProgressDialog) {
        this.mCurrentContext = new WeakReference<>(context);
        this.mAppContext = new WeakReference<>(context.getApplicationContext());
        this.isShowNetProgressDialog = isShowNetProgressDialog;
    }

    protected BaseNetObserver(Context context, RxLifecycleManage rxLifecycleManage, Boolean isShowNetProgressDialog) {
        this.mCurrentContext = new WeakReference<>(context);
        this.mAppContext = new WeakReference<>(context.getApplicationContext());
        this.mRxLifecycleManage = new WeakReference<>(rxLifecycleManage);
        this.isShowNetProgressDialog = isShowNetProgressDialog;
        // Both the finishing check and the display lookup treat the context as an Activity. No
        // dialog is created when that activity is already finishing.
        if (isShowNetProgressDialog && mCurrentContext.get() != null && !((Activity) mCurrentContext.get()).isFinishing()) { //网络加载请求提示对话框
            // 创建自定义样式 dialog
            mNetProgressDialog = new Dialog(mCurrentContext.get());
            View view = LayoutInflater.from(mCurrentContext.get()).inflate(R.layout.dialog_net_progress, null);
            Window window = mNetProgressDialog.getWindow();
            Display display = ((Activity) mCurrentContext.get()).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Example: a 720 by 1280 display gives a dialog 768 px high (1280 * 0.6) and 468 px
            // wide (720 * 0.65), with any fraction truncated.
            attributes.height = (int) (display.getHeight() * 0.6);
            attributes.width = (int) (display.getWidth() * 0.65);
            window.setAttributes(attributes);
            mNetProgressDialog.setContentView(view);
            mNetProgressDialog.show();
            mNetProgressDialog.setCancelable(true);
            mNetProgressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * cancelStates chooses whether the back key and outside touches can close the dialog; the
     * three-argument form always allows both.
     */
    protected BaseNetObserver(Context context, RxLifecycleManage rxLifecycleManage, Boolean isShowNetProgressDialog, boolean cancelStates) {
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
        // The Disposable is registered only when a manager was given and is still reachable.
        if (mRxLifecycleManage != null && mRxLifecycleManage.get() != null) {
            mRxLifecycleManage.get().add(d);
        }
    }

    @Override
    public void onNext(BaseResponseDto<T> response) {
        // The dialog is dismissed before the status is examined, so it closes for every status,
        // not only for success.
        if (mNetProgressDialog != null) {
            mNetProgressDialog.dismiss();
            mNetProgressDialog = null;
        }
        // Only status 0 reaches onHandleSuccess, and it receives the unwrapped payload rather than
        // the wrapper.
        if (response.getStatus() == 0) {
            onHandleSuccess(response.getData());
        } else if (response.getStatus() == 401) {
            // Status 401 skips the foreground check used by the other branches; sessionaFilure's
            // own context and flag checks decide whether the redirect happens.
            sessionaFilure(response.getStatus(), "登录信息失效，请重新登录!"
            );
        } else if (response.getStatus() == -20008) {
            // The device-binding status is ignored when the context is gone or the app is in the
            // background.
            if (mCurrentContext.get() != null && !MDBHApplication.getInstance().isAppIsInBackground(mCurrentContext.get())) {
                // From LaunchActivity the user goes straight to LoginActivity in a cleared task,
                // with the stored login flag cleared. From any other screen, DialogUtil shows the
                // binding dialog instead.
                if ((BaseAppCompatActivity) mCurrentContext.get() instanceof LaunchActivity) {
                    SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).setBoolean("loginSate", false);
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(mCurrentContext.get(), LoginActivity.class);
                    mCurrentContext.get().startActivity(intent);
                } else {
                    DialogUtil util = new DialogUtil();
                    util.showBindDeviceDialog(mCurrentContext.get());
                }
            }
        } else {
            // Every other nonzero status passes the server's code and message to onHandleError,
            // but only while the context exists and the app is in the foreground.
            if (mCurrentContext.get() != null && !MDBHApplication.getInstance().isAppIsInBackground(mCurrentContext.get())) {
                onHandleError(response.getStatus(), response.getMessage());
            }
        }
    }

    /**
     * 错误处理回调方法
     *
     * @param errorNo  异常码
     * @param errorMsg 异常信息
     */
    protected void onHandleError(int errorNo, String errorMsg) {
        // A null message ends handling here, so the contains test below never runs on null.
        if (errorMsg == null) {
            return;
        }
        // Only codes 401 and 500, or the HTTP 500 text, are logged. Status 401 never arrives from
        // onNext because it is handled earlier there, and onError always passes 200.
        if (errorNo == 401 || errorNo == 500 || errorMsg.contains("HTTP 500 Internal Server Error")) {
            Log.d(TAG, "errorNo::" + errorNo + "////errorMsg:" + errorMsg);
        } else if (mCurrentContext.get() != null && !MDBHApplication.getInstance().isAppIsInBackground(mCurrentContext.get())) {
            // 错误信息不提示给用户
        }
    }

    /**
     * 响应码处理回调方法
     *
     * @param errorNo  异常码
     * @param errorMsg 异常信息
     */
    private void sessionaFilure(int errorNo, String errorMsg) {
        // Example: status 401 while the GlobalCache flag is false clears the login flag, restarts
        // MainActivity and sets the flag. A second 401 afterwards fails this test and does
        // nothing.
        if ((errorNo == -50000 || errorNo == 401 || errorNo == 403) && GlobalCache.getIsSessionaFilure() == false) { //登录信息失效
            if (mCurrentContext != null && mCurrentContext.get() != null) {
                Log.e(TAG, "sessionaFilure:401"
                );
                Intent reLoginIntent = new Intent();
                SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).setBoolean("loginSate", false);
                reLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                reLoginIntent.setClass(mCurrentContext.get(), MainActivity.class);
                mCurrentContext.get().startActivity(reLoginIntent);
                // Only an Activity context is finished; the new task has already been started
                // before this check.
                if (mCurrentContext.get() instanceof Activity) {
                    ((Activity) mCurrentContext.get()).finish();
                }
                GlobalCache.setIsSessionaFilure(true);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (mNetProgressDialog != null) {
            mNetProgressDialog.dismiss();
            mNetProgressDialog = null;
        }
        // Transport failures are handled only while the context exists and the app is in the
        // foreground; otherwise only the final log runs.
        if (mCurrentContext.get() != null && !MDBHApplication.getInstance().isAppIsInBackground(mCurrentContext.get())) {
            if (t instanceof SocketTimeoutException) {
                onHandleError(200, "网络或者服务器异常！");
            } else if (t instanceof ConnectException) {
                onHandleError(200, "网络或者服务器异常！");
            } else if (t.getMessage() != null && t.getMessage().contains("403")) {
                sessionaFilure(403, "登录失效，请重新登录"
                );
            } else if (t.getMessage() != null && t.getMessage().contains("401")) {
                Log.e(TAG, "error:401"
                );
                // This branch restarts MainActivity without checking GlobalCache's flag and
                // without finishing the current activity, then sets the flag.
                SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).setBoolean("loginSate", false);
                Intent reLoginIntent = new Intent();
                reLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                reLoginIntent.setClass(mCurrentContext.get(), MainActivity.class);
                mCurrentContext.get().startActivity(reLoginIntent);
                GlobalCache.setIsSessionaFilure(true);
            } else {
                // The raw message may be null, and in that case onHandleError returns at its first
                // check.
                onHandleError(200, t.getMessage());
            }
        }
        // This error is logged whether or not any handler above ran.
        Log.e(TAG, "error:" + t.toString());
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
}
