/*
 * Wraps PictureSelector for three jobs: a multi-select image gallery, a full-screen preview of one
 * image, and writing a Bitmap to a JPEG file. The gallery and the preview share one look, which
 * getSelectorStyle rebuilds from resources on each call. The gallery plugs in the Glide image
 * engine, MeSandboxFileEngine for sandbox copies and ImageFileCompressEngine for compression, then
 * hands picks to the caller's callback. saveBitmap does not use the selector and returns the saved
 * file's absolute path or null.
 */
package com.talnelin.mdbh.picture

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log

import androidx.core.content.ContextCompat

import com.hjq.toast.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.talnelin.mdbh.main.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object PictureUtil {

    /**
     * Used as the folder when external storage is mounted; names are appended directly, so the
     * trailing slash is required.
     */
    private const val SD_PATH = "/sdcard/dskqxt/pic/"

    /**
     * Appended to the app's filesDir path; the leading slash separates it from that path and the
     * trailing one from the file name.
     */
    private const val IN_PATH = "/dskqxt/pic/"

    /**
     * 选择照片
     */
    @JvmStatic
    fun dealOpenPhoto(
        context: Context,
        maxSize: Int,
        cacheList: List<LocalMedia> = emptyList(),
        callback: OnResultCallbackListener<LocalMedia>? = null
    ) {
        Log.e("chooseImage", "chooseImage");
        // The size cap works out to 1024 * 60 = 61440 KB per file, in the unit given below.
        // maxSize limits how many images can be picked, and callback is passed to forResult as
        // given.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setSelectorUIStyle(getSelectorStyle(context)) //主题样式
            .isWithSelectVideoImage(false)                //图片和视频是否可以同选,只在ofAll模式下有效.默认为false
            .setSelectMaxFileSize(1024 * 60L) //设置最大选择文件大小 单位为kb
            .setSelectMaxDurationSecond(60) //设置最大时长
            .setMaxVideoSelectNum(5) //视频选择数量
            .setImageEngine(GlideEngine.createGlideEngine())  // 外部传入图片加载引擎
            .setSandboxFileEngine(MeSandboxFileEngine()) //设置沙盒引擎
            .setCompressEngine(ImageFileCompressEngine()) //压缩引擎
            .isCameraRotateImage(true)
            .isSelectZoomAnim(true)          //选择Zoom动画
            .isEmptyResultReturn(true)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setImageSpanCount(4)
            .setMaxSelectNum(maxSize)
            .setPermissionDeniedListener(MeOnPermissionDeniedListener())
            .isGif(false)
            .setSelectLimitTipsListener { context, media, config, limitType ->
                if (media != null && media.size == 0L) {
                    // Returning true marks the tip as handled here. The zero-byte check runs
                    // first, so an empty file gets the damaged-file toast whatever its limit type,
                    // and any other limit returns false.
                    ToastUtils.show("该文件可能已经损坏");
                    true
                } else if (limitType == 13) { // 重复选择同一文件
                    ToastUtils.show("该文件已经上传过");
                    true
                } else
                    false
            }
            .forResult(callback)
    }

    /**
     * A random UUID gives each saved bitmap a new name, so repeat saves don't land on an earlier
     * file.
     */
    private fun generateFileName(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * 样式
     */
    private fun getSelectorStyle(context: Context): PictureSelectorStyle {
        // Builds new style objects on every call, with colors resolved through ContextCompat
        // against the given context.
        val selectorStyle = PictureSelectorStyle()

        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor = ContextCompat.getColor(context, R.color.blue)
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b))
        bottomNavBarStyle.bottomNarBarBackgroundColor = ContextCompat.getColor(context, R.color.white)
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.blue))

        bottomNavBarStyle.setBottomSelectNumResources(R.drawable.ps_demo_blue_num_selected) //选中背景样式
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e))
        bottomNavBarStyle.setBottomOriginalTextColor(
            ContextCompat.getColor(context, R.color.ps_color_53575e)
        )
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(context, R.color.blue)
        selectMainStyle.setSelectNumberStyle(true)//图片列表选中按钮样式 区分勾选样式和序列样式，切换样式需设为true
        selectMainStyle.setPreviewSelectNumberStyle(true)//预览界面选择按钮样式
        selectMainStyle.selectBackground = R.drawable.ps_demo_blue_num_selector
        selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(context, R.color.white)

        selectMainStyle.previewSelectBackground =
            R.drawable.ps_demo_preview_blue_num_selector
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(context, R.color.ps_color_9b)
        selectMainStyle.selectTextColor = ContextCompat.getColor(context, R.color.blue)
        selectMainStyle.selectText = context.resources.getString(R.string.ps_completed)
        selectorStyle.titleBarStyle = titleBarStyle
        selectorStyle.bottomBarStyle = bottomNavBarStyle
        selectorStyle.selectMainStyle = selectMainStyle
        return selectorStyle
    }

    /**
     * 图片预览
     */
    @JvmStatic
    fun previewImage(
        context: Context,
        localMedia: LocalMedia
    ) {
        // Opens a preview of a one-item list starting at index 0, with downloading hidden.
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(getSelectorStyle(context))
            .isPreviewFullScreenMode(true)
            .isHidePreviewDownload(true)
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                // Deletion from the preview does nothing, so the caller's data stays as it was.
                override fun onPreviewDelete(position: Int) {

                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }

            })
            .startActivityPreview(0, false, arrayListOf(localMedia));

    }

    //保存图片获得路径
    @JvmStatic
    fun saveBitmap(context: Context, mBitmap: Bitmap): String? {
        //通过判断储存卡是否存在选择保存位置（设备内存和外部内存）
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED //判断sd卡是否存在
        // Stays null unless the JPEG is fully written; the catch returns null directly.
        var filePath: String? = null
        var sdPath: String
        // Storage state picks the folder: mounted uses SD_PATH, otherwise the app's filesDir plus
        // IN_PATH.
        if (sdCardExist) {
            sdPath = SD_PATH
        } else {   //不存在SD卡，就放到应用文件目录内
            sdPath =
                context.applicationContext.filesDir.absolutePath + IN_PATH
        }
        try {
            // Example: SD_PATH + a 36-character UUID + ".jpg"; with a fresh UUID the file normally
            // doesn't exist yet, so the create branch runs.
            val filePic = File(sdPath + generateFileName() + ".jpg")
            if (!filePic.exists()) {
                // mkdirs creates any missing folders; if they still don't exist, createNewFile
                // throws IOException and the catch returns null.
                filePic.parentFile.mkdirs()
                filePic.createNewFile()
            }
            val fos = FileOutputStream(filePic)
            // Writes JPEG at quality 80 on the 0–100 scale.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
            filePath = filePic.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return filePath
    }


}
