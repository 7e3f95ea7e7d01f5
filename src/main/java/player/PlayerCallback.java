/*
 * Player callbacks for pausing the video and for a changed tag list at a playback position.
 */
package player;

import java.util.List;

/**
 *  看视频播放器回调
 */
public interface PlayerCallback {
    void pauseVideo();
    void onTagsChanged(int currentPos, List<String> tags);
}
