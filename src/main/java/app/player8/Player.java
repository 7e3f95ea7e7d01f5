/*
 * Player contract covering media source and URL, playback control (prepare, start, pause, seek,
 * stop, reset, release), position, buffer and duration queries, definition selection, looping,
 * mute, speed and VideoPlayer listener hookups.
 */
package app.player8;

import java.util.List;

import video.player.VideoPlayer;

public interface Player {

    void useMainSurface(boolean useMain);

    String getUrl();

    void addListener(VideoPlayer listener);

    void attachSurfaceListeners(VideoPlayer listener);

    void setLoop(boolean loop);

    int getDefinitionCode();

    void setIndex(int index);

    long getBufferedPosition();

    long getCurrentPosition();

    long getDuration();

    void selectDefinition(int definitionCode);

    void prepare();

    boolean isPlaying();

    List<Integer> getDefinitionCodes();

    int getVideoSessionId();

    void setVideoListener(VideoPlayer videoPlayer);

    void setMediaSource(MediaSource media);

    void setPlaybackSpeed(float speed);

    void pause();

    void release();

    void reset();

    void seekTo(long position);

    void setMute(boolean mute);

    void start();

    void stop();
}
