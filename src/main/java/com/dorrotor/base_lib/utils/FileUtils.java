/*
 * File helpers for copying, creating and deleting directories, parsing names and extensions, and
 * resolving a content URI to a file path. copyFileToDir and copyFileByPath turn string paths into
 * Files and delegate to copyFile, which moves the bytes through FileChannels and releases both
 * streams with closeQuietly. deleteDirectory recurses into subdirectories and uses deleteFile for
 * plain files. Most failures are reported as false, null or an empty string and logged through
 * NLog or Log.
 */
package com.dorrotor.base_lib.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    /**
     * 拷贝文件到指定目标路径下
     *
     * @param fromFile     源文件
     * @param toDir        目标文件路径
     * @param toFileName  目标文件名称（包含文件后缀）
     * @return 目标文件的绝对路径
     */
    public static String copyFileToDir(String fromFile, String toDir, String toFileName) {
        // Missing directories are created, and the mkdirs result is ignored. The boolean from
        // copyFileByPath is not used, so the absolute destination path is returned whether or not
        // the copy succeeded.
        File dir = new File(toDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File dstFile = new File(toDir, toFileName);
        copyFileByPath(fromFile, dstFile.getAbsolutePath());
        return dstFile.getAbsolutePath();
    }

    /**
     * 拷贝文件
     *
     * @param sourceFile
     * @param targetFile
     * @return
     */
    public static boolean copyFile(File sourceFile, File targetFile) {
        // A null argument, a missing source or a source that is a directory returns false before
        // anything is created.
        if (sourceFile == null || targetFile == null || !sourceFile.exists() || !sourceFile.isFile()) {
            return false;
        }
        File parentFile = targetFile.getParentFile();
        // The parent is created only when it is absent, and a failed mkdirs stops the copy. A bare
        // file name has a null parent and skips this step.
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            Log.e("FileUtils", "copyFile: mkdirs failed for " + parentFile.getAbsolutePath());
            return false;
        }

        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            // An existing target is reused; opening a FileOutputStream on it truncates it, so the
            // copy replaces its contents.
            if (!targetFile.exists() && !targetFile.createNewFile()) {
                Log.e("FileUtils", "copyFile: createNewFile failed for " + targetFile.getAbsolutePath());
                return false;
            }
            //此类为文件的输入流
            input = new FileInputStream(sourceFile);
            //此类为文件的输出流
            output = new FileOutputStream(targetFile);
            //建立管道
            FileChannel fcIn = input.getChannel();
            //建立管道
            FileChannel fcOut = output.getChannel();
            long size = fcIn.size();
            long transferred = 0;
            //100k为一个单位
            long bufferSize = 100 * 1024;
            // transferTo may move fewer bytes than requested, so the loop adds the actual count
            // and continues from that position. Each call asks for at most 100 KiB, so a 250 KiB
            // file takes requests of 100, 100 and 50 KiB. An empty source skips the loop and
            // leaves an empty target, returning true.
            while (transferred < size) {
                //通过此方法进行管道的传输 size - transferred 为剩余需要传输的byte数
                transferred += fcIn.transferTo(transferred, Math.min(bufferSize, size - transferred), fcOut);
            }
        } catch (Exception e) {
            NLog.e(e);
            return false;
        } finally {
            // Closing the streams also closes their channels. This step runs on both success and
            // failure.
            closeQuietly(input);
            closeQuietly(output);
        }
        return true;
    }

    public static boolean copyFileByPath(String fromFile, String toFile) {
        if (TextUtils.isEmpty(fromFile) || TextUtils.isEmpty(toFile)) {
            return false;
        }
        return copyFile(new File(fromFile), new File(toFile));
    }

    /**
     * 判断文件夹是否存在，如果不存在尝试创建
     *
     * @param dir
     * @return
     */
    public static boolean ensureDirectory(File dir) {
        // Returns true only if dir ends up as an existing directory. A regular file at that path,
        // or a null dir, gives false.
        if (dir != null) {
            if (dir.exists()) {
                return dir.isDirectory();
            } else {
                return dir.mkdirs();
            }
        }

        return false;
    }

    /**
     * 清空文件夹
     * @param dir
     * @return
     */
    public static boolean deleteDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        // A missing directory counts as already deleted. Deletion is depth-first and stops at the
        // first child that fails, leaving the remaining children in place. A null listing is
        // treated as empty, and then dir.delete decides the result.
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }

        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!deleteFile(file)) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDirectory(file)) {
                        return false;
                    }
                }
            }
        }

        return dir.delete();
    }

    /**
     * 删除文件
     *
     * @param file
     * @return
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }

        // A missing file counts as deleted. A directory is never removed here and gives false.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * 从路径中提取文件名，不包含后缀
     *
     * @param filePath
     * @return
     */
    public static String getFileNameWithoutExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        // Only the part after the last separator is kept, and everything from its first dot on is
        // dropped. For example, "/a/photo.tar.gz" gives "photo", and ".nomedia" gives an empty
        // string. Null or empty input is returned unchanged.
        int separatorIndex = filePath.lastIndexOf(File.separator);
        if (separatorIndex != -1) {
            filePath = filePath.substring(separatorIndex + 1);
        }
        int extensionIndex = filePath.indexOf(".");
        if (extensionIndex != -1) {
            return filePath.substring(0, extensionIndex);
        }

        return filePath;
    }

    /**
     * 根据uri获取文件物理路径
     *
     * @param uri
     * @param contentResolver
     * @return
     */
    public static String getFilePathFromUri(Uri uri, ContentResolver contentResolver) {
        if (uri == null || contentResolver == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            // Queries only the DATA column and reads the first row. No row, no such column, or an
            // exception gives null, and the cursor is closed in every case.
            cursor = contentResolver.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0) {
                    return cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public static String getExtensionFromFile(File file){
        // A null or nonexistent file gives an empty string without the path being parsed.
        if(file!=null && file.exists()){
            return getExtensionFromPath(file.getAbsolutePath());
        }
        return "";
    }

    /**
     * 根据路径获取文件后缀名
     *
     * @param filePath
     * @return
     */
    public static String getExtensionFromPath(String filePath){
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        // Splits at the last dot, so "x.tar.gz" gives "gz". A path with no dot, or one that ends
        // in a dot, gives an empty string.
        int extensionIndex = filePath.lastIndexOf(".");
        if (extensionIndex != -1 && extensionIndex != filePath.length() - 1) {
            return filePath.substring(extensionIndex + 1);
        }

        return "";
    }

    /**
     * 判断文件是否存在
     * @param filePath
     * @return
     */
    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        try {
            File file = new File(filePath);
            // A directory at the path gives false.
            return file.exists() && file.isFile();
        } catch (Exception e) {
            NLog.e(e);
            return false;
        }
    }

    /**
     * 文件夹不存在时创建
     *
     * @param path
     */
    public static void createDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean closeQuietly(Closeable closeable) {
        // Null counts as success. An IOException from close is logged and reported as false.
        if (closeable == null) {
            return true;
        }

        try {
            closeable.close();
            return true;
        } catch (IOException e) {
            NLog.e(e);
        }

        return false;
    }

    /** Deletes the directory with everything in it; same as {@link #deleteDirectory(File)}. */
    public static boolean deleteDir(File dir) {
        return deleteDirectory(dir);
    }
}
