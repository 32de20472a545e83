// Stands in for ConvenientBanner's page holder (com.bigkoo.convenientbanner, not served by any
// registry here): the view of one banner page, filled with its item by updateUI.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {
    protected final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public abstract void updateUI(T data);
}
