package model;

import java.util.ArrayList;

import analytics.LogTracker;
import app.player.listener.PlayerListener;
import app.player8.MediaSource;
import app.player8.PlayerProvider;
import app.view.ViewComponent;
import dyp.com.library.view.BaseVideoView;

/**
 * The settings a video view is started with: playback (auto play, resume, background play, seek
 * start, mute), controls (shown at start, hide delay, orientation), the layers to add, the player
 * provider and listeners, and the tracker. The view copies them when it applies the model.
 */
public class BaseModel {

    /** The view this model was made for; null for a model that only carries a data source. */
    public BaseVideoView videoView;

    public boolean autoPlay = true;
    public boolean resumeToPlay;
    public boolean backgroundPlay;
    public boolean orientationSensorEnabled;
    public boolean lockOrientation;
    /** How long the controls stay shown, in milliseconds. */
    public int hideDelayMs;
    public boolean controlsOnStart = true;
    /** Where playback starts, in milliseconds; -1 for none. */
    public long seekPosition = -1;
    /** Where playback starts as a share of the duration, used when seekPosition is not set. */
    public float seekRatio;
    public boolean muted;
    public boolean startMuted;
    public boolean useLandscapeDefinition;
    public boolean saveProgress = true;
    public ArrayList<ViewComponent> viewList = new ArrayList<>();
    public PlayerListener<MediaSource> stateListener;
    /** The listener for this item when it is one entry of a video list. */
    public PlayerListener listener;
    public PlayerProvider playerFactory;
    public PlayerProvider playerProvider;
    public LogTracker trackerConfig;

    public BaseModel() {
    }

    public BaseModel(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Drops the view, the layers and the listeners so the released view is not held.
     */
    public void release() {
        videoView = null;
        viewList = null;
        stateListener = null;
        listener = null;
    }
}
