/*
 * Callback reporting a show switch with a delay flag, and readiness with an enabled flag.
 */
package app.fragment.tabs;

public interface SwitchCallback {

    void onSwitched(boolean show, boolean delay);

    void onPrepared(boolean isEnabled);
}
