/*
 * Computes MD5 digests of strings and returns them as raw bytes, as lowercase hex, or as a string
 * built from the raw bytes.
 */
package com.dorrotor.base_lib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String source) {
        // Returns the 32-character lowercase hex digest of source's bytes; null or empty input
        // comes back unchanged.
        return md5Encode(source, false);
    }

    public static byte[] md5Bytes(String source) throws Exception {
        // Null or empty input yields an empty array rather than the digest of zero bytes.
        if (source == null || "".equals(source)) {
            return new byte[0];
        }
        MessageDigest messageDigest;
        try {
            messageDigest = (MessageDigest) MessageDigest.getInstance("MD5").clone();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("System doesn't support MD5 algorithm.");
        }
        synchronized (messageDigest) {
            // getBytes encodes with the platform default charset.
            messageDigest.update(source.getBytes());
            return messageDigest.digest();
        }
    }

    public static String md5Encode(String source, boolean isRawContent) {
        if (source == null || "".equals(source)) {
            // Returns source itself, so null stays null and "" stays "".
            return source;
        }
        byte[] md5Bytes;
        try {
            md5Bytes = md5Bytes(source);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to compute the digest, including a missing MD5 provider, yields "".
            return "";
        }
        if (isRawContent) {
            return new String(md5Bytes);
        }
        StringBuilder md5builder = new StringBuilder();
        for (byte md5Byte : md5Bytes) {
            // Each byte becomes two characters, high nibble first; 97 is 'a' and 48 is '0', so
            // byte 0xAF gives "af" and 0x05 gives "05".
            char c = (char) ((md5Byte >>> 4) & 0xf);
            if (c >= 10) {
                c = (char) (c + 97 - 10);
            } else {
                c = (char) (c + 48);
            }
            md5builder.append(c);
            c = (char) (md5Byte & 0xf);
            if (c >= 10) {
                c = (char) (c + 97 - 10);
            } else {
                c = (char) (c + 48);
            }
            md5builder.append(c);
        }
        return md5builder.toString();
    }
}
