/*
 * Callback with a single method, onFinish, for signalling that something has finished.
 */
package app.ui.callback;

public interface FinishCallback {

    void onFinish();
}
