/*
 * Renders a chat message that carries a problem-waybill attachment and wires up its action
 * buttons. bindContentView reads the attachment and builds the @-mention line and the labelled
 * text rows. It then chooses which of the call, receive, print and reply buttons appear, based on
 * session type, the force-push list, the channel and the type and small codes, and attaches click
 * handlers. The handlers work through XZProblemMsgPresenter network calls. The receive and reply
 * paths end in onSendXZMsgByH5, which builds a ReplyAttachment message from the displayed text and
 * sends it through the container proxy or the NIM MsgService. Click debouncing uses a timestamp
 * shared on the adapter, and the open reply dialog is held in a static field on InputPanel.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.RetreatNimSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyContent;
import com.netease.nim.uikit.business.session.extension.attachment.XZProblemAttachment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.team.activity.NimRetreatPrintActivity;
import com.netease.nim.uikit.business.team.dialog.CommonDialogByH5;
import com.netease.nim.uikit.business.team.dialog.WithMeDeatilDialogByH5;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.business.util.AntiSpamUtil;
import com.netease.nim.uikit.business.util.IPAddressUtil;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.XZDetailResponse;
import com.netease.nim.uikit.http.response.XZGetPhoneRequest;
import com.netease.nim.uikit.http.response.XZGetPhoneResponse;
import com.netease.nim.uikit.http.response.XZReplByH5Response;
import com.netease.nim.uikit.http.response.XZReplyRequest;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.presenter.XZProblemMsgPresenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.internal.Version;

/**
 * Message view holder whose message, context, longClickListener and receipt/name/org text views
 * are inherited from MsgViewHolderBase; bindContentView relies on the views looked up in
 * inflateContentView being non-null.
 */
public class XZProblemViewHolderCustom extends MsgViewHolderBase {
    private String  TAG=XZProblemViewHolderCustom.class.getSimpleName();


    private LinearLayout ll_root;
    /**
     * The divider views are toggled together with the buttons in bindContentView, so a separator
     * only shows when the buttons on both sides of it are visible.
     */
    private View view,view_receive,view_print;//view2里面view_receive和view_print二选一
    private View view2;
    private TextView tv_left, tv_receive, tv_print, tv_right;//tv_left电话 tv_receive 接收 tv_print打印  tv_right 回复
    TextView tv_ait_xz_content1;//1
    TextView tv_content2;//2
    TextView tv_contentSmall;  //2.5 客户诉求
    TextView tv_content3;  //3 客户信息
    TextView tv_content33In;  //3.5 备注
    TextView tv_completeOver;  //3.6 完结内容

    private TextView tv_content4;  //4 历史消息条数

    public XZProblemViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        try {
            // Any other attachment type becomes null here and the whole root is hidden, so a
            // reused holder never shows the previous message's rows.
            XZProblemAttachment attachment = message.getAttachment() instanceof XZProblemAttachment ? (XZProblemAttachment) message.getAttachment() : null;
            if(null==attachment){
                ll_root.setVisibility(View.GONE);
                return;
            }
            ll_root.setVisibility(View.VISIBLE);
            //群聊中被强推的成员拼成“@某人”，@所有人的账号显示为“@所有人”
            String atContent = "";
            // Stays null outside team sessions; the button-visibility check further down treats
            // null as "not mentioned".
            List<String> listAit = null;
            if (message.getSessionType() == SessionTypeEnum.Team) {
                MemberPushOption memberPushOption = message.getMemberPushOption();
                if (memberPushOption!=null && memberPushOption.getForcePushList() != null && memberPushOption.getForcePushList().size()>0) {
                    List<String> list = memberPushOption.getForcePushList();
                    listAit = list;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // An entry containing this fixed marker string is rendered as "@所有人";
                            // any other account is resolved to its display name in this team
                            // through TeamHelper.
                            if (!TextUtils.isEmpty(list.get(i)) && list.get(i).contains("dbe48d469817452f05299bbf836e9df8")) {
                                atContent = atContent + " @所有人";
                            } else {
                                atContent = atContent + " @" + TeamHelper.getTeamMemberDisplayName(message.getSessionId(), list.get(i));
                            }
                        }
                        // Each name was appended with a leading space, so only the first space is
                        // dropped, e.g. accounts a and b with names A and B give " @A @B" and then
                        // "@A @B".
                        atContent = atContent.replaceFirst(" ", "");
                    }
                }
            }
            int aitcontentSize = atContent.length();
            SpannableString spannableStringAit_content = new SpannableString(atContent);
            // The theme colour covers the whole string; for an empty string the span has length 0
            // and the row is hidden just below.
            spannableStringAit_content.setSpan(new ForegroundColorSpan(YtoNimCache.getThemeColor()), 0, aitcontentSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_ait_xz_content1.setText(spannableStringAit_content);
            tv_ait_xz_content1.setOnLongClickListener(longClickListener);
            tv_ait_xz_content1.setVisibility(TextUtils.isEmpty(atContent)? View.GONE : View.VISIBLE);


            // Each row gets a fixed label, so visibility is decided from the raw attachment field
            // rather than from the text; a null waybill renders as "单号：null" but the row is hidden
            // because TextUtils.isEmpty(null) is true.
            MoonUtil.identifyFaceExpression(context, tv_content2, "单号：" + attachment.getWayBillNo(), ImageSpan.ALIGN_BOTTOM);
            // LinkMovementMethod lets any clickable spans in the rendered text respond to taps.
            tv_content2.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content2.setOnLongClickListener(longClickListener);
            tv_content2.setVisibility(TextUtils.isEmpty(attachment.getWayBillNo())? View.GONE : View.VISIBLE);

            MoonUtil.identifyFaceExpression(context, tv_contentSmall, "客户诉求：" + attachment.getSmallName(), ImageSpan.ALIGN_BOTTOM);
            tv_contentSmall.setMovementMethod(LinkMovementMethod.getInstance());
            tv_contentSmall.setOnLongClickListener(longClickListener);
            tv_contentSmall.setVisibility(TextUtils.isEmpty(attachment.getSmallName())? View.GONE : View.VISIBLE);

            MoonUtil.identifyFaceExpression(context, tv_content3, "客户信息：" + attachment.getAcceptContent(), ImageSpan.ALIGN_BOTTOM);
            tv_content3.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content3.setOnLongClickListener(longClickListener);
            tv_content3.setVisibility(TextUtils.isEmpty(attachment.getAcceptContent())? View.GONE : View.VISIBLE);

            MoonUtil.identifyFaceExpression(context, tv_content33In, "备注：" + attachment.getMsgRemark(), ImageSpan.ALIGN_BOTTOM);
            tv_content33In.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content33In.setOnLongClickListener(longClickListener);
            tv_content33In.setVisibility(TextUtils.isEmpty(attachment.getMsgRemark())? View.GONE : View.VISIBLE);

            // Unlike the rows above, the completion text is shown without a label.
            MoonUtil.identifyFaceExpression(context, tv_completeOver, attachment.getCompleteOver(), ImageSpan.ALIGN_BOTTOM);
            tv_completeOver.setMovementMethod(LinkMovementMethod.getInstance());
            tv_completeOver.setOnLongClickListener(longClickListener);
            tv_completeOver.setVisibility(TextUtils.isEmpty(attachment.getCompleteOver())? View.GONE : View.VISIBLE);


            // A positive count shows e.g. 3 as "*此单号有3条历史消息"; zero or negative hides the row.
            if (attachment.getForwardCount() > 0) {
                tv_content4.setVisibility(View.VISIBLE);
                tv_content4.setText("*此单号有" + attachment.getForwardCount() + "条历史消息");
            } else {
                tv_content4.setVisibility(View.GONE);
            }
            tv_content4.setTextColor(YtoNimCache.getThemeColor());
            tv_content4.setOnLongClickListener(longClickListener);

            // The theme colour is re-applied on every bind because holders are reused across
            // messages.
            tv_left.setTextColor(YtoNimCache.getThemeColor());
            tv_receive.setTextColor(YtoNimCache.getThemeColor());
            tv_print.setTextColor(YtoNimCache.getThemeColor());
            tv_right.setTextColor(YtoNimCache.getThemeColor());

            tv_left.setOnLongClickListener(longClickListener);
            tv_receive.setOnLongClickListener(longClickListener);
            tv_print.setOnLongClickListener(longClickListener);
            tv_right.setOnLongClickListener(longClickListener);
            //群聊中未@到自己的消息不显示操作按钮
            if (message.getSessionType() != SessionTypeEnum.P2P && (listAit == null || !listAit.contains(YtoNimCache.getAccount())) && !isMyYI(listAit)) {
                tv_left.setVisibility(View.GONE);
                tv_receive.setVisibility(View.GONE);
                tv_print.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                view_receive.setVisibility(View.GONE);
                view_print.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            } else {
                //typeCode 6 且小类为（0301、1801）时显示【打印】按钮，YI渠道不显示【打印】
                //typeCode 7 且小类为（0302、1802）时显示【接收】按钮
                if (attachment.getTypeCode().equals("6")&&(attachment.getSmallCode().equals("0301")||attachment.getSmallCode().equals("1801"))) {
                    // Defaults for the print layout (phone, print, reply); the next two lines then
                    // hide the phone button and its divider when there is no customer phone.
                    tv_left.setVisibility(View.VISIBLE);
                    tv_receive.setVisibility(View.GONE);
                    tv_print.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    view_receive.setVisibility(View.GONE);
                    view_print.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);

                    tv_left.setVisibility(TextUtils.isEmpty(attachment.getCustomerTel())? View.GONE : View.VISIBLE);
                    view_print.setVisibility(TextUtils.isEmpty(attachment.getCustomerTel())? View.GONE : View.VISIBLE);

                    // On the YI channel print is removed; if phone is also hidden only reply
                    // remains, so view2 goes, otherwise view_print goes so a single divider is
                    // left between phone and reply.
                    if(YtoNimCache.getChannel().equals("YI")) {
                        tv_print.setVisibility(View.GONE);
                        if(tv_left.getVisibility()==View.GONE){
                            view2.setVisibility(View.GONE);
                        }else{
                            view_print.setVisibility(View.GONE);
                        }
                    }
                }else{
                    if(attachment.getTypeCode().equals("7")&&(attachment.getSmallCode().equals("0302")||attachment.getSmallCode().equals("1802"))) {
                        // Receive layout: only receive and reply are visible, and both side
                        // dividers stay hidden.
                        tv_left.setVisibility(View.GONE);
                        tv_receive.setVisibility(View.VISIBLE);
                        tv_print.setVisibility(View.GONE);
                        tv_right.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                        view_receive.setVisibility(View.GONE);
                        view_print.setVisibility(View.GONE);
                        view2.setVisibility(View.VISIBLE);
                    }else{
                        // Default layout: phone and reply, with phone and view2 dropped together
                        // when the customer phone is empty.
                        tv_left.setVisibility(View.VISIBLE);
                        tv_receive.setVisibility(View.GONE);
                        tv_print.setVisibility(View.GONE);
                        tv_right.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                        view_receive.setVisibility(View.GONE);
                        view_print.setVisibility(View.GONE);
                        view2.setVisibility(View.VISIBLE);

                        tv_left.setVisibility(TextUtils.isEmpty(attachment.getCustomerTel())? View.GONE : View.VISIBLE);
                        view2.setVisibility(TextUtils.isEmpty(attachment.getCustomerTel())? View.GONE : View.VISIBLE);
                    }
                }
            }
            // Effectively final copy captured by the click lambdas and callbacks below.
            final XZProblemAttachment finalAttachment = attachment;
            //电话：在子线程取内网IP，回到主线程获取虚拟号后拨号
            tv_left.setOnClickListener((view)->new Thread(){
                @Override
                public void run() {
                    super.run();
                   final String innerIp= IPAddressUtil.getIntranetIPAddress(getMsgAdapter().getContainer().activity);
                    Log.i("XZProblemMsgPresenter", "innerIp:" + innerIp);
                    getMsgAdapter().getContainer().activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ContextCompat.checkSelfPermission(getMsgAdapter().getContainer().activity,
                                    Manifest.permission.CALL_PHONE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                XZGetPhoneRequest xzGetPhoneRequest = new XZGetPhoneRequest();
                                // The message's server id, as a string, identifies the message to
                                // the phone lookup.
                                xzGetPhoneRequest.setMsgId(""+message.getServerId());
                                xzGetPhoneRequest.setEmpNo(YtoNimCache.getAccount());
                                xzGetPhoneRequest.setWaybillNo(finalAttachment.getWayBillNo());
                                xzGetPhoneRequest.setClientIp(TextUtils.isEmpty(innerIp)?"127.0.0.1":innerIp);
                                String userAgent = Version.userAgent();
                                xzGetPhoneRequest.setUserAgent(TextUtils.isEmpty(userAgent)?"okhttp":userAgent);
                                XZProblemMsgPresenter.getPhoneRefresh(getMsgAdapter().getContainer().activity,xzGetPhoneRequest, new XZProblemMsgPresenter.XZProblemMsgI() {
                                    @Override
                                    public void OnReponse(boolean success, String errorMsg,Object mO) {
                                        if(!success){
                                            ToastUtil.showToast(getMsgAdapter().getContainer().activity,errorMsg);
                                            return;
                                        }
                                        // A successful response with no payload ends silently,
                                        // with no toast and no dial.
                                        if(mO==null) return;
                                        XZGetPhoneResponse.XZGetPhoneBean phoneBean=(XZGetPhoneResponse.XZGetPhoneBean)mO;
                                        //调拨号
                                        if (null!=RetreatNimSdk.phoneCallbackI) {
                                            Map<String, Object>  mapInit=new HashMap<>();
                                            mapInit.put("phoneNum", phoneBean.getRecipientVirtualNumber());
                                            mapInit.put("waybillNo", finalAttachment.getWayBillNo());
                                            String data= JsonUtil.MaptoJson(mapInit);

                                            RetreatNimSdk.refreshPhoneCallback(getMsgAdapter().getContainer().activity, data, new RetreatNimSdk.PhoneCallbackResult() {
                                                @Override
                                                public void result(boolean success, String data) {

                                                }
                                            });
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneBean.getRecipientVirtualNumber()));
                                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even
                                            // when context is not an Activity.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//新建并启动一个Activity。
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                //请求权限 权限列表 //请求识别码
                                ActivityCompat.requestPermissions(getMsgAdapter().getContainer().activity, new String[]{Manifest.permission.CALL_PHONE}, 991);
                            }
                        }
                    });

                }
            }.start());
            tv_receive.setOnClickListener((view)->{
                // onclickTime lives on the adapter, so the 2000 ms window spans every holder. Each
                // ignored tap also moves the timestamp: a tap at 0 runs, a tap at 1500 is ignored,
                // and the next tap runs only at 3501 or later.
                if(System.currentTimeMillis()-getMsgAdapter().onclickTime<=2000){
                    getMsgAdapter().onclickTime=System.currentTimeMillis();
                    return;
                }
                getMsgAdapter().onclickTime=System.currentTimeMillis();
                tv_receiveOnClick(finalAttachment);
            });
            tv_print.setOnClickListener((view)->{
                // Same shared debounce as receive, so a print tap right after a receive tap is
                // ignored too.
                if(System.currentTimeMillis()-getMsgAdapter().onclickTime<=2000){
                    getMsgAdapter().onclickTime=System.currentTimeMillis();
                    return;
                }
                getMsgAdapter().onclickTime=System.currentTimeMillis();
                //打印
                tv_printOnClick();
            });
            //回复：打开与我相关详情弹框
            tv_right.setOnClickListener((view)->{
                // The dialog reference is static on InputPanel, so any dialog still open from
                // another message is dismissed before a new one replaces it.
                if (null!= InputPanel.withMeDeatilDialogByH5){
                    InputPanel.withMeDeatilDialogByH5.dismissMy();
                }
                // The dialog is keyed by this message's server id as a string.
                InputPanel.withMeDeatilDialogByH5= new WithMeDeatilDialogByH5(getMsgAdapter().getContainer().activity, ""+message.getServerId()).builder();
                InputPanel.withMeDeatilDialogByH5.setCancelable(true);
                // Back closes the dialog, but a touch outside it does not.
                InputPanel.withMeDeatilDialogByH5.setCanceledOnTouchOutside(false);
                InputPanel.withMeDeatilDialogByH5.setWithmeDetailCallback(new CommonDialogByH5.WithmeDetailCallback() {
                    @Override
                    public void clearWithMeDialog() {
                        //弹框关闭时刷新总未读数
                        getMsgAdapter().getContainer().proxy.onrefreshToUnread();
                        //刷新单号的回执状态
                        getMsgAdapter().getReceiptHttp();
                        // Cleared last, after the unread count and receipt states are refreshed,
                        // so the next reply tap does not try to dismiss a closed dialog.
                        InputPanel.withMeDeatilDialogByH5 = null;
                    }

                    @Override
                    public void withMeSendMsgOpe(XZReplByH5Response xzReplByH5Response) {
                        // The nick is the team display name (excluding me) in teams, the user name
                        // in P2P, and empty for any other session type.
                        String nick = "";
                        if (message.getSessionType() == SessionTypeEnum.Team) {
                            nick = TeamHelper.getDisplayNameWithoutMe(message.getSessionId(), message.getFromAccount());
                        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
                            nick = UserInfoHelper.getUserName(message.getFromAccount());
                        }
                        // The quoted text is rebuilt from what the rows display, joined by
                        // newlines. The waybill line gets no leading newline when there is no @
                        // line, e.g. no mention, waybill "123" and remark "x" give "单号：123\n备注：x".
                        String atContent = tv_ait_xz_content1.getText().toString();
                        atContent = atContent + (TextUtils.isEmpty(finalAttachment.getWayBillNo()) ? "" : TextUtils.isEmpty(atContent) ? tv_content2.getText().toString() : ("\n" + tv_content2.getText().toString())) + (TextUtils.isEmpty(finalAttachment.getSmallName()) ? "" : ("\n" + tv_contentSmall.getText().toString())) + (TextUtils.isEmpty(finalAttachment.getAcceptContent()) ? "" : ("\n" + tv_content3.getText().toString())) + (TextUtils.isEmpty(finalAttachment.getMsgRemark()) ? "" : ("\n" + tv_content33In.getText().toString())) + (!TextUtils.isEmpty(tv_completeOver.getText().toString()) ? ("\n" + tv_completeOver.getText().toString()) : "");
                        // The original message time is passed so the reply can show when the
                        // quoted message was sent.
                        onSendXZMsgByH5(message.getSessionType(), message.getTime(), nick, atContent, xzReplByH5Response, getMsgAdapter().getContainer());
                    }
                });
                InputPanel.withMeDeatilDialogByH5.showMy();

            });
            // The receipt map on the adapter is keyed by the server id as a string; a hit shows
            // "(name)" in the status colour and narrows name/org to 100/120 dp, from 160/130 dp,
            // to make room for it.
            if(getMsgAdapter().listReceipt!=null&&getMsgAdapter().listReceipt.containsKey(""+message.getServerId())){
                receiptTextView.setVisibility(View.VISIBLE);
                final int receiptType=getMsgAdapter().listReceipt.get(""+message.getServerId());
                String sreceiptType="("+XZProblemMsgPresenter.getReceiptName2(receiptType)+")";
                SpannableString spannableStringContent = new SpannableString(sreceiptType);
                spannableStringContent.setSpan(new ForegroundColorSpan(XZProblemMsgPresenter.getReceiptColor(receiptType)), 0, sreceiptType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                receiptTextView.setText(spannableStringContent);
                nameTextView.setMaxWidth(ScreenUtil.dip2px(100));
                orgTextView.setMaxWidth(ScreenUtil.dip2px(120));
            }else{
                receiptTextView.setVisibility(View.GONE);
                nameTextView.setMaxWidth(ScreenUtil.dip2px(160));
                orgTextView.setMaxWidth(ScreenUtil.dip2px(130));
            }
        }catch (Exception e){
            // Any exception thrown while binding is printed, and the remaining binding steps are
            // skipped.
            e.printStackTrace();
        }
    }

    //接收：查询单号详情，未回复且未完结时回复“已知悉”并在会话中发送回复消息
    private void sendMsgYiZhiXiOpe(XZProblemAttachment finalAttachment) {
        if (finalAttachment == null) return;
        // The current detail is fetched first, so the receive reply uses the server's msgId and
        // businessId rather than values from the attachment.
        XZProblemMsgPresenter.getDetailRefresh(getMsgAdapter().getContainer().activity, "" + message.getServerId(), new XZProblemMsgPresenter.XZProblemMsgI() {
            @Override
            public void OnReponse(boolean success, String errorMsg, Object mO) {
                if (!success) {
                    ToastUtil.showToast(getMsgAdapter().getContainer().activity, errorMsg);
                    return;
                }
                if (mO == null) return;
                XZDetailResponse.XZDetailData xzDetailData = (XZDetailResponse.XZDetailData) mO;
                //已完结或已回复的单号，不可操作接收
                if (xzDetailData.getWorkStatus() == 2 || xzDetailData.getReceipt() == 2) {
                    ToastUtil.showToast(getMsgAdapter().getContainer().activity, "对应记录已回复或已完结");
                    return;
                }
                // WDGJ and XZ map to their own source strings; any other channel sends an empty
                // source.
                String source = "";
                if(YtoNimCache.getChannel().equals("WDGJ")){
                    source="wdgjAPP_EMP_IM";
                }else if(YtoNimCache.getChannel().equals("XZ")){
                    source="xzAPP_EMP_IM";
                }
                // The reply is built with the waybill from the attachment, the fixed values 7,
                // "已知悉" and "6009", an empty string and an empty image list, as given.
                XZReplyRequest xzReplyRequest = new XZReplyRequest(xzDetailData.getMsgId(), xzDetailData.getBusinessId(), finalAttachment.getWayBillNo(), 7, "已知悉", "6009", "", new ArrayList<>(),source);

                XZProblemMsgPresenter.replyMsgRefresh(getMsgAdapter().getContainer().activity, xzReplyRequest, new XZProblemMsgPresenter.XZProblemMsgI() {
                    @Override
                    public void OnReponse(boolean success2, String errorMsg, Object mO) {
                        if (!success2) {
                            ToastUtil.showToast(getMsgAdapter().getContainer().activity, errorMsg);
                            return;
                        }
                        // After the reply succeeds, the same quoted text as in the reply dialog is
                        // assembled and a local reply message is sent into the conversation.
                        ToastUtil.showToast(getMsgAdapter().getContainer().activity, "回复成功");
                        String nick = "";
                        if (message.getSessionType() == SessionTypeEnum.Team) {
                            nick = TeamHelper.getDisplayNameWithoutMe(message.getSessionId(), message.getFromAccount());
                        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
                            nick = UserInfoHelper.getUserName(message.getFromAccount());
                        }
                        String atContent=tv_ait_xz_content1.getText().toString();
                        atContent =atContent+(TextUtils.isEmpty(finalAttachment.getWayBillNo())?"":(TextUtils.isEmpty(atContent)?tv_content2.getText().toString():("\n"+tv_content2.getText().toString()))) + (TextUtils.isEmpty(finalAttachment.getSmallName()) ? "" : ("\n" + tv_contentSmall.getText().toString())) + (TextUtils.isEmpty(finalAttachment.getAcceptContent()) ? "" : ("\n" + tv_content3.getText().toString())) + (TextUtils.isEmpty(finalAttachment.getMsgRemark()) ? "" : ("\n" + tv_content33In.getText().toString())) + (!TextUtils.isEmpty(tv_completeOver.getText().toString()) ? ("\n" + tv_completeOver.getText().toString()) : "");
                        // Built locally with only the template set, so onSendXZMsgByH5 uses "已知悉"
                        // alone as the content; no session id or session type is set on it here.
                        XZReplByH5Response xzReplByH5Response = new XZReplByH5Response();
                        xzReplByH5Response.setTemplate("已知悉");
                        xzReplByH5Response.setTypeCode(xzDetailData.getTypeCode());
                        xzReplByH5Response.setWayBillNo(xzDetailData.getWayBillNo());
                        xzReplByH5Response.setBusinessId(xzDetailData.getBusinessId());
                        onSendXZMsgByH5(message.getSessionType(), message.getTime(), nick, atContent, xzReplByH5Response, getMsgAdapter().getContainer());
                    }
                });
            }
        });
    }

    //获取token后打开打印页面
    private void tv_printOnClick() {
        // The access token arrives asynchronously, and the print page opens only inside the
        // callback.
        RetreatNimSdk.refreshAccessToken(new RetreatNimSdk.AccessTokenCallBack() {
            @Override
            public void setAccessToken(String accessToken_) {
                String url_= NimNetWorkUtil.getRetreat_URL();
                String targetSource="";
                // XZ maps to "XINGZHE" and any other channel is passed through unchanged, e.g.
                // channel "WDGJ", token "t" and waybill "W1" give
                // "?terminal=H5&type=yd&source=WDGJ&token=t&waybillNo=W1" after the base URL.
                if (YtoNimCache.getChannel().equals("XZ")) {
                    targetSource = "XINGZHE";
                } else {
                    targetSource = YtoNimCache.getChannel();
                }
                // The attachment is read again from message when the callback runs, so it reflects
                // the message bound at that moment.
                String  finUrl_=url_+"?terminal=H5&type=yd&source="+targetSource+"&token="+accessToken_+"&waybillNo="+((XZProblemAttachment) message.getAttachment()).getWayBillNo();
                NimRetreatPrintActivity.startNimRetreatPrintActivity(getMsgAdapter().getContainer().activity,finUrl_);
            }
        });
    }

    private void tv_receiveOnClick(XZProblemAttachment finalAttachment) {
        // The receive button has no work of its own beyond sendMsgYiZhiXiOpe.
        sendMsgYiZhiXiOpe(finalAttachment);
    }

    /**
     * YI渠道：强推列表中是否有以当前账号前缀开头的账号
     * @param forcePushList
     */
    public static boolean isMyYI(List<String> forcePushList) {
        // Only the YI channel is checked. The account must split on "_" into at least two parts,
        // and a list entry matches when it starts with the first part, e.g. account "abc_01"
        // matches "abc_02".
        if((!YtoNimCache.getChannel().equals("YI"))){
            return false;
        }
        if(null==forcePushList||forcePushList.size()==0){
            return false;
        }
        if(TextUtils.isEmpty(YtoNimCache.getAccount())) return false;
        String[] split = YtoNimCache.getAccount().split("_");
        // String.split drops trailing empty parts, so "abc_" yields one part and returns false,
        // just like an account with no "_".
        if(null==split||split.length<2) return false;
        String s = split[0];
        for (int i = 0; i < forcePushList.size(); i++) {
            // Null entries are skipped, so a list holding only nulls returns false.
            if(null==forcePushList.get(i)) continue;
            if (forcePushList.get(i).startsWith(s)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int rightBackground() {
        // Messages sent by the current user use the configured right-side background.
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    @Override
    protected int leftBackground() {
        // Senders that CommonUtil recognises as the robot get the alternate left background; every
        // other sender gets the normal one.
        if (CommonUtil.isYTRobot(message.getFromAccount())) {
            return NimUIKitImpl.getOptions().messageLeftZiBackground;
        }
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_xz_problem_item_custom;
    }

    @Override
    public void inflateContentView() {
        // These ids must exist in nim_xz_problem_item_custom; every field looked up here is used
        // unguarded in bindContentView.
        ll_root=findViewById(R.id.ll_root);
        view = findViewById(R.id.view);
        view_receive = findViewById(R.id.view_receive);
        view_print = findViewById(R.id.view_print);
        view2 = findViewById(R.id.view2);
        tv_left = findViewById(R.id.tv_left);
        tv_receive = findViewById(R.id.tv_receive);
        tv_print = findViewById(R.id.tv_print);
        tv_right = findViewById(R.id.tv_right);
        tv_ait_xz_content1 = findViewById(R.id.tv_ait_xz_content1);
        tv_content2 = findViewById(R.id.tv_content2);
        tv_contentSmall = findViewById(R.id.tv_contentSmall);
        tv_content3 = findViewById(R.id.tv_content3);
        tv_content33In = findViewById(R.id.tv_content33In);
        tv_completeOver = findViewById(R.id.tv_completeOver);
        tv_content4 = findViewById(R.id.tv_content4);
    }

    //回复成功后在本地构造回复消息（ReplyAttachment）并发送到对应会话
    public static void onSendXZMsgByH5(SessionTypeEnum to, long time, String fromNick, String content_, XZReplByH5Response xzReplByH5Response, Container container) {
        // Without a response nothing is built or sent.
        if (null == xzReplByH5Response) {
            return;
        }
        ReplyAttachment attachment = new ReplyAttachment();
        ReplyContent replyContent = new ReplyContent();
        // The reply is tagged with type "text" and custom message type "31", as given.
        replyContent.setType("text");
        replyContent.setCustomMsgType("31");

        replyContent.setTypeCode(xzReplByH5Response.getTypeCode());
        replyContent.setWayBillNo(xzReplByH5Response.getWayBillNo());
        replyContent.setBusinessId(xzReplByH5Response.getBusinessId());
        //content
        replyContent.setText(content_);
        replyContent.setFromNick(fromNick);
        // Team and SUPER_TEAM both map to "team"; any other session type leaves the scene unset.
        if (to == SessionTypeEnum.P2P) {
            replyContent.setScene("p2p");
        } else if (to == SessionTypeEnum.Team || to == SessionTypeEnum.SUPER_TEAM) {
            replyContent.setScene("team");
        }
        replyContent.setTime(time);
        attachment.setReplyContent(replyContent);

        // The template alone is used when there is no message content, otherwise
        // "template，content", e.g. "已知悉" and "明天送" give "已知悉，明天送"; this string becomes both the
        // attachment text and the message text.
        String content = TextUtils.isEmpty(xzReplByH5Response.getMsgContent()) ? xzReplByH5Response.getTemplate() : (xzReplByH5Response.getTemplate() + "，" + xzReplByH5Response.getMsgContent());
        attachment.setMsgContent(content);
        attachment.setImageList(xzReplByH5Response.getImageList());
        String sessionId="";
        SessionTypeEnum sessionType = null;
        //优先使用返回数据里的会话，否则使用当前页面的会话
        if (!TextUtils.isEmpty(xzReplByH5Response.getSessionId())&&!TextUtils.isEmpty(xzReplByH5Response.getSessionType()+"")) {
            sessionId=xzReplByH5Response.getSessionId();
            sessionType=xzReplByH5Response.getSessionType()==0?SessionTypeEnum.P2P:SessionTypeEnum.Team;
        }else{
            // With no container and no session in the response, sessionId stays empty and nothing
            // is sent.
            if(null!=container){
                sessionId=container.account;
                sessionType = container.sessionType;
            }
        }
        if (!TextUtils.isEmpty(sessionId)&&sessionType!=null) {
            IMMessage message_ = MessageBuilder.createCustomMessage(sessionId,sessionType, content, attachment, new CustomMessageConfig());
            // Team messages ask for read acknowledgements.
            if(sessionType==SessionTypeEnum.Team) message_.setMsgAck(); // 设置消息待读
            if (null != container) {
                // With a container the message goes through the page proxy; otherwise it is sent
                // directly only if the local anti-spam check passes, with resend false and empty
                // callbacks.
                container.proxy.sendMessage(message_);
            } else {
                if (AntiSpamUtil.checkLocalAntiSpamIn(message_)) {
                    NIMClient.getService(MsgService.class).sendMessage(message_, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
                }
            }
        }
    }
}
