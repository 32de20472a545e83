/*
 * Renders a custom push chat message as a title, body text, an image grid and up to two bottom
 * buttons chosen by the message subtype. inflateContentView caches the child views, and
 * bindContentView must run after it because it writes into them. bindContentView reads the
 * YtoPushAttachment and formats text through MoonUtil, or for two subtypes through keyword spans
 * in operateXZContent. It lays out images through initImg and showImgAndClik and takes the buttons
 * from the YtoNimCache configuration via getListButtonApp. A tap on a button goes either to an
 * internal handler for one reserved URL value or to the callback registered in CommonUtil, along
 * with a parameter map built by getMapInitNew.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.business.session.activity.ShowPicActivityNim;
import com.netease.nim.uikit.business.session.activity.YtoIMMessage.ListButtonApp;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.talnelin.common.util.JsonUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息
 */
public class YtoPushViewHolderCustom extends MsgViewHolderBase {
    /**
     * Bottom button labels: tv_left shows the first configured button and tv_right the second.
     */
    TextView tv_left, tv_right;//左和右
    /**
     * Separators toggled together with the buttons: view is shown whenever at least one button
     * exists, view2 only when there are two or more.
     */
    private View view, view2;//左和右
    TextView tv_title;
    TextView tv_content;
    /**
     * Single-image view, used only when the attachment carries exactly one image.
     */
    private ImageView view_img1;
    /**
     * Container that receives one inflated three-cell row per group of three images when there are
     * two or more images.
     */
    private LinearLayout view_img_mul;

    public YtoPushViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // Layout whose ids are looked up in inflateContentView; every id used there must exist in
        // it or the fields stay null.
        return R.layout.nim_ytopush_item_custom;
    }

    @Override
    public void inflateContentView() {
        // Looks up each child once so bindContentView can rebind the same views for every message
        // shown in this holder.
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);

        view = findViewById(R.id.view);
        view2 = findViewById(R.id.view2);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);

        view_img1 = (ImageView) findViewById(R.id.view_img1);
        view_img_mul = (LinearLayout) findViewById(R.id.view_img_mul);
    }

    @Override
    public void bindContentView() {
        try {
            // Messages whose attachment is of any other type are left untouched, so the views keep
            // whatever the previous bind put in them.
            if (!(message.getAttachment() instanceof YtoPushAttachment) == true) return;
            YtoPushAttachment attachment = (YtoPushAttachment) message.getAttachment();

            // The title goes through emoji parsing with no custom style list, and link movement is
            // then enabled so spans inside it react to taps.
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tv_title,
                    attachment.getTitle(), 0);
            // 文字链接可点击
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());
            // Shares the base holder's long-click listener so a long press on the text still
            // reaches the message menu instead of being swallowed by the link handling.
            tv_title.setOnLongClickListener(longClickListener);

            // Body text shown in tv_content. It is either styled by keyword rules or by the
            // attachment's style list.
            String str = attachment.getContent();

            // These two subtype values switch to operateXZContent, which colors counts that follow
            // fixed keywords instead of applying emoji or style parsing. The list passed in is not
            // read by that method.
            if (("30020003".equals(attachment.getSubType())
                    || "30020004".equals(attachment.getSubType()))) {
                ArrayList<String> groupCountList = new ArrayList<>();
                operateXZContent(tv_title, tv_content, str, groupCountList);

            } else {
                // A non-empty style list from the attachment is handed to MoonUtil's custom
                // variant. Otherwise plain emoji parsing is used.
                if (attachment.getStyle() != null && attachment.getStyle().size() > 0) {
                    MoonUtil.identifyFaceExpressionCustom(NimUIKit.getContext(), tv_content,
                            str, 0, attachment.getStyle());
                } else {
                    MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tv_content,
                            str, 0);
                }
            }
            // 文字链接可点击
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setOnLongClickListener(longClickListener);
            // Images are laid out before the buttons. initImg resets both image containers first,
            // so each bind starts from an empty grid.
            initImg(attachment);
            // Colors are reset on every bind: left takes the theme color and right a fixed dark
            // gray. The right button switches to the theme color only when its URL is the reserved
            // internal value.
            tv_left.setTextColor(YtoNimCache.getThemeColor());
            tv_right.setTextColor(context.getResources().getColor(R.color.color_333333));
            //底部按钮
            ArrayList<ListButtonApp> listButtonApp = getListButtonApp(attachment);
            // With no buttons, both labels and separators are hidden and the text cleared, so a
            // reused holder shows nothing left over from the previous message.
            if (listButtonApp == null || listButtonApp.size() == 0) {
                tv_left.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                tv_left.setText("");
                tv_right.setText("");
            } else {
                // Only the first two entries are ever displayed. A list of three or more renders
                // the same as a list of two.
                if (listButtonApp.size() == 1) {
                    tv_left.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    tv_left.setText(listButtonApp.get(0).getName());
                    tv_right.setText("");
                    // Buttons whose URL is the reserved internal value are drawn in the theme
                    // color to mark that they are handled inside this class.
                    if (isYtopushClickIn(listButtonApp.get(0).getUrl())) {
                        tv_left.setTextColor(YtoNimCache.getThemeColor());
                    }
                } else if (listButtonApp.size() >= 2) {
                    tv_left.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    tv_left.setText(listButtonApp.get(0).getName());
                    tv_right.setText(listButtonApp.get(1).getName());
                    //是否自行拦截处理按钮
                    if (isYtopushClickIn(listButtonApp.get(0).getUrl())) {
                        tv_left.setTextColor(YtoNimCache.getThemeColor());
                    }
                    if (isYtopushClickIn(listButtonApp.get(1).getUrl())) {
                        tv_right.setTextColor(YtoNimCache.getThemeColor());
                    }
                }
                /*
                 * 点击底部按钮
                 */
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 自行拦截处理
                        if (isYtopushClickIn(listButtonApp.get(0).getUrl())) {
                            // The reserved URL is consumed here and never reaches the external
                            // callback.
                            ytopushClickIn(listButtonApp.get(0).getUrl());
                        } else {
                            //地址是否包含http
                            boolean isHttp = listButtonApp.get(0).getUrl().contains("http");
                            // 回调外部代码，传递按钮信息用以自定义处理
                            if (CommonUtil.getMycustomBtnCallback() != null) {
                                // The list is fetched again at tap time, so the callback receives
                                // the button from the current cache contents, which may differ
                                // from the label shown if the configuration changed since binding.
                                ArrayList<ListButtonApp> list = getListButtonApp(attachment);
                                // Passes the button, the flattened append map and the raw
                                // attachment. Nothing happens on tap if no callback is registered
                                // in CommonUtil.
                                CommonUtil.getMycustomBtnCallback().ClickBtnCallback(isHttp,
                                        list.get(0),
                                        getMapInitNew(attachment.getAppend()), attachment);
                            }
                        }
                    }
                });
                // Also attached in the single-button case, where tv_right is GONE and cannot be
                // tapped, so index 1 is only reached when two or more buttons exist.
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 自行拦截处理
                        if (isYtopushClickIn(listButtonApp.get(1).getUrl())) {
                            ytopushClickIn(listButtonApp.get(1).getUrl());
                        } else {
                            //地址是否包含http
                            boolean isHttp = listButtonApp.get(1).getUrl().contains("http");
                            // 回调外部代码，传递按钮信息用以自定义处理
                            if (CommonUtil.getMycustomBtnCallback() != null) {
                                ArrayList<ListButtonApp> list = getListButtonApp(attachment);
                                CommonUtil.getMycustomBtnCallback().ClickBtnCallback(isHttp,
                                        list.get(1),
                                        getMapInitNew(attachment.getAppend()), attachment);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during binding is only printed, leaving the views as far as they had
            // been updated.
            e.printStackTrace();
        }
    }

    /*
     * 取得可配按钮
     */
    private ArrayList<ListButtonApp> getListButtonApp(YtoPushAttachment attachment) {
        // A fresh list is always returned, so callers may check size without a null test. It is
        // empty when the cache is null, no subtype matches, or the match has no button list.
        ArrayList<ListButtonApp> listBean = new ArrayList<>();
        //按subType查找配置
        int groupPosition_toolName = -1;
        // The configuration comes from the shared YtoNimCache. This method only reads it and
        // copies entries out of it.
        ArrayList<QueryAllConfigBean> data = YtoNimCache.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // The config subtype is turned into a string before comparing, so a numeric
                // subtype of 30020003 matches the attachment string "30020003". Only the first
                // matching entry is used. A null attachment subtype throws here.
                if (attachment.getSubType().equals(data.get(i).getSubType() + "")) {
                    groupPosition_toolName = i;
                    break;
                }
            }
        }
        //给数据赋值
        if (groupPosition_toolName != -1) {
            //底部按钮数组
            if (data.get(groupPosition_toolName).getListButtonApp() != null) {
                // The button objects themselves are shared with the cache, not copied, so
                // getUrlInit's setUrl on one of them changes the cached entry.
                for (int i = 0; i < data.get(groupPosition_toolName).getListButtonApp().size(); i++) {
                    listBean.add(data.get(groupPosition_toolName).getListButtonApp().get(i));
                }
            }
        }

        return listBean;
    }

    //合并两个map
    private Map<String, Object> getMapInit(Map<String, Object> itemParams, Map<String, Object> appendApp) {
        // Both inputs are copied into new HashMaps so neither caller map is modified. A null input
        // is treated as an empty map.
        Map<String, Object> newParams = null;
        Map<String, Object> newappendApp = null;
        if (itemParams != null) {
            newParams = new HashMap<>();
            for (Map.Entry<String, Object> entry : itemParams.entrySet()) {
                newParams.put(entry.getKey(), entry.getValue());
            }
        }
        if (appendApp != null) {
            newappendApp = new HashMap<>();
            for (Map.Entry<String, Object> entry : appendApp.entrySet()) {
                newappendApp.put(entry.getKey(), entry.getValue());
            }
        }
        if (newParams == null) newParams = new HashMap<>();//null 赋值成空值
        if (newappendApp == null) newappendApp = new HashMap<>();//null 赋值成空值
        // putAll lets appendApp values win on duplicate keys. For example, itemParams {a:1,b:2}
        // merged with {b:9} gives {a:1,b:9}.
        newParams.putAll(newappendApp);//合并

        return newParams;
    }

    //推送消息的append处理
    private Map<String, Object> getMapInitNew(Map<String, Object> params) {
        // Builds the map passed to the button callback from the attachment's append data.
        Map<String, Object> newParams = null;
        try {
            if (params != null) {
                newParams = new HashMap<>();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    newParams.put(entry.getKey(), entry.getValue());
                }
            }

            if (newParams == null) newParams = new HashMap<>();//null 赋值成空值
            //推送数据还要处理一次
            if (newParams.containsKey("appendPC")) {
                newParams.remove("appendPC");
            }
            Map<String, Object> appendApp = null;
            // appendApp is expanded only when it is a String, which is parsed as JSON into a map.
            // The string entry is then removed and its keys are merged at the top level,
            // overriding keys of the same name. An appendApp of any other type stays as an
            // ordinary entry.
            if (newParams.containsKey("appendApp") && newParams.get("appendApp") instanceof String) {
                appendApp = JsonUtil.toHashMap((String) newParams.get("appendApp"));
                newParams.remove("appendApp");
            }
            // Given {appendApp:"{\"id\":5}", x:1}, the result is {x:1, id:5}.
            return getMapInit(newParams, appendApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, for example from JSON parsing, and returns the copy as
        // far as it was built. It is null if params was null and the failure came before the
        // empty-map assignment.
        return newParams;
    }

    //处理链接（自定义按钮，需要返回的是Url地址）
    private String getUrlInit(ListButtonApp listButtonApp, Map<String, Object> appendApp_order) {
        try {
            // A null map returns the URL unchanged. An empty map or an invalid URL falls through
            // and returns "".
            if (appendApp_order == null) {
                return listButtonApp.getUrl();
            }

            if (listButtonApp != null && appendApp_order != null && appendApp_order.size() > 0) {
                String url = listButtonApp.getUrl();
                // The separator for the first pair depends on whether the URL already has a query.
                // "page" with {k:v} becomes "page?k=v", and "page?x=1" becomes "page?x=1&k=v".
                // Later pairs always use "&".
                boolean isUrlHasParams = url.contains("?");
                StringBuffer stringBuffer = new StringBuffer(url);
                if (StringUtil.isStringValid(url)) {
                    int index1_start = 0;//索引，为零有特殊处理
                    // HashMap iteration order decides the parameter order. Keys and values are
                    // appended without URL encoding.
                    for (Map.Entry<String, Object> entry : appendApp_order.entrySet()) {
                        if (index1_start == 0) {
                            if (!isUrlHasParams) {
                                stringBuffer.append("?" + entry.getKey() + "=" + entry.getValue());
                            } else {
                                stringBuffer.append("&" + entry.getKey() + "=" + entry.getValue());
                            }
                            index1_start++;
                            continue;
                        }
                        stringBuffer.append("&" + entry.getKey() + "=" + entry.getValue());
                    }
                    listButtonApp.setUrl(stringBuffer.toString());
                    return stringBuffer.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also returned when an exception is caught, for example a null button with a non-null
        // map.
        return "";
    }

    /**
     * Hides both image containers and clears old grid rows first, so a message without images
     * shows none and rows are never stacked from an earlier bind.
     */
    private void initImg(YtoPushAttachment attachment) {
        ArrayList<String> imgArr = attachment.getImageList();
        view_img1.setVisibility(View.GONE);
        view_img_mul.setVisibility(View.GONE);
        view_img_mul.removeAllViews();
        if (imgArr == null || imgArr.size() <= 0) {

        } else {
            // Exactly one image uses the standalone view. Two or more go into rows of three cells.
            if (imgArr.size() == 1) {
                view_img1.setVisibility(View.VISIBLE);
                final ArrayList<String> finalImgArr = imgArr;
                showImgAndClik(view_img1, finalImgArr, 0);
            } else {
                view_img_mul.setVisibility(View.VISIBLE);
                //三个一行的行数
                boolean isloushu3 = (imgArr.size() % 3) == 0;
                int rowcount = imgArr.size() / 3;//整除的部分行数
                if (!isloushu3) {
                    rowcount += 1;
                }
                // Rows are numbered from 1, so the first cell of row r shows image (r-1)*3, and
                // the other two cells show the next two indexes.
                for (int row_i = 1; row_i <= rowcount; row_i++) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.nim_ytopush_img_item, null);
                    ImageView viewById = inflate.findViewById(R.id.view_img2_1);
                    showImgAndClik(viewById, imgArr, (row_i - 1) * 3);
                    final ImageView view_img2_2 = inflate.findViewById(R.id.view_img2_2);
                    final ImageView view_img2_3 = inflate.findViewById(R.id.view_img2_3);
                    if (isloushu3) {
                        showImgAndClik(view_img2_2, imgArr, (row_i - 1) * 3 + 1);
                        showImgAndClik(view_img2_3, imgArr, (row_i - 1) * 3 + 2);
                    } else {
                        // Only the last row of an uneven count is partial. With 5 images, row 2
                        // shows index 3 in the first cell and index 4 in the second, and hides the
                        // third cell. With 4 images, row 2 keeps only the first cell.
                        if (row_i != rowcount) {
                            showImgAndClik(view_img2_2, imgArr, (row_i - 1) * 3 + 1);
                            showImgAndClik(view_img2_3, imgArr, (row_i - 1) * 3 + 2);
                        } else {
                            if ((imgArr.size() % 3) == 1) {
                                view_img2_2.setVisibility(View.GONE);
                                view_img2_3.setVisibility(View.GONE);
                            }
                            if ((imgArr.size() % 3) == 2) {
                                view_img2_3.setVisibility(View.GONE);
                                showImgAndClik(view_img2_2, imgArr, (row_i - 1) * 3 + 1);
                            }
                        }

                    }
                    // The row divider is hidden on the last row only, so dividers appear only
                    // between rows.
                    inflate.findViewById(R.id.view).setVisibility(row_i == rowcount ? View.GONE : View.VISIBLE);
                    // Rows are inflated with a null parent, so the root's layout params from the
                    // row layout are not applied when the row is added here.
                    view_img_mul.addView(inflate);
                }
            }
        }
    }

    /**
     * Handles button URLs marked internal by isYtopushClickIn. Empty URLs and any value other than
     * the one case below do nothing.
     */
    private void ytopushClickIn(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            switch (url) {
                case "YTONIMInnerPistachio"://开心果
                    // Forwards to the container proxy of the message adapter. An exception from
                    // this chain is only printed.
                    getMsgAdapter().getContainer().proxy.onClickKaixinguo();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies span styling to fixed keywords in str and always shows the result in tv_content. The
     * tv_title and groupCountList parameters are not read.
     */
    private void operateXZContent(TextView tv_title, TextView tv_content, String str, ArrayList<String> groupCountList) {
        // Built before the try so the finally block can always set it, even after a span call
        // throws. Spans added before the failure are kept.
        SpannableString spannableString = new SpannableString(str);
        try {
            // An empty string is shown as is. The finally block then sets the same empty text
            // again.
            if (TextUtils.isEmpty(str)) {
                tv_content.setText(str);
                return;
            }
            // Bold spans cover just the first occurrence of each heading keyword, found with
            // indexOf.
            if (str.contains("问题小结：")) {
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), str.indexOf("问题小结："), str.indexOf("问题小结：") + "问题小结：".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (str.contains("数据小结：")) {
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), str.indexOf("数据小结："), str.indexOf("数据小结：") + "数据小结：".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (str.contains("今日工作辛苦了，继续加油哦！")) {
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), str.indexOf("今日工作辛苦了，继续加油哦！"), str.indexOf("今日工作辛苦了，继续加油哦！") + "今日工作辛苦了，继续加油哦！".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // The end here is the first "票" in the whole string, not the first one after the
            // keyword. If that "票" comes first, the end is before the start, setSpan throws, and
            // styling stops at this rule.
            if (str.contains("已纠正送货点") && str.contains("票")) {
                spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("已纠正送货点") + "已纠正送货点".length(), str.indexOf("票") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Pattern used by the following keyword rules: color from just after the keyword up to
            // and including the first terminator after it. The substring starts at the keyword, so
            // substring.indexOf(keyword) is 0. For "已取12票", the keyword is at 0, the terminator at
            // 4 in the substring, and the span is [2,5), covering "12票".
            if (str.contains("派件数据：派件")) {
                String substring = str.substring(str.indexOf("派件数据：派件"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("派件数据：派件") + "派件数据：派件".length(), str.indexOf("派件数据：派件") + "派件数据：派件".length() + substring.indexOf("票") - (
                            substring.indexOf("派件数据：派件") + "派件数据：派件".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (str.contains("正常签收")) {
                String substring = str.substring(str.indexOf("正常签收"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("正常签收") + "正常签收".length(), str.indexOf("正常签收") + "正常签收".length() + substring.indexOf("票") - (
                            substring.indexOf("正常签收") + "正常签收".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (str.contains("入库入柜")) {
                String substring = str.substring(str.indexOf("入库入柜"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("入库入柜") + "入库入柜".length(), str.indexOf("入库入柜") + "入库入柜".length() + substring.indexOf("票") - (
                            substring.indexOf("入库入柜") + "入库入柜".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (str.contains("待取")) {
                String substring = str.substring(str.indexOf("待取"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("待取") + "待取".length(), str.indexOf("待取") + "待取".length() + substring.indexOf("票") - (
                            substring.indexOf("待取") + "待取".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (str.contains("已取")) {
                String substring = str.substring(str.indexOf("已取"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("已取") + "已取".length(), str.indexOf("已取") + "已取".length() + substring.indexOf("票") - (
                            substring.indexOf("已取") + "已取".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Same range rule, but ending at "%" so a percentage after the keyword is colored.
            if (str.contains("匹配率")) {
                String substring = str.substring(str.indexOf("匹配率"));
                if (substring.contains("%")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("匹配率") + "匹配率".length(), str.indexOf("匹配率") + "匹配率".length() + substring.indexOf("%") - (
                            substring.indexOf("匹配率") + "匹配率".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (str.contains("提升")) {
                String substring = str.substring(str.indexOf("提升"));
                if (substring.contains("%")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("提升") + "提升".length(), str.indexOf("提升") + "提升".length() + substring.indexOf("%") - (
                            substring.indexOf("提升") + "提升".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (str.contains("已回复消息")) {
                String substring = str.substring(str.indexOf("已回复消息"));
                if (substring.contains("条")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("已回复消息") + "已回复消息".length(), str.indexOf("已回复消息") + "已回复消息".length() + substring.indexOf("条") - (
                            substring.indexOf("已回复消息") + "已回复消息".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Colors the keyword itself rather than text after it.
            if (str.contains("发现-圆课堂")) {
                spannableString.setSpan(new ForegroundColorSpan(0xff2482fc), str.indexOf("发现-圆课堂"), str.indexOf("发现-圆课堂") + "发现-圆课堂".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Keywords from here on use the second color constant, with the same
            // keyword-to-terminator range rule.
            if (str.contains("还有")) {
                String substring = str.substring(str.indexOf("还有"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xffeb0000), str.indexOf("还有") + "还有".length(), str.indexOf("还有") + "还有".length() + substring.indexOf("票") - (
                            substring.indexOf("还有") + "还有".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (str.contains("异常签收")) {
                String substring = str.substring(str.indexOf("异常签收"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xffeb0000), str.indexOf("异常签收") + "异常签收".length(), str.indexOf("异常签收") + "异常签收".length() + substring.indexOf("票") - (
                            substring.indexOf("异常签收") + "异常签收".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (str.contains("未签")) {
                String substring = str.substring(str.indexOf("未签"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xffeb0000), str.indexOf("未签") + "未签".length(), str.indexOf("未签") + "未签".length() + substring.indexOf("票") - (
                            substring.indexOf("未签") + "未签".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (str.contains("超时未取")) {
                String substring = str.substring(str.indexOf("超时未取"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new ForegroundColorSpan(0xffeb0000), str.indexOf("超时未取") + "超时未取".length(), str.indexOf("超时未取") + "超时未取".length() + substring.indexOf("票") - (
                            substring.indexOf("超时未取") + "超时未取".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Walks left from the end of the text before the keyword over digits to find where the
            // number starts. In "共3条数据未回复", the prefix is "共3", i becomes 1, and the span [1,3)
            // covers "3" plus the keyword's first character. If the prefix is all digits, i stays
            // 0.
            if (str.contains("条数据未回复")) {
                String substring = str.split("条数据未回复")[0];
                int i = 0;
                for (int k = substring.length() - 1; k >= 0; k--) {
                    if (!Character.isDigit(substring.charAt(k))) {
                        i = k + 1;
                        break;
                    }
                }
                spannableString.setSpan(new ForegroundColorSpan(0xffeb0000), i, substring.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Same backward digit scan as above, here for the number before this keyword. The span
            // again runs one character past the prefix, into the keyword.
            if (str.contains("票虚假签收")) {
                String substring = str.split("票虚假签收")[0];
                int i = 0;
                for (int k = substring.length() - 1; k >= 0; k--) {
                    if (!Character.isDigit(substring.charAt(k))) {
                        i = k + 1;
                        break;
                    }
                }
                spannableString.setSpan(new ForegroundColorSpan(0xffeb0000), i, substring.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Adds an underline over the same range that the earlier "待取" rule colored, so that
            // text is both colored and underlined.
            if (str.contains("待取")) {
                String substring = str.substring(str.indexOf("待取"));
                if (substring.contains("票")) {
                    spannableString.setSpan(new UnderlineSpan(), str.indexOf("待取") + "待取".length(), str.indexOf("待取") + "待取".length() + substring.indexOf("票") - (
                            substring.indexOf("待取") + "待取".length()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return for empty text and any exception
            // caught above.
            tv_content.setText(spannableString);
        }
    }

    /**
     * Holder pairing a keyword with two counts, with getters, setters and a readable toString. It
     * holds no logic of its own.
     */
    public class GroupCount {
        private String matchs;//关键字
        private int groupCountIn;

        private int groupCountMy;

        public GroupCount(String matchs, int groupCountIn, int groupCountMy) {
            this.matchs = matchs;
            this.groupCountIn = groupCountIn;
            this.groupCountMy = groupCountMy;
        }

        public int getGroupCountIn() {
            return groupCountIn;
        }

        public int getGroupCountMy() {
            return groupCountMy;
        }

        public String getMatchs() {
            return matchs;
        }

        public void setGroupCountIn(int groupCountIn) {
            this.groupCountIn = groupCountIn;
        }

        public void setGroupCountMy(int groupCountMy) {
            this.groupCountMy = groupCountMy;
        }

        public void setMatchs(String matchs) {
            this.matchs = matchs;
        }

        @Override
        public String toString() {
            return "GroupCount{" +
                    "matchs='" + matchs + '\'' +
                    ", groupCountIn=" + groupCountIn +
                    ", groupCountMy=" + groupCountMy +
                    '}';
        }
    }

    // 暴露接口实现类自定义动作
    public interface ViewHolderCustomBtnCallback {
        //mycall 点击回调
        void ClickBtnCallback(boolean isHttp, ListButtonApp listButtonApp, Map<String, Object> itemParams, YtoPushAttachment attachment);
    }

    //是否由内部拦截处理
    private boolean isYtopushClickIn(String url) {
        // Only this exact value is handled internally. Null or any other URL goes to the external
        // callback.
        return "YTONIMInnerPistachio".equals(url);//开心果
    }

    /**
     * Intent extra key under which startWebview stores the reflected item object.
     */
    public static final String TOOL_NAME = "toolItem";

    //webview相关
    private void startWebview(String weblViewSrc, String navigate, String title) {
        // Loads the target activity and item class by name through reflection. The item's fields
        // are set only when weblViewSrc is non-null, and the item must implement Serializable for
        // the cast below. Only the four reflection exceptions listed are caught. Any other
        // exception reaches the caller.
        try {
            //通过反射调用webview页面
            Intent intent = new Intent(context, Class.forName("com.talnelin.steward.mvp.view.activity.query.ToolBridgeWebViewActivity"));
            Class<?> aClass = Class.forName("com.talnelin.steward.entity.bean.ToolItem");
            Object object = aClass.newInstance();
            if (weblViewSrc != null) {
                Field field = aClass.getDeclaredField("itemHtmlPushUrl");
                field.setAccessible(true);
                field.set(object, weblViewSrc);
                Field field2 = aClass.getDeclaredField("itemName");
                field2.setAccessible(true);
                field2.set(object, title);
            }

            // The item and the navigate string travel as extras. SINGLE_TOP reuses the activity if
            // it is already on top of the task.
            intent.putExtra(TOOL_NAME, (Serializable) object);
            intent.putExtra("navigate", navigate);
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
        }
    }

    // 外部webview打开
    private void startWebviewOther(String weblViewSrc, String navigate, String title) {
        // Uses the activity class registered in CommonUtil. When none is registered, the page is
        // not opened and a toast is shown instead.
        if (CommonUtil.getBridgeWebViewActivity() != null) {
            Intent intent = new Intent(context, CommonUtil.getBridgeWebViewActivity());
            intent.putExtra("webviewURL", weblViewSrc);
            intent.putExtra("navigate", navigate);
            intent.putExtra("title", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Webview界面没有初始化", Toast.LENGTH_SHORT).show();
        }
    }

    // 九宫格图片显示
    private void showImgAndClik(ImageView view_img1, ArrayList<String> finalImgArr, int item) {
        // Loads the image at the given index with Glide and caches it on disk. An index outside
        // the list throws from get.
        Glide.with(context).load(finalImgArr.get(item)).diskCacheStrategy(DiskCacheStrategy.ALL).into(view_img1);
        // A tap opens the full-screen viewer with every image URL from the message and this cell's
        // index, so the viewer can start at the tapped image. It is shown with its buttons
        // enabled.
        view_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPicActivityNim.class);
                String[] imgUrlArr = new String[finalImgArr.size()];
                for (int i = 0; i < finalImgArr.size(); i++) {
                    imgUrlArr[i] = finalImgArr.get(i);
                }
                intent.putExtra("imgUrlArr", imgUrlArr);
                intent.putExtra("Click_Index", item);
                intent.putExtra("isShowBtn", true);
                context.startActivity(intent);
            }
        });
    }
}
