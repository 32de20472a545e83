/*
 * Holder for one top banner page: it finds the image view once when created and, on each update,
 * loads the item's image path into it with Glide.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.FirstPageBannerItem;

/**
 * 首页顶部banner的一页：显示图片
 */
public class MainHomeBannerHolder extends Holder<FirstPageBannerItem> {

    private final ImageView ivBanner;

    public MainHomeBannerHolder(View itemView) {
        super(itemView);
        ivBanner = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(FirstPageBannerItem data) {
        // Loading into the view ties the request to that view, so rebinding cancels an earlier
        // load for the same view.
        Glide.with(ivBanner).load(data.getPathImg()).into(ivBanner);
    }
}
