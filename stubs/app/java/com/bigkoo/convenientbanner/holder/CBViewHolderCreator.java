// Stands in for ConvenientBanner's holder factory (com.bigkoo.convenientbanner, not served by any
// registry here): the layout of a banner page and the Holder made on each inflated page view.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
