/*
 * Formats byte arrays as uppercase hexadecimal text, two digits per byte, optionally with a dash
 * between fixed-size groups of bytes.
 */
package binary;

public class HexFormatter
{
    public static final char[] HEX_DIGITS =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String toHex(byte[] bytes)
    {
        return toHexGrouped(bytes, 0);
    }

    public static String toHexGrouped(byte[] bytes, int groupSize)
    {
        // The array is sized with one separator slot per full group, which is one more than needed
        // when the length is a multiple of groupSize. The final String uses only the filled part.
        // For example, 4 bytes in groups of 2 reserve 10 chars and fill 9 ("0102-0304").
        char[] data = new char[bytes.length * 2 + (groupSize > 0 ? bytes.length / groupSize : 0)];
        int in = 0;
        int out = 0;

        while (in < bytes.length)
        {
            // The out > 0 check stops a dash from being written before the first group.
            if (groupSize > 0 && in % groupSize == 0 && out > 0)
                data[out++] = '-';

            data[out++] = HEX_DIGITS[(bytes[in] & 0xF0) >>> 4];
            data[out++] = HEX_DIGITS[bytes[in] & 0x0F];
            in++;
        }

        return new String(data, 0, out);
    }
}
