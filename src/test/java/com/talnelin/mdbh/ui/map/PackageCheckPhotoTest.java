/*
 * Checks that PackageCheckActivity picks its heap photo through PictureSelector with an
 * ImageFileCompressEngine, and that the compressed file, not the original, is shown and uploaded.
 * The picker screen itself is not run. Instead the test takes the SelectorConfig that the click
 * left in SelectorProviders and calls its compress engine and result listener in the order the
 * picker would. largePhoto() writes a big, noisy JPEG so the shrink in size can be measured.
 */
package com.talnelin.mdbh.ui.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.model.entity.DeliveryMapParams;
import com.talnelin.mdbh.picture.ImageFileCompressEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make Bitmap drawing and JPEG encoding produce real pixels and bytes, and the
 * size checks rely on them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackageCheckPhotoTest {

    /**
     * The heap photo is picked with the app's compress engine: the picker gets an
     * ImageFileCompressEngine, and a large picked photo reaches the screen, and its upload,
     * compressed.
     */
    @Test
    public void largePickedPhotoIsUploadedCompressed() throws Exception {
        BackendStandIn backend = StandInApplication.backend();
        Intent intent = new Intent().putExtra("params", new DeliveryMapParams("103", "210164",
                Collections.singletonList("00707023"), Collections.singletonList("测试"), null));
        PackageCheckActivity activity = Robolectric.buildActivity(PackageCheckActivity.class, intent).setup().get();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the picker ignores taps within 600 ms of the clock's start
        activity.findViewById(R.id.chooseImg).performClick();
        // The click only records the start of the picker activity; the picker activity is never
        // created.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The click leaves the picker configuration in the SelectorProviders singleton, and the
        // test reads it from there.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        assertTrue(picker.compressFileEngine instanceof ImageFileCompressEngine);

        File photo = largePhoto(new File(activity.getCacheDir(), "IMG_0001.jpg"));
        LocalMedia media = LocalMedia.generateLocalMedia(activity, photo.getAbsolutePath());
        ArrayList<Uri> sources = new ArrayList<>(Collections.singletonList(Uri.fromFile(photo)));
        // what the picker does with a picked photo: compress it, then hand it to the screen
        picker.compressFileEngine.onStartCompress(activity, sources, (source, compressed) -> {
            // A null compressed path means compression gave no file; the media is then marked as
            // not compressed.
            media.setCompressed(compressed != null);
            media.setCompressPath(compressed);
            // The result listener hands the list to the screen, which shows the photo and starts
            // its upload.
            picker.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        });
        // The upload runs off this call path, so the test polls until the backend has recorded it.
        Screens.waitUntil("the photo upload", () -> backend.last("/upload/uploadIDCardPic") != null);

        assertNotNull(activity.getCurrentImage());
        File sent = new File(activity.getCurrentImage().getAvailablePath());
        // The file the screen holds must be the engine's output, with a CMP_ name, and less than
        // half the size of the original.
        assertTrue(sent.getName().startsWith("CMP_"));
        assertTrue(sent.length() > 0 && sent.length() < photo.length() / 2);
        byte[] body = backend.last("/upload/uploadIDCardPic").bytes;
        // The bytes sent to the backend must also be less than half the size of the original
        // photo.
        assertTrue(body.length < photo.length() / 2);
    }

    private static File largePhoto(File file) throws Exception {
        // The bitmap is 3000 by 4000 pixels. It gets 4000 random circles from a fixed seed of 7,
        // so every run draws the same picture. Saved as JPEG at quality 100, this noise keeps the
        // file large enough for compression to shrink it well.
        Bitmap bitmap = Bitmap.createBitmap(3000, 4000, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Random random = new Random(7);
        for (int i = 0; i < 4000; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawCircle(random.nextInt(3000), random.nextInt(4000), 20 + random.nextInt(80), paint);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
