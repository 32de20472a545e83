/*
 * Prepares images for rich-text messages: it sizes thumbnail views from a stored "width,height"
 * string, and it downsamples, rotates and JPEG-compresses picked photos into a cache directory
 * inside the app files directory. It can also copy files and delete that cache. Each cache path is
 * a fragment appended to getFilesDir(), and createRichCachePath must run before anything is
 * written there, as saveBitmapFile and compressImg both ensure. RichTextTask chains getScaleImg,
 * EXIF rotation, compressImgMy and saveBitmapFile off the main thread and hands the saved path and
 * bitmap to a Callback. compressImg does a similar job through the Luban library and reports
 * through CompressImgCallback.
 */
package com.netease.nim.uikit.business.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextList;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.talnelin.common.util.FileUtil;
import com.talnelin.common.util.PicUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RichTextUtils {
    /**
     * Size threshold in KB: compressImgMy never aims below it, and compressImg passes it to
     * Luban's ignoreBy so smaller files are left as they are.
     */
    public static final int sizeIgnore = 512;
    public static final String TAG = "RichTextUtils";

    /**
     * Decodes only the header, so no pixels are loaded, and returns the "width,height" form that
     * setImageSize parses; an undecodable file yields "-1,-1", which setImageSize treats as
     * invalid.
     */
    public static String getImgWidthHeight(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outWidth + "," + options.outHeight;
    }

    /**
     * Falls back to 120x160 dp when the stored size is empty, has fewer than two parts, fails to
     * parse or holds a non-positive number. The chosen size goes with the max and min edges to
     * ImageUtil.getThumbnailDisplaySize, whose result becomes the view's layout size, and the view
     * gets the default placeholder drawable with the rounded mask.
     */
    public static ImageUtil.ImageSize setImageSize(MsgThumbImageView msgThumbImageView, RichTextList richTextList) {
        ImageUtil.ImageSize imageSize;
        int[] iArr;
        if (!TextUtils.isEmpty(richTextList.getSize())) {
            String[] split = richTextList.getSize().split(",");
            int width;
            int height;
            if (split != null && split.length >= 2) {
                // Pre-set so that a failure on the first number still leaves a non-positive width.
                width = 0;
                try {
                    width = Integer.parseInt(split[0]);
                    height = Integer.parseInt(split[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure on either number ends here with height 0, so the default
                    // size below is used, for example for "abc,200" or "300,x".
                    height = 0;
                }
                if (width <= 0 || height <= 0) {
                    width = ScreenUtil.dip2px(120.0f);
                    height = ScreenUtil.dip2px(160.0f);
                }
            } else {
                width = ScreenUtil.dip2px(120.0f);
                height = ScreenUtil.dip2px(160.0f);
            }
            iArr = new int[]{width, height};
        } else {
            iArr = new int[]{ScreenUtil.dip2px(120.0f), ScreenUtil.dip2px(160.0f)};
        }
        if (iArr != null) {
            imageSize = ImageUtil.getThumbnailDisplaySize(iArr[0], iArr[1], getImageMaxEdge(), getImageMinEdge());
            setLayoutParams(imageSize.width, imageSize.height, msgThumbImageView);
        } else {
            imageSize = null;
        }
        msgThumbImageView.loadAsResource(R.drawable.nim_image_default, maskBg());
        return imageSize;
    }

    public static int getImageMaxEdge() {
        // Largest thumbnail edge: on a 1080 px wide screen, (int)(1080 * 0.515625) = 556.
        return (int) (((double) ScreenUtil.screenWidth) * 0.515625d);
    }

    /**
     * 图片最小边长
     */
    public static int getImageMinEdge() {
        // On a 1080 px wide screen, (int)(1080 * 0.2375) = 256.
        return (int) (((double) ScreenUtil.screenWidth) * 0.2375d);
    }

    public static int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

    /**
     * Every view must already have layout params, because they are fetched and changed in place
     * rather than created.
     */
    public static void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Picks an integer sample size from the longer side only. Square images are scaled by their
     * width. For example, 4000x3000 with maxWidth 1080 gives 4000/1080 = 3, and the decoder may round
     * that down to a power of two.
     */
    public static Bitmap getScaleImg(String path, int maxWidth, int maxHeight) {
        //首先得到这个图片的宽高
        int scale = 1;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight. The flag is then cleared so that the
        // second decode, reusing these options, loads pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        int featureWidth = options.outWidth;
        int featureHeight = options.outHeight;
        // Portrait images are checked against maxHeight. An image within its limit, or with a
        // ratio below 2, keeps sample size 1; for example, 1080x2400 against 1920 gives 2400/1920
        // = 1.
        if (featureWidth >= featureHeight && featureWidth > maxWidth) {
            scale = options.outWidth / maxWidth;
        } else if (featureWidth < featureHeight && featureHeight > maxHeight) {
            scale = options.outHeight / maxHeight;
        } else {
            scale = 1;
        }
        options.inSampleSize = scale > 0 ? scale : 1;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        return bm;
    }

    /**
     * Encodes once at quality 50, then, while the JPEG exceeds sizeSmall KB, re-encodes at 25, 12,
     * 6, 3 and so on, halving each time. The last encoding is decoded back, so the returned bitmap
     * carries that quality's JPEG loss. The KB check truncates, so 512 KB plus 1023 bytes still
     * counts as 512.
     */
    public static Bitmap compressImage(Bitmap image, int sizeSmall) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int options = 25;
        while (baos.toByteArray().length / 1024 > sizeSmall) {  //循环判断如果压缩后图片是否大于sizeSmall kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options /= 2;//每次质量减半
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    /**
     * Returns null for a null bitmap and an empty string when writing throws, so callers must
     * treat both as no file. On success it returns the full path of a quality-100 JPEG named by
     * the current time in milliseconds.
     */
    public static String saveBitmapFile(Activity activity, Bitmap bitmap, String nim_cahePath) {
        if (bitmap == null) {
            return null;
        }
        createRichCachePath(activity, nim_cahePath);
        //图片在手机中保存为文件
        String fileName = activity.getFilesDir().getAbsolutePath() + nim_cahePath + System.currentTimeMillis() + ".jpg";
        File file = new File(fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            fileName = "";
        }
        return fileName;
    }

    /**
     * 异步压缩图片
     */
    public static class RichTextTask extends AsyncTask<Void, Void, Map<String, Bitmap>> {

        private Activity activity;
        private String filePath;
        private RichTextUtils.Callback callback;
        /**
         * A source path that already contains this fragment is taken as already prepared and is
         * not recompressed or saved again.
         */
        private String nim_cahePath;

        public RichTextTask(Activity activity, String filePath, RichTextUtils.Callback callback, String nim_cahePath) {
            this.activity = activity;
            this.filePath = filePath;
            this.callback = callback;
            this.nim_cahePath = nim_cahePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Map<String, Bitmap> doInBackground(Void... params) {
            // A null result makes onPostExecute skip the callback, so an empty path produces no
            // callback at all.
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            Bitmap sendBitmap = null;
            String sendPath = filePath;
            // Outside files are reduced to fit 1080x1920, rotated by their EXIF orientation,
            // compressed toward 512 KB and saved as a new cached copy; cached files are only
            // decoded and rotated.
            if (!sendPath.contains(nim_cahePath)) {
                sendBitmap = PicUtil.adjustPhotoRotation(getScaleImg(filePath, 1080, 1920), PicUtil.getExifOrientation(filePath));
                sendBitmap = compressImgMy(sendBitmap, 512);
                //存储
                sendPath = saveBitmapFile(activity, sendBitmap, nim_cahePath);
            } else {
                sendBitmap = PicUtil.adjustPhotoRotation(BitmapFactory.decodeFile(filePath),
                        PicUtil.getExifOrientation(filePath));
            }


            Map<String, Bitmap> sendMap = new HashMap<>();
            // When saving failed, the map is empty rather than null, so the callback still runs
            // but gets no entry.
            if (!TextUtils.isEmpty(sendPath)) {
                sendMap.put(sendPath, sendBitmap);
            }

            return sendMap;
        }

        @Override
        protected void onPostExecute(Map<String, Bitmap> stringMap) {
            super.onPostExecute(stringMap);
            // Runs on the main thread; the map holds at most one entry, keyed by the path to send.
            if (stringMap != null && callback != null) {
                callback.sendImage(stringMap);
            }
        }

    }

    /**
     * mkdirs also creates missing parents; its boolean result is not checked.
     */
    public static void createRichCachePath(Context activity, String nim_cahePath) {
        File file = new File(activity.getFilesDir().getAbsolutePath() + nim_cahePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The leading and trailing slashes let these fragments sit directly between the files
     * directory path and a file name, as saveBitmapFile does.
     */
    public static final String NIM_RICH_CACHE = "/nim_rich_cache/";
    public static final String NIM_XZ_CACHE = "/nim_xz_cache/";

    /**
     * Receives RichTextTask's map: one path-to-bitmap entry on success, or no entry when saving
     * failed.
     */
    public interface Callback {
        void sendImage(Map<String, Bitmap> imgMap);
    }

    /**
     * Copies in 1 KB chunks and overwrites newPath if it exists. Returns false without copying
     * when the source is missing, is not a regular file or cannot be read, and also when any
     * stream step throws.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (!oldfile.exists()) {
                Log.i("copyFile", "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldfile.isFile()) {
                Log.i("copyFile", "copyFile:  oldFile not file.");
                return false;
            } else if (!oldfile.canRead()) {
                Log.i("copyFile", "copyFile:  oldFile cannot read.");
                return false;
            }

            FileInputStream inStream = new FileInputStream(oldPath); //读入原文件
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.flush();
            fs.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * compressImg calls this with the compressed file path, with the source path when Luban left
     * it untouched, or with null on error.
     */
    public interface CompressImgCallback {
        void onSuc(String path);
    }

    /**
     * Empties the directory through FileUtil.deleteDir, then deletes the directory entry itself;
     * File.delete succeeds only on an empty directory.
     */
    public static void deleteRichCachePath(Context activity, String nim_cahePath) {
        FileUtil.deleteDir(activity.getFilesDir().getAbsolutePath() + nim_cahePath);
        new File(activity.getFilesDir().getAbsolutePath() + nim_cahePath).delete();
    }

    /**
     * Raises the target to at least sizeIgnore, then encodes at quality 100 and, while the JPEG
     * exceeds the target in KB, re-encodes at 90, 80, 70 and so on. For example, if 90 gives 700
     * KB and 80 gives 480 KB, the loop stops and the bitmap decoded from the 480 KB JPEG is
     * returned. A null image returns null.
     */
    public static Bitmap compressImgMy(Bitmap image, int sizeSmall) {
        Bitmap bmp = null;
        if (sizeSmall < sizeIgnore) {
            sizeSmall = sizeIgnore;
        }
        if (image != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 90;

            while (baos.toByteArray().length / 1024 > sizeSmall) {  //循环判断如果压缩后图片是否大于sizeSmall kb,大于继续压缩
                baos.reset();//重置baos即清空baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                options -= 10;//每次都减少10   ;循环判断如果压缩后图片是否大于sizeSmall kb,大于继续压缩
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
            bmp = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        }

        return bmp;
    }

    /**
     * Compresses one file with Luban into the cache directory, which is created first. Empty paths
     * and GIF paths are filtered out of compression.
     */
    public static void compressImg(Activity activity, String filePath, final CompressImgCallback callback, String nim_cahePath) {
        createRichCachePath(activity, nim_cahePath);
        AbsNimLog.d(TAG, "compressImg/start...");
        Luban.Builder builder = Luban.with(activity);
        builder.load(filePath);
        builder.ignoreBy(sizeIgnore);
        builder.setTargetDir(activity.getFilesDir().getAbsolutePath() + nim_cahePath);
        // gif 不压缩
        builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int index, File file) {
                String path = file.getPath();
                // A path outside the cache directory means Luban handed back the source file
                // rather than a compressed copy.
                AbsNimLog.d(TAG, "compressImg/onSuccess, path=" + path + "," + (path.contains(nim_cahePath) ? "成功压缩" : "内部判断未处理，返回源目录"));
                if (callback != null) {
                    callback.onSuc(path);
                }
            }

            @Override
            public void onError(int index, Throwable e) {
                AbsNimLog.d(TAG, "compressImg/onError...exception=" + e.getMessage());
                if (callback != null) {
                    // Errors come through the same onSuc with null, so implementations must check
                    // for null.
                    callback.onSuc(null);
                }
            }
        });
        builder.launch();
    }
}
