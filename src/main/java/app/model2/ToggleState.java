/*
 * Holder for one enabled flag, set in the constructor and read through isEnabled.
 */
package app.model2;

public class ToggleState {

    public boolean enabled;

    public ToggleState(boolean enabled){
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
