package fileio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;

/**
 * Whole-file text reads and writes in a given charset. A missing or unreadable file reads as
 * null; a failed write is reported as false.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static String readFile(File file, String charsetName) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charsetName);
        } catch (IOException e) {
            return null;
        }
    }

    /** Replaces the file's content, creating the file and its folders when needed. */
    public static boolean writeFile(File file, String content, String charsetName) {
        if (file == null || content == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(charsetName));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
