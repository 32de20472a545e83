// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): holder of
// one ListView row of a TAdapter.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected TAdapter adapter;
    protected int position;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    View getView(LayoutInflater inflater) {
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    void setContext(Context context) {
        this.context = context;
    }

    void setAdapter(TAdapter adapter) {
        this.adapter = adapter;
    }

    void setPosition(int position) {
        this.position = position;
    }

    protected TAdapter getAdapter() {
        return adapter;
    }
}
