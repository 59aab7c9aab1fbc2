package com.android.common.utils;

import android.content.Context;

import com.android.common.BaseApplication;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image cache.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Size of the disk cache in megabytes, e.g. "1.25M".
     */
    public String getCacheSize(Context context) {
        // Bytes to megabytes: 1310720 bytes gives "1.25M".
        long size = getFolderSize(Glide.getPhotoCacheDir(context));
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    /**
     * Memory cache on the calling (main) thread, disk cache on a background thread, as Glide
     * requires.
     */
    public void clearImageAllCache() {
        // The application context keeps the background thread from holding an Activity.
        final Context context = BaseApplication.getContext();
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and that folder then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
