package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * One style run in a push-log message's text, in the same form as RichTextStyleList: range, font,
 * colour and bold, all kept as sent.
 */
public class YtopushStyleList implements Serializable {
    private String range;
    private String font;
    private String color;
    private String blod;

    /** Only the exact string "1" counts as bold. */
    public boolean IsBlod() {
        return !TextUtils.isEmpty(blod) && blod.equals("1");
    }

    public String getBlod() {
        return blod;
    }

    public String getColor() {
        return TextUtils.isEmpty(color) ? "" : color;
    }

    public String getFont() {
        return TextUtils.isEmpty(font) ? "" : font;
    }

    public String getRange() {
        return TextUtils.isEmpty(range) ? "" : range;
    }

    public void setBlod(String blod) {
        this.blod = blod;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
