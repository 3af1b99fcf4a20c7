/*
 * Measures and empties two cache folders, the internal one from getCacheDir and the external one
 * from getExternalCacheDir. Both walks recurse over listFiles, and a null or missing folder counts
 * as zero bytes or is skipped.
 */
package com.app.youqu.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Below 1048576 bytes the size is given in whole K by integer division, e.g. 500000 bytes
        // gives 488K; from 1048576 on it is given in M with two decimals, e.g. 3145728 bytes gives
        // 3.00M.
        if (size < 1024 * 1024) {
            return size / 1024 + "K";
        }
        return String.format("%.2fM", size / (1024f * 1024f));
    }

    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so the null check leaves such a folder at 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir but keeps dir itself.
     */
    private static void deleteContent(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            deleteContent(child);
            child.delete();
        }
    }
}
