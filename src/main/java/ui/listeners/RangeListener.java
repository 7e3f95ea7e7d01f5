/*
 * Reports the minimum and the maximum progress of a range, each through its own call.
 */
package ui.listeners;

public interface RangeListener {
    void onMin(int minProgress);

    void onMax(int maxProgress);
}
