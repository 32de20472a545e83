// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): pinyin of
// Chinese names, for sorting and searching contacts; here through the platform's ICU transliterator.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;
import android.icu.text.Transliterator;

public final class PinYin {
    private static Transliterator transliterator;

    private PinYin() {
    }

    public static void init(Context context) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
    }

    /** Whether the table works: a known name comes out as its pinyin. */
    public static boolean validate() {
        return transliterator != null && "zhong wen".equals(transliterator.transliterate("中文"));
    }
}
