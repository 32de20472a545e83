// Stand-in for the scan library com.uuzuche.lib_zxing (not served): the capture fragment. It opens
// the camera (camera.CameraManager, a plain stand-in of the device), takes its preview frames one by
// one and decodes each with the served zxing (zxing-android-embedded's Decoder over zxing core);
// every code found goes to the AnalyzeCallback, and scanning goes on with the next frame.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.Decoder;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.SourceData;
import com.uuzuche.lib_zxing.R;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CaptureFragment extends Fragment implements CameraManager.PreviewCallback {

    public interface CameraInitCallBack {
        void callBack(Exception e);
    }

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CodeUtils.ScanTypeCallback scanTypeCallback;
    private CameraInitCallBack cameraInitCallBack;
    private boolean scanAreaSquare = true;
    private boolean fromHomePage;
    private boolean scanning;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService decodeThread;
    private Decoder decoder;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setScanTypeCallback(CodeUtils.ScanTypeCallback scanTypeCallback) {
        this.scanTypeCallback = scanTypeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack cameraInitCallBack) {
        this.cameraInitCallBack = cameraInitCallBack;
    }

    /** Whether only the square in the middle of the frame is decoded. */
    public void setScanAreaSquare(boolean scanAreaSquare) {
        this.scanAreaSquare = scanAreaSquare;
    }

    public void setFromHomePage(boolean fromHomePage) {
        this.fromHomePage = fromHomePage;
    }

    public boolean isFromHomePage() {
        return fromHomePage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(requireContext().getApplicationContext());
        decoder = new DefaultDecoderFactory().createDecoder(new HashMap<>());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_zxing_fragment_capture, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        decodeThread = Executors.newSingleThreadExecutor();
        CameraManager camera = CameraManager.get();
        try {
            camera.openDriver();
        } catch (IOException | RuntimeException e) {
            if (cameraInitCallBack != null) {
                cameraInitCallBack.callBack(e);
            }
            return;
        }
        if (cameraInitCallBack != null) {
            cameraInitCallBack.callBack(null);
        }
        scanning = true;
        camera.startPreview();
        camera.requestPreviewFrame(this);
    }

    @Override
    public void onPause() {
        scanning = false;
        CameraManager.get().closeDriver();
        if (decodeThread != null) {
            decodeThread.shutdownNow();
            decodeThread = null;
        }
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (!scanning || decodeThread == null) {
            return;
        }
        decodeThread.execute(() -> decode(data, width, height));
    }

    private void decode(byte[] data, int width, int height) {
        SourceData sourceData = new SourceData(data, width, height, ImageFormat.NV21, 0);
        if (scanAreaSquare) {
            int side = Math.min(width, height);
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            sourceData.setCropRect(new Rect(left, top, left + side, top + side));
        } else {
            sourceData.setCropRect(new Rect(0, 0, width, height));
        }
        PlanarYUVLuminanceSource source = sourceData.createSource();
        Result result = decoder.decode(source);
        mainHandler.post(() -> {
            if (!scanning) {
                return;
            }
            if (result != null) {
                if (scanTypeCallback != null) {
                    scanTypeCallback.onSelectType(isTwoDimensional(result.getBarcodeFormat())
                            ? CodeUtils.TYPE_QR_CODE : CodeUtils.TYPE_BAR_CODE);
                }
                if (analyzeCallback != null) {
                    analyzeCallback.onAnalyzeSuccess(thumbnail(source), result.getText());
                }
            }
            if (scanning) {
                CameraManager.get().requestPreviewFrame(this);
            }
        });
    }

    private static boolean isTwoDimensional(BarcodeFormat format) {
        return format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX
                || format == BarcodeFormat.AZTEC || format == BarcodeFormat.PDF_417
                || format == BarcodeFormat.MAXICODE;
    }

    private static Bitmap thumbnail(PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        return Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
    }
}
