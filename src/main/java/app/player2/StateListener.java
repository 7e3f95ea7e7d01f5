/*
 * Callbacks fired when playback starts and when it stops.
 */
package app.player2;

public interface StateListener {
    void onStart();
    void onStop();
}
