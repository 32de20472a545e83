/*
 * Mutable share request holding type, target URL, title, text and thumbnail URL as strings, each
 * with a getter and setter.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * H5分享内容，type：weixin、weixinCircle、dingding、yuanding
 */
public class ShareBean {
    /**
     * type is a free string; nothing here checks it against the listed values, so an unknown type
     * is stored as is.
     */
    private String type;
    private String url;
    private String title;
    private String content;
    private String thumburl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
}
