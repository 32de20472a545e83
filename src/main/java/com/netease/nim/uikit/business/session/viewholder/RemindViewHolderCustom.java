/*
 * Renders a chat message whose attachment is a RemindAttachment as a finance alert card, with two
 * buttons that open web tool screens. After inflateContentView looks up the four text views, each
 * bindContentView call sets the title and then builds the content. The content is shown as a
 * SpannableString in which the value after a rise or fall keyword, and the amount after an
 * increase or decrease phrase, are drawn larger and bold. The remind button passes a settings-page
 * URL to startWebview and the detail button passes null. startWebview reads a stored tool entry
 * from UserPreferences, copies it by reflection into an object of a class loaded by name, and
 * starts an activity with it. sp2px turns the 16sp emphasis size into pixels for the spans.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.bean.ToolItem;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.extension.attachment.RemindAttachment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.JsonUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.talnelin.net.util.LocalConfigUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 消息体提醒自定义样式
 */

public class RemindViewHolderCustom extends MsgViewHolderBase{
    /**
     * Extra key under which startWebview puts the built tool object on the intent.
     */
    public static final String TOOL_NAME = "toolItem";

    TextView tv_cat_detail;
    TextView tv_cat_remind;
    TextView tv_title;
    TextView tv_content;
    public RemindViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_remind_item_custom;
    }

    @Override
    public void inflateContentView() {
        tv_cat_detail = findViewById(R.id.tv_cat_detail);
        tv_cat_remind = findViewById(R.id.tv_cat_remind);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
    }

    /**
     * Binds only when the attachment is a RemindAttachment. Any exception is printed and
     * swallowed, so this row never breaks the list.
     */
    @Override
    public void bindContentView() {
        try {
            RemindAttachment remindAttachMent = null;
            if (message.getAttachment() instanceof RemindAttachment) {
                remindAttachMent = (RemindAttachment) message.getAttachment();
            }
            if (remindAttachMent == null) {
                return;
            }
           // A null or empty title falls back to the fixed default text, so a reused view never
           // keeps another message's title.
           if(StringUtil.isEmpty(remindAttachMent.getMsgTitle())){
               tv_title.setText("财务监控提醒");
           }else{
               tv_title.setText(remindAttachMent.getMsgTitle());
           }
            String content = remindAttachMent.getMsgContent();
            if (!TextUtils.isEmpty(content)) {
                // Only the first occurrence of each keyword is used. The emphasis covers the text
                // after the rise or fall word up to the next full-width comma. It also covers the
                // text after the amount increased or decreased phrase up to the next yuan sign.
                int startNoidx = content.indexOf("上涨");
                int finalNoIdent = content.indexOf("下跌");
                // The comma search starts after "上涨" when it is present and after "下跌" otherwise.
                // If neither occurs it starts at index 1, but both branches below then fail and
                // nothing is emphasised.
                int finalNoIdx = content.indexOf("，", (startNoidx != -1 ? startNoidx : finalNoIdent) + 2);
                int startNoIncrease = content.indexOf("金额增加");
                int startNoDecrease = content.indexOf("金额减少");
                // The yuan search works the same way with the four-character phrases. For
                // "金额增加300元" the phrase is at 0, the search starts at 4, and 元 is found at 7.
                int finalYuan = content.indexOf("元", (startNoIncrease != -1 ? startNoIncrease : startNoDecrease) + 4);
                SpannableString spannableString = new SpannableString(content);
                // When both keywords occur, this branch wins and the fall keyword gets no
                // emphasis.
                if (finalNoIdx != -1 && startNoidx != -1) {
                    AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(sp2px(context, 16));
                    // The +2 skips the two-character keyword itself. For "利润上涨12%，请关注", the span
                    // covers "12%". Only a comma after the keyword ends the span.
                    spannableString.setSpan(textSizeSpan, startNoidx + 2, finalNoIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan, startNoidx + 2, finalNoIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (finalNoIdx != -1 && finalNoIdent != -1) {
                    AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(sp2px(context, 16));
                    spannableString.setSpan(textSizeSpan, finalNoIdent + 2, finalNoIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan, finalNoIdent + 2, finalNoIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The +4 skips the phrase itself. In "金额增加300元" the span covers 4 to 7, which is
                // "300".
                if (startNoIncrease != -1 && finalYuan != -1) {
                    AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(sp2px(context, 16));
                    spannableString.setSpan(textSizeSpan, startNoIncrease + 4, finalYuan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan, startNoIncrease + 4, finalYuan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (startNoDecrease != -1 && finalYuan != -1) {
                    AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(sp2px(context, 16));
                    spannableString.setSpan(textSizeSpan, startNoDecrease + 4, finalYuan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan, startNoDecrease + 4, finalYuan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Both span pairs may apply to one string, one on the change value and one on the
                // amount.
                tv_content.setText(spannableString);
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_content.setText("");
            }
            // The URL is the configured base host plus a fixed settings path. A non-null URL makes
            // startWebview fill only itemHtmlPushUrl.
            tv_cat_remind.setOnClickListener(v -> startWebview(LocalConfigUtils.getBaseHost(NimUIKit.getContext())+"/nweb/#/reminderSetting"));
            tv_cat_detail.setOnClickListener(v -> {
                // Null makes startWebview copy every field of the stored entry.
                startWebview(null);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startWebview(String htmlPushUrl) {
        // Same flow as the other alert card but under a different preference key. If the decoded
        // entry is null, the user sees a no-permission toast and nothing opens.
        String json = (String) UserPreferences.getParam("FinanceMonitor", "");
        ToolItem toolItem = (ToolItem) JsonUtil.fromJson(json,ToolItem.class);
        if (toolItem == null) {
            ToastHelper.showToast(context,"您没有该菜单的权限，请先开通权限!");
        }else{
            try {

                Intent intent = new Intent(context, Class.forName("com.talnelin.steward.mvp.view.activity.query.ToolBridgeWebViewActivity"));
                // This class is loaded by name and filled field by field from the uikit ToolItem
                // decoded above.
                Class toolClass = Class.forName("com.talnelin.steward.entity.bean.ToolItem");
                Object toolItem3 = toolClass.newInstance();
                // On the URL branch, the other fields keep whatever the no-arg constructor set.
                if (htmlPushUrl != null) {
                    Field field = toolClass.getDeclaredField("itemHtmlPushUrl");
                    field.setAccessible(true);
                    field.set(toolItem3, htmlPushUrl);
                }else{
                    Field field1 = toolClass.getDeclaredField("itemId");
                    field1.setAccessible(true);
                    field1.set(toolItem3, toolItem.getItemId());

                    Field field2 = toolClass.getDeclaredField("itemImageSelectedUrl");
                    field2.setAccessible(true);
                    field2.set(toolItem3, toolItem.getItemImageSelectedUrl());

                    Field field3 = toolClass.getDeclaredField("itemImageUrl");
                    field3.setAccessible(true);
                    field3.set(toolItem3, toolItem.getItemImageUrl());

                    Field field4 = toolClass.getDeclaredField("itemName");
                    field4.setAccessible(true);
                    field4.set(toolItem3, toolItem.getItemName());

                    Field field5 = toolClass.getDeclaredField("itemPushType");
                    field5.setAccessible(true);
                    // The push type is fixed to "Native" and not copied from the stored entry.
                    field5.set(toolItem3, "Native");

                    Field field6 = toolClass.getDeclaredField("itemRelationId");
                    field6.setAccessible(true);
                    // Relation ids are joined with commas, so ids "3" and "7" become "3,7".
                    field6.set(toolItem3, TextUtils.join(",", toolItem.getItemRelationId()));

                    Field field7 = toolClass.getDeclaredField("itemType");
                    field7.setAccessible(true);
                    field7.set(toolItem3, toolItem.getItemType());

                    Field field8 = toolClass.getDeclaredField("parentId");
                    field8.setAccessible(true);
                    field8.set(toolItem3, toolItem.getParentId());

                    Field field9 = toolClass.getDeclaredField("showNavigationBar");
                    field9.setAccessible(true);
                    field9.set(toolItem3, toolItem.getShowNavigationBar());

                    Field field10 = toolClass.getDeclaredField("itemHtmlPushUrl");
                    field10.setAccessible(true);
                    field10.set(toolItem3, toolItem.getItemHtmlPushUrl());

                    // The push name is set through its setter, not by field access.
                    Method setItemPushName = toolClass.getDeclaredMethod("setItemPushName",String.class);
                    setItemPushName.setAccessible(true);
                    setItemPushName.invoke(toolItem3,toolItem.getItemPushName());
                }
                // The loaded class has to implement Serializable for this cast to succeed.
                intent.putExtra(TOOL_NAME, (Serializable) toolItem3);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Any reflection exception below is printed only, and the activity is not started.
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    private int sp2px(Context context, float spVal)
    {
        // scaledDensity is display density times the user's font scale, so the emphasis size
        // follows the system text-size setting.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel. At a scale of 2.0, 16sp gives
        // 32.5, which becomes 32, and at 2.75 it gives 44.5, which becomes 44.
        return (int) (spVal * scale + 0.5f);
    }

}
