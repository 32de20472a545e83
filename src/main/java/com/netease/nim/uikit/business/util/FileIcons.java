package com.netease.nim.uikit.business.util;

import com.netease.nim.uikit.R;

/**
 * The icon of a file by the kind its name tells: picture, video, audio or other.
 */
public class FileIcons {

    /**
     * A null name is treated as "" and so gets the other icon.
     */
    public static int smallIcon(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase();
        // matches() needs the whole name, so the extension must be last: "a.JPG" is a picture,
        // "a.jpg.txt" is not.
        if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
            return R.drawable.file_ic_picture;
        }
        if (name.matches(".*\\.(mp4|3gp|mov|avi|mkv)")) {
            return R.drawable.file_ic_video;
        }
        if (name.matches(".*\\.(mp3|aac|amr|wav|m4a)")) {
            return R.drawable.file_ic_audio;
        }
        return R.drawable.file_ic_other;
    }
}
