/*
 * Callback reporting a toggle; the flag says whether it is now open.
 */
package app.callback4;

public interface ToggleListener {

    void onToggled(boolean open);

}
