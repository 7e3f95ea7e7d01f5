/*
 * Plays audio through one android.media.MediaPlayer, created with the object, and forwards its
 * prepared, completion, error and seek callbacks to a PlayerListener. load sets the data source
 * and calls prepareAsync, and preparing stays true until onPrepared or stop. A setDataSource
 * IOException is reported as onError(0, 0, ...), and only to a listener already stored by
 * setListener. onRenderingStart and onStop are never called from here.
 */
package app.audio2;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * 基于系统MediaPlayer的音频播放器
 */
public class MediaAudioPlayer {
    public PlayerListener listener;
    /**
     * MediaPlayer accepts setDataSource only in its idle state, so loading a second source needs
     * reset first; after release this instance cannot be used again.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean preparing;

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    public void load(String str) {
        preparing = true;
        try {
            mediaPlayer.setDataSource(str);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(0, 0, "MediaPlayer播放源错误");
            }
            e.printStackTrace();
        }
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void release() {
        mediaPlayer.release();
    }

    public void reset() {
        mediaPlayer.reset();
    }

    public void resume() {
        mediaPlayer.start();
    }

    /**
     * 播放器全局监听
     * 
     */
    public void setListener(final PlayerListener playerListener) {
        // Stored as well as captured so that load can report source errors.
        this.listener = playerListener;
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                MediaAudioPlayer.this.preparing = false;
                //播放器准备完毕
                if (playerListener != null) {
                    playerListener.onPrepared();
                }
            }
        });
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                //播放器一次完成
                if (playerListener != null) {
                    playerListener.onCompletion();
                }
            }
        });
        this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                //播放出错
                if (playerListener != null) {
                    playerListener.onError(what, extra, "播放器错误");
                }
                // Returning false tells MediaPlayer the error was not handled, so it also calls
                // the completion listener, and onCompletion follows onError.
                return false;
            }
        });
        this.mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                if (playerListener != null) {
                    //拖动进度条完毕
                    playerListener.onSeekComplete();
                }
            }
        });
    }

    public void start() {
        mediaPlayer.start();
    }

    public void stop() {
        preparing = false;
        mediaPlayer.stop();
    }

    public void seekTo(long millSecond) {
        Log.i("NicoMediaAudioPlayer", "seekTo = " + millSecond);
        // MediaPlayer.seekTo takes an int of milliseconds, so the long is narrowed.
        mediaPlayer.seekTo((int) millSecond);
    }
}
