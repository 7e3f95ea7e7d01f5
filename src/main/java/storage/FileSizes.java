package storage;

import java.io.File;

/**
 * Sizes of files on disk.
 */
public final class FileSizes {

    /**
     * The size in bytes of a file, or of everything under a directory; 0 for null or a missing
     * path.
     */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
