/*
 * Receives window focus changes as a single boolean.
 */
package app.ui.callback;

public interface WindowFocusListener {

    void onWindowFocusChanged(boolean hasFocus);
}
