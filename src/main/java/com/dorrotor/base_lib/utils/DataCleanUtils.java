/*
 * Measures and deletes the app's cache storage. getTotalCacheSize adds up getFolderSize for three
 * places: the internal cache dir, the external cache dir when external storage is mounted, and the
 * app-specific external dir from StorageUtils when it exists. It then turns the byte total into
 * text with getFormatSize. clearAllCache removes the WebView cache and the same three places, but
 * it deletes the app-specific dir only when StorageUtils.isSDCardEnable() holds. All members are
 * static and share no state.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.os.Environment;

import com.dorrotor.base_lib.jsbridge.webview.WebViewFactory;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 描述 : 清除本地缓存
 **/
public class DataCleanUtils {
    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // If getExternalCacheDir returns null, getFolderSize catches the resulting exception
            // and counts it as 0, so a total is still returned.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        String appExternalSpecificPath = StorageUtils.getAppExternalSpecificDir().getAbsolutePath();
        File appCacheDir = new File(appExternalSpecificPath);
        if (appCacheDir.exists()) {
            cacheSize += getFolderSize(appCacheDir);
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        //清除webviewCache 缓存
        WebViewFactory.getWebViewFactory().clearWebViewCache(context);
        FileUtils.deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.deleteDir(context.getExternalCacheDir());
        }
        // The app-specific dir is the one also counted by getTotalCacheSize, but here it is
        // removed only when StorageUtils reports the SD card as enabled.
        deleteNgmmCacheFile();
    }

    private static void deleteNgmmCacheFile() {
        if (StorageUtils.isSDCardEnable()) {
            String cacheDir = StorageUtils.getAppExternalSpecificDir().getAbsolutePath();
            deleteCacheDir(cacheDir);
        }
    }

    private static void deleteCacheDir(String cacheDir) {
        File file = new File(cacheDir);
        if (file.exists()) {
            FileUtils.deleteDir(file);
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param file
     *            文件夹
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        // Recurses into subdirectories and adds each regular file's length. A null or empty
        // listing counts as 0, which covers a missing, unreadable or empty directory and also a
        // plain file. Every exception is caught here, so despite its signature the method returns
        // the sum reached so far instead of throwing.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList == null||0==fileList.length){
                return 0L;
            }
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Binary units: each step up multiplies by 1024, so 1T is 1024^4 bytes.
     */
    private static final double value_1kb = 1024;// 1KB = (2的十次方)B
    private static final double value_1M = 1024 * value_1kb; // 1M
    private static final double value_1G = 1024 * value_1M; // 1G
    private static final double value_1T = 1024 * value_1G; // 1T

    /**
     * 格式化单位
     *
     * @param size 字节数
     * @return K, M, GB, TB字符串
     */
    public static String getFormatSize(double size) {
        // Each tier is tried in turn, and the first quotient below 1 picks the unit of the tier
        // before it. For example, 1536 bytes gives kbsize 1.5 and mbsize about 0.0015, so the
        // result is "1.50K"; anything under 1024 bytes is "0K".
        double kbsize = size / value_1kb;
        if (kbsize < 1) {
            return "0K";
        }
        double mbsize = kbsize / value_1kb;
        if (mbsize < 1) {
            // Going through Double.toString makes HALF_UP round the printed decimal value to two
            // places.
            return new BigDecimal(Double.toString(kbsize)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "K";
        }
        double gbsize = mbsize / value_1kb;
        if (gbsize < 1) {
            return new BigDecimal(Double.toString(mbsize)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "M";
        }
        double tbsize = gbsize / value_1kb;
        if (tbsize < 1) {
            return new BigDecimal(Double.toString(gbsize)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(tbsize).setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }
}
