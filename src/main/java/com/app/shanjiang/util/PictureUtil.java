/*
 * Two image-file helpers: one creates an empty JPEG file in a named subfolder of the public
 * Pictures directory. The other decodes an image at a power-of-two reduced size so large photos
 * take less memory.
 */
package com.app.shanjiang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class PictureUtil {

    /** A new empty JPEG file under the given folder of the external pictures directory. */
    public static File createImageFile(String dirName, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
        // Creates any missing folders; an existing folder is left as it is.
        dir.mkdirs();
        File file = new File(dir, fileName + ".jpg");
        try {
            // Returns false and keeps an existing file; an IOException is printed and the File is
            // still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Decodes the file sampled down to about reqWidth x reqHeight. */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while a further halving still keeps both sides at or above the
        // request. For example, 4000x3000 with a 1000x750 request tries 2 (2000x1500), then 4
        // (1000x750), then stops before 8 (500x375), giving 4.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        // Second, real decode with the chosen sample; it yields null if the file cannot be
        // decoded.
        return BitmapFactory.decodeFile(path, options);
    }
}
