/*
 * Single-method listener that is handed one boolean value when notified.
 */
package app.callback;

public interface BooleanCallback {
    void onChanged2(boolean boolean1);
}
