/*
 * Plays audio from a URL through one AliPlayer and forwards its callbacks to a PlayerListener,
 * keeping some player state in public fields. load builds a UrlSource and starts asynchronous
 * preparation. The preparing flag stays true until the prepared callback runs handlePrepared, or
 * until stop is called. setListener wires every callback, so until it is called the cached
 * position and paused flags never change. Info events keep position current, state changes zero it
 * and set paused, and getPosition returns this cached value rather than asking the player.
 */
package app.audio2;

import android.content.Context;
import android.util.Log;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

/**
 * 封装阿里云播放器的音频播放器
 */
public class AliAudioPlayer {
    /**
     * Mirrors the last value given to setMuted; it is not read back from the player.
     */
    public boolean muted;
    public boolean paused;
    /**
     * True from load until the prepared callback or stop clears it.
     */
    public boolean preparing;
    /**
     * Last value carried by a CurrentPosition info event; reset to 0 on player states 1 and 2.
     */
    public long position;
    public final AliPlayer player;

    public AliAudioPlayer(Context context) {
        // One native player per wrapper; release frees it, after which the other methods call into
        // a released player.
        player = AliPlayerFactory.createAliPlayer(context);
    }

    private void handlePrepared(PlayerListener playerListener) {
        preparing = false;
        if (playerListener != null) {
            playerListener.onPrepared();
        }
    }

    /**
     * paused is cleared on every state change and set again only for state 4. States 1 and 2 zero
     * the cached position. State 5 reports onStop. States 0 and 3 only clear paused.
     */
    private void handleStateChanged(PlayerListener playerListener, int state) {
        paused = false;
        if (state != 0) {
            if (state == 1) {
                resetPosition();
            } else if (state == 2) {
                resetPosition();
            } else if (state == 4) {
                paused = true;
            } else if (state != 4 && state == 5 && playerListener != null) {
                playerListener.onStop();
            }
        }
    }

    public final void resetPosition() {
        position = 0;
    }

    /**
     * Asked of the player on each call, unlike getPosition, which returns the cached field.
     */
    public long getDuration() {
        return player.getDuration();
    }

    public long getPosition() {
        return position;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * The source is not stopped or reset first; preparation runs asynchronously and completion
     * arrives through the listener set in setListener.
     */
    public void load(String title, String url, String coverPath) {
        preparing = true;
        UrlSource urlSource = new UrlSource();
        urlSource.setTitle(title);
        urlSource.setUri(url);
        urlSource.setCoverPath(coverPath);
        player.setDataSource(urlSource);
        player.prepare();
    }

    public void pause() {
        player.pause();
    }

    public void release() {
        player.release();
    }

    /**
     * Identical to start: both call player.start.
     */
    public void resume() {
        player.start();
    }

    public void setListener(final PlayerListener playerListener) {
        // Every call replaces all player callbacks; with a null listener the callbacks still run
        // and still update preparing, paused and position, but notify nobody.
        player.setOnPreparedListener(() -> handlePrepared(playerListener));
        player.setOnRenderingStartListener(() -> {
            if (playerListener != null) {
                playerListener.onRenderingStart();
            }
        });
        player.setOnCompletionListener(() -> notifyCompletion(playerListener));
        player.setOnErrorListener(errorInfo -> notifyError(playerListener, errorInfo));
        player.setOnSeekCompleteListener(() -> notifySeekComplete(playerListener));
        player.setOnStateChangedListener((state) -> handleStateChanged(playerListener, state));
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            public void onInfo(InfoBean infoBean) {
                if (infoBean.getCode() != InfoCode.BufferedPosition) {
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        // For CurrentPosition the extra value is the playback position, and this
                        // is the only place that writes position besides resetPosition.
                        position = infoBean.getExtraValue();
                    } else if (infoBean.getCode() != InfoCode.LoopingStart && infoBean.getCode() != InfoCode.AutoPlayStart && infoBean.getCode() != InfoCode.AudioCodecNotSupport && infoBean.getCode() != InfoCode.AudioDecoderDeviceError && infoBean.getCode() != InfoCode.VideoCodecNotSupport && infoBean.getCode() != InfoCode.VideoDecoderDeviceError && infoBean.getCode() != InfoCode.NetworkRetry && infoBean.getCode() != InfoCode.CacheError) {
                        infoBean.getCode();
                        InfoCode lowMemory = InfoCode.LowMemory;
                    }
                }
            }
        });
    }

    public void setMuted(boolean mute) {
        muted = mute;
        player.setMute(mute);
    }

    public void start() {
        player.start();
    }

    public void stop() {
        preparing = false;
        player.stop();
    }

    /**
     * Each static notifier logs first, so a null listener still leaves a log line.
     */
    public static void notifyCompletion(PlayerListener playerListener) {
        Log.i("NicoAliAudioPlayer", "setOnCompletionListener");
        if (playerListener != null) {
            playerListener.onCompletion();
        }
    }

    public static void notifyError(PlayerListener playerListener, ErrorInfo errorInfo) {
        Log.i("NicoAliAudioPlayer", "setOnErrorListener");
        if (playerListener != null) {
            // The same error code value is passed as both errorCode and extra.
            playerListener.onError(errorInfo.getCode().getValue(), errorInfo.getCode().getValue(), errorInfo.getMsg());
        }
    }

    public static void notifySeekComplete(PlayerListener playerListener) {
        Log.i("NicoAliAudioPlayer", "setOnSeekCompleteListener");
        if (playerListener != null) {
            Log.i("NicoAliAudioPlayer", "onSeekComplete");
            playerListener.onSeekComplete();
        }
    }
}
