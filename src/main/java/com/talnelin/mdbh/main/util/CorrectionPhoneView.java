/*
 * Shows a panel inside a view the caller supplies and binds its checkboxes and two buttons. On
 * confirm it passes the station's org code to the hosting map activity's correctPhone. All state
 * is static, so createView must run before any click, and a second createView replaces the view,
 * context and data of the first. The panel consumes touches while it is open, and it is hidden
 * again after either button is clicked, even when the callback throws.
 */
package com.talnelin.mdbh.main.util;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseStatiionDetail;
import com.talnelin.mdbh.main.view.AMapLocationCenterActivity;

public class CorrectionPhoneView {
    private static  View views;
    private static  Context mContext;
    private static ResponseStatiionDetail dtos;
    private static CheckBox cb_phoneManager;//站长号码
    private static CheckBox cb_phoneCharger;//责任人号码
    private static CheckBox cb_phoneCustomer;//小件员号码
    private static CheckBox cb_phoneNull;//空号
    private static CheckBox cb_phoneStoped;//停机
    private static CheckBox cb_phoneError;//号码错误
    private static TextView tv_cancel;
    private static TextView tv_ok;

    public interface OnClickListener extends View.OnClickListener{void onClick(View v);}
    public static void createView(Context context, View view, ResponseStatiionDetail data){
        mContext=context;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
        views = view;
        dtos=data;
        initViewAndListener(views);
        // Returning true consumes touches that land on the panel itself, so they do not fall
        // through to what lies beneath. Child buttons still receive their own clicks first.
        views.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private static void initViewAndListener(View view){
        // The ids must exist in the passed layout; otherwise findViewById returns null, and the
        // setOnClickListener calls below throw for the buttons.
        cb_phoneManager=view.findViewById(R.id.cb_phoneManager);
        cb_phoneCharger=view.findViewById(R.id.cb_phoneCharger);
        cb_phoneCustomer=view.findViewById(R.id.cb_phoneCustomer);
        cb_phoneNull=view.findViewById(R.id.cb_phoneNull);
        cb_phoneStoped=view.findViewById(R.id.cb_phoneStop);
        cb_phoneError=view.findViewById(R.id.cb_phoneError);

        tv_cancel=view.findViewById(R.id.tv_cancel);
        tv_ok=view.findViewById(R.id.tv_ok);

        // Both buttons share mListener, which tells them apart by view id.
        tv_cancel.setOnClickListener(mListener);
        tv_ok.setOnClickListener(mListener);
    }


    private static OnClickListener mListener =new OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
              // The cast runs before the id check, so a context that is not
              // AMapLocationCenterActivity throws ClassCastException for either button. The catch
              // logs it and the finally block still hides the panel. Only the org code from
              // createView's data is passed on.
              AMapLocationCenterActivity mapLocationCenterActivity= (AMapLocationCenterActivity)mContext;
              if (view.getId() == R.id.tv_ok) {
                  if(mContext instanceof AMapLocationCenterActivity)
                      mapLocationCenterActivity.correctPhone(dtos.getOrgCode());
              }
            } catch (Exception e) {
                Log.d("ExceptionLog", e.toString());
            }finally {
                // Runs for cancel, for OK and for failures alike, playing dialog_bottom_out as the
                // panel hides.
                if(views != null) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_bottom_out);
                    views.setAnimation(animation);
                    views.setVisibility(View.GONE);
                }
            }
        }
    };

}
