package com.dorrotor.base_lib.net.download;

import java.io.File;

/**
 * File name helpers for downloaded and recorded files.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The part of the path's file name after the last dot, or "" when there is none. */
    public static String getFileSuffix(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The path's file name without its directory and without its suffix. */
    public static String getFileNameNoSuffix(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** Creates the directory and its parents when it does not exist yet. */
    public static boolean makeDirIfNotExists(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    private static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf(File.separatorChar);
        return slash < 0 ? path : path.substring(slash + 1);
    }
}
