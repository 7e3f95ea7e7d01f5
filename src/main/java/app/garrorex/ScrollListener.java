/*
 * Reports scroll deltas while scrolling, then a separate call when scrolling stops.
 */
package app.garrorex;

public interface ScrollListener {
    void onScrolled2(int dx, int dy);

    void onScrollStopped();
}
