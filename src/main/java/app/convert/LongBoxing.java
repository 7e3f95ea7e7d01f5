/*
 * Boxes a long and unboxes any Number back to long, with null giving 0.
 */
package app.convert;

public final class LongBoxing {
    public static Object boxLong(long value) {
        return value;
    }

    public static long unboxLong(Object obj) {
        if (obj == null) {
            return 0;
        }
        if (obj instanceof Number) {
            // Any Number subtype narrows via longValue, so a Double 3.9 yields 3.
            return ((Number) obj).longValue();
        }
        throw new ClassCastException(obj.getClass().getName() + " can not be converted to long");
    }
}
