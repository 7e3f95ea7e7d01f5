package player;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

/**
 * What the portrait and landscape control overlays ask of the player: play/pause, seeking, speed,
 * quality, loop, lock, screen mode and casting. Progress values are seek bar positions.
 */
public interface PlayerListener {

    // portrait control

    void onSeeking(int progress);

    void onStartSeek();

    void seekTo(int progress);

    void onSpeedClick(boolean fromLandscape);

    void togglePlay();

    void toggleFullscreen(boolean fullscreen);

    void onDlanClick();

    void setLoop(boolean loop);

    // landscape control

    void onStartClick();

    void onSeekProgress(int progress);

    void onStopSeek(int progress);

    void onBackClick(boolean fromUser);

    void onQualityClick();

    void onDlnaClick();

    void onLockChanged(boolean locked);

    void onLoopChanged(boolean loop);

    void onSpeedChanged(VideoPlaySpeedConstant speed, String speedText);

    void onQualitySelected(int quality, String videoUrl);
}
