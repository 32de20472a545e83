package com.talnelin.mdbh.main.nim;

import android.content.Context;
import com.netease.nimlib.sdk.SDKOptions;
import java.io.File;

/**
 * Options the IM SDK starts with.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = getAppCacheDir(context);
        options.preloadAttach = true;
        return options;
    }

    /**
     * The app's external files folder for IM data, or its internal one when there is no external
     * storage.
     */
    public static String getAppCacheDir(Context context) {
        // This is null when external storage is missing or not mounted.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Example: with external storage the path is <external files dir>/nim, and without it
        // <files dir>/nim. The folder itself is not created here.
        return new File(dir, "nim").getAbsolutePath();
    }
}
