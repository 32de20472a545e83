/*
 * Plain stand-in for the Minivision live-body SDK's detection screen (com.minivision.livebodylibrary),
 * a vendor SDK that watches a face through the device camera. No face is detected here: the screen
 * closes at once with the outcome a run has set through setStandInResult(detectResultCode,
 * imagePath) for the next detection (RESULT_OK with the extras "detectResultCode", 1 = a live face,
 * and "imagePath", the face picture); by default, as when nobody faces the camera until the
 * timeout, RESULT_CANCELED.
 */
package com.minivision.livebodylibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MiniVisionLivebodyActivity extends Activity {

    private static volatile Intent standInResult;

    public static void setStandInResult(int detectResultCode, String imagePath) {
        standInResult = new Intent().putExtra("detectResultCode", detectResultCode).putExtra("imagePath", imagePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = standInResult;
        standInResult = null;
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
