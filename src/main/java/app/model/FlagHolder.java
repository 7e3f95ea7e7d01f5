/*
 * Mutable boolean wrapper whose flag starts false until the public field is set.
 */
package app.model;

/**
 * 持有一个boolean值
 */
public class FlagHolder {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
