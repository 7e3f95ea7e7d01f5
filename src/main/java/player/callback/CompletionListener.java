/*
 * Single-method callback with no arguments, called through onFinished.
 */
package player.callback;

public interface CompletionListener {
    void onFinished();
}
