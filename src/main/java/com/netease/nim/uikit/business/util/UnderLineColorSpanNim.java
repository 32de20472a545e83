/*
 * Underline span that writes the given color into the paint's linkColor before the standard
 * underline styling is applied.
 */
package com.netease.nim.uikit.business.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 下划线颜色
 */
public class UnderLineColorSpanNim extends UnderlineSpan {
    private int color;

    public UnderLineColorSpanNim(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.linkColor = color;// 链接的字体颜色
        super.updateDrawState(tp);
    }
}
