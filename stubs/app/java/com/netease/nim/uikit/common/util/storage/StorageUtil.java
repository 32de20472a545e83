// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): where the
// kit writes a file of a kind (the app's external files folder, else its files folder).
package com.netease.nim.uikit.common.util.storage;

import android.os.Environment;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

public class StorageUtil {
    public static boolean isExternalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getWritePath(String fileName, StorageType type) {
        File root = NimUIKit.getContext().getExternalFilesDir(null);
        if (root == null) {
            root = NimUIKit.getContext().getFilesDir();
        }
        File dir = new File(root, type.getStoragePath());
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
