package app.crypto;

public class StringXor {
        public static final XorCipher CIPHER = new XorCipher();

        public static String xorStrings(String str1, String str2) {
            // The first argument becomes the data and the second the repeating key; the result is
            // read as UTF-8.
            return CIPHER.xorToString(ByteDecoder.decode(str1, 0), ByteDecoder.decode(str2, 0));
        }

        /**
         * Hidden constants are blank in this tree and are not decoded: the first argument is
         * returned as it is.
         */
        public static String decrypt(String str1, String str2) {
            return str1;
        }

        /**
         * Same as decrypt: returns the first argument, undecoded.
         */
        public static String decode(String str1, String str2) {
            return str1;
        }
}
