/*
 * Displays a set of image URLs full screen in a swipeable ViewPager, opening on a chosen page.
 * onCreate reads an ImageData extra to get the URL array and the start index. Only after that does
 * initView build the pager adapter from the array and jump to the index. Tapping the left header
 * area closes the screen.
 */
package com.talnelin.mdbh.main.view.switchimage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.githang.statusbar.StatusBarCompat;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.entity.ImageData;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;

public class SwitchPhotoImageActivity extends BaseAppCompatActivity implements
        View.OnClickListener {
    /**
     * Starts empty and is replaced in onCreate before the adapter is built from it.
     */
    private String[] imglist = {};
    private PhotoViewPagerAdapter photoViewPagerAdapter;
    ImageData imageData = null;
    private LinearLayout ll_left;
    private ImageView mIvLeft;
    private ViewPager viewPager;
    /**
     * Page index the pager opens on. With no extra it is 0, otherwise it is the index stored in
     * ImageData.
     */
    private int prePosition;

    private void initView() {

        ll_left = findViewById(R.id.ll_left);
        mIvLeft = findViewById(R.id.iv_left);
        viewPager = findViewById(R.id.viewpager);
        photoViewPagerAdapter = new PhotoViewPagerAdapter(this, imglist);
        viewPager.setAdapter(photoViewPagerAdapter);
        viewPager.setCurrentItem(prePosition);
        // Both the click and the back button lead to onBackPressed, which closes the activity.
        ll_left.setOnClickListener(this::onClick);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_switch_photoimage;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        final int color = getResources().getColor(R.color.blue);
        StatusBarCompat.setStatusBarColor(this, color);
        Intent intent = getIntent();
        imageData = (ImageData) intent.getSerializableExtra("imageData");
        if (imageData == null) {
            // With no extra, a single empty entry is used so the pager still gets one page at
            // position 0.
            imglist = new String[]{""};
        } else {
            imglist = imageData.getUrl();
        }
        prePosition = imageData == null ? 0 : imageData.getIndex();

        // Has to run last, because it reads imglist and prePosition, which are set above.
        initView();

    }
}
