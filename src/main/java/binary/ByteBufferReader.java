/*
 * Static helpers that read big-endian binary fields from a ByteBuffer, each call consuming its
 * bytes and advancing the buffer's position. Fixed-point readers assemble a signed 32- or 16-bit
 * integer byte by byte and divide by a power of two. Unsigned readers widen into a larger Java
 * type so the top bit is not taken as a sign. readLanguage unpacks three 5-bit letters from a
 * 16-bit field. ByteBufferWriter holds the matching writers.
 */
package binary;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class ByteBufferReader
{

    /**
     * Reads exactly four bytes and maps each byte to the char of the same value, so any byte
     * pattern gives a four-char string.
     */
    public static String readString4(ByteBuffer bb)
    {
        byte b[] = new byte[4];
        bb.get(b);
        try
        {
            return new String(b, "ISO-8859-1");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
    }


    /**
     * The bytes are joined big-endian into a signed int and divided by 2^30, giving two integer
     * bits and thirty fraction bits: 0x40000000 reads as 1.0 and 0xC0000000 as -1.0.
     */
    public static double readFixed2_30(ByteBuffer bb)
    {
        int a = 0;
        byte b[] = new byte[4];

        bb.get(b);
        a = a | (b[0] << 24 & 0xFF000000);
        a = a | (b[1] << 16 & 0xFF0000);
        a = a | (b[2] << 8 & 0xFF00);
        a = a | (b[3] & 0xFF);

        double out = (double) a;
        return out / 0x40000000;
    }


    public static double readFixed16_16(ByteBuffer bb)
    {
        int a = 0;
        byte b[] = new byte[4];

        bb.get(b);
        a = a | (b[0] << 24 & 0xFF000000);
        a = a | (b[1] << 16 & 0xFF0000);
        a = a | (b[2] << 8 & 0xFF00);
        a = a | (b[3] & 0xFF);

        // Here the divisor is 2^16, so 0x00018000 reads as 1.5.
        return (double) a / 0x10000;
    }


    /**
     * The cast to short keeps the sign of the high byte, so bytes 0xFF 0x80 give -128, which
     * divides by 256 to -0.5.
     */
    public static float readFixed8_8(ByteBuffer bb)
    {
        short a = 0;
        byte b[] = new byte[2];

        bb.get(b);
        a = (short) (a | (b[0] << 8 & 0xFF00));
        a = (short) (a | (b[1] & 0xFF));

        return (float) a / (float) 0x100;
    }


    public static String readLanguage(ByteBuffer bb)
    {
        int a = readUInt16(bb);
        StringBuilder lang = new StringBuilder();

        for (int i = 0; i < 3; i++)
        {
            // Each letter is a 5-bit field, most significant first, offset by 0x60: a field value
            // of 1 becomes 0x61, 'a'.
            int c = ((a >> (5 * (2 - i))) & 0x1F) + 0x60;
            lang.append((char) c);
        }
        return lang.toString();
    }


    /**
     * Reads count bytes and turns them into text with TextCodec.decode.
     */
    public static String readBytes(ByteBuffer bb, int count)
    {
        byte[] b = new byte[count];
        bb.get(b);

        return TextCodec.decode(b);
    }


    public static int readUInt16(ByteBuffer bb)
    {
        int a = 0;
        a += toUnsigned(bb.get()) << 8;
        a += toUnsigned(bb.get());
        return a;
    }


    public static int readUInt24(ByteBuffer bb)
    {
        int a = 0;
        // The first two bytes form the high 16 bits, so 0x01 0x02 0x03 gives 0x010203.
        a += readUInt16(bb) << 8;
        a += toUnsigned(bb.get());
        return a;
    }


    public static long readUInt32(ByteBuffer bb)
    {
        long a = 0;
        // Unlike the fixed-point readers, getInt follows the buffer's configured byte order. A
        // negative int is moved up by 2^32, so 0xFFFFFFFF becomes 4294967295.
        a = (long) bb.getInt();
        if (a < 0)
            a += 0xFFFFFFFFL + 1;
        return a;
    }


    public static long readUInt64(ByteBuffer bb)
    {
        long a = 0;
        // If the high word is 2^31 or more, the shift makes the long negative, so values at or
        // above 2^63 are rejected before the low word is read.
        a += readUInt32(bb) << 32;
        if (a < 0)
            throw new RuntimeException(
                "I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        long b = readUInt32(bb);
        a += b;
        return a;
    }


    public static int readUInt8(ByteBuffer bb)
    {
        return toUnsigned(bb.get());
    }


    /**
     * Adds 256 to negative bytes, so -1 becomes 255 and the result always falls in 0..255.
     */
    public static int toUnsigned(byte b)
    {
        if (b < 0)
            return b + 0x100;
        return (int) b;
    }
}
