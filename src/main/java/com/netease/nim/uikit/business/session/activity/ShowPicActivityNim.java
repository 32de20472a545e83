/*
 * Shows a full-screen, swipeable gallery of images whose addresses arrive in the launching Intent.
 * onCreate reads the starting index, initView reads the address array and the download-bar flag,
 * and loadImg builds one zoomable PhotoView per address. Glide loads each view either from decoded
 * base64 data-URI bytes or from the address itself. ImagePager hands these prebuilt views to the
 * ViewPager, and MyPagerChangeListener keeps the "n /" counter current, closes the screen on a
 * drag at the first image and shows a toast at the last; tapping any image also closes it.
 */
package com.netease.nim.uikit.business.session.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.githang.statusbar.StatusBarCompat;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.util.ImgUtilsNim;
import com.talnelin.common.util.LogUtil;
import com.talnelin.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

 public class ShowPicActivityNim extends Activity {

        private static final String TAG = "ShowPicActivity";
        private ViewPager viewpager;
        private Context context;
        private List<ImageView> imageViewList;
        private TextView nowCount, allCount, tvDownload;
        /**
         * Starts empty; initView replaces it with the "imgUrlArr" extra, which is null when that
         * extra is absent, so loadImg checks for null.
         */
        private String[] imgUrlArr = {};
        /**
         * Image count, set at the end of loadImg; the listener takes page positions modulo this
         * value to build the counter text.
         */
        private int picnum = 0;
        /**
         * Page shown first, from the "Click_Index" extra, defaulting to 0.
         */
        private int clickIndex = 0;
        private AppBarLayout app_bar_layout;
        private boolean isShowBtn = false;

        /**
         * Only these three prefixes count as data URIs; anything else, such as a
         * "data:image/jpeg;base64," string, is handed to Glide unchanged as a plain path.
         */
        private boolean isBase64Img(String path){
            return StringUtil.isStringValid(path) && (path.startsWith("data:image/png;base64,") || path.startsWith("data:image/*;base64,") || path.startsWith("data:image/jpg;base64,"));
        }

        //初始化组件
        public void initView() {
            viewpager = (ViewPager) findViewById(R.id.view_pager_show);
            nowCount = (TextView) findViewById(R.id.nowCount);
            allCount = (TextView) findViewById(R.id.allCount);
            Intent intent = getIntent();
            if (intent != null) {
                imgUrlArr = intent.getStringArrayExtra("imgUrlArr");
                isShowBtn = intent.getBooleanExtra("isShowBtn", false);
            }
            app_bar_layout = findViewById(R.id.app_bar_layout);
            // There is no else branch, so when the flag is false the app bar keeps whatever
            // visibility the layout gives it.
            if (isShowBtn) {
                app_bar_layout.setVisibility(View.VISIBLE);
            }
            tvDownload = findViewById(R.id.actionbar_download);
            // Saves the entry at the ViewPager's current page, which works because loadImg adds
            // exactly one view per array entry, in array order.
            tvDownload.setOnClickListener(v -> ImgUtilsNim.savePic(this, imgUrlArr[viewpager.getCurrentItem()]));
        }//从前一个ACTIVITY传递过来的图片地址数据，根据长度加载图片，并被ADAPTER接管显示

        //给组件加载图片
        public void loadImg() {
            //获取图片数据集的总长加到textview上
            imageViewList = new ArrayList<>();
            if (imgUrlArr != null) {
                if (imgUrlArr.length > 0)
                    allCount.setText(" " + imgUrlArr.length);
                for (int i = 0; i < imgUrlArr.length; i++) {
                    String path = imgUrlArr[i];
                    byte[] decodedString = null;
                    String substr = "";
                    if (isBase64Img(path)) {
                        // For "data:image/png;base64,AAAA" the split gives
                        // ["data:image/png;base64", "AAAA"], and index 1 is the payload decoded
                        // below.
                        String[] split = path.split(",");
                        substr = split[1];
                        decodedString = Base64.decode(substr, Base64.DEFAULT);
                    }
                    // Relies on context having been set in onCreate before loadImg runs, both here
                    // and in Glide.with.
                    PhotoView imageView = new PhotoView(context);
                    LogUtil.e(TAG, "地址>>>" + imgUrlArr[i]);
                    // base64 图片加载解码后的字节，其余直接加载地址
                    Glide.with(context).load(decodedString != null ? decodedString : path)
                            .error(R.mipmap.img_load_fail)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // List index equals array index, keeping the pager pages, the counter and the
                    // download target aligned.
                    imageViewList.add(imageView);
                }
                picnum = imgUrlArr.length;
            }
            // The adapter receives views that already exist and does not create new ones.
            viewpager.setAdapter(new ImagePager(this, imageViewList));//设置适配器
            viewpager.setOnPageChangeListener(new MyPagerChangeListener());//设置监听
            viewpager.setCurrentItem(clickIndex);//滑到某张图上
        }

        //生命周期
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_show_pic_nim);
            StatusBarCompat.setStatusBarColor(this, Color.BLACK);
            context = this;

            //获取点击查看的图片位置
            Intent intent = getIntent();
            // Must be read before loadImg, which scrolls to this index.
            clickIndex = intent.getIntExtra("Click_Index", 0);
            // initView has to come first because it fills imgUrlArr and the TextViews that loadImg
            // uses.
            initView();            //运行初始化组件程序

            loadImg();            //运行加载图片程序
        }

        class ImagePager extends PagerAdapter {

            private List<ImageView> strDrawables;
            private Context context;

            public ImagePager(Context context, List<ImageView> strDrawables) {
                this.context = context;
                this.strDrawables = strDrawables;
            }

            public View instantiateItem(ViewGroup container, final int position) {
                // Returns a view from the list rather than creating one; destroyItem only detaches
                // it, so the same view can be added again later.
                ImageView imageView = strDrawables.get(position);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPicActivityNim.this.finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            public boolean isViewFromObject(View arg0, Object arg1) {
                // This identity check works because instantiateItem returns the view itself as the
                // page key.
                return arg0 == arg1;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public int getCount() {
                return strDrawables.size();
            }
        }

        //这里是ViewPager的状态改变监听程序
        class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

            /**
             * Set from onPageSelected and used to detect the first and last pages during
             * scrolling.
             */
            int currentImg = 0;
            int currentPageScrollStatus = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // ViewPager reports 0 idle, 1 dragging and 2 settling; onPageScrolled compares
                // against the last two.
                currentPageScrollStatus = state;
                LogUtil.e(TAG, "state>>>" + state);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.i(TAG, "position:" + position + "positionOffset:" + positionOffset + "positionOffsetPixels:" + positionOffsetPixels);
                // With picnum 5, position 2 gives (3 % 5) = 3, so "3 /", while position 4 gives 5
                // % 5 = 0 and takes this branch, so "5 /" instead of "0 /".
                if ((position + 1) % picnum == 0) {
                    nowCount.setText(picnum + " /");
                } else {
                    nowCount.setText(((position + 1) % picnum) + " /");
                }
                // On the first image, a drag that leaves the offset at 0 pixels (pulling toward a
                // page that does not exist) closes the activity.
                if (currentImg == 0) {
                    if (positionOffsetPixels == 0) {
                        if (currentPageScrollStatus == 1) {
                            finish();
                        }
                    }

                } else if (currentImg == (imgUrlArr.length - 1)) {
                    if (positionOffsetPixels == 0) {
                        if (currentPageScrollStatus == 2) {
                            Toast.makeText(context, "没有下一张啦", Toast.LENGTH_LONG).show();
                        }
                    }
                }


            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                viewpager.setCurrentItem(position);
                currentImg = position;
                // Uses the same counter rule as onPageScrolled, so the text is also correct once a
                // page has been selected.
                if ((position + 1) % picnum == 0) {
                    nowCount.setText(picnum + " /");

                } else {
                    nowCount.setText(((position + 1) % picnum) + " /");
                }
            }
        }
}
