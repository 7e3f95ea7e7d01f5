/*
 * Immutable holder of one enabled flag, fixed at construction.
 */
package model;

public class FlagHolder {

    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
