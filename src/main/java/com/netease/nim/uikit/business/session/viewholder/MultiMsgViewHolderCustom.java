/*
 * Renders a card for a MultiMsgAttachment with an optional title, content with emoji and clickable
 * links, an optional description and a column of action buttons. The description and buttons
 * appear only when the attachment's channel list contains the channel cached for the running app.
 * Pressing a button first sends a status request with the attachment's id, waybill number and
 * button type. Only on success does operate choose the follow-up by type: a form dialog for type
 * 2, an immediate request for 22 and 23, and a confirmation dialog for the rest. Failed requests
 * go through showErrorDialog, which keeps at most one error dialog per holder.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgBtnBean;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.business.widget.AlertDialogSimpleCommon;
import com.netease.nim.uikit.business.widget.MultiMsgChangeDialog;
import com.netease.nim.uikit.business.widget.MultiMsgReturnDialog;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.presenter.MultiMsgPresenter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.common.util.nim.UseInfohelperNim;

import java.util.ArrayList;

public class MultiMsgViewHolderCustom extends MsgViewHolderBase {
    private LinearLayout ll_root, ll_add;
    private TextView tv_title, tv_content, tv_describe;

    public MultiMsgViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        ll_root = findViewById(R.id.ll_root);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_describe = findViewById(R.id.tv_describe);
        ll_add = findViewById(R.id.ll_add);
    }

    @Override
    protected int leftBackground() {
        // Messages whose sender passes the robot check in CommonUtil get the alternate left bubble
        // from the kit options; all others get the regular one.
        if (CommonUtil.isYTRobot(message.getFromAccount())) {
            return NimUIKitImpl.getOptions().messageLeftZiBackground;
        } else {
            return NimUIKitImpl.getOptions().messageLeftBackground;
        }
    }

    @Override
    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    @Override
    public void bindContentView() {
        try {
            MultiMsgAttachment attachment = null;
            // Any other attachment type, or none at all, hides the whole card and ends binding.
            if (message.getAttachment() instanceof MultiMsgAttachment) {
                attachment = (MultiMsgAttachment) message.getAttachment();
            }
            if (attachment == null) {
                ll_root.setVisibility(View.GONE);
                return;
            }
            ll_root.setVisibility(View.VISIBLE);
            ll_root.setOnClickListener(v -> onItemClick());
            // The same long-click listener goes on the root, each text child and later each
            // button. A long press anywhere on the card, including views with their own click or
            // link handling, therefore reaches it.
            ll_root.setOnLongClickListener(longClickListener);
            tv_title.setOnLongClickListener(longClickListener);
            tv_content.setOnLongClickListener(longClickListener);
            tv_describe.setOnLongClickListener(longClickListener);
            // Holders are reused, so buttons from the previously bound message are removed before
            // the new ones are added.
            ll_add.removeAllViews();

            MoonUtil.identifyFaceExpression(context, tv_title, attachment.getTitle(), ImageSpan.ALIGN_BOTTOM);
            // LinkMovementMethod makes link spans in the parsed title and content react to taps.
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());

            if (TextUtils.isEmpty(attachment.getTitle())) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
            }
            MoonUtil.identifyFaceExpression(context, tv_content, attachment.getContent(), ImageSpan.ALIGN_BOTTOM);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_describe.setText(attachment.getDescribe());

            ArrayList<String> channels = attachment.getShowAppButtonChannels();
            ArrayList<MultiMsgBtnBean> typeList = attachment.getButtonList();

            // The description shows only when the current channel is listed and the text is
            // non-empty; a null channel list hides it.
            if (channels != null && channels.contains(YtoNimCache.getChannel())
                    && !TextUtils.isEmpty(attachment.getDescribe())
            ) {
                tv_describe.setVisibility(View.VISIBLE);
            } else {
                tv_describe.setVisibility(View.GONE);
            }

            if (channels != null && channels.contains(YtoNimCache.getChannel())
                    && typeList != null) {
                // One button view is added per entry, in list order, each tagged with its type.
                // Only the last one hides its bottom divider, so three buttons show dividers under
                // the first two.
                for (int i = 0; i < typeList.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.nim_multimsg_item_custom_view, null);
                    TextView tv_type = view.findViewById(R.id.tv_type);
                    tv_type.setText(typeList.get(i).getName());
                    tv_type.setTextColor(YtoNimCache.getThemeColor());
                    view.setTag(typeList.get(i).getType());
                    View view_bottom = view.findViewById(R.id.view_bottom);
                    if (i == typeList.size() - 1) {
                        view_bottom.setVisibility(View.GONE);
                    } else {
                        view_bottom.setVisibility(View.VISIBLE);
                    }
                    view.setOnLongClickListener(longClickListener);

                    // attachment is assigned twice above, so it is not effectively final; this
                    // copy is what the anonymous listener and the lambda can capture.
                    MultiMsgAttachment finalAttachment = attachment;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the boxed type set above; it is unboxed, sent as a
                            // string to the status request, and kept for operate once that request
                            // succeeds.
                            int type = (int) v.getTag();
                            MultiMsgPresenter.robotStatusReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(), type + "", (success, msg) -> {
                                if (!success) {
                                    showErrorDialog(msg);
                                    return;
                                }
                                operate(type, finalAttachment);
                            });
                        }
                    });
                    ll_add.addView(view);
                }
            }

        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, leaving the card with whatever
            // was bound up to that point.
            e.printStackTrace();
        }
    }

    private void operate(int type, MultiMsgAttachment finalAttachment) {
        String buttonName = "";
        // Finds the display name of the first button whose type matches; with no list or no match
        // it stays empty.
        if (finalAttachment.getButtonList() != null) {
            for (int i = 0; i < finalAttachment.getButtonList().size(); i++) {
                if (finalAttachment.getButtonList().get(i).getType() == type) {
                    buttonName = finalAttachment.getButtonList().get(i).getName();
                    break;
                }
            }
        }
        // The nickname sent with each request is the alias when the account id has 32 characters
        // and a non-empty alias, and otherwise the title name for a one-to-one session.
        String nickName = YtoNimCache.getAccount().length() == 32 && !TextUtils.isEmpty(UseInfohelperNim.getAlias(YtoNimCache.getAccount()))
                ? UseInfohelperNim.getAlias(YtoNimCache.getAccount())
                : UserInfoHelper.getUserTitleName(YtoNimCache.getAccount(), SessionTypeEnum.P2P);
        String finalNick = nickName;
        String finalButtonName = buttonName;
        // Type 2 opens a form dialog and sends the change request only when the name is non-empty,
        // the phone passes StringUtil.matchPhoneCN and the address is non-empty. Each failed check
        // shows a toast and keeps the dialog open. On success the server message is toasted and
        // the dialog closes; on failure the dialog stays open under the error dialog.
        if (type == 2) {
            MultiMsgChangeDialog dialog = new MultiMsgChangeDialog(context).builder(buttonName, finalAttachment.getWaybillNo(), finalAttachment.getMsg());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v2) {
                    hideKeyboard(v2);
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
                @Override
                public void onClick(View v2) {
                    hideKeyboard(v2);
                    String name = dialog.getEt_nameS();
                    String phone = dialog.getEt_phoneS();
                    String address = dialog.getEt_addressS();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast(context, "请输入姓名");
                        return;
                    }
                    if (!StringUtil.matchPhoneCN(phone)) {
                        ToastUtil.showToast(context, "请输入正确的手机号码");
                        return;
                    }

                    if (TextUtils.isEmpty(address)) {
                        ToastUtil.showToast(context, "请输入地址");
                        return;
                    }
                    MultiMsgPresenter.robotChangeReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(),
                            type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(),
                            address, name, phone, (success, msg) -> {
                                if (!success) {
                                    showErrorDialog(msg);
                                } else {
                                    ToastUtil.showToast(context, msg);
                                    dialog.dismiss();
                                }
                            });
                }
            });
            dialog.show();
        } else if (type == 22 || type == 23) {
            // Types 22 and 23 send the ask request at once, without a dialog.
            MultiMsgPresenter.robotAskReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(),
                    type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, msg) -> {
                        if (!success) {
                            showErrorDialog(msg);
                        } else {
                            ToastUtil.showToast(context, msg);
                        }
                    });
        } else {
            // Every other type shows a confirmation dialog naming the button. On confirm, types 1,
            // 3, 30 and 4 each call their own request and close the dialog whatever the outcome,
            // while any other type only hides the keyboard.
            String msg = "请确认此单号是否登记" + finalButtonName;
            MultiMsgReturnDialog dialog = new MultiMsgReturnDialog(context).builder(buttonName, finalAttachment.getWaybillNo(), msg);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v2) {
                    hideKeyboard(v2);
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
                @Override
                public void onClick(View v2) {
                    hideKeyboard(v2);
                    if (type == 1) {
                        MultiMsgPresenter.robotReturnReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(),
                                type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, msg) -> {
                                    if (!success) {
                                        showErrorDialog(msg);
                                        dialog.dismiss();
                                    } else {
                                        ToastUtil.showToast(context, msg);
                                        dialog.dismiss();
                                    }
                                });

                    } else if (type == 3) {
                        MultiMsgPresenter.robotUrgeReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(),
                                type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, msg) -> {
                                    if (!success) {
                                        showErrorDialog(msg);
                                        dialog.dismiss();
                                    } else {
                                        ToastUtil.showToast(context, msg);
                                        dialog.dismiss();
                                    }
                                });
                    } else if (type == 30) {
                        MultiMsgPresenter.robotCancelReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(),
                                type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, msg) -> {
                                    if (!success) {
                                        showErrorDialog(msg);
                                        dialog.dismiss();
                                    } else {
                                        ToastUtil.showToast(context, msg);
                                        dialog.dismiss();
                                    }
                                });
                    } else if (type == 4) {
                        MultiMsgPresenter.robotFalseReportReqRefresh(context, finalAttachment.getId(), finalAttachment.getWaybillNo(),
                                type + "", YtoNimCache.getAccount(), finalNick, message.getSessionId(), (success, msg) -> {
                                    if (!success) {
                                        showErrorDialog(msg);
                                        dialog.dismiss();
                                    } else {
                                        ToastUtil.showToast(context, msg);
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            });
            dialog.show();
        }
    }

    private void hideKeyboard(View v) {
        // The keyboard is hidden only while the input method reports itself active, using the
        // tapped view's application window token.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * The error dialog this holder is showing, or null; showErrorDialog replaces it and dismiss
     * clears it.
     */
    private AlertDialogSimpleCommon alertDialogSimpleCommon;

    private void showErrorDialog(String s) {
        String msg = s;
        // A null or empty server message falls back to a fixed generic failure text.
        if (TextUtils.isEmpty(msg)) {
            msg = "请求失败";
        }
        // Closing the earlier error dialog first stops a quick run of failures from stacking
        // dialogs.
        dismiss();
        alertDialogSimpleCommon = new AlertDialogSimpleCommon(context).builder("", msg, "", "确定");
        alertDialogSimpleCommon.setCancelable(true);
        alertDialogSimpleCommon.setCanceledOnTouchOutside(false);
        alertDialogSimpleCommon.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                alertDialogSimpleCommon.dismiss();
            }
        });
        alertDialogSimpleCommon.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                alertDialogSimpleCommon.dismiss();
            }
        });
        alertDialogSimpleCommon.show();
    }

    private void dismiss() {
        if (alertDialogSimpleCommon != null) {
            alertDialogSimpleCommon.dismiss();
            alertDialogSimpleCommon = null;
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_multimsg_item_custom;
    }

}
