/*
 * Reads the EXIF orientation tag of an image file and rotates the given bitmap upright to match.
 */
package com.app.shanjiang.photo;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtil {

    /** Turns a photo upright according to the EXIF orientation of its file. */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        // A null bitmap gives null without reading the file.
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            // If the file cannot be read, the bitmap comes back as given.
            return bitmap;
        }
        // Normal orientation and any flip or transpose orientation leave degree at 0, so the same
        // instance is returned.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Builds a new filtered bitmap; for 90 or 270 degrees width and height swap, e.g. 400x300
        // becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
