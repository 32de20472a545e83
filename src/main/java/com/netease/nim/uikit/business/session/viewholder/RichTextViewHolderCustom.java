/*
 * Renders a rich-text chat message as a vertical run of views built from the attachment's content
 * list, where each entry becomes either a styled text view or a tappable image. bindContentView
 * walks the list in order and passes text entries to highStrOperate. highStrOperate first turns
 * bracket tokens into emoji images through replaceRichText, then lays size, colour and weight
 * spans over character ranges read with parseInt and parseFontInt. Tapping an image gathers every
 * image URL of the same message and opens a picture viewer at the tapped one. An exception during
 * binding is printed and stops the remaining items from being added.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.ShowPicActivityNim;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextList;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextStyleList;
import com.netease.nim.uikit.business.util.RichTextUtils;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextViewHolderCustom extends MsgViewHolderBase {

    /**
     * Container that gets one inflated child per shown content entry; it is emptied on every bind.
     */
    private LinearLayout ll_root;


    public RichTextViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_richtextmsg_item_custom;
    }

    @Override
    public void inflateContentView() {
        ll_root = findViewById(R.id.ll_root);
    }

    @Override
    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    @Override
    public void bindContentView() {
     // An exception anywhere in the body, including one thrown while styling a text entry, is
     // printed and ends binding, so entries after the failing one are not shown.
     try {

        RichTextMsgAttachment attachment = null;
        if (message.getAttachment() instanceof RichTextMsgAttachment) {
            attachment = (RichTextMsgAttachment) message.getAttachment();
        }
        // A message whose attachment is not a RichTextMsgAttachment hides the whole container
        // rather than leaving it as it was.
        if (attachment == null) {
            ll_root.setVisibility(View.GONE);
            return;
        } else {
            ll_root.setVisibility(View.VISIBLE);
        }
        ll_root.setOnClickListener(v -> onItemClick());
        ll_root.setOnLongClickListener(longClickListener);
        // Holders are reused across messages, so children left from an earlier bind must be
        // removed before new ones are added.
        ll_root.removeAllViews();
        ArrayList<RichTextList> content = attachment.getContent();
        //文本项和图片项依次加入
         if (content != null) {
            for (int i = 0; i <content.size() ; i++) {
                // Text wins when an entry has both text and an image; an entry with neither adds
                // nothing.
                if (!TextUtils.isEmpty(content.get(i).getText())){
                    View view = LayoutInflater.from(context).inflate(R.layout.nim_richtextmsg_item_custom_view1, null);
                    TextView textView = view.findViewById(R.id.tv_text);
                    highStrOperate(textView,content.get(i));
                    textView.setOnLongClickListener(longClickListener);
                    ll_root.addView(view);
                }

                else if (!TextUtils.isEmpty(content.get(i).getImg())){
                    View view = LayoutInflater.from(context).inflate(R.layout.nim_richtextmsg_item_custom_view2, null);
                    MsgThumbImageView iv_img = view.findViewById(R.id.iv_img);
                    RichTextList richTextList = content.get(i);
                    String img = richTextList.getImg();
                    // The URL is stored on the view so that the click handler reads the URL this
                    // view was bound with.
                    iv_img.setTag(R.id.richTextTag,img);
                    //设置展示大小
                    RichTextUtils.setImageSize(iv_img,richTextList);
                    // DiskCacheStrategy.ALL keeps both the original download and the resized
                    // result on disk.
                    Glide.with(context).load(img).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_img);
                    iv_img.setOnClickListener(v -> {
                        Intent intent = new Intent(context, ShowPicActivityNim.class);
                        String imgUrl = (String)v.getTag(R.id.richTextTag);
                        ArrayList<String> arrayList = new ArrayList<>();
                        // The URL list is rebuilt at tap time from the image entries in content
                        // order; text entries are left out.
                        for (int j = 0; j < content.size(); j++) {
                            if (!TextUtils.isEmpty(content.get(j).getImg())) {
                                arrayList.add(content.get(j).getImg());
                            }
                        }
                        String[] urls= arrayList.toArray(new String[arrayList.size()]);
                        int position = 0;
                        // The loop has no break, so with duplicate URLs the last match wins: for
                        // images [a, b, a], tapping either a gives position 2.
                        for (int j = 0; j < urls.length; j++) {
                            if (urls[j].equals(imgUrl)) {
                                position = j;
                            }
                        }
                        intent.putExtra("imgUrlArr", urls);
                        intent.putExtra("Click_Index", position);//点击位置
                        intent.putExtra("isShowBtn", true);
                        context.startActivity(intent);
                    });
                    iv_img.setOnLongClickListener(longClickListener);
                    ll_root.addView(view);
                }

            }
         }
     }catch (Exception e){
         e.printStackTrace();
     }
    }

    /**
     * With no styles the raw text is set, so emoji tokens stay as plain text. With styles, the
     * emoji-converted SpannableString carries the spans; it has the same length as the text, so
     * style offsets index the original characters.
     */
    private void highStrOperate(TextView textView,RichTextList list) {
        ArrayList<RichTextStyleList> style = list.getStyle();
        if (style != null && style.size() > 0) {

            int textLength = list.getText().length();
            SpannableString spannableString = replaceRichText(NimUIKit.getContext(),list.getText(),0);
            for (int i = 0; i <style.size() ; i++) {
                String range = style.get(i).getRange();
                String font = style.get(i).getFont();
                String color = style.get(i).getColor();
                boolean blod = style.get(i).IsBlod(); //true加粗字体 false正常字体
                boolean isBold = false;
                if (blod){
                    isBold = true;
                }

                // range has the form "start,length". On a 10-character text, "2,3" gives start 2
                // and end 5, which passes the bounds check below, while "8,5" gives end 13 and is
                // skipped. A non-numeric part makes parseInt return -1, and that style is dropped.
                String[] fontArr = range.split(",");
                if (fontArr != null && fontArr.length >= 2 && parseInt(fontArr[0]) != -1 && parseInt(fontArr[1]) != -1) {
                        int start =parseInt(fontArr[0]);
                        int end  =parseInt(fontArr[0])+parseInt(fontArr[1]);

                        if (start <= (textLength - 1) && end <= textLength && start < end) {
                                //字体大小
                                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(parseFontInt(font));
                                //将textSpan添加到SpannableString中;
                                spannableString.setSpan(textSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // color has the form "r,g,b" in decimal, so "255,0,0" gives
                                // Color.rgb(255, 0, 0). With fewer than three numeric parts the
                                // colour is left unchanged, while size and weight still apply.
                                String[] colorArr = color.split(",");
                                if (colorArr != null && colorArr.length >= 3 && parseInt(colorArr[0]) != -1 && parseInt(colorArr[1]) != -1 && parseInt(colorArr[2]) != -1) {
                                    //去设置字体的颜色，
                                    spannableString.setSpan(new ForegroundColorSpan(Color.rgb(parseInt(colorArr[0]), parseInt(colorArr[1]), parseInt(colorArr[2]))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//setColor
                                }

                                //加粗
                                StyleSpan styleSapn = new StyleSpan(isBold ? Typeface.BOLD : Typeface.NORMAL);
                                // A NORMAL StyleSpan is still set when the style is not bold.
                                spannableString.setSpan(styleSapn, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                }
            }
            textView.setText(spannableString);
        } else {
            textView.setText(list.getText());
        }

    }

    /**
     * Any parse failure, including null input, returns -1. Callers treat -1 as invalid, so a
     * literal "-1" is rejected the same way.
     */
    public static int parseInt(String password) {
        try {
            return Integer.parseInt(password);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    /**
     * Maps size codes to dp and converts them to pixels, the unit AbsoluteSizeSpan(int) expects:
     * "s" gives 14, "m" 17, "l" 20 and "xl" 23. Empty, null or any other code falls back to 17.
     */
    public static int parseFontInt(String font) {
        int textSize = 17;
        if (TextUtils.isEmpty(font)) {
            font = "m";
        }
        if (font.equals("s")) {      //:14
            textSize = 14;
            return ScreenUtil.dip2px(textSize);
        } else if (font.equals("m")) {   //17
            textSize = 17;
            return ScreenUtil.dip2px(textSize);
        } else if (font.equals("l")) {   //:20
            textSize = 20;
            return ScreenUtil.dip2px(textSize);
        } else if (font.equals("xl")) {  //:23
            textSize = 23;
            return ScreenUtil.dip2px(textSize);
        } else {
            return  ScreenUtil.dip2px(17);
        }

    }

    /**
     * Returns a SpannableString of the same text, or of an empty string for null or empty input.
     * Each bracket token of 1 to 10 characters, such as "[abc]", that MoonUtil resolves to a
     * drawable is shown as that image at scale 0.6. Other pattern alternatives are matched but add
     * no span. imageAlignType is passed to ImageSpan as its vertical alignment, where 0 is
     * ALIGN_BOTTOM.
     */
    public static SpannableString replaceRichText(Context context, String text, int imageAlignType){
        if (TextUtils.isEmpty(text)){
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        try {
            Pattern url = Pattern.compile("(((([A-Za-z]{3,9}:(?:\\/\\/)?)(?:[\\-;:&=\\+\\$,\\w]+@)?[A-Za-z0-9\\.\\-]+|(?:www\\.|[\\-;:&=\\+\\$,\\w]+@)[A-Za-z0-9\\.\\-]+)((:[0-9]+)?)((?:\\/[\\+~%\\/\\.\\w\\-]*)?\\??(?:[\\-\\+=&;%@\\.\\w]*)#?(?:[\\.\\!\\/\\\\\\w]*))?))|(\\[[^\\[]{1,10}\\])|(1(3\\d|4[5-9]|5[0-35-9]|6[567]|7[0-8]|8\\d|9[0-35-9])\\d{8})|([6-9][0-9]{17}|(G|g)8[0-9]{16}|[Dd]{2}[8-9][0-9]{15}|(M|m)[0-9]{14}|(Y|y)(T|t)[0-9a-zA-Z]{13}|(Y|y)[0-9]{12})");
            Matcher matcher = url.matcher(text);

            while (matcher.find()) {
                String httpLink = matcher.group(1);
                // Group 8 is the bracket alternative; its start and length give the characters
                // that the ImageSpan covers.
                String expressionStr = matcher.group(8);
                String passwordStr = matcher.group(9);
                String billCode = matcher.group(11);
                int color = YtoNimCache.getThemeColor();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

                if (expressionStr!=null) {
                    int expressionStart = matcher.start(8);
                    int expressionEnd = expressionStart + expressionStr.length();
                    Drawable expressionDrawable = MoonUtil.getEmotDrawable(context,text.substring(expressionStart, expressionEnd), 0.6f);
                    // Tokens with no matching emoji stay as text.
                    if (expressionDrawable != null) {
                        spannable.setSpan(new ImageSpan(expressionDrawable, imageAlignType), expressionStart, expressionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return spannable;
    }
}
