/*
 * Called with whether playback is now running after a change.
 */
package video.player2;

public interface PlaybackStateListener {
    void onPlaybackStateChanged(boolean isPlaying);
}
