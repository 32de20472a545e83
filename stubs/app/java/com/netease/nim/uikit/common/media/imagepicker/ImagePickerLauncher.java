// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the image
// picker. It lets the platform's document picker choose the pictures, copies them into the app's
// cache and answers the caller's request with them as GLImages under "extra_result_items".
package com.netease.nim.uikit.common.media.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.model.GLImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickerLauncher {
    private static final String EXTRA_OPTION = "option";
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /**
     * The kit opens its own picture grid here; this stub goes through PickerActivity and the
     * platform's picker, so camera, preview and the kit's screens never appear.
     */
    public static void selectImage(Activity activity, int requestCode, ImagePickerOption option) {
        activity.startActivityForResult(new Intent(activity, PickerActivity.class).putExtra(EXTRA_OPTION, option), requestCode);
    }

    public static class PickerActivity extends Activity {
        private ImagePickerOption option;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            option = (ImagePickerOption) getIntent().getSerializableExtra(EXTRA_OPTION);
            if (savedInstanceState == null) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, option.isMultiMode());
                startActivityForResult(pick, 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ArrayList<GLImage> images = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                int count = clip != null ? clip.getItemCount() : data.getData() != null ? 1 : 0;
                for (int i = 0; i < count && images.size() < option.getSelectMax(); i++) {
                    String path = copy(clip != null ? clip.getItemAt(i).getUri() : data.getData(), i);
                    if (path != null) {
                        images.add(new GLImage(path));
                    }
                }
            }
            setResult(images.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(EXTRA_RESULT_ITEMS, images));
            finish();
        }

        private String copy(Uri uri, int index) {
            File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index);
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getPath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
