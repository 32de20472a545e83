/*
 * Hosts the embedded ZXing scanner screen that IntentIntegrator uses as its capture activity.
 * onCreate first probes whether the camera can be opened and only shows a toast if it cannot. It
 * then reads an optional title extra and hands the CompoundBarcodeView plus the launching intent
 * to CaptureManager, which decodes and returns the result to the caller. The lifecycle callbacks
 * are forwarded to CaptureManager so the camera follows the screen.
 */
package com.meltera.certificateloginlibrary.certificatelogin;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltera.certificateloginlibrary.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class QRCaptureActivity extends AppCompatActivity {
    private CaptureManager capture;
    private CompoundBarcodeView barcodeScannerView;
    private TextView tvTitle;
    private Intent intent;
    /**
     * Stays empty unless the launching intent carries a non-empty "title" extra; QRResultActivity
     * supplies one.
     */
    private String title = "";
    Camera mCamera = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.idp_zxing_capture);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // The probe only warns: scanning still proceeds even when the camera could not be opened.
        boolean flag = cameraIsCanUse();
        if (!flag){
            Toast.makeText(QRCaptureActivity.this, "您的照相权限没有同意，请去设置中设置！", Toast.LENGTH_SHORT).show();
        }

        intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title = intent.getStringExtra("title");
        }
        barcodeScannerView = (CompoundBarcodeView) findViewById(R.id.idp_zxing_barcode_scanner);
        if (barcodeScannerView != null) {
            barcodeScannerView.requestFocus();
            capture = new CaptureManager(this, barcodeScannerView);
        }
        // initializeFromIntent reads the scan options IntentIntegrator put in the intent, such as
        // the QR-only format list, and decode waits for a single result.
        capture.initializeFromIntent(getIntent(), bundle);
        capture.decode();



    }

    private void initTopBar() {
        tvTitle = (TextView) findViewById(R.id.myTopBar);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
        // The title is applied on each resume rather than in onCreate.
        initTopBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mCamera != null){
            mCamera.release();
        }
        barcodeScannerView.pause();
        barcodeScannerView = null;
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at each key press. Only keys it does not consume
        // reach the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false when Camera.open or the parameter round-trip throws, which the toast treats as
     * a missing camera permission. The camera is stopped and released afterwards so the scanner
     * can open it.
     */
    public boolean cameraIsCanUse(){
        boolean isCanUse = true;
        try {
            mCamera = Camera.open();
            Camera.Parameters para = mCamera.getParameters();
            mCamera.setParameters(para);
        } catch (Exception e) {
            isCanUse = false;
        }
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        // After a normal probe, clearing the field leaves onDestroy nothing to release.
        mCamera = null;
        return isCanUse;
  }
}
