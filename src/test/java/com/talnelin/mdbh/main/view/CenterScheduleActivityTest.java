/*
 * Checks that CenterScheduleActivity decodes a QR code shown to its camera and posts the decoded
 * text on the default EventBus as a ScheduleBeam. A subscriber registered before the activity
 * starts collects each message. A synthetic preview frame built from the QR encoder is fed through
 * the camera manager.
 */
package com.talnelin.mdbh.main.view;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talnelin.mdbh.main.model.data.source.remote.ScheduleBeam;
import com.uuzuche.lib_zxing.camera.CameraManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Screens;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CenterScheduleActivityTest {

    /**
     * Subscriber that records the message of every ScheduleBeam it receives, in arrival order.
     */
    public static class Beams {
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void onBeam(ScheduleBeam beam) {
            codes.add(beam.getMsg());
        }
    }

    /** A staff code held in front of the scan screen's camera is posted for the page (scanH5CallBack). */
    @Test
    public void scannedCodeIsPostedForThePage() throws Exception {
        Beams beams = new Beams();
        // Registered before the activity is built so that no beam posted during setup is missed.
        EventBus.getDefault().register(beams);
        try {
            Robolectric.buildActivity(CenterScheduleActivity.class).setup();
            CameraManager.get().showFrame(nv21("EMP0123", 240), 240, 240);
            // The decode and post may finish after showFrame returns, so the test waits for the
            // first message rather than checking at once.
            Screens.waitUntil("the scanned code", () -> !beams.codes.isEmpty());
            assertEquals("EMP0123", beams.codes.get(0));
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(beams);
        }
    }

    /** What the camera sees: a QR code of {@code text} on white, as an NV21 preview frame. */
    static byte[] nv21(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // Sized as an NV21 frame: size*size luma bytes followed by a half-size chroma plane, e.g.
        // 240 gives 57600 + 28800 = 86400 bytes. Only the luma plane is written below; the chroma
        // bytes stay zero.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules become luma 0 and light ones 255, giving black on white; row y
                // starts at byte y*size.
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }
}
