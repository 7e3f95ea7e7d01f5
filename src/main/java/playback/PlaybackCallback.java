/*
 * Listener notified when playback starts and when it stops.
 */
package playback;

public interface PlaybackCallback {

    void onStart();

    void onStop();
}
