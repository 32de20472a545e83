/*
 * Shows one station's details in a bottom panel, fills it from a single detail record and sends
 * taps on it to the host map activity or to a web page. createView stores the context, panel root
 * and record in static fields and then calls initViewAndListener. That method looks up the child
 * views, and initData writes texts and picks the sections to show by organisation type.
 * initListener then attaches the handlers. Because all state is static, only one panel is served
 * at a time, and every click acts on the record from the most recent createView call.
 */
package com.talnelin.mdbh.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseStatiionDetail;
import com.talnelin.mdbh.main.view.AMapLocationCenterActivity;
import com.talnelin.mdbh.main.view.WebviewExActivity;

public class DialogDetailsView {

    private static TextView tvName;
    private static TextView tvAddress;
    private static TextView tv_in_data;
    private static TextView tv_out_data;
    private static TextView tv_chargePerson;
    private static TextView tv_chargePhone;
    private static TextView tv_manager;
    private static TextView tv_managerPhone;
    private static TextView tv_customer;
    private static TextView tv_custumerPhone;
    private static CheckBox cb_like;
    private static CheckBox cb_correction;
    private static CheckBox cb_periphery;
    private static TextView tv_navi;
    private static ImageView iv_navi;

    //业务量
    private static LinearLayout ll_business;
    //kpi
    private static LinearLayout ll_kpi;
    //到件量
    private static LinearLayout ll_in;
    //72小时妥投率
    private static LinearLayout ll_out;

    //一站派件量
    private static LinearLayout ll_yizhan;
    private static TextView tv_yizhanPhone;
    private static TextView tv_yizhanCharge;

    //电话
    private static LinearLayout ll_phone;
    private static TextView tv_person;
    private static TextView tv_phone;

    //网点
    private static LinearLayout ll_wangdian;
    //kpi
    private static TextView tv_kpi;
    //差错派件量
    private static LinearLayout ll_error_dispatch;
    private static TextView tv_error_dispatch;

    //错发件错发率
    private static LinearLayout ll_error_num;
    private static TextView tv_error_num;

    //负责人
    private static LinearLayout ll_chargePerson;

    /**
     * Record read by initData and by every click handler. initData dereferences it and its org
     * type without a null check, so createView needs a non-null record.
     */
    private static ResponseStatiionDetail responseStatiionDetail;

    /**
     * Host context. Clicks reach the activity only when it is an AMapLocationCenterActivity, and
     * goUrl starts the web page from it.
     */
    private static Context mContext;
    private static LinearLayout mLinearLayout;

    /**
     * Entry point: plays the slide-in animation on the panel, keeps the context and record, then
     * binds views, data and listeners in that order.
     */
    public static void createView(Context mContext,View views,ResponseStatiionDetail responseStatiionDetail) {
        DialogDetailsView.mContext = mContext;

        //显示动画
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_bottom_in);
        views.setAnimation(animation);
        // The panel is made visible and stored as the root only when there is data, so a null
        // record leaves the panel hidden.
        if (responseStatiionDetail != null ) {
            views.setVisibility(View.VISIBLE);
            DialogDetailsView.views = views;
        }
        DialogDetailsView.responseStatiionDetail = responseStatiionDetail;
        //初始化控件及监听
        initViewAndListener(views);
    }

    /**
     * Panel root, hidden by mListener after actions that leave the panel; it stays null until
     * createView first gets a non-null record.
     */
    private static View views;

    public static void finish() {
    }



    /**
     * Single listener shared by the phone numbers and the four action controls; it chooses the
     * action from the tapped view's id.
     */
    private static OnClickListener mListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //收起动画
            boolean isDismiss = false;
            // Any exception raised during dispatch, including a failed cast of the context, is
            // logged under the tag ExceptionLog and not rethrown; the finally block still runs.
            try {
                AMapLocationCenterActivity activity = (AMapLocationCenterActivity) mContext;
                int i = v.getId();
                // For any of the five phone views, the number dialled is the text on that view,
                // which initData filled from the record.
                if(i == R.id.tv_chargePhone
                        || i == R.id.tv_custumerPhone
                        || i == R.id.tv_managerPhone
                        || v.getId() == R.id.tv_phone
                        || v.getId() == R.id.tv_yizhanPhone){
                    TextView textView = (TextView) v;
                    if (mContext instanceof AMapLocationCenterActivity) {
                        activity.callPhone(textView.getText().toString());
                    }
                }
                if (i == R.id.cb_like) {
                    if (mContext instanceof AMapLocationCenterActivity) {
                        // Passes the checkbox and the record's stored collect flag so the activity
                        // can toggle the favourite; the panel stays open.
                        activity.like(responseStatiionDetail, cb_like, responseStatiionDetail.isCollect());
                    }
                } else if (i == R.id.cb_correction) {
                    if (mContext instanceof AMapLocationCenterActivity) {
                        activity.Correction(responseStatiionDetail.getOrgCode());
                        // Correction, nearby search and navigation each set isDismiss, because
                        // these actions move away from the panel.
                        isDismiss = true;
                    }
                } else if(i == R.id.cb_periphery) {
                    if (mContext instanceof AMapLocationCenterActivity) {
                        activity.searchNearby(responseStatiionDetail);
                        isDismiss = true;
                    }
                }else if(i == R.id.tv_navi) {
                    if (mContext instanceof AMapLocationCenterActivity) {
                        activity.navigation(responseStatiionDetail);
                        isDismiss = true;
                    }
                }
            } catch (Exception e) {
                Log.d("ExceptionLog",e.toString());
            } finally {
                // Runs the slide-out animation and hides the panel only when a dismissing action
                // ran. Phone and favourite taps, or a failure before the flag was set, keep it
                // open.
                if (views != null) {
                    if (isDismiss) {
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_bottom_out);
                        views.setAnimation(animation);
                        views.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    //初始化控件及点击监听
    private static void initViewAndListener(View views) {
        // Every lookup must happen before initData and initListener, because both read these
        // static fields.
        tvName = views.findViewById(R.id.tv_name);
        tvAddress = views.findViewById(R.id.tv_address);
        tv_in_data = views.findViewById(R.id.tv_in);
        tv_out_data = views.findViewById(R.id.tv_out);
        tv_chargePerson = views.findViewById(R.id.tv_chargePerson);
        tv_chargePhone = views.findViewById(R.id.tv_chargePerson);
        tv_customer = views.findViewById(R.id.tv_customer);
        tv_custumerPhone = views.findViewById(R.id.tv_custumerPhone);
        tv_chargePhone = views.findViewById(R.id.tv_chargePhone);
        tv_manager = views.findViewById(R.id.tv_manager);
        tv_managerPhone = views.findViewById(R.id.tv_managerPhone);
        ll_phone = views.findViewById(R.id.ll_phone);
        ll_wangdian = views.findViewById(R.id.ll_wangdian);
        ll_chargePerson = views.findViewById(R.id.ll_chargePerson);
        tv_yizhanCharge = views.findViewById(R.id.tv_yizhanPerson);
        tv_yizhanPhone = views.findViewById(R.id.tv_yizhanPhone);
        tv_kpi = views.findViewById(R.id.tv_kpi);
        cb_like = views.findViewById(R.id.cb_like);
        cb_correction = views.findViewById(R.id.cb_correction);
        cb_periphery = views.findViewById(R.id.cb_periphery);
        tv_error_dispatch = views.findViewById(R.id.tv_error_dispatch);
        tv_error_num = views.findViewById(R.id.tv_error_num);
        tv_person = DialogDetailsView.views.findViewById(R.id.tv_person);
        tv_phone = DialogDetailsView.views.findViewById(R.id.tv_phone);
        tv_navi = views.findViewById(R.id.tv_navi);

        ll_business = views.findViewById(R.id.ll_business);
        ll_kpi = views.findViewById(R.id.ll_kpi);
        ll_in = views.findViewById(R.id.ll_in);
        ll_out = views.findViewById(R.id.ll_out);
        ll_yizhan = views.findViewById(R.id.ll_yizhan);
        ll_error_dispatch = views.findViewById(R.id.ll_error_dispatch);
        ll_error_num = views.findViewById(R.id.ll_error_num);

        //初始化数据
        initData();
        //初始化点击监听
        initListener();
        // 拦截触摸事件，防止点击穿透到下层
        views.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    private static void initData() {
        // Joins name and code with three spaces; for example, name "East" and code "101" give
        // "East   101".
        tvName.setText(responseStatiionDetail.getOrgName()+"   "+responseStatiionDetail.getOrgCode());
        tvAddress.setText(responseStatiionDetail.getDistance()+"  "+responseStatiionDetail.getOrgAddress());
        tv_chargePerson.setText(responseStatiionDetail.getChargePerson());
        tv_chargePhone.setText(responseStatiionDetail.getChargePersonPhone());
        tv_manager.setText(responseStatiionDetail.getManager());
        tv_managerPhone.setText(responseStatiionDetail.getManagerPhone());
        tv_customer.setText(responseStatiionDetail.getCustomer());
        tv_custumerPhone.setText(responseStatiionDetail.getCustomerPhone());
        cb_like.setChecked(responseStatiionDetail.isCollect());
        //一站派件
        tv_yizhanCharge.setText(responseStatiionDetail.getChargePerson());
        tv_yizhanPhone.setText(responseStatiionDetail.getChargePersonPhone());

        // Metric fields go through showText, so a null or empty value shows as "--" instead of a
        // blank.
        tv_in_data.setText(showText(responseStatiionDetail.getStationInStockNum()));
        tv_out_data.setText(showText(responseStatiionDetail.getStationThreeDayOutStockRate()));

        tv_kpi.setText(showText(responseStatiionDetail.getBranchKpi()));

        tv_error_dispatch.setText(showText(responseStatiionDetail.getCenterWrongNum()));
        tv_error_num.setText(showText(responseStatiionDetail.getCenterWrongSendNum()));

        tv_person.setText(responseStatiionDetail.getChargePerson());
        tv_phone.setText(responseStatiionDetail.getChargePersonPhone());
        
        //显示
        //业务量
        ll_business.setVisibility(View.GONE);
        //kpi
        ll_kpi.setVisibility(View.GONE);
        //到件量
        ll_in.setVisibility(View.GONE);
        //72小时妥投率
        ll_out.setVisibility(View.GONE);
        //差错派件量
        ll_error_dispatch.setVisibility(View.GONE);
        //错发件错发率
        ll_error_num.setVisibility(View.GONE);

        //网点
        ll_wangdian.setVisibility(View.GONE);
        //一站派件量
        ll_yizhan.setVisibility(View.GONE);
        //负责人
        ll_chargePerson.setVisibility(View.GONE);

        // The org type must be non-null, since equals and the switch below both dereference it;
        // the correction action is offered only for BRANCH.
        if (!responseStatiionDetail.getOrgType().equals("BRANCH")) {
            cb_correction.setVisibility(View.GONE);
        } else {
            cb_correction.setVisibility(View.VISIBLE);
        }

        // The favourite label follows the same collect flag that sets the checkbox state.
        if (responseStatiionDetail.isCollect()) {
            cb_like.setText("已收藏");
        } else {
            cb_like.setText("收藏");
        }

        // Every section was hidden just above, so each case turns on only its own rows and an
        // unlisted type shows none. For example, STATION shows the business, arrivals, 72-hour
        // rate and one-station rows.
        switch (responseStatiionDetail.getOrgType()) {
            case "HEAD": //总部
            case "REGION_MANAGE": //运作区
                ll_chargePerson.setVisibility(View.VISIBLE);
                break;
            case "BRANCH": //网点
                ll_business.setVisibility(View.VISIBLE);
                ll_kpi.setVisibility(View.VISIBLE);

                ll_wangdian.setVisibility(View.VISIBLE);
                break;
            case "STATION": //一站
                ll_business.setVisibility(View.VISIBLE);
                ll_in.setVisibility(View.VISIBLE);
                ll_out.setVisibility(View.VISIBLE);

                ll_yizhan.setVisibility(View.VISIBLE);

                break;
            case "TRANSFER_CENTER": //中转场
                ll_business.setVisibility(View.VISIBLE);
                ll_error_dispatch.setVisibility(View.VISIBLE);
                ll_error_num.setVisibility(View.VISIBLE);
                ll_chargePerson.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Example: null or "" gives "--", while "12" is returned unchanged.
     */
    private static String showText(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }


    /**
     * 监听
     */
    private static void initListener() {

        // Phone views and action controls share mListener, while each metric row below gets its
        // own handler that opens a URL.
        tv_chargePhone.setOnClickListener(mListener);
        tv_managerPhone.setOnClickListener(mListener);
        tv_custumerPhone.setOnClickListener(mListener);
        tv_yizhanPhone.setOnClickListener(mListener);
        tv_phone.setOnClickListener(mListener);
        cb_like.setOnClickListener(mListener);
        cb_correction.setOnClickListener(mListener);
        cb_periphery.setOnClickListener(mListener);
        tv_navi.setOnClickListener(mListener);

        //网点KPI
        ll_kpi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The KPI row opens the branch KPI page from the record.
                goUrl(responseStatiionDetail.getBranchKpiUrl());
            }
        });

        //一站到件量
        ll_in.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goUrl(responseStatiionDetail.getStationIndexUrl());
            }
        });

        //一站72小时妥投率
        ll_out.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Arrivals and the 72-hour rate open the same station index URL.
                goUrl(responseStatiionDetail.getStationIndexUrl());
            }
        });

        //差错派件量
        ll_error_dispatch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goUrl(responseStatiionDetail.getCenterWrongNumUrl());
            }
        });

        //错发件错发率
        ll_error_num.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goUrl(responseStatiionDetail.getCenterWrongSendNumUrl());
            }
        });
    }



    /**
     * Does nothing for a null or empty URL. Otherwise it starts WebviewExActivity from the stored
     * context, with the address under the extra key "URL".
     */
    private static void goUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        intent.setClass(mContext, WebviewExActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Redeclares View.OnClickListener's single method, so mListener can be typed by this interface
     * and still be passed to setOnClickListener.
     */
    public interface OnClickListener extends View.OnClickListener {

        void onClick(View v);
    }

}
