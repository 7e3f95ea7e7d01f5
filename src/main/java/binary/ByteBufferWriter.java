/*
 * Static helpers that write values to a ByteBuffer in the layouts ByteBufferReader reads.
 * Fixed-point values are scaled by a power of two and truncated to an int or short, then written
 * high byte first. The unsigned writers mask the value to its field width, and the 32- and 64-bit
 * writers rely on putInt and putLong.
 */
package binary;

import java.nio.ByteBuffer;

public final class ByteBufferWriter
{

    public static void writeFixed2_30(ByteBuffer bb, double d)
    {
        // The cast truncates toward zero, and a double outside the int range saturates at the int
        // limits. For example, 0.75 becomes 0x30000000.
        int a = (int) (d * 0x40000000);
        // The right shift copies the sign bit, but the byte cast keeps only the low eight bits, so
        // the output is correct for negative values too.
        bb.put((byte) ((a & 0xFF000000) >> 24));
        bb.put((byte) ((a & 0xFF0000) >> 16));
        bb.put((byte) ((a & 0xFF00) >> 8));
        bb.put((byte) (a & 0xFF));
    }


    public static void writeFixed16_16(ByteBuffer bb, double d)
    {
        int a = (int) (d * 0x10000);
        bb.put((byte) ((a & 0xFF000000) >> 24));
        bb.put((byte) ((a & 0xFF0000) >> 16));
        bb.put((byte) ((a & 0xFF00) >> 8));
        bb.put((byte) (a & 0xFF));
    }


    public static void writeFixed8_8(ByteBuffer bb, double d)
    {
        // Scaling by 256 and casting to short gives two's complement, so -0.5 is written as 0xFF
        // 0x80.
        short a = (short) (d * 0x100);
        bb.put((byte) ((a & 0xFF00) >> 8));
        bb.put((byte) (a & 0xFF));
    }


    public static void writeLanguage(ByteBuffer bb, String str)
    {
        // The length check counts bytes in the platform default charset, so a string of three
        // non-ASCII chars can fail it.
        if (str.getBytes().length != 3)
            throw new IllegalArgumentException("\"" + str + "\" language string isn't exactly 3 characters long!");

        int a = 0;
        for (int i = 0; i < 3; i++)
            a += (str.getBytes()[i] - 0x60) << (5 * (2 - i));

        writeUInt16(bb, a);
    }


    public static void writeUInt16(ByteBuffer bb, int a)
    {
        a = a & 0xFFFF; // truncate to 16 bit
        writeUInt8(bb, a >> 8);
        writeUInt8(bb, a & 0xFF);
    }


    public static void writeUInt24(ByteBuffer bb, int a)
    {
        a = a & 0xFFFFFF; // truncate to 24 bit
        writeUInt16(bb, a >> 8);
        writeUInt8(bb, a);
    }


    /**
     * Only the low 32 bits of the long are written, in the buffer's byte order.
     */
    public static void writeUInt32(ByteBuffer bb, long a)
    {
        bb.putInt((int) a);
    }


    public static void writeUInt64(ByteBuffer bb, long a)
    {
        bb.putLong(a);
    }


    public static void writeUInt8(ByteBuffer bb, int a)
    {
        a = a & 0xFF; // truncate to 8 bit
        bb.put((byte) a);
    }


    public static void writeString(ByteBuffer bb, String str)
    {
        // The encoded text is followed by a single zero byte as terminator.
        bb.put(TextCodec.encode(str));
        writeUInt8(bb, 0);
    }
}
