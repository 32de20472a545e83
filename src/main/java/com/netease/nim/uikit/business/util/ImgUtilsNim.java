/*
 * Saves images into the external DCIM folder and asks the media scanner to index them so they
 * appear in the gallery. savePic loads a URL as a bitmap through Glide and passes a copy to
 * saveImage. saveImage writes a time-named JPEG, broadcasts a scan request, shows a toast on the
 * UI thread and then recycles the bitmap.
 */
package com.netease.nim.uikit.business.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnelin.common.util.StringUtil;
import com.talnelin.common.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImgUtilsNim {
    /**
     * 通知系统扫描该图片文件，使其出现在图库中
     */
    public static void galleryAddPic(Activity context, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }


    /**
     * Returns DCIM/Camera/ under external storage for brands xiaomi and huawei, compared
     * case-insensitively, and DCIM/ for any other brand.
     */
    public static String getPath() {
        String path="";

        String mbrand = "";
        // An invalid Build.BRAND leaves mbrand empty, which matches neither brand and so selects
        // plain DCIM/.
        if (StringUtil.isStringValid(Build.BRAND))
            mbrand = Build.BRAND;

        if (mbrand.toLowerCase().equals("xiaomi")) {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        }
        else if (mbrand.toLowerCase().equals("huawei"))
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        else
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";

        return path;
    }





    /**
     * 保存bitmap到本地
     **/
    public static void saveImage(final Activity activity, final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        String saveImagePath = getPath();

        // The file is named after the current time in milliseconds, so a save at time 1234567
        // produces 1234567.jpg.
        String imageName = System.currentTimeMillis() + ".jpg";
        boolean isSaveSuccess = true;
        File fileFolder = new File(saveImagePath);
        // If mkdirs fails, isSaveSuccess becomes false and both the write and the gallery
        // notification are skipped.
        if (!fileFolder.exists()) {
            // 如果目录不存在，则创建一个目录
            isSaveSuccess = fileFolder.mkdirs();
        }

        if (isSaveSuccess) {
            File file = new File(fileFolder, imageName);
            final String finalSaveImagePath = file.getAbsolutePath();// 保存图片后的本地路径
            try {
                OutputStream out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting. An exception while opening, compressing
                // or closing marks the save as failed, so no scan or toast follows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                isSaveSuccess = false;
            }
            if (isSaveSuccess) {
                // 通知系统相册刷新
                ImgUtilsNim.galleryAddPic(activity, finalSaveImagePath);
                // saveImage may be called from any thread, so the toast is posted to the UI
                // thread.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtil.showToastLonger(activity, "图片保存成功，路径为：" + finalSaveImagePath);
                    }
                });
            }
        }
        // The bitmap is recycled whether or not saving succeeded, so callers must not use it
        // afterwards.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }


    public static void savePic(final Activity activity, final String imgUrl){new Thread(new Runnable() {
        @Override
        public void run() {
            // The load starts on a new thread, and the result arrives later in onResourceReady.
            Glide.with(activity)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // A copy is passed because saveImage recycles whatever bitmap it
                            // receives, and the resource belongs to Glide.
                            ImgUtilsNim.saveImage(activity, resource.copy(Bitmap.Config.ARGB_8888, false));
                        }
                    });
        }
    }).start();
    }
}
