/*
 * A minimal playback control: start, stop, and a query for whether playback is active.
 */
package app.player;

public interface MediaControl {
    void start();
    boolean isPlaying();
    void stop();
}
