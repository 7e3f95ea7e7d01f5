/*
 * Computes MD5 digests of strings. md5Bytes returns the raw 16-byte digest of the string's bytes
 * in the platform default charset. md5 either wraps those bytes in a String or hex-encodes them as
 * 32 lowercase characters.
 */
package com.dorrotor.base_lib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static byte[] md5Bytes(String s) throws Exception {
        // Null and empty input give an empty array rather than a digest.
        if (s == null || "".equals(s)) return new byte[0];
        MessageDigest md;
        try {
            md = (MessageDigest)MessageDigest.getInstance("MD5").clone();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("System doesn't support MD5 algorithm.");
        }
        synchronized (md) {
            md.update(s.getBytes());
            return md.digest();
        }
    }

    public static String md5(String s,boolean rawResult) {
        // Null or empty input is returned as it is, and any exception from md5Bytes gives "".
        if (s == null || "".equals(s)) return s;
        byte[] bytes;
        try {
            bytes = md5Bytes(s);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        if (rawResult) {
            return new String(bytes);
        } else {
            StringBuilder sb = new StringBuilder();
            for (byte data : bytes) {
                // Each byte gives two hex digits, high nibble first. For byte 0xAB, the
                // sign-extended shift and the mask give 10, written as 'a'; the low nibble is 11,
                // written as 'b'.
                int i = data >>> 4;
                i &= 0x0f;
                if (i < 10) {
                    i += '0';
                } else {
                    i += 'a';
                    i -= 10;
                }
                sb.append((char) i);

                i = data;
                i &= 0x0f;
                if (i < 10) {
                    i += '0';
                } else {
                    i += 'a';
                    i -= 10;
                }
                sb.append((char) i);
            }
            return sb.toString();
        }
    }
    public static String md5(String s) {
        return  md5(s,false);
    }
}
