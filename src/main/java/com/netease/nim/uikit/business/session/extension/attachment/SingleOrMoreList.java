package com.netease.nim.uikit.business.session.extension.attachment;

import java.io.Serializable;

/**
 * One row of a list card: a title and its content.
 */
public class SingleOrMoreList implements Serializable {
    /**
     * Both fields are null until set, and the setters store values unchecked.
     */
    private String title;
    private String content;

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
}
