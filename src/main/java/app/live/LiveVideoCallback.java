/*
 * Playback start, pause and end notifications, passed to LiveVideoView.setUp by
 * LiveVideoBuilder.bindTo.
 */
package app.live;

public interface LiveVideoCallback {
    void onPlayStart();
    void onPlayPause();
    void onPlayEnd();
}
