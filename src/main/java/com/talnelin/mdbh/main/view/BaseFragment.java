/*
 * Base fragment that, on attach, builds an RxLifecycleManage observer registered on its own
 * lifecycle and an RxPermissions helper, and removes that observer again on detach.
 */
package com.talnelin.mdbh.main.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class BaseFragment extends Fragment {

    public RxLifecycleManage mRxLifecycleManage;
    public RxPermissions rxPermissions;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fresh manager is made on each attach, so a fragment attached again gets a new
        // observer.
        mRxLifecycleManage = new RxLifecycleManage();
        getLifecycle().addObserver(mRxLifecycleManage);
        rxPermissions=new RxPermissions(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getLifecycle().removeObserver(mRxLifecycleManage);
    }

    /**
     * 是否拦截activity返回事件;
     */
    public boolean onBackPressed() {
        // By default the fragment reports that it takes the back press; subclasses override this
        // to let the activity handle it.
        return true;
    }
}
