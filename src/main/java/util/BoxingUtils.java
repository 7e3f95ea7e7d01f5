/*
 * Wraps each primitive through its wrapper constructor, so every call yields a distinct new object
 * rather than a cached instance from valueOf.
 */
package util;

public final class BoxingUtils {
    public static Object boxBoolean(boolean z) {
        return new Boolean(z);
    }

    public static Object boxDouble(double d) {
        return new Double(d);
    }

    public static Object boxFloat(float f) {
        return new Float(f);
    }

    public static Object boxInt(int i) {
        return new Integer(i);
    }

    public static Object boxLong(long j) {
        return new Long(j);
    }
}
