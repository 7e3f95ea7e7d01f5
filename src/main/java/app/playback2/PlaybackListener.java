/*
 * Callbacks for playback progress, for state changes with duration and limits, and for loaded
 * playback modes.
 */
package app.playback2;

import java.util.List;

public interface PlaybackListener {
    void onProgress(long current);
    void onPlayStateChanged(long duration, long vip, int limit, boolean complete);
    void onListLoaded(int state,List<String> playbackMode);
}
