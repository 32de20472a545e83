/*
 * Pager adapter that shows one zoomable PhotoView per URL. Each view is created and loaded with
 * Glide when the pager instantiates its page, and removed when the page is destroyed.
 */
package com.talnelin.mdbh.main.view.switchimage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 图片预览：每页一张可缩放的图片
 */
public class PhotoViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String[] urls;

    public PhotoViewPagerAdapter(Context context, String[] urls) {
        this.context = context;
        // A null array becomes empty, so the pager shows zero pages instead of failing in
        // getCount.
        this.urls = urls == null ? new String[0] : urls;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, because instantiateItem returns the PhotoView.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        Glide.with(context).load(urls[position]).into(photoView);
        // The view has to be added to the container here; the pager does not add it.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
