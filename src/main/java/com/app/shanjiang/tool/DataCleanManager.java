/*
 * Recursively deletes everything inside the app's external cache directory, leaving the directory
 * itself in place.
 */
package com.app.shanjiang.tool;

import android.content.Context;

import java.io.File;

public class DataCleanManager {
    /** Deletes the app's external cache (downloaded pictures and the like). */
    public static void cleanExternalCache(Context context) {
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // A null directory (no external cache available) or a failed listing makes this a no-op.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Contents are removed first because File.delete fails on a directory that is not
                // empty.
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
