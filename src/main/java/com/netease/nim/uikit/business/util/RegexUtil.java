package com.netease.nim.uikit.business.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Marks the trends in a monitoring message: a rise and the figure after it in red, a fall in green.
 */
public class RegexUtil {
    /**
     * The figure and % are optional, so a bare word also matches. "上涨 12.5%" is coloured across
     * the word, the space, the figure and the sign.
     */
    private static final Pattern TREND = Pattern.compile("(上涨|增加|上升|下跌|减少|下降)\\s*[0-9.]*%?");

    public static SpannableString decorateTrendInSpannableString(Context context, SpannableString text) {
        Matcher matcher = TREND.matcher(text);
        while (matcher.find()) {
            // The first three words of TREND are the rise words. This test holds only while no
            // fall word is a substring of their joined text.
            boolean rise = "上涨增加上升".contains(matcher.group(1));
            text.setSpan(new ForegroundColorSpan(rise ? Color.parseColor("#FFF5222D") : Color.parseColor("#FF2BA471")),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
