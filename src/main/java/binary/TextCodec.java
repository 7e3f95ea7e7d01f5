package binary;

import java.nio.charset.StandardCharsets;

/**
 * Strings to and from their UTF-8 bytes; null stays null.
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static byte[] encode(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    public static String decode(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
