package taskqueue;

import app.jsonbuffer.JsonArrayConverters;

/**
 * Type-safe pair binding a converter with its error listener.
 */
public final class ConverterPair<I extends JsonArrayConverters, O extends JsonArrayConverters> {
    /**
     * Listener is typed on the output type O of this converter.
     */
    public Converter<I, O> converter;
    public ErrorListener<O> listener;

    /**
     * Both getters return raw types, so callers read them without generic checks.
     */
    public final Converter getConverter() {
        return this.converter;
    }

    public final ErrorListener getListener() {
        return this.listener;
    }
}
