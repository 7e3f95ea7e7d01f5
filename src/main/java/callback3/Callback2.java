/*
 * Declares a callback with no arguments or result, invoked through run.
 */
package callback3;

/**
 * <ClassName>Callback2</ClassName>
 */
public interface Callback2 {
    void run();
}
