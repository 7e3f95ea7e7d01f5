package taskqueue;

import app.jsonbuffer.JsonArrayConverters;

/**
 * Error callback interface with generic parameter and error code.
 */
public interface ErrorListener<T extends JsonArrayConverters> {
    /**
     * Receives a numeric error code; RequestTask passes 1003 on timeout.
     */
    void onError(int i);
}
