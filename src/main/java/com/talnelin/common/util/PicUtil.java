package com.talnelin.common.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the common module: the rotation a photo's EXIF data asks for.
 */
public class PicUtil {

	/** Degrees (0, 90, 180, 270) the photo must be turned to stand upright. */
	public static int getExifOrientation(String path) {
		try {
			// A missing tag reads as normal; mirrored orientations fall through to 0.
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			// An unreadable file gets no rotation.
			return 0;
		}
	}

	/** The bitmap turned clockwise by the degrees; null stays null. */
	public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degrees) {
		// Multiples of 360 return the same bitmap. Otherwise a new bitmap is made and the input
		// stays with the caller.
		if (bitmap == null || degrees % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** The bitmap as a JPEG in Base64 text; null stays null. */
	public static String imgToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 90. NO_WRAP keeps the Base64 text on one line.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
