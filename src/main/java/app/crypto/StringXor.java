package app.crypto;

public class StringXor {
        public static final XorCipher CIPHER = new XorCipher();

        public static String xorStrings(String str1, String str2) {
            // The first argument becomes the data and the second the repeating key; the result is
            // read as UTF-8.
            return CIPHER.xorToString(ByteDecoder.decode(str1, 0), ByteDecoder.decode(str2, 0));
        }
}
