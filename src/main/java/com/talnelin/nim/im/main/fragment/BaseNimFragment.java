/*
 * Base fragment that inflates a layout chosen by the subclass, remembers the host Activity and
 * Context, and offers keyboard and tip-dialog helpers. Calls run in this order: onAttach stores
 * mActivity and mContext, onCreateView inflates getLayoutId() into mView and then calls initView,
 * and onViewCreated calls initEventAndData. Subclasses therefore look up views in initView and
 * configure them in initEventAndData. The NimBaseView loading and failure callbacks do nothing
 * here, so subclasses override only the ones they need.
 */
package com.talnelin.nim.im.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.mvp.model.NimBaseView;

public abstract class BaseNimFragment extends Fragment implements NimBaseView {

    protected View mView;

    public Activity mActivity;
    public Context mContext;

    public void onEvent(Context context , String event_id){
        return ;
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Needs mActivity, so it works only after onAttach; a null token makes it do nothing.
     */
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public String getFragmentTag() {
        return "BaseNimFragment";
    }

    protected void showKeyboard(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        }
    }

    @Override
    public Context getContext() {
        // Returns the context stored in onAttach instead of asking the host, so it is null until
        // the fragment is attached.
        return mContext;
    }

    protected void hideKeyboard(View v) {
        // 隐藏键盘。
        View view = v;
        // v must be non-null; the keyboard is hidden only when the input method manager reports
        // that it is active.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    //是否需要隐藏软键盘
    public boolean isShouldHideInput(View v,MotionEvent event) {

        // Checks only the vertical position: the result is true when event.getY() lies strictly
        // between the view's top and bottom in window coordinates, and the horizontal position is
        // ignored. For a view whose top is 200 and height is 100, any y from 201 to 299 returns
        // true.
        if( v != null ) {
            int[] location=  { 0,0 };
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top+ v.getHeight();
            v.getWidth();
            if (event.getY()>top && event.getY()<bottom) {
                //保留点击EditText的事件
                return  true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; otherwise this cast throws ClassCastException.
        mActivity = (Activity) context;
        mContext = context;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initEventAndData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating with a null parent means the layout root's layout_* attributes are not applied
        // against the container. initView runs before mView is returned, so subclasses can use
        // mView there.
        mView = inflater.inflate(getLayoutId(), null);
        initView();
        return mView;
    }

    //获取为FragmentView id
    public abstract int getLayoutId();

    public void initView() {

    }

    public void initEventAndData() {

    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void loadFailure(String errorMsg, String errorCode) {

    }

    @Override
    public void showTip(String msg) {
        // The dialog is built from mContext and cannot be dismissed by touching outside it.
        AlertDialogSimple alertDialogSimple = new AlertDialogSimple(mContext, msg);
        alertDialogSimple.setCanceledOnTouchOutside(false);
        alertDialogSimple.show();
    }

    public void showTip(Context context,String msg) {
        // Shows the same dialog as showTip(String), built from mContext.
        AlertDialogSimple alertDialogSimple = new AlertDialogSimple(mContext, msg);
        alertDialogSimple.setCanceledOnTouchOutside(false);
        alertDialogSimple.show();
    }

}
