/*
 * Measures and clears Glide's image caches through one shared instance. Disk clearing moves to a
 * new thread when called on the main thread, and memory clearing runs only on the main thread. The
 * size is the sum of file lengths under Glide's photo cache directory, formatted in KB, MB or GB.
 */
package com.velvetro.tangmimi.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide's image caches: their size on disk, and clearing the disk cache (off the main thread, as
 * Glide requires) and the memory cache (on it).
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Clears both caches. */
    public void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }

    public void clearImageDiskCache(Context context) {
        // The application context is taken so the background thread keeps no reference to the
        // passed activity.
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    public void clearImageMemoryCache(Context context) {
        // Called off the main thread, this does nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context.getApplicationContext()).clearMemory();
        }
    }

    /** The size of Glide's disk cache, e.g. "0KB", "12.50KB", "3.20MB". */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    /**
     * Recurses into subfolders; a folder whose listing returns null counts as 0.
     */
    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Example: 500 bytes is 0.49 KB, so "0KB"; 12800 bytes gives "12.50KB"; 3355443 bytes is
        // 3276.8 KB, so "3.20MB".
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024d);
    }
}
