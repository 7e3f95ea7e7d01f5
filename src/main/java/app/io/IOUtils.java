/*
 * Static helpers for closing, copying and converting byte and character streams. Every copy
 * overload ends in one of the two copyLarge loops. Each loop moves data through a 4096-element
 * buffer until read returns -1, and counts the units moved. The int-returning copy methods narrow
 * that count. toByteArray, toString and the write methods build on these copies.
 */
package app.io;

import io.buffer.ChunkedByteArrayStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class IOUtils {

    public static final char FILE_SEPARATOR = File.separatorChar;
    public static final String LINE_SEPARATOR;

    static {
        // Printing an empty line into a StringWriter captures the platform's line terminator, for
        // example "\n" or "\r\n".
        StringWriter buf = new StringWriter(4);
        PrintWriter out = new PrintWriter(buf);
        out.println();
        LINE_SEPARATOR = buf.toString();
    }

    /**
     * A null stream is skipped and a failing close is swallowed, so this can run in cleanup code
     * without throwing.
     */
    public static void closeQuietly(InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ignored) {

        }
    }

    public static void closeQuietly(OutputStream output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ignored) {

        }
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        // Counts above Integer.MAX_VALUE return -1 even though every byte was copied. Use
        // copyLarge when the exact size matters.
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    public static int copy(Reader reader, Writer writer) throws IOException {
        long count = copyLarge(reader, writer);
        if (count > 2147483647L) {
            return -1;
        } else {
            return (int)count;
        }
    }

    public static void copy(InputStream input, Writer output)
            throws IOException {
        // Without an explicit encoding, the reader decodes with the platform default charset.
        InputStreamReader in = new InputStreamReader(input);
        copy(in, output);
    }

    public static void copy(InputStream input, Writer output, String encoding)
            throws IOException {
        // A null encoding falls back to the platform default charset.
        if (encoding == null) {
            copy(input, output);
        } else {
            InputStreamReader in = new InputStreamReader(input, encoding);
            copy(in, output);
        }
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0L;
        int n;
        // Neither stream is closed or flushed here; the caller owns both.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static long copyLarge(Reader reader, Writer writer) throws IOException {
        char[] buffer = new char[4096];
        long count = 0L;
        int n;
        while (-1 != (n = reader.read(buffer))) {
            writer.write(buffer, 0, n);
            count += n;
        }

        return count;
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        ChunkedByteArrayStream output = new ChunkedByteArrayStream();
        // The -1 that copy returns for very large input is ignored here, because only the
        // collected bytes are returned.
        copy(input, output);
        return output.toByteArray();
    }

    /**
     * InputStream => String
     */
    public static String toString(InputStream input, String encoding)
            throws IOException {
        StringWriter sw = new StringWriter();
        copy(input, sw, encoding);
        return sw.toString();
    }

    /**
     * String => OutputStream
     */
    public static void write(String sourceStr, OutputStream output)
            throws IOException {
        if (null != sourceStr) {
            // A null string writes nothing, and getBytes without a charset uses the platform
            // default.
            output.write(sourceStr.getBytes());
        }
    }

    /**
     * String => OutputStream
     */
    public static void write(String sourceStr, OutputStream output,
                             String encoding) throws IOException {
        if (null != sourceStr) {
            if (null != encoding) {
                output.write(sourceStr.getBytes(encoding));
            } else {
                write(sourceStr, output);
            }
        }
    }
}
