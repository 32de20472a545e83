/*
 * Renders a service-appraisal message in the chat list and sends the reader's verdict.
 * bindContentView reads the AppraiseMsgAttachment from the bound message and shows its text. It
 * wires two buttons: the left one submits "satisfied" at once, and the right one opens
 * AppraiseNotDialog to collect a description and then submits "dissatisfied". getAppraiseResult
 * builds the parameter map and hands it to CommonUtil.registerAppraiseResultCallback. The reply is
 * parsed into AppraiseReponse, which leads either to a thank-you toast or to a result dialog. The
 * result dialog is kept in one field, so dismiss() can close the previous dialog before
 * showAppraiseDoneDialog builds a new one.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.AppraiseMsgAttachment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.business.widget.AlertDialogSimpleCommon;
import com.netease.nim.uikit.business.widget.AppraiseNotDialog;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.common.util.nim.UseInfohelperNim;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的消息页面，消息体绑定数据和事件处理类
 */

public class AppraiseMsgViewHolderCustom extends MsgViewHolderBase {

    private LinearLayout ll_root;//根布局
    private TextView tv_content;//正文
    private TextView tv_left;//满意
    private TextView tv_right;//不满意
    private LinearLayout ll_btn;//按钮根布局

    /**
     * Result dialog opened by showAppraiseDoneDialog; it is kept here so the next call can close
     * it through dismiss() first.
     */
    private AlertDialogSimpleCommon alertDialogSimpleCommon;


    public AppraiseMsgViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_appraisemsg_item_custom;
    }

    @Override
    public void inflateContentView() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
    }

    @Override
    public void bindContentView() {
        // Final so the click listeners below can capture it; each branch assigns it exactly once.
        final AppraiseMsgAttachment attachment;
        try {
            if (message.getAttachment() instanceof AppraiseMsgAttachment) {
                attachment = (AppraiseMsgAttachment) message.getAttachment();
            } else {
                attachment = null;
            }
            // Another attachment type hides the whole item body and stops binding, so no button is
            // wired for it.
            if (attachment == null) {
                ll_root.setVisibility(View.GONE);
                return;
            }

            // Set back to visible on every bind, since the GONE above stays on the view otherwise.
            ll_root.setVisibility(View.VISIBLE);

            tv_content.setOnClickListener(v -> onItemClick());
            // MoonUtil renders the content with ImageSpan.ALIGN_BOTTOM for its image spans;
            // LinkMovementMethod lets clickable spans in the text receive taps.
            MoonUtil.identifyFaceExpression(context, tv_content, attachment.getMsgContent(), ImageSpan.ALIGN_BOTTOM);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());

            //长按事件
            tv_content.setOnLongClickListener(longClickListener);
            // Each of these views gets its own click handling, so the base class longClickListener
            // is attached to each one as well as to the text.
            ll_btn.setOnLongClickListener(longClickListener);
            tv_left.setOnLongClickListener(longClickListener);
            tv_right.setOnLongClickListener(longClickListener);

            //不是自己发的消息，且客户渠道为KHGJ时才显示评价按钮
            if (YtoNimCache.getChannel().equals("KHGJ") && !message.getFromAccount().equals(NimUIKit.getAccount())) {
                ll_btn.setVisibility(View.VISIBLE);
            } else {
                ll_btn.setVisibility(View.GONE);
            }
            //设置背景颜色
            GradientDrawable gradientDrawable = (GradientDrawable) tv_left.getBackground();
            // The cast requires the left button's background to be a GradientDrawable; only its
            // fill color changes to the theme color.
            gradientDrawable.setColor(YtoNimCache.getThemeColor());


            //满意
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The satisfied path sends an empty description, which getAppraiseResult
                    // leaves out of the map.
                    getAppraiseResult(attachment.getId(), true, "");
                }
            });

            //不满意
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on every tap and is only referenced from this
                    // listener.
                    AppraiseNotDialog appraiseNotDialog = new AppraiseNotDialog(context).builder();
                    appraiseNotDialog.setCancelable(true);
                    appraiseNotDialog.setCanceledOnTouchOutside(false);
                    appraiseNotDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides any open soft keyboard before the dialog closes.
                            hideKeyboard(v);
                            appraiseNotDialog.dismiss();
                        }
                    });
                    appraiseNotDialog.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard(v);
                            // getDesc() is read before dismiss(), so whatever text the dialog
                            // holds is sent, possibly empty.
                            getAppraiseResult(attachment.getId(), false, appraiseNotDialog.getDesc());
                            appraiseNotDialog.dismiss();
                        }
                    });
                    appraiseNotDialog.show();
                }
            });
        } catch (Exception e) {
            // An exception while binding is only printed, so listeners set after the failing step
            // stay unbound for this message.
            e.printStackTrace();
        }
    }

    /**
     * 提交服务评价结果
     */
    private void getAppraiseResult(final String id, final boolean type, String desc) {
        // Request fields: the attachment id as complaintId, satisfied or dissatisfied as
        // evaluateResult, the description only when dissatisfied, and the current account as
        // evaluaterCode.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("complaintId", id);
        paramsMap.put("evaluateResult", type ? "satisfied" : "dissatisfied");
        if (!type) paramsMap.put("evaluateResultDesc", desc);
        paramsMap.put("evaluaterCode", YtoNimCache.getAccount());
        // Evaluator name: a 32-character account with a non-empty alias from UseInfohelperNim uses
        // that alias. Any other account, or a 32-character one without an alias, uses
        // UserInfoHelper's P2P title name; for example, a 10-character account always gets the
        // title name.
        paramsMap.put("evaluaterName", YtoNimCache.getAccount().length() == 32 && !TextUtils.isEmpty(UseInfohelperNim.getAlias(YtoNimCache.getAccount())) ? UseInfohelperNim.getAlias(YtoNimCache.getAccount()) : UserInfoHelper.getUserTitleName(YtoNimCache.getAccount(), SessionTypeEnum.P2P));
        CommonUtil.registerAppraiseResultCallback(paramsMap, new CommonUtil.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty reply body counts as a format error, not as success.
                if (TextUtils.isEmpty(result)) {
                    showAppraiseDoneDialog("数据格式异常");
                } else {
                    // A malformed body makes Gson throw JsonSyntaxException, which is treated
                    // like an empty parse result.
                    AppraiseReponse reponse;
                    try {
                        reponse = new Gson().fromJson(result, AppraiseReponse.class);
                    } catch (JsonSyntaxException e) {
                        reponse = null;
                    }
                    // Gson returns null for a body holding the JSON literal null, which is handled
                    // like a parse failure.
                    if (reponse == null) {
                        showAppraiseDoneDialog("数据格式异常");
                    } else {

                        // Status 0 is success. Any other status shows the server message; an empty
                        // message becomes 请求失败 inside showAppraiseDoneDialog.
                        if (reponse.getStatus() == 0) {
                            ToastUtil.showToast(context, "感谢您的反馈！");
                        } else {
                            showAppraiseDoneDialog(reponse.getMessage());
                        }
                    }

                }
            }

            @Override
            public void onFailure(String result) {
                // An empty failure text is replaced by 请求失败.
                showAppraiseDoneDialog(TextUtils.isEmpty(result) ? "请求失败" : result);
            }
        });
    }

    /**
     * 评价结果提示框
     */
    private void showAppraiseDoneDialog(String msg) {
        // Covers callers passing "", for example from AppraiseReponse.getMessage() when the server
        // sent no message.
        if (TextUtils.isEmpty(msg)) msg = "请求失败";
        // Closes and drops any earlier result dialog before a new one is built.
        dismiss();
        // Builds the dialog with an empty title and empty negative text, the message as body and
        // 确定 as positive text; both buttons only close it.
        alertDialogSimpleCommon = new AlertDialogSimpleCommon(context).builder("", msg, "", "确定");
        alertDialogSimpleCommon.setCancelable(true);
        alertDialogSimpleCommon.setCanceledOnTouchOutside(false);
        alertDialogSimpleCommon.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogSimpleCommon.dismiss();
            }
        });
        alertDialogSimpleCommon.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogSimpleCommon.dismiss();
            }
        });
        alertDialogSimpleCommon.show();
    }

    /**
     * Nulls the field after closing, so a second call does nothing.
     */
    private void dismiss() {
        if (alertDialogSimpleCommon != null) {
            alertDialogSimpleCommon.dismiss();
            alertDialogSimpleCommon = null;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View v) {
        InputMethodManager inputManger = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports active, using the tapped view's
        // window token.
        if (inputManger.isActive()) {
            inputManger.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 评价点击按钮反馈数据格式
     */
    public class AppraiseReponse {

        private String message;
        private int status;

        public String getMessage() {
            // Never returns null; a missing message becomes "".
            return TextUtils.isEmpty(message) ? "" : message;
        }

        public int getStatus() {
            return status;
        }

    }

    @Override
    protected int leftBackground() {
        // Left and right bubble backgrounds come from the global UI options.
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }
}
