// Plain stand-in for the Alibaba NUI SDK (com.alibaba.idst.nui), the client of a hosted cloud
// speech service: the workspace folder the SDK keeps its resources in.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    /** Prepares the workspace folder; false when it cannot be made. */
    public static boolean copyAssetsData(Context context) {
        File workspace = new File(getModelPath(context));
        return workspace.isDirectory() || workspace.mkdirs();
    }
}
