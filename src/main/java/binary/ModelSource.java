/*
 * A DataSource subclass that forwards close to its inherited delegate and labels itself in
 * toString as "model(...)" around the delegate's text. It also has a static helper that packs a
 * string into a fixed four-byte code.
 */
package binary;

import data.DataSource;
import log.ClassLogger;

import java.io.IOException;

public class ModelSource extends DataSource
{
    public static ClassLogger LOG = ClassLogger.create(ModelSource.class);

    /**
     * Copies at most the first four chars, keeping only each char's low eight bits. Unfilled slots
     * stay zero, so a null or short string gives trailing zero bytes.
     */
    public static byte[] toBytes(String str)
    {
        byte[] res = new byte[4];

        if (str != null)
        {
            for (int i = 0; i < Math.min(4, str.length()); i++)
                res[i] = (byte) str.charAt(i);
        }
        return res;
    }

    @Override
    public void close() throws IOException
    {
        this.delegate.close();
    }

    @Override
    public String toString()
    {
        return "model(" + this.delegate.toString() + ')';
    }
}
