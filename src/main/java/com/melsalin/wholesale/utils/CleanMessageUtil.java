/*
 * Walks the internal and external cache directories recursively. getFolderSize sums file lengths,
 * deleteContents removes everything below each directory but keeps the directory itself, and
 * formatSize turns the byte total into a short label. A null or missing directory counts as empty,
 * so a device without an external cache directory gives just the internal size.
 */
package com.melsalin.wholesale.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CleanMessageUtil {

    /**
     * The total cache size, e.g. "0KB", "12.3KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error, and that subtree then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before their own delete, since File.delete fails on a
                // non-empty directory; a failed delete is ignored and the loop goes on.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // 500 bytes gives "0KB", 1536 gives "1.5KB" and 1048576 gives "1MB". Just below a
        // megabyte, 1048575 bytes is 1023.999KB, which rounds to "1024KB".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return trim(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return trim(mb) + "MB";
        }
        return trim(gb) + "GB";
    }

    // One decimal, without a trailing ".0"
    private static String trim(double value) {
        // Locale.US keeps '.' as the separator whatever the device locale, so 12.0 becomes "12"
        // and 12.34 becomes "12.3".
        String s = String.format(Locale.US, "%.1f", value);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
