/*
 * Splits text into pieces for playback, each paired with an id counting up from 0.
 */
package com.talnelin.baiduvoice.baidutts.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 长文本按最大长度切分，每段配一个序列号
 */
public class TextStringUtil {

    public static List<Pair<String, String>> getListFromContent(String content, int maxLen) {
        List<Pair<String, String>> list = new ArrayList<>();
        if (content == null) return list;
        int index = 0;
        // maxLen must be positive for start to advance. Example: "abcdefg" with maxLen 3 gives
        // ("abc","0"), ("def","1"), ("g","2"). Null or empty text gives an empty list.
        for (int start = 0; start < content.length(); start += maxLen) {
            String part = content.substring(start, Math.min(content.length(), start + maxLen));
            list.add(new Pair<>(part, String.valueOf(index++)));
        }
        return list;
    }
}
