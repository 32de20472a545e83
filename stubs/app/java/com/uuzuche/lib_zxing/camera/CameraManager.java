// Plain stand-in for the camera device behind the scan library (com.uuzuche.lib_zxing, not served).
// A real camera hands out YUV (NV21) preview frames one request at a time; here the frames are what
// is put in front of the "lens" with showFrame(), e.g. by a run or a test. Each frame is given once,
// to the preview request waiting for it, on the main thread.
package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayDeque;

public final class CameraManager {

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private static CameraManager cameraManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<int[]> sizes = new ArrayDeque<>();
    private final ArrayDeque<byte[]> frames = new ArrayDeque<>();
    private boolean available = true;
    private boolean open;
    private boolean previewing;
    private PreviewCallback waiting;

    /**
     * The context is ignored here; the library's CameraManager keeps it to configure the real
     * camera.
     */
    public static synchronized void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static synchronized CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /** Whether the device has a camera that can be opened (false makes openDriver fail). */
    public synchronized void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * No device is opened. This fails only after setAvailable(false), whereas a real open fails on
     * the camera hardware.
     */
    public synchronized void openDriver() throws IOException {
        if (!available) {
            throw new IOException("camera not available");
        }
        open = true;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void startPreview() {
        if (open) {
            previewing = true;
            deliver();
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
        waiting = null;
    }

    public synchronized void closeDriver() {
        stopPreview();
        open = false;
    }

    /** Asks for the next preview frame; the callback runs once, when a frame is there. */
    public synchronized void requestPreviewFrame(PreviewCallback callback) {
        waiting = callback;
        deliver();
    }

    /** What the camera sees next: an NV21 frame of the given size. */
    public synchronized void showFrame(byte[] nv21, int width, int height) {
        frames.add(nv21);
        sizes.add(new int[]{width, height});
        deliver();
    }

    private void deliver() {
        if (!previewing || waiting == null || frames.isEmpty()) {
            return;
        }
        final PreviewCallback callback = waiting;
        final byte[] frame = frames.poll();
        final int[] size = sizes.poll();
        waiting = null;
        mainHandler.post(() -> callback.onPreviewFrame(frame, size[0], size[1]));
    }
}
