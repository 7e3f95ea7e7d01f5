/*
 * Declares an empty abstract class bounded by input and output JsonArrayConverters types.
 */
package taskqueue;

import app.jsonbuffer.JsonArrayConverters;

public abstract class Converter<I extends JsonArrayConverters, O extends JsonArrayConverters> {
}
