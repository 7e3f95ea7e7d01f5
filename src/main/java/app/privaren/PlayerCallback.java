/*
 * Connects the AudioService binder stub to the PrivaRenHelper singleton. start and pause post
 * their work to the main thread through MainThreadUtils, while isPlaying queries the helper on the
 * calling thread and reports false when there is none. setPlaybackParams ignores its arguments.
 */
package app.privaren;

import app.audio.ipc.AudioService;

import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.evaluation.v2.learn.utils.PrivaRenHelper;

/**
 * 音频播放回调
 */
public final class PlayerCallback extends AudioService.Stub {
    /**
     * Does nothing when no PrivaRenHelper is available.
     */
    public static final void pauseAudio() {
        PrivaRenHelper audioHelper = PrivaRenHelper.Companion.getInstance();
        if(audioHelper != null) {
            audioHelper.pauseCurrent();
        }
    }

    public static final void startAudio() {
        PrivaRenHelper audioHelper = PrivaRenHelper.Companion.getInstance();
        if(audioHelper != null) {
            audioHelper.togglePlayback();
        }
    }

    @Override
    public void setPlaybackParams(int playType, long startTime, boolean playStatus, float speed, double bitRate, String musicName) {
    }

    @Override
    public void start() {
        // The helper is looked up when the posted task runs, not when start is called.
        MainThreadUtils.post2(() -> startAudio());
    }

    @Override
    public void pause() {
        MainThreadUtils.post2(() -> pauseAudio());
    }

    @Override
    public boolean isPlaying() {
        PrivaRenHelper audioHelper = PrivaRenHelper.Companion.getInstance();
        return audioHelper != null ? audioHelper.isCurrentPlaying() : false;
    }
}
