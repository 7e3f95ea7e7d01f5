/*
 * Callback interface that hands a single String result to its implementer.
 */
package app.callback6;

public interface StringCallback {
    void onResult(String result);
}
