/*
 * XORs a byte array with a repeating key in place and decodes the result as UTF-8.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;

public final class XorCipher {

    /**
     * Mutates and returns the same data array. The key wraps around, so 5 data bytes with a 2-byte
     * key use key indices 0,1,0,1,0. An empty key with non-empty data throws
     * ArrayIndexOutOfBoundsException.
     */
    public static byte[] xorBytes(byte[] data, byte[] key) {
        int dataLen = data.length;
        int keyLen = key.length;
        int keyIndex = 0;
        for (int i = 0; i < dataLen; i++) {
            if (keyIndex >= keyLen) {
                keyIndex = 0;
            }
            data[i] ^= key[keyIndex];
            keyIndex++;
        }
        return data;
    }

    public String xorToString(byte[] data, byte[] key) {
        byte[] result = xorBytes(data, key);
        return new String(result, StandardCharsets.UTF_8);
    }
}
