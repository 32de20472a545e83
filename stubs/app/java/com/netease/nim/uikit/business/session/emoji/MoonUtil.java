// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): sets
// message text on a view, with links clickable; the kit's emoji pictures are not part of this
// stand-in, so emoji tags stay as text.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;
import com.netease.nim.uikit.business.session.extension.attachment.YtopushStyleList;
import java.util.ArrayList;

public final class MoonUtil {
    private MoonUtil() {
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (!(textView instanceof TextView)) {
            return;
        }
        SpannableString text = new SpannableString(value == null ? "" : value);
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        ((TextView) textView).setText(text);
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
