package com.ralvavan.live.play.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.ralvavan.live.play.playstatus.LivePlayStatus;

import app.live.LiveVideoCallback;

/**
 * The one live player view the app shares (see app.live.LiveVideoManager): the stream is drawn
 * into a surface, with the status overlay (prepare, loading, host left, ended, error) on top.
 * <p>
 * The manager calls it with app.live's names: {@link #setPlayState} shows a state, {@link #pause}
 * (re)starts the stream, {@link #release} stops it and frees the player, {@link #onPlayComplete}
 * ends the live. The older play.video manager calls the same steps as updatePlayStatus,
 * startPlay, stopPlay and release.
 */
public class LiveVideoView extends FrameLayout {

    private final SurfaceView surfaceView;
    private LivePlayStatusView statusView;
    private boolean smallOverlay;

    private AliPlayer player;
    private String playUrl;
    private LiveVideoCallback callback;
    private LivePlayStatusListener statusListener;
    private app.live.LiveVideoBuilder builder;
    private int playState;

    public LiveVideoView(@NonNull Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusView = new LivePlayStatusView(context);
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the room from the builder: its title holds the pull-stream url, its tag the cover and
     * its user the host shown when the live ends.
     */
    public void setUp(app.live.LiveVideoBuilder builder, LiveVideoCallback callback) {
        this.builder = builder;
        this.callback = callback;
        this.playUrl = builder.title;
        statusView.setBuilderData(builder);
        setFullScreen(builder.fullScreen);
    }

    /**
     * The older builder: play url, cover and host, and a listener for network errors and the host
     * leaving.
     */
    public void init(LiveVideoBuilder builder, LivePlayStatusListener listener) {
        this.statusListener = listener;
        this.playUrl = builder.playUrl;
        statusView.coverUrl = builder.coverUrl;
        statusView.liveUser = builder.hostBean;
    }

    /**
     * true when the view fills a small container (the floating window), which gets the small
     * overlay; false on the live room page.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen == smallOverlay) {
            return;
        }
        smallOverlay = fullScreen;
        LivePlayStatusView old = statusView;
        statusView = fullScreen ? new LivePlayStatusViewSmall(getContext()) : new LivePlayStatusView(getContext());
        statusView.coverUrl = old.coverUrl;
        statusView.liveUser = old.liveUser;
        removeView(old);
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusView.showStatus(playState);
    }

    public void changeLayoutBigOrSmall(boolean isFullView) {
        setFullScreen(isFullView);
    }

    /**
     * Shows the overlay of a live state (LivePlayStatus codes 1 to 6) and tells the listeners.
     */
    public void setPlayState(int state) {
        playState = state;
        statusView.showStatus(state);
        if (state == LivePlayStatus.PLAY_STATUS_LEAVE) {
            if (callback != null) {
                callback.onPlayEnd();
            }
            if (statusListener != null) {
                statusListener.ownerLeaveError();
            }
        } else if (state == LivePlayStatus.PLAY_STATUS_NET_ERROR) {
            if (callback != null) {
                callback.onPlayPause();
            }
            if (statusListener != null) {
                statusListener.netError();
            }
        } else if (state == LivePlayStatus.PLAY_STATUS_LOADING && statusListener != null) {
            statusListener.loadingAgain();
        }
    }

    public void updatePlayStatus(int state) {
        setPlayState(state);
    }

    /**
     * Starts (or resumes) the stream; without a play url nothing happens.
     */
    public void pause() {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (player == null) {
            player = AliPlayerFactory.createAliPlayer(getContext());
            player.setDisplay(surfaceView.getHolder());
            player.setOnRenderingStartListener(() -> {
                playState = LivePlayStatus.PLAY_STATUS_PLAY_BEGIN;
                statusView.showStatus(playState);
                if (callback != null) {
                    callback.onPlayStart();
                }
            });
            player.setOnErrorListener((ErrorInfo errorInfo) -> setPlayState(LivePlayStatus.PLAY_STATUS_NET_ERROR));
            player.setOnLoadingStatusListener(new com.aliyun.player.IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                    statusView.showStatus(LivePlayStatus.PLAY_STATUS_LOADING);
                }

                @Override
                public void onLoadingProgress(int percent, float netSpeed) {
                }

                @Override
                public void onLoadingEnd() {
                    statusView.showStatus(playState);
                }
            });
            UrlSource source = new UrlSource();
            source.setUri(playUrl);
            player.setDataSource(source);
            player.setAutoPlay(true);
            player.prepare();
        } else {
            player.start();
        }
    }

    public void startPlay() {
        pause();
    }

    /**
     * Stops the stream and frees the player; the next start builds a new one.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void stopPlay() {
        release();
    }

    /**
     * The live has ended: the player is freed and the end overlay shows the host (the callback's
     * onPlayEnd is the host leaving, whose overlay restarts the stream; an ended live has none).
     */
    public void onPlayComplete() {
        release();
        playState = LivePlayStatus.PLAY_STATUS_PLAY_END;
        statusView.showStatus(playState);
    }
}
