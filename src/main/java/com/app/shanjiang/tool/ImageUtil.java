/*
 * Caches GIF bytes in a "gif" folder under the app's internal cache directory, one file per URL
 * named by the MD5 hex of that URL. saveGifTemp writes and getGifTemp reads the same path, both
 * resolved through gifFile. A missing file and a read error both give null.
 */
package com.app.shanjiang.tool;

import android.content.Context;

import com.app.shanjiang.main.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** A small file cache for downloaded GIFs, keyed by the MD5 of their URL. */
public class ImageUtil {

    private static File gifFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "gif");
        dir.mkdirs();
        // A null URL is hashed as an empty string, so null and "" share one cache file.
        return new File(dir, MD5.Md5(url == null ? "" : url));
    }

    public static byte[] getGifTemp(String url) {
        // Uses the application instance as the context, so callers need not pass one.
        File file = gifFile(MainApp.getAppInstance(), url);
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveGifTemp(Context context, byte[] data, String url) {
        // Try-with-resources closes the stream even when the write fails; an existing file for the
        // same URL is overwritten.
        try (FileOutputStream out = new FileOutputStream(gifFile(context, url))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
