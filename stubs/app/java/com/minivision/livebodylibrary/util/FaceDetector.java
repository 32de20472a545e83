/*
 * Plain stand-in for the Minivision live-body SDK's detector setup (see MiniVisionLivebodyActivity):
 * the SDK loads its detection models here; the stand-in has none to load.
 */
package com.minivision.livebodylibrary.util;

import android.content.Context;

public class FaceDetector {

    public static void init(Context context) {
    }
}
