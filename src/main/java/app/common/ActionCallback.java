/*
 * Declares one callback, onAction, that takes no arguments and returns nothing.
 */
package app.common;

public interface ActionCallback {
    void onAction();
}
