// Stand-in for the scan library com.uuzuche.lib_zxing (not served): the result keys of the scan
// screen and the callbacks of its capture fragment.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    /** Scan types reported by ScanTypeCallback: a 2-D code or a 1-D bar code. */
    public static final int TYPE_QR_CODE = 0;
    public static final int TYPE_BAR_CODE = 1;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public interface ScanTypeCallback {
        void onSelectType(int type);
    }
}
