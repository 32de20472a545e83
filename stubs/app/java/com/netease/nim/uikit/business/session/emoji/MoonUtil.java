// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): sets
// message text on a view, with links (web, phone, waybill) marked; the kit's emoji pictures are not
// part of this stand-in, so emoji tags stay as text.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;
import com.netease.nim.uikit.business.session.extension.attachment.YtopushStyleList;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MoonUtil {
    private static final Pattern PHONE = Pattern.compile("1\\d{10}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4}|95\\d{3,4}");
    /** Waybill numbers, in the forms the app's rich-text messages mark. */
    private static final Pattern WAYBILL = Pattern.compile("[6-9][0-9]{17}|[Gg]8[0-9]{16}|[Dd]{2}[8-9][0-9]{15}|[Mm][0-9]{14}|[Yy][Tt][0-9a-zA-Z]{13}|[Yy][0-9]{12}");

    private MoonUtil() {
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (!(textView instanceof TextView)) {
            return;
        }
        SpannableString text = new SpannableString(value == null ? "" : value);
        // align is ignored here; the kit aligns its emoji pictures with it.
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        ((TextView) textView).setText(text);
    }

    /** As identifyFaceExpression; the "@name" tags of the text stay as they are written. */
    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        identifyFaceExpression(context, textView, value, align);
    }

    /** The text with its links marked, as the message views show it (emoji tags stay as text). */
    public static CharSequence parse(String value) {
        SpannableString text = new SpannableString(value == null ? "" : value);
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        return text;
    }

    /**
     * The text with its style runs: range "start,length", colour "r,g,b", font size in dp, bold
     * "1". Runs that do not fit the text are skipped.
     */
    public static void identifyFaceExpressionCustom(Context context, View textView, String value, int align, ArrayList<YtopushStyleList> styles) {
        if (!(textView instanceof TextView)) {
            return;
        }
        String text = value == null ? "" : value;
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        for (YtopushStyleList style : styles) {
            int[] range = ints(style.getRange());
            if (range.length < 2) {
                continue;
            }
            int start = range[0];
            int end = range[0] + range[1];
            if (start < 0 || start >= end || end > text.length()) {
                continue;
            }
            int[] rgb = ints(style.getColor());
            if (rgb.length >= 3) {
                spannable.setSpan(new ForegroundColorSpan(Color.rgb(rgb[0], rgb[1], rgb[2])), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int[] font = ints(style.getFont());
            if (font.length >= 1 && font[0] > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(font[0], true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style.IsBlod()) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ((TextView) textView).setText(spannable);
    }

    /**
     * A calendar-task message: its body is the service's own encoding, which this stand-in does not
     * read, so it is set as it came.
     */
    public static void parseYtoCalendarMsg(Context context, TextView textView, String value, int align) {
        identifyFaceExpression(context, textView, value, align);
    }

    /** The text with its phone numbers as dial links (customer-service notices). */
    public static void customerServiceMobilePhone(Context context, TextView textView, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, PHONE, "tel:");
        textView.setText(spannable);
    }

    /**
     * A recall notice whose trailing " 重新编辑" is a link: it hands the recalled text (kept in the
     * notice's local extension under "revoke_content") back to the chat's input.
     */
    public static void getRevokeClickableSpan(Context context, TextView textView, String text, Map<String, Object> localExtension, ModuleProxy proxy) {
        String edit = " 重新编辑";
        SpannableString spannable = new SpannableString(text);
        final Object content = localExtension == null ? null : localExtension.get("revoke_content");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (proxy != null && content != null) {
                    proxy.onReEdit(content.toString());
                }
            }
        }, text.length() - edit.length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Sets the text with the first YTO waybill number in it underlined, and returns that number
     * ("" when there is none).
     */
    public static String replaceYtoBill(Context context, String text, TextView textView) {
        String value = text == null ? "" : text;
        SpannableString spannable = new SpannableString(value);
        Matcher matcher = WAYBILL.matcher(value);
        String bill = "";
        if (matcher.find()) {
            bill = matcher.group();
            spannable.setSpan(new UnderlineSpan(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.rgb(36, 130, 252)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        return bill;
    }

    /** The picture of an emoji tag such as "[微笑]": none here, so the tag stays as text. */
    public static Drawable getEmotDrawable(Context context, String text, float scale) {
        return null;
    }

    private static int[] ints(String csv) {
        if (csv == null || csv.trim().isEmpty()) {
            return new int[0];
        }
        String[] parts = csv.split(",");
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return new int[0];
        }
        return result;
    }
}
