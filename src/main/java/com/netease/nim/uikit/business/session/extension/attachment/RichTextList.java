package com.netease.nim.uikit.business.session.extension.attachment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One part of a rich-text message: a text with its style runs, or a picture with its size
 * ("width,height").
 */
public class RichTextList implements Serializable {
    private String text;
    private String img;
    private String size;
    /**
     * RichTextStyleList must be Serializable for this class to serialize.
     */
    private ArrayList<RichTextStyleList> style;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public ArrayList<RichTextStyleList> getStyle() {
        return style;
    }

    public void setStyle(ArrayList<RichTextStyleList> style) {
        this.style = style;
    }
}
