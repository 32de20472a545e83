/*
 * Connects a WebView's file chooser to the album, camera and file pickers. The host activity first
 * hands over its callback with setmUploadMessageArray or setmUploadMessage, calls showFileOptions,
 * then forwards onActivityResult here. deliver answers whichever callbacks are pending and clears
 * them, so each is answered at most once. The activity, the callbacks and the camera output URI
 * are shared state of one process-wide instance. destroy must run when the host goes away, so a
 * pending page is answered and the activity released.
 */
package com.talnelin.mdbh.main.android_h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import com.talnelin.mdbh.main.dialog.H5ChooseDialog;
import com.talnelin.mdbh.main.dialog.H5ChooseDialogListener;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;

import java.io.File;

/**
 * 网页选择文件：弹出相册/拍照/文件选择框，选中的文件交给网页的ValueCallback；取消时交回null，网页才能再次选择。
 * 页面intent的needChooseFile为true时可选文件，mimeType限定文件类型（为空不限）
 */
public class SelectImageUploadToH5Manager {

    /**
     * Request codes that onActivityResult accepts; all other results are ignored, so the host may
     * forward every result here.
     */
    public static final int REQUEST_ALBUM = 0x3101;
    public static final int REQUEST_CAMERA = 0x3102;
    public static final int REQUEST_FILE = 0x3103;
    /**
     * Has to match a FileProvider in the manifest whose paths include the cache folder h5_camera,
     * or getUriForFile throws.
     */
    static final String FILE_PROVIDER = "com.talnelin.mdbh.main.h5.fileprovider";

    /**
     * Holds an activity through its fields; destroy clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private static SelectImageUploadToH5Manager instance;

    private Activity activity;
    private ValueCallback<Uri[]> mUploadMessageArray;
    private ValueCallback<Uri> mUploadMessage;
    private H5ChooseDialog dialog;
    private Uri cameraUri;

    public static SelectImageUploadToH5Manager getInstance() {
        if (instance == null) {
            instance = new SelectImageUploadToH5Manager();
        }
        return instance;
    }

    /**
     * Each setter also replaces the activity that dialogs and intents use.
     */
    public void setmUploadMessageArray(Activity activity, ValueCallback<Uri[]> uploadMessageArray) {
        this.activity = activity;
        this.mUploadMessageArray = uploadMessageArray;
    }

    public void setmUploadMessage(Activity activity, ValueCallback<Uri> uploadMessage) {
        this.activity = activity;
        this.mUploadMessage = uploadMessage;
    }

    public void showFileOptions() {
        // With no usable activity the page is answered with null at once, so it can open the
        // chooser again.
        if (activity == null || activity.isFinishing()) {
            deliver(null);
            return;
        }
        dialog = new H5ChooseDialog(activity);
        dialog.setListener(new H5ChooseDialogListener() {
            @Override
            public void fromFile() {
                // The type filter comes from the host activity's intent; when it is empty, any
                // type is allowed.
                String mimeType = activity.getIntent().getStringExtra("mimeType");
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
                start(intent, REQUEST_FILE);
            }

            @Override
            public void fromCamera() {
                // Permission is only requested through BaseAppCompatActivity; any other host goes
                // straight to the camera. A refusal answers null.
                if (activity instanceof BaseAppCompatActivity) {
                    ((BaseAppCompatActivity) activity).permissions(new String[]{Manifest.permission.CAMERA},
                            new BaseAppCompatActivity.PermissionsResultListener() {
                                @Override
                                public void onPermissionGranted() {
                                    takePhoto();
                                }

                                @Override
                                public void onPermissionDenied() {
                                    deliver(null);
                                }
                            });
                } else {
                    takePhoto();
                }
            }

            @Override
            public void fromAlbum() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                start(intent, REQUEST_ALBUM);
            }

            @Override
            public void cancel() {
                deliver(null);
            }
        });
        dialog.show();
        // Read after show; without the extra the flag is false.
        boolean needChooseFile = activity.getIntent().getBooleanExtra("needChooseFile", false);
        dialog.setConfig(needChooseFile, true);
    }

    private void takePhoto() {
        File dir = new File(activity.getCacheDir(), "h5_camera");
        // If the folder is missing and cannot be made, the request ends with null.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            deliver(null);
            return;
        }
        // Named by the current milliseconds, so successive photos get distinct files.
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Kept in a field because the camera result is read from here, not from the returned
        // intent. The write grant lets the camera app save into this content URI.
        cameraUri = FileProvider.getUriForFile(activity, FILE_PROVIDER, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            deliver(null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA && requestCode != REQUEST_FILE) {
            return;
        }
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK yields a URI. A cancelled pick, or an album or file result with no
            // intent, gives null. cameraUri is read here, before deliver clears it.
            result = requestCode == REQUEST_CAMERA ? cameraUri : (data == null ? null : data.getData());
        }
        deliver(result);
    }

    /**
     * 分屏、旋转后按新的屏幕宽度重新设置选择框
     */
    public void handleScreenSizeChange() {
        if (dialog != null && dialog.isShowing()) {
            dialog.onContentChanged();
        }
    }

    /**
     * Closes the dialog, answers any pending callback with null and drops the activity. Calling it
     * twice is harmless, since deliver only answers callbacks still set.
     */
    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        deliver(null);
        dialog = null;
        activity = null;
    }

    private void deliver(Uri uri) {
        if (mUploadMessageArray != null) {
            // The array callback gets either null or a single-element array.
            mUploadMessageArray.onReceiveValue(uri == null ? null : new Uri[]{uri});
            mUploadMessageArray = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
        // Reset after every answer, so a later camera result cannot reuse an old photo URI.
        cameraUri = null;
    }
}
