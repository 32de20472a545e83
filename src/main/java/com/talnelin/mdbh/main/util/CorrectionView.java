/*
 * Shows a panel inside a view the caller supplies, where the user picks a report type and
 * confirms. The stored org code then goes to the hosting map activity's CorrectionAddress or
 * CorrectionPhone. State is static and shared: createView resets the choice and rebinds the views,
 * so it must run before any click. Tapping the address or phone button picks the type. Confirming
 * with no type shows a toast and keeps the panel open, and cancel hides it.
 */
package com.talnelin.mdbh.main.util;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.view.AMapLocationCenterActivity;

public class CorrectionView {
    private static  View views;
    private static  Context mContext;
    private static RadioButton tv_address;
    private static RadioButton tv_default;
    private static RadioButton tv_phone;
    private static TextView tv_cancel;
    private static TextView tv_ok;
    /**
     * -1 means no choice yet, 0 means address and 1 means phone. createView resets it, so a choice
     * from an earlier panel does not carry over.
     */
    private static int type=-1;
    private static String orgCode;

    public interface OnClickListener extends View.OnClickListener{void onClick(View v);}
    public static void createView(Context context, View view, String orgs){
        mContext=context;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
        views = view;
        orgCode=orgs;
        type=-1;
        initViewAndListener(views);
        // Consumes touches on the panel itself so they do not reach views behind it.
        views.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private static void initViewAndListener(View view){
        tv_address=view.findViewById(R.id.tv_address);
        tv_phone=view.findViewById(R.id.tv_phone);
        tv_cancel=view.findViewById(R.id.tv_cancel);
        tv_ok=view.findViewById(R.id.tv_ok);
        tv_phone.setOnClickListener(mListener);
        tv_cancel.setOnClickListener(mListener);
        tv_address.setOnClickListener(mListener);
        tv_ok.setOnClickListener(mListener);

        // The default option is only pre-checked and has no listener, so it never changes type.
        tv_default=view.findViewById(R.id.tv_default);
        tv_default.setChecked(true);
    }

    private static OnClickListener mListener =new OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The cast comes before the id dispatch, so with any other context every click,
                // cancel included, throws. The catch only logs it, and the panel stays visible.
                AMapLocationCenterActivity mapLocationCenterActivity= (AMapLocationCenterActivity)mContext;
              int id = view.getId();
              if (id == R.id.tv_address) {
                  type=0;
              } else if (id == R.id.tv_phone) {
                  type=1;
              } else if (id == R.id.tv_cancel) {
                  if(views != null) {
                      Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_bottom_out);
                      views.setAnimation(animation);
                      views.setVisibility(View.GONE);
                      return;
                  }
              } else if (id == R.id.tv_ok) {
                  // Example: tapping OK right after createView finds type still at -1, so the
                  // toast shows and the panel stays open.
                  if(type==-1){
                      ToastUtil.show("请选择上报类型",Toast.LENGTH_SHORT);
                      return;
                  }
                  // The panel is hidden before the callback runs, so it closes even if the
                  // callback throws afterward.
                  if(views != null) {
                      Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_bottom_out);
                      views.setAnimation(animation);
                      views.setVisibility(View.GONE);
                  }
                  switch (type){
                      case 0:
                          if(mContext instanceof AMapLocationCenterActivity)
                              mapLocationCenterActivity.CorrectionAddress(orgCode);
                          break;
                      case 1:
                          if(mContext instanceof AMapLocationCenterActivity)
                              mapLocationCenterActivity.CorrectionPhone(orgCode);
                          break;
                  }
              }
            } catch (Exception e) {
                Log.d("ExceptionLog", e.toString());
            }
        }
    };

}
