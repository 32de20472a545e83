// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): tells a
// TAdapter which holder draws which row.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
