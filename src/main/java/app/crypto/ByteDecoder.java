package app.crypto;

import java.nio.charset.StandardCharsets;

/**
 * Turns a hidden constant into bytes. The constants are blank in this tree and nothing is decoded
 * here: the string's own UTF-8 bytes are returned, whatever the flags.
 */
public final class ByteDecoder {

    private ByteDecoder() {
    }

    public static byte[] decode(String str, int flags) {
        return str == null ? new byte[0] : str.getBytes(StandardCharsets.UTF_8);
    }
}
