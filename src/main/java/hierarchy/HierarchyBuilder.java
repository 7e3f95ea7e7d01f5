package hierarchy;

import android.content.Context;
import android.view.View;

import app.cover.VideoCoverView;
import app.video.status.VideoStatusView;
import app.video2.VideoRenderHolder;
import app.view.ViewComponent;

import control.VideoFunction;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import gesture.GestureController;

import java.util.ArrayList;
import java.util.List;

import layer.ControlLayer;

import player.PlayerListener;

import player.PlayerSettings;

import videocontrol2.NicoVideoControlHierarchy;

/**
 * Collects the layers a video view is built from and hands them out as one list in stacking
 * order: render, cover, gesture, loading and network status, casting, controls, then the page
 * layer that is told each play state. Layers left unset are skipped.
 */
public class HierarchyBuilder {

    public VideoRenderHolder touchController;
    public VideoCoverView topBarController;
    public GestureController gestureController;
    public PlayerSettings playerSettings;
    public VideoStatusView loadingController;
    public NicoVideoControlHierarchy controlsManager;
    public PlayStateListener eventListener;

    public HierarchyBuilder setTouchController(VideoRenderHolder touchController) {
        this.touchController = touchController;
        return this;
    }

    public HierarchyBuilder setTopBarController(VideoCoverView topBarController) {
        this.topBarController = topBarController;
        return this;
    }

    public HierarchyBuilder setGestureController(GestureController gestureController) {
        this.gestureController = gestureController;
        return this;
    }

    public HierarchyBuilder setPlayerSettings(PlayerSettings playerSettings) {
        this.playerSettings = playerSettings;
        return this;
    }

    public HierarchyBuilder setLoadingController(VideoStatusView loadingController) {
        this.loadingController = loadingController;
        return this;
    }

    public HierarchyBuilder setControlsManager(NicoVideoControlHierarchy controlsManager) {
        this.controlsManager = controlsManager;
        return this;
    }

    public HierarchyBuilder setEventListener(PlayStateListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    /**
     * A new list on each call; the render layer, when set, is always first.
     */
    public ArrayList<ViewComponent> buildHierarchyChains() {
        ArrayList<ViewComponent> chains = new ArrayList<>();
        add(chains, touchController);
        add(chains, topBarController);
        add(chains, gestureController);
        add(chains, loadingController);
        add(chains, playerSettings);
        if (controlsManager != null) {
            chains.add(new ControlsLayer(controlsManager));
        }
        if (eventListener != null) {
            chains.add(new PageLayer(eventListener));
        }
        return chains;
    }

    private static void add(ArrayList<ViewComponent> chains, ViewComponent component) {
        if (component != null) {
            chains.add(component);
        }
    }

    /**
     * Puts a page layer among the view's layers: its view is stacked like the others and each play
     * state reaches onPageChanged.
     */
    public static final class PageLayer implements ViewComponent, layer.PlayStateListener {
        public final PlayStateListener listener;

        public PageLayer(PlayStateListener listener) {
            this.listener = listener;
        }

        @Override
        public View createView(Context context) {
            return listener.onCreateView(context);
        }

        @Override
        public void init() {
            listener.init();
        }

        @Override
        public void onRelease() {
            listener.onRelease();
        }

        @Override
        public void onPlayStateChange(int playState) {
            listener.onPageChanged(playState);
        }
    }

    /**
     * Puts the portrait and landscape controls among the view's layers as its control layer: the
     * view's play state, progress, visibility, speed and definitions reach the controls, and the
     * controls' clicks and seeks reach the view's VideoFunction.
     */
    public static final class ControlsLayer implements ControlLayer {
        public final NicoVideoControlHierarchy controls;
        /** The definitions offered, kept so a definition change can be shown among them. */
        public List<Integer> selectableItems;

        public ControlsLayer(NicoVideoControlHierarchy controls) {
            this.controls = controls;
        }

        @Override
        public View createView(Context context) {
            return controls.createView(context);
        }

        @Override
        public void init() {
            controls.init();
        }

        @Override
        public void onRelease() {
            controls.onRelease();
        }

        @Override
        public videocontrol2.VideoControlLayer getControlView() {
            return controls.getLandscapeControl();
        }

        @Override
        public videocontrol2.VideoControlLayer portraitControl() {
            return controls.getPortraitControl();
        }

        @Override
        public void hide(boolean immediately) {
            controls.hideControls(immediately);
        }

        @Override
        public void setLogTracker(tracker.LogTracker logTracker) {
            controls.setLogTracker(logTracker);
        }

        @Override
        public void setVideoFunction(VideoFunction videoFunction) {
            controls.setVideoFunction(videoFunction == null ? null : new FunctionListener(videoFunction));
        }

        @Override
        public void setLoop(boolean isLoop) {
            if (controls.getLandscapeControl() != null) {
                controls.getLandscapeControl().setLoopSelected(isLoop);
            }
            if (controls.getPortraitControl() != null) {
                controls.getPortraitControl().setLoopSelected(isLoop);
            }
        }

        /**
         * The play button follows the play state the view sends with updatePlayState.
         */
        @Override
        public void setPlaying(boolean playing) {
        }

        @Override
        public void setSpeed(VideoPlaySpeedConstant speed) {
            controls.setPlaySpeed(speed);
        }

        @Override
        public void setSelectableItems(int definition, int subDefinition, List<Integer> subDefinitions) {
            selectableItems = subDefinitions;
            controls.onTrackChanged(definition, subDefinition, subDefinitions);
        }

        @Override
        public void updateDefinition(int definition, int subDefinition) {
            controls.onTrackChanged(definition, subDefinition, selectableItems);
        }

        @Override
        public void showLocked() {
            controls.showIdle();
        }

        @Override
        public void updateControlBar(boolean isFullScreen, boolean show) {
            controls.updateControls(isFullScreen, show);
        }

        @Override
        public void updatePlayState(int playState, boolean isFullScreen) {
            controls.setState(playState, isFullScreen);
        }

        @Override
        public void updateProgress(long position, long duration, long bufferedPercent) {
            controls.updateProgress(position, duration, bufferedPercent);
        }

        @Override
        public void updateVisibility(boolean show, boolean isFullScreen, boolean animate) {
            controls.setControlsState(show, isFullScreen, animate);
        }
    }

    /**
     * The controls' events as the view's VideoFunction calls: the play button starts, pauses or
     * resumes, a seek drag starts, previews and seeks, the cast button casts, the fullscreen and
     * back buttons enter and leave full screen, and the speed, loop and definition choices are
     * passed on.
     */
    public static final class FunctionListener implements PlayerListener {
        public final VideoFunction function;

        public FunctionListener(VideoFunction function) {
            this.function = function;
        }

        @Override
        public void onSeeking(int progress) {
            function.onSeekProgress(progress);
        }

        @Override
        public void onStartSeek() {
            function.onSeekStart();
        }

        @Override
        public void seekTo(int progress) {
            function.onSeekTo(progress);
        }

        @Override
        public void onSpeedClick(boolean fromLandscape) {
            function.onPortraitChanged(fromLandscape);
        }

        @Override
        public void togglePlay() {
            function.onLockRequested();
        }

        @Override
        public void toggleFullscreen(boolean fullscreen) {
            function.onFullscreenRequest(fullscreen);
        }

        @Override
        public void onDlanClick() {
            function.onFullscreenClick();
        }

        @Override
        public void setLoop(boolean loop) {
            function.onLoopChanged(loop);
        }

        @Override
        public void onStartClick() {
            function.onLockRequested();
        }

        @Override
        public void onSeekProgress(int progress) {
            function.onSeekProgress(progress);
        }

        @Override
        public void onStopSeek(int progress) {
            function.onSeekTo(progress);
        }

        @Override
        public void onBackClick(boolean fromUser) {
            function.onFullscreenRequest(false);
        }

        @Override
        public void onQualityClick() {
            function.onQualityClick();
        }

        @Override
        public void onDlnaClick() {
            function.onFullscreenClick();
        }

        /** Locking the landscape screen keeps the controls from reacting; the view is not told. */
        @Override
        public void onLockChanged(boolean locked) {
        }

        @Override
        public void onLoopChanged(boolean loop) {
            function.onLoopChanged(loop);
        }

        @Override
        public void onSpeedChanged(VideoPlaySpeedConstant speed, String speedText) {
            function.onSpeedSelected(speed, speedText);
        }

        @Override
        public void onQualitySelected(int quality, String videoUrl) {
            function.onQualityError(quality, videoUrl);
        }
    }
}
