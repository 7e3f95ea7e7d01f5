package app.jsonbuffer;

/**
 * Declares a converter that builds a value of type T from a JsonArrayBuffer.
 */
public interface JsonArrayConverters {
    interface JsonArrayConverter<T> {
        T convert(JsonArrayBuffer jsonArrayBuffer);
    }
}
