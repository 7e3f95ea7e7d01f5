package app.jsonbuffer;

/**
 * Declares a converter that builds a value of type T from a string.
 */
public interface StringConverters {
    interface StringConverter<T> {
        T convert(String string);
    }
}
