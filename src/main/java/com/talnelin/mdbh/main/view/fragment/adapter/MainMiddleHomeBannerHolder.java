/*
 * Holder for one ad carousel page. Each update loads the item's image with Glide and sets a click
 * listener that opens the item's jump link in WebviewExActivity.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.GetGuideImagesResponseDto;
import com.talnelin.mdbh.main.view.WebviewExActivity;

/**
 * 首页广告轮播的一页：显示图片，有跳转链接时点击打开链接页面
 */
public class MainMiddleHomeBannerHolder extends Holder<GetGuideImagesResponseDto.ADPicture> {

    private final ImageView ivBanner;

    public MainMiddleHomeBannerHolder(View itemView) {
        super(itemView);
        ivBanner = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(GetGuideImagesResponseDto.ADPicture data) {
        Glide.with(ivBanner).load(data.getImgPath()).into(ivBanner);
        // The listener is replaced on every update, so it always uses the current item. An empty
        // or null link makes the click do nothing.
        itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getJumpLink())) {
                WebviewExActivity.start(v.getContext(), data.getJumpLink());
            }
        });
    }
}
