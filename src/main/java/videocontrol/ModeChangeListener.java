/*
 * Callback with no arguments, signalling a change of display mode.
 */
package videocontrol;

public interface ModeChangeListener {
    void onModeChanged();
}
