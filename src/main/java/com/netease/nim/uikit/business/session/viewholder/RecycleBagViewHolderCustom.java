/*
 * Renders a chat message whose attachment is a RecycleBagAttachment as a titled alert card, and
 * opens a web tool screen from its detail button. The adapter asks getContentResId for the layout
 * and calls inflateContentView to look up the three text views. It then calls bindContentView for
 * each message shown, so the same views are refilled for different messages. The detail click goes
 * to startWebview. That method reads a stored tool entry from UserPreferences, copies it by
 * reflection into an object of a class loaded by name, and starts an activity, also loaded by
 * name, with that object as an extra.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.bean.ToolItem;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.extension.attachment.RecycleBagAttachment;
import com.netease.nim.uikit.business.util.RegexUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.JsonUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 消息体提醒自定义样式
 */

public class RecycleBagViewHolderCustom extends MsgViewHolderBase{
    /**
     * Extra key under which startWebview puts the reflectively built tool object on the intent.
     */
    public static final String TOOL_NAME = "toolItem";

    TextView tv_cat_detail;
    TextView tv_title;
    TextView tv_content;
    public RecycleBagViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_recycle_bag_item_custom;
    }

    @Override
    public void inflateContentView() {
        tv_cat_detail = findViewById(R.id.tv_cat_detail);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        try {
            RecycleBagAttachment attachMent = null;
            // A message of any other attachment type leaves the views as they were last bound and
            // returns.
            if (message.getAttachment() instanceof RecycleBagAttachment) {
                 attachMent = (RecycleBagAttachment) message.getAttachment();
            }
            if (attachMent == null) {
                return;
            }
           // A null or empty title falls back to the fixed default text, so a reused view never
           // keeps another message's title.
           if(StringUtil.isEmpty(attachMent.getMsgTitle())){
               tv_title.setText("环保袋监控提醒");
           }else{
               tv_title.setText(attachMent.getMsgTitle());
           }
            String content = attachMent.getMsgContent();
            // Empty content clears the text bound to this recycled view.
            if (!TextUtils.isEmpty(content)) {
                SpannableString spannableString = new SpannableString(content);
                // The plain content goes through RegexUtil, and the decorated result is what gets
                // displayed.
                SpannableString spannableStringFinal = RegexUtil.decorateTrendInSpannableString(context, spannableString);
                tv_content.setText(spannableStringFinal);
                // The link movement method lets any clickable spans in the decorated text receive
                // taps.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_content.setText("");
            }
            // Passing null sends startWebview into the branch that copies every field from the
            // stored entry.
            tv_cat_detail.setOnClickListener(v -> {
                startWebview(null);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startWebview(String htmlPushUrl) {
        // The stored value is a JSON string under a fixed key, with an empty string as the
        // default.
        String json = (String) UserPreferences.getParam("OvertimeWarn", "");
        ToolItem toolItem = (ToolItem) JsonUtil.fromJson(json,ToolItem.class);
        // When decoding gives no ToolItem, the user sees a no-permission toast and no screen
        // opens.
        if (toolItem == null) {
            ToastHelper.showToast(context,"您没有该菜单的权限，请先开通权限!");
        }else{
            try {

                Intent intent = new Intent(context, Class.forName("com.talnelin.steward.mvp.view.activity.query.ToolBridgeWebViewActivity"));
                // The uikit ToolItem decoded above is a different class; its values are copied
                // into an instance of this class, which is reached only by name, field by field.
                Class toolClass = Class.forName("com.talnelin.steward.entity.bean.ToolItem");
                Object toolItem3 = toolClass.newInstance();
                // A non-null URL fills only itemHtmlPushUrl, and every other field keeps whatever
                // the no-arg constructor set.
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
                    // The relation ids are joined with commas, so ids "3" and "7" become "3,7".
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

                    Method setItemPushName = toolClass.getDeclaredMethod("setItemPushName",String.class);
                    setItemPushName.setAccessible(true);
                    // The push name is set through its setter, not by direct field access like the
                    // fields above.
                    setItemPushName.invoke(toolItem3,toolItem.getItemPushName());
                }
                // The loaded class has to implement Serializable for this cast to succeed.
                intent.putExtra(TOOL_NAME, (Serializable) toolItem3);
                // setFlags replaces any earlier flags on the intent. With single-top, an instance
                // already at the top of the stack receives the intent instead of a new one being
                // created.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
}
