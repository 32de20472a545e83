// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): list view
// positioning.
package com.netease.nim.uikit.common.ui.listview;

import android.widget.ListView;

public class ListViewUtil {
    /** Shows the row at the position, its top the offset (px) below the list's top. */
    public static void scrollToPosition(ListView listView, int position, int offset) {
        listView.setSelectionFromTop(position, offset);
    }
}
