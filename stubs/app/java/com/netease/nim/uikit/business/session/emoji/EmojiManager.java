// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): how emoji
// tags such as "[微笑]" are written in message text.
package com.netease.nim.uikit.business.session.emoji;

import java.util.regex.Pattern;

public class EmojiManager {
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]{1,10}\\]");

    public static Pattern getPattern() {
        return PATTERN;
    }
}
