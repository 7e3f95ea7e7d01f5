/*
 * Playback layer that can be stopped, set to loop or circle mode, and asked for its next index.
 */
package app.player6;

import videocontrol2.VideoControlLayer;

public interface Player extends VideoControlLayer {
    void stop();

    int getPlayListNextIndex();

    void setLoopEnabled(boolean loopEnabled);

    void setCircleModeStatus(int status);
}
