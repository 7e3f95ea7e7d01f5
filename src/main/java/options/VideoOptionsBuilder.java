package options;

import app.player.listener.PlayerListener;
import app.player8.PlayerProvider;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.view.BaseVideoView;

import hierarchy.HierarchyBuilder;

import log.LogTracker;

import model.BaseModel;

import tracker.ElementClickInfo;
import tracker.PlaybackStatus;

/**
 * Fills the model a video view was asked for (BaseVideoView.newOptionsBuilder) and applies it to
 * that view: its settings, its layers, and the start when auto play is on.
 */
public class VideoOptionsBuilder {

    public final BaseModel model;
    public boolean enableGesture;
    public boolean loopPlay;
    public VideoPlaySpeedConstant playSpeed;
    /**
     * Kept with the options; the view has no switch for these: it always shows its loading and
     * network layer, keeps the screen on while playing and uses the player's own decoder.
     */
    public boolean showLoading, showNetworkHint, showTouchHint, keepScreenOn, forceSoftDecode, devBuild;
    /** The page's media tracker. */
    public LogTracker tracker;

    public VideoOptionsBuilder(BaseModel model) {
        this.model = model;
    }

    /** Only a positive position seeks; 0 starts from the beginning (or the saved progress). */
    public VideoOptionsBuilder setStartPosition(long startPosition) {
        model.seekPosition = startPosition > 0 ? startPosition : -1;
        return this;
    }

    /** Full screen follows the device's orientation sensor. */
    public VideoOptionsBuilder setEnableFullscreen(boolean enableFullscreen) {
        model.orientationSensorEnabled = enableFullscreen;
        return this;
    }

    /**
     * A rate that matches one of the speeds (1, 1.25, 1.5, 2, 0.75) selects it, unless
     * setPlaySpeed sets one; other rates, such as the default 0, keep the view's speed.
     */
    public VideoOptionsBuilder setPlayRate(float playRate) {
        for (VideoPlaySpeedConstant speed : VideoPlaySpeedConstant.values()) {
            if (speed.getSpeed() == playRate && playSpeed == null) {
                playSpeed = speed;
            }
        }
        return this;
    }

    public VideoOptionsBuilder setAutoPlay(boolean autoPlay) {
        model.autoPlay = autoPlay;
        return this;
    }

    public VideoOptionsBuilder setPlayer(PlayerProvider player) {
        model.playerFactory = player;
        model.playerProvider = player;
        return this;
    }

    public VideoOptionsBuilder setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public VideoOptionsBuilder setControlHideDelay(int controlHideDelay) {
        model.hideDelayMs = controlHideDelay;
        return this;
    }

    public VideoOptionsBuilder setDevBuild(boolean devBuild) {
        this.devBuild = devBuild;
        return this;
    }

    public VideoOptionsBuilder setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
        return this;
    }

    public VideoOptionsBuilder setMuted(boolean muted) {
        model.muted = muted;
        return this;
    }

    /** The view's events (status, progress periods, operations) go to this media tracker. */
    public VideoOptionsBuilder setTracker(LogTracker tracker) {
        this.tracker = tracker;
        model.trackerConfig = tracker == null ? null : new TrackerBridge(tracker);
        return this;
    }

    public VideoOptionsBuilder setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
        return this;
    }

    public VideoOptionsBuilder setPlayerListener(PlayerListener playerListener) {
        model.stateListener = playerListener;
        return this;
    }

    /** Whether the view picks the definition itself (a saved choice, else the best offered). */
    public VideoOptionsBuilder setResolutionRatio(boolean resolutionRatio) {
        model.useLandscapeDefinition = resolutionRatio;
        return this;
    }

    public VideoOptionsBuilder setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }

    public VideoOptionsBuilder setShowTouchHint(boolean showTouchHint) {
        this.showTouchHint = showTouchHint;
        return this;
    }

    public VideoOptionsBuilder setShowNetworkHint(boolean showNetworkHint) {
        this.showNetworkHint = showNetworkHint;
        return this;
    }

    public VideoOptionsBuilder setForceSoftDecode(boolean forceSoftDecode) {
        this.forceSoftDecode = forceSoftDecode;
        return this;
    }

    /** The layers, in stacking order. */
    public VideoOptionsBuilder setHierarchy(HierarchyBuilder hierarchy) {
        model.viewList = hierarchy.buildHierarchyChains();
        return this;
    }

    /** A null speed keeps the view's speed. */
    public VideoOptionsBuilder setPlaySpeed(VideoPlaySpeedConstant playSpeed) {
        if (playSpeed != null) {
            this.playSpeed = playSpeed;
        }
        return this;
    }

    /**
     * Returns the same instance, ready for apply.
     */
    public VideoOptionsBuilder build() {
        return this;
    }

    /**
     * The layers of an earlier start are taken out, the model is applied and the new layers are
     * added; reset also returns the view to idle (state 0). With auto play the view then starts.
     */
    public void apply(boolean reset) {
        BaseVideoView view = model.videoView;
        if (view.overlayShown) {
            view.toggleControlList(false);
        }
        view.applyModel(model);
        view.gestureEnabled = enableGesture;
        view.loopPlay = loopPlay;
        if (playSpeed != null) {
            view.playSpeed = playSpeed;
        }
        view.toggleControlList(reset);
        if (model.autoPlay) {
            view.startPlayback();
        }
    }

    /**
     * The view's tracker calls as the media tracker's: a status event carries its message (with the
     * device info), the bandwidth and the quality; an operation report becomes an element click.
     */
    public static final class TrackerBridge implements analytics.LogTracker {
        public final LogTracker tracker;

        public TrackerBridge(LogTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void log(String message) {
            tracker.logVideoEvent(message);
        }

        @Override
        public void track(app.player8.MediaSource token, String tag, Event event) {
            PlaybackStatus status = new PlaybackStatus();
            if (event != null) {
                String desc = event.message == null ? "" : event.message;
                if (event.deviceInfo != null && !event.deviceInfo.isEmpty()) {
                    desc = desc.isEmpty() ? event.deviceInfo : desc + " (" + event.deviceInfo + ")";
                }
                status.statusDesc = desc;
                status.networkSpeed = event.bandwidth;
                status.resolutionRatio = event.quality;
            }
            status.realTime = String.valueOf(System.currentTimeMillis());
            tracker.logVideoStatus(mediaSource(token), tag, status);
        }

        @Override
        public void trackProgress(int positionSegments, int durationSegments, String speed) {
            tracker.logPlayPeriod(positionSegments, durationSegments, speed);
        }

        /** The media tracker logs by source, not by player. */
        @Override
        public void setPlayer(Object player) {
        }

        @Override
        public void report(app.player8.MediaSource token, ReportRequest request) {
            ElementClickInfo info = new ElementClickInfo();
            if (request != null) {
                info.elementName = request.action;
                info.pageName = request.page;
                info.pageTitle = request.category;
            }
            tracker.logElementClick(mediaSource(token), info);
        }

        /** Only the app's own media sources carry what the tracker logs; others log without one. */
        private static video.playback.MediaSource mediaSource(app.player8.MediaSource token) {
            return token instanceof video.playback.MediaSource ? (video.playback.MediaSource) token : null;
        }
    }
}
