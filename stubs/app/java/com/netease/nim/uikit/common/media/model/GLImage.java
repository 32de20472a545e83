// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): a picture
// the image picker handed back, by its file.
package com.netease.nim.uikit.common.media.model;

import java.io.Serializable;

public class GLImage implements Serializable {
    private final String path;

    public GLImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
