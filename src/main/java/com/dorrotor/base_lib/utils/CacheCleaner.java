/*
 * Measures and deletes the app's cache directories. getDirSize walks a directory tree recursively,
 * and formatSize turns the byte total into a two-decimal string with a unit. getTotalCacheSize
 * uses both to total the internal cache, the external cache and the CacheDirUtils cache root.
 * clearAllCache first clears the web view cache, then deletes the internal and external cache
 * trees, and finally calls clearExternalCache, which removes the cache root behind its own
 * mounted-storage checks.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.os.Environment;

import app.player7.WebViewFactory;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {

    /**
     * A path that does not exist is left alone, so calling this on a missing path does nothing.
     */
    public static void deletePath(String path) {
        File file = new File(path);
        if (file.exists()) {
            FileUtils.deleteDirectory(file);
        }
    }

    public static void clearExternalCache() {
        // Any exception from the storage checks or the delete is logged and swallowed, so callers
        // never see a failure.
        try {
            if (!CacheDirUtils.isStorageMounted()) {
                return;
            }
            File cacheRoot = CacheDirUtils.getCacheRoot();
            if (cacheRoot == null) {
                return;
            }
            String path = cacheRoot.getAbsolutePath();
            deletePath(path);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error, which leaves the size
            // at 0; subdirectories are summed recursively and files by their length.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    size += file.isDirectory() ? getDirSize(file) : file.length();
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return size;
    }

    public static String formatSize(double size) {
        double k = size / 1024.0D;
        // Anything below 1024 bytes is reported as "0K" rather than as a byte count.
        if (k < 1.0D) {
            return "0K";
        }
        double m = k / 1024.0D;
        if (m < 1.0D) {
            // Double.toString gives the decimal text of the double before the half-up rounding to
            // two places; 1536 bytes gives k = 1.5 and "1.50K".
            BigDecimal bigDecimal = new BigDecimal(Double.toString(k));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double g = m / 1024.0D;
        if (g < 1.0D) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(m));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double t = g / 1024.0D;
        if (t < 1.0D) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(g));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal bigDecimal = new BigDecimal(t);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public static String getTotalCacheSize(Context context) {
        long cacheSize = getDirSize(context.getCacheDir());
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = context.getExternalCacheDir();
            if (file != null) {
                cacheSize += getDirSize(file);
            }
        }

        // getCacheRoot returns the app's external cache dir, which is normally the directory
        // already counted above, so the equals check keeps it from being counted twice; when
        // storage was not reported mounted, file stays null and the root is still counted here.
        File cacheRoot = CacheDirUtils.getCacheRoot();
        if (cacheRoot != null) {
            File path = new File(cacheRoot.getAbsolutePath());
            if (path.exists() && !path.equals(file)) {
                cacheSize += getDirSize(path);
            }
        }
        return formatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        WebViewFactory.getWebViewFactory().clearCache(context);
        File cacheFile = context.getCacheDir();
        FileUtils.deleteDirectory(cacheFile);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                FileUtils.deleteDirectory(externalCacheDir);
            }
        }
        // clearExternalCache deletes the cache root again, under its own mounted and null checks.
        clearExternalCache();
    }
}
