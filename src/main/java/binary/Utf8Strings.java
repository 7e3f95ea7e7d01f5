package binary;

import java.nio.charset.StandardCharsets;

/**
 * A string's UTF-8 bytes and their count; null counts as the empty string.
 */
public final class Utf8Strings {

    private Utf8Strings() {
    }

    public static byte[] utf8Bytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static int utf8Length(String text) {
        return utf8Bytes(text).length;
    }
}
