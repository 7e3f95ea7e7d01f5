/*
 * Resolves the app's external cache directory and the "post/compress" and "post/cut" folders under
 * it, and creates or deletes those folders. Every method except getCacheRoot first checks that
 * external storage is mounted, and returns null or does nothing when it is not.
 */
package com.dorrotor.base_lib.utils;

import android.os.Environment;

import com.dorrotor.base_lib.base.BaseApplication;

import java.io.File;

public class CacheDirUtils {

    public static File getCacheRoot(){
        // Goes through the BaseApplication instance, so that instance must already exist;
        // getExternalCacheDir can return null.
        return BaseApplication.getInstance().getApplicationContext().getExternalCacheDir();
    }

    public static boolean isStorageMounted(){
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getCompressDir() {
        if (!isStorageMounted()){
            return null;
        }
        return getCacheRoot() + File.separator + "post/compress";
    }

    public static void clearCompressCache() {
        if (!isStorageMounted()){
            return;
        }
        String folderUrl = getCacheRoot() + File.separator + "post/compress";
        File folder = new File(folderUrl);
        if (folder.exists()){
            FileUtils.deleteDirectory(folder);
        }
    }

    public static void clearCutCache() {
        if (!isStorageMounted()){
            return;
        }
        String folderUrl = getCacheRoot() + File.separator + "post/cut";
        File folder = new File(folderUrl);
        if (folder.exists()){
            FileUtils.deleteDirectory(folder);
        }
    }

    public static File getCutDir() {
        if (!isStorageMounted()){
            return null;
        }

        // Unlike getCompressDir, this returns a File and creates the folder through
        // FileUtils.ensureDirectory before handing it back.
        File cutPath = new File(getCacheRoot(), "post/cut");
        FileUtils.ensureDirectory(cutPath);
        return cutPath;
    }


}
