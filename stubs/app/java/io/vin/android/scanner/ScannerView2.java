// Stand-in for the io.vin scanner device SDK's camera scan view (ScannerView2): a device, no published
// artifact. The device's decoder is outside this app; what it decodes arrives through onDecoded, and the
// view hands it to the screen's callback when scanning is on and the symbology is one the screen asked for.
package io.vin.android.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import io.vin.android.DecodeProtocol.Result;
import io.vin.android.DecodeProtocol.Symbology;

public class ScannerView2 extends FrameLayout {

    public interface SingleScanCallBack {
        void onScanResult(Result result);
    }

    public interface ParametersCallback {
        void onParameters(Camera camera);
    }

    private boolean autoFocus;
    private long autoFocusInterval;
    private View decodeRect;
    private List<Symbology> symbology = new ArrayList<>();
    private SingleScanCallBack singleScanCallBack;
    private ParametersCallback parametersCallback;
    private int parametersMode;
    private boolean flash;
    private boolean scanning = true;

    public ScannerView2(Context context) {
        super(context);
    }

    public ScannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScannerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public long getAutoFocusInterval() {
        return autoFocusInterval;
    }

    public void setAutoFocusInterval(long autoFocusInterval) {
        this.autoFocusInterval = autoFocusInterval;
    }

    public void setDecodeRect(View decodeRect) {
        this.decodeRect = decodeRect;
    }

    public List<Symbology> getSymbology() {
        return symbology;
    }

    public void setSymbology(List<Symbology> symbology) {
        this.symbology = symbology == null ? new ArrayList<>() : new ArrayList<>(symbology);
    }

    public void setSingleScanCallBack(SingleScanCallBack callBack) {
        this.singleScanCallBack = callBack;
    }

    public void setParametersMode(int mode) {
        this.parametersMode = mode;
    }

    public void setParametersCallback(ParametersCallback callback) {
        this.parametersCallback = callback;
    }

    public void setFlash(boolean on) {
        this.flash = on;
    }

    public boolean isFlash() {
        return flash;
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** The device decoded a code: delivered to the callback when scanning and the symbology is asked for. */
    public boolean onDecoded(Result result) {
        if (!scanning || singleScanCallBack == null) return false;
        if (!symbology.isEmpty() && result.getSymbology() != null && !symbology.contains(result.getSymbology())) return false;
        singleScanCallBack.onScanResult(result);
        return true;
    }
}
