/*
 * Resolves and clears two working directories, "post/cut" and "post/compress", under the app's
 * external cache directory. Each method first checks that external storage is mounted, and
 * otherwise returns null or does nothing. The cut getter prepares its directory before returning a
 * File, while the compress getter only returns a path string.
 */
package com.dorrotor.base_lib.utils;

import android.os.Environment;

import com.dorrotor.base_lib.base.BaseApplication;

import java.io.File;

public class StorageUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getAppExternalSpecificDir() {
        return BaseApplication.get().getApplicationContext().getExternalCacheDir();
    }

    public static File getNgmmCutFile() {
        if (!isSDCardEnable()) {
            return null;
        }
        File cache = getAppExternalSpecificDir();
        // The nested child path is resolved against the cache directory, giving
        // "<cache>/post/cut", the same path that deleteNgmmCutFile removes.
        File post_cut = new File(cache, "post/cut");
        // Directory setup runs before returning; getNgmmCompressPath has no such step.
        FileUtils.ensureDirectory(post_cut);
        return post_cut;
    }

    public static String getNgmmCompressPath() {
        if (!isSDCardEnable()) {
            return null;
        }
        File cache = getAppExternalSpecificDir();
        // Concatenation uses the File's string form, for example "<cache>/post/compress", matching
        // the path deleted by deleteNgmmCompressFile.
        return cache + File.separator + "post/compress";
    }

    public static void deleteNgmmCutFile() {
        if (!isSDCardEnable()) {
            return;
        }
        File cache = getAppExternalSpecificDir();
        String postCutPath = cache + File.separator + "post/cut";
        File postCutFile = new File(postCutPath);
        // Skips deletion when the directory was never created.
        if (postCutFile.exists()) {
            FileUtils.deleteDir(postCutFile);
        }
    }

    public static void deleteNgmmCompressFile() {
        if (!isSDCardEnable()) {
            return;
        }
        File cache = getAppExternalSpecificDir();
        String postCompressPath = cache + File.separator + "post/compress";
        File postCompressFile = new File(postCompressPath);
        if (postCompressFile.exists()) {
            FileUtils.deleteDir(postCompressFile);
        }
    }
}
