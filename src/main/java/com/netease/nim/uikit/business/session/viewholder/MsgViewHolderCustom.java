/*
 * Renders a custom chat card from a ProblemAttachment and picks one of three layouts by its router
 * type: "problem", "complain" or "noWorry". inflateContentView looks up every row, label and
 * divider view once and takes a snapshot of the layout's own label captions. On each bind,
 * bindContentView sets the title and icon, shows or hides rows and fills in the row values. For
 * "noWorry" it also rewrites the labels, and the other two branches restore them from the snapshot
 * because a holder can be reused. A second check on the attachment type styles the card either as
 * a centered pending card with no avatar or as a normal bubble, and the divider colour follows the
 * message direction.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.attachment.ProblemAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class MsgViewHolderCustom extends MsgViewHolderBase {

    protected TextView nim_message_item_waybill;
    protected TextView nim_message_item_problem_bag;
    protected TextView nim_message_item_problem_sub;
    protected TextView nim_message_item_report_site;
    protected TextView nim_message_item_problem_description;
    protected TextView nim_message_item_title_tv;
    protected TextView nim_message_item_submit;
    protected ImageView nim_message_item_title_iv;
    /**
     * The last ProblemAttachment seen by bindContentView. It is reassigned only when the current
     * message's attachment is a ProblemAttachment, so any other attachment leaves the earlier
     * value in place and binding continues with it.
     */
    ProblemAttachment mProblemAttachment = null;

    protected LinearLayout nim_message_item_waybill_ll;
    protected LinearLayout nim_message_item_problem_bag_ll;
    protected LinearLayout nim_message_item_problem_sub_ll;
    protected LinearLayout nim_message_item_report_site_ll;
    protected LinearLayout nim_message_item_problem_description_ll;

    protected TextView nim_message_item_duty_org;
    protected TextView nim_message_item_client_name;
    protected TextView nim_message_item_client_phone;
    protected TextView nim_message_item_complain_content;
    protected TextView nim_message_problem_cate;
    protected LinearLayout nim_message_item_duty_org_ll;
    protected LinearLayout nim_message_item_client_name_ll;
    protected LinearLayout nim_message_item_client_phone_ll;
    protected LinearLayout nim_message_item_complain_content_ll;
    protected LinearLayout nim_message_problem_cate_ll;
    /**
     * The outer card container. bindContentView changes its background, layout params and padding
     * according to the attachment type.
     */
    protected View nim_message_item_ll;

    /**
     * Two divider views whose colour marks the message direction: grey for a received message,
     * blue for a sent one.
     */
    protected View v_line_1;
    protected View v_line_2;

    /**
     * Row labels that the "noWorry" branch rewrites; the other branches restore the layout
     * captions saved in mDefaultLabels.
     */
    protected TextView tv_label_n2;
    protected TextView tv_label_n3;
    protected TextView tv_label_n4;
    protected TextView tv_label_n5;
    protected TextView tv_label_n6;
    protected TextView tv_label_n7;
    protected TextView tv_label_n8;
    protected TextView tv_label_n9;
    /**
     * Captions read from the inflated layout in the order n2 to n9, one per label view.
     * restoreDefaultLabels relies on this index order matching its own array.
     */
    private CharSequence[] mDefaultLabels;
    

    public MsgViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // The layout that supplies every id looked up in inflateContentView.
        return R.layout.nim_message_item_custom;
    }

    @Override
    public void inflateContentView() {
        nim_message_item_title_tv = (TextView) findViewById(R.id.nim_message_item_title_tv);
        nim_message_item_title_iv = (ImageView) findViewById(R.id.nim_message_item_title_iv);
        nim_message_item_waybill = (TextView) findViewById(R.id.nim_message_item_waybill);
        nim_message_item_problem_bag = (TextView) findViewById(R.id.nim_message_item_problem_bag);
        nim_message_item_problem_sub = (TextView) findViewById(R.id.nim_message_item_problem_sub);
        nim_message_item_report_site = (TextView) findViewById(R.id.nim_message_item_report_site);
        nim_message_item_problem_description = (TextView) findViewById(R.id.nim_message_item_problem_description);
        nim_message_item_submit = (TextView) findViewById(R.id.nim_message_item_submit);
        nim_message_item_ll = findViewById(R.id.nim_message_item_ll);

        nim_message_item_duty_org = (TextView) findViewById(R.id.nim_message_item_duty_org);
        nim_message_item_client_name = (TextView) findViewById(R.id.nim_message_item_client_name);
        nim_message_item_client_phone = (TextView) findViewById(R.id.nim_message_item_client_phone);
        nim_message_item_complain_content = (TextView) findViewById(R.id.nim_message_item_complain_content);
        nim_message_problem_cate = (TextView) findViewById(R.id.nim_message_problem_cate);

        tv_label_n2 = (TextView) findViewById(R.id.tv_label_n2);
        tv_label_n3 = (TextView) findViewById(R.id.tv_label_n3);
        tv_label_n4 = (TextView) findViewById(R.id.tv_label_n4);
        tv_label_n5 = (TextView) findViewById(R.id.tv_label_n5);
        tv_label_n6 = (TextView) findViewById(R.id.tv_label_n6);
        tv_label_n7 = (TextView) findViewById(R.id.tv_label_n7);
        tv_label_n8 = (TextView) findViewById(R.id.tv_label_n8);
        tv_label_n9 = (TextView) findViewById(R.id.tv_label_n9);
        // The snapshot is taken right after lookup, before any bind, so it holds the layout's
        // captions and not text left behind by a "noWorry" bind.
        mDefaultLabels = new CharSequence[]{tv_label_n2.getText(), tv_label_n3.getText(), tv_label_n4.getText(), tv_label_n5.getText(),
                tv_label_n6.getText(), tv_label_n7.getText(), tv_label_n8.getText(), tv_label_n9.getText()};

        nim_message_item_waybill_ll = (LinearLayout) findViewById(R.id.nim_message_item_waybill_ll);
        nim_message_item_problem_bag_ll = (LinearLayout) findViewById(R.id.nim_message_item_problem_bag_ll);
        nim_message_item_problem_sub_ll = (LinearLayout) findViewById(R.id.nim_message_item_problem_sub_ll);
        nim_message_item_report_site_ll = (LinearLayout) findViewById(R.id.nim_message_item_report_site_ll);
        nim_message_item_problem_description_ll = (LinearLayout) findViewById(R.id.nim_message_item_problem_description_ll);

        nim_message_item_duty_org_ll = (LinearLayout) findViewById(R.id.nim_message_item_duty_org_ll);
        nim_message_item_client_name_ll = (LinearLayout) findViewById(R.id.nim_message_item_client_name_ll);
        nim_message_item_client_phone_ll = (LinearLayout) findViewById(R.id.nim_message_item_client_phone_ll);
        nim_message_item_complain_content_ll = (LinearLayout) findViewById(R.id.nim_message_item_complain_content_ll);
        nim_message_problem_cate_ll = (LinearLayout) findViewById(R.id.nim_message_problem_cate_ll);

        v_line_1 = findViewById(R.id.v_line_1);
        v_line_2 = findViewById(R.id.v_line_2);
    }

    @Override
    public void bindContentView() {
        // instanceof is also false for a null attachment, so a message without an attachment never
        // replaces mProblemAttachment.
        if (message.getAttachment() instanceof ProblemAttachment) {
            mProblemAttachment = (ProblemAttachment) message.getAttachment();
        }

        if (mProblemAttachment == null) {
            return;
        }

        // getRouterType() is dereferenced directly, so a non-null router type is a precondition. A
        // value that matches none of the three strings skips every branch, and the title, rows and
        // labels stay as the previous bind left them.
        if ((mProblemAttachment.getRouterType()).equals("problem")) {//问题件
            nim_message_item_title_tv.setText("问题件");
            nim_message_item_title_iv.setImageResource(R.mipmap.icon_wentijian);
            // Undoes any label text that an earlier "noWorry" bind left on this reused holder.
            restoreDefaultLabels();

            // The problem layout shows the report site, description and category rows and hides
            // the complain-only rows and both big and small category rows. The waybill row is
            // never toggled here, so it keeps its layout visibility.
            nim_message_item_duty_org_ll.setVisibility(View.GONE);
            nim_message_item_client_name_ll.setVisibility(View.GONE);
            nim_message_item_client_phone_ll.setVisibility(View.GONE);
            nim_message_item_complain_content_ll.setVisibility(View.GONE);
            nim_message_item_problem_bag_ll.setVisibility(View.GONE);
            nim_message_item_problem_sub_ll.setVisibility(View.GONE);
            nim_message_item_report_site_ll.setVisibility(View.VISIBLE);
            nim_message_item_problem_description_ll.setVisibility(View.VISIBLE);
            nim_message_problem_cate_ll.setVisibility(View.VISIBLE);

            // In this branch and the complain branch, an empty or null value is shown as an empty
            // string. The "noWorry" branch uses a placeholder instead.
            nim_message_item_waybill.setText(TextUtils.isEmpty(mProblemAttachment.getWaybillNo()) ? "" : mProblemAttachment.getWaybillNo());//运单号
            nim_message_item_report_site.setText(TextUtils.isEmpty(mProblemAttachment.getReportDot()) ? "" : mProblemAttachment.getReportDot());//上报网点
            nim_message_item_problem_description.setText(TextUtils.isEmpty(mProblemAttachment.getProblemDescribe()) ? "" : mProblemAttachment.getProblemDescribe());//问题描述
            nim_message_problem_cate.setText((!TextUtils.isEmpty(mProblemAttachment.getProblemCategory())) ? mProblemAttachment.getProblemCategory() : "");//问题类型

        } else if ((mProblemAttachment.getRouterType()).equals("complain")) {//投诉件
            nim_message_item_title_tv.setText("投诉件");
            nim_message_item_title_iv.setImageResource(R.mipmap.icon_tousujian);
            restoreDefaultLabels();

            // For the nine toggled rows, the complain layout is the exact inverse of the problem
            // layout: the six rows hidden there are shown here, and the three shown there are
            // hidden.
            nim_message_item_duty_org_ll.setVisibility(View.VISIBLE);
            nim_message_item_client_name_ll.setVisibility(View.VISIBLE);
            nim_message_item_client_phone_ll.setVisibility(View.VISIBLE);
            nim_message_item_complain_content_ll.setVisibility(View.VISIBLE);
            nim_message_item_problem_bag_ll.setVisibility(View.VISIBLE);
            nim_message_item_problem_sub_ll.setVisibility(View.VISIBLE);
            nim_message_item_report_site_ll.setVisibility(View.GONE);
            nim_message_item_problem_description_ll.setVisibility(View.GONE);
            nim_message_problem_cate_ll.setVisibility(View.GONE);

            nim_message_item_waybill.setText(TextUtils.isEmpty(mProblemAttachment.getWaybillNo()) ? "" : mProblemAttachment.getWaybillNo());//运单号
            nim_message_item_problem_bag.setText(TextUtils.isEmpty(mProblemAttachment.getProblemBigCategory()) ? "" : mProblemAttachment.getProblemBigCategory());//问题大类
            nim_message_item_problem_sub.setText(TextUtils.isEmpty(mProblemAttachment.getProblemSmallCategory()) ? "" : mProblemAttachment.getProblemSmallCategory());//问题小类
            nim_message_item_duty_org.setText(TextUtils.isEmpty(mProblemAttachment.getDutyDotName()) ? "" : mProblemAttachment.getDutyDotName());//责任组织
            nim_message_item_client_name.setText(TextUtils.isEmpty(mProblemAttachment.getUserName()) ? "" : mProblemAttachment.getUserName());//客户名称
            nim_message_item_client_phone.setText(TextUtils.isEmpty(mProblemAttachment.getUserTel()) ? "" : mProblemAttachment.getUserTel());//客户电话
            nim_message_item_complain_content.setText((!TextUtils.isEmpty(mProblemAttachment.getComplainContent())) ? mProblemAttachment.getComplainContent() : "");//投诉内容

        } else if ((mProblemAttachment.getRouterType()).equals("noWorry")) {//无忧理赔

            // restoreDefaultLabels is not called here because all eight labels are overwritten
            // below.
            nim_message_item_title_tv.setText("无忧赔付");
            nim_message_item_title_iv.setImageResource(R.mipmap.icon_no_worry);

            // Every toggled row is shown except complain content. Together with the waybill, that
            // gives nine value rows.
            nim_message_item_problem_bag_ll.setVisibility(View.VISIBLE);
            nim_message_item_problem_sub_ll.setVisibility(View.VISIBLE);
            nim_message_problem_cate_ll.setVisibility(View.VISIBLE);
            nim_message_item_report_site_ll.setVisibility(View.VISIBLE);
            nim_message_item_problem_description_ll.setVisibility(View.VISIBLE);

            nim_message_item_duty_org_ll.setVisibility(View.VISIBLE);
            nim_message_item_client_name_ll.setVisibility(View.VISIBLE);
            nim_message_item_client_phone_ll.setVisibility(View.VISIBLE);
            nim_message_item_complain_content_ll.setVisibility(View.GONE);

            // The eight captions follow the same order as the value assignments below. Those
            // assignments reuse the problem and complain row views for other fields; for example,
            // the big-category view holds the apply date.
            tv_label_n2.setText("上报时间");
            tv_label_n3.setText("认责网点");
            tv_label_n4.setText("发件网点");
            tv_label_n5.setText("寄件人");
            tv_label_n6.setText("寄件电话");
            tv_label_n7.setText("收件人");
            tv_label_n8.setText("收件电话");
            tv_label_n9.setText("赔付金额");

            // Here an empty value shows the placeholder "无". The one exception is the sender
            // phone, which falls back to an empty string.
            nim_message_item_waybill.setText(TextUtils.isEmpty(mProblemAttachment.getWaybillNo()) ? "无" : mProblemAttachment.getWaybillNo());//运单号
            nim_message_item_problem_bag.setText(TextUtils.isEmpty(mProblemAttachment.getApplyDate()) ? "无" : mProblemAttachment.getApplyDate());//上报时间
            nim_message_item_problem_sub.setText(TextUtils.isEmpty(mProblemAttachment.getApplyStationName()) ? "无" : mProblemAttachment.getApplyStationName());//认责网点
            nim_message_problem_cate.setText(TextUtils.isEmpty(mProblemAttachment.getSendStationName()) ? "无" : mProblemAttachment.getSendStationName());//发件网点
            nim_message_item_report_site.setText(TextUtils.isEmpty(mProblemAttachment.getSenderName()) ? "无" : mProblemAttachment.getSenderName());//寄件人
            nim_message_item_problem_description.setText((!TextUtils.isEmpty(mProblemAttachment.getSenderPhone())) ? mProblemAttachment.getSenderPhone() : "");//寄件电话
            nim_message_item_duty_org.setText(TextUtils.isEmpty(mProblemAttachment.getReceiverName()) ? "无" : mProblemAttachment.getReceiverName());//收件人
            nim_message_item_client_name.setText(TextUtils.isEmpty(mProblemAttachment.getReceiverPhone()) ? "无" : mProblemAttachment.getReceiverPhone());//收件电话
            nim_message_item_client_phone.setText((!TextUtils.isEmpty(mProblemAttachment.getClaimAmount())) ? mProblemAttachment.getClaimAmount() : "无");//赔付金额

        }

        //待发送卡片：居中显示，不显示头像
        if (mProblemAttachment.getAttachmentType() == 1) {
            // Pending card styling: the send caption, a white shape background, wrap-content size
            // and side margins.
            nim_message_item_submit.setText("发送");
            nim_message_item_ll.setBackgroundColor(context.getResources().getColor(R.color.white));
            // This call replaces the plain white colour set on the line above, so the shape
            // drawable is the background that ends up showing.
            nim_message_item_ll.setBackgroundResource(R.drawable.shape_view_bg);
            // FrameLayout params assume the container's parent is a FrameLayout. setMargins takes
            // raw pixels, so 15 is not scaled by screen density.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(15, 0, 15, 0);
            nim_message_item_ll.setLayoutParams(params);
            setMiddleItem(true);
            setShowHeadImage(false);

        } else {
            // Normal card: a details caption, a transparent background and zero padding on every
            // side.
            nim_message_item_submit.setText("查看详情");
            nim_message_item_ll.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            nim_message_item_ll.setPadding(ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0));
            // Middle placement and avatar visibility are set in both branches, so a reused holder
            // never keeps the other branch's placement.
            setMiddleItem(false);
            setShowHeadImage(true);
        }

        if (isReceivedMessage()) {
            v_line_1.setBackgroundColor(context.getResources().getColor(R.color.v_line_grey));
            v_line_2.setBackgroundColor(context.getResources().getColor(R.color.v_line_grey));
        } else {
            v_line_1.setBackgroundColor(context.getResources().getColor(R.color.v_line_blue));
            v_line_2.setBackgroundColor(context.getResources().getColor(R.color.v_line_blue));
        }

    }

    /**
     * Writes the snapshot back onto the eight labels by index. It requires inflateContentView to
     * have filled both the label fields and mDefaultLabels.
     */
    private void restoreDefaultLabels() {
        TextView[] labels = {tv_label_n2, tv_label_n3, tv_label_n4, tv_label_n5, tv_label_n6, tv_label_n7, tv_label_n8, tv_label_n9};
        for (int i = 0; i < labels.length; i++) {
            labels[i].setText(mDefaultLabels[i]);
        }
    }

    /**
     * These three overrides only delegate unchanged to MsgViewHolderBase.
     */
    @Override
    protected int leftBackground() {
        return super.leftBackground();
    }

    @Override
    protected int rightBackground() {
        return super.rightBackground();
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
    }
}
