package com.talnelin.mdbh.main.entity;

import java.io.Serializable;

/**
 * H5预览图片：图片地址和当前位置
 */
public class ImageData implements Serializable {
    private String[] url;
    /**
     * Meant to point into url. Nothing here checks it against url.length.
     */
    private int index;

    public String[] getUrl() {
        return url;
    }

    public void setUrl(String[] url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
