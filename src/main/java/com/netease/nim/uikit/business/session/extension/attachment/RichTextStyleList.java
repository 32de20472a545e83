/*
 * Serializable bean for one style entry made of range, font, color and blod strings. getRange,
 * getFont and getColor turn null or empty into "", while getBlod returns the raw value.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;

import java.io.Serializable;

public class RichTextStyleList implements Serializable {

    private String range;
    private String font;
    private String color;
    private String blod;

    /**
     * True only for the exact string "1"; null, "", "0" or " 1" all give false. The isEmpty check
     * runs first, so equals is never called on null.
     */
    public boolean IsBlod(){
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

    @Override
    public String toString() {
        return "RichTextStyleList{" +
                "range='" + range + '\'' +
                ", font='" + font + '\'' +
                ", color='" + color + '\'' +
                ", blod='" + blod + '\'' +
                '}';
    }
}
