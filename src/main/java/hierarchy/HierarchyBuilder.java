package hierarchy;

import android.content.Context;
import android.view.View;

import app.cover.VideoCoverView;
import app.video.status.VideoStatusView;
import app.video2.VideoRenderHolder;
import app.view.ViewComponent;

import gesture.GestureController;

import java.util.ArrayList;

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
        add(chains, controlsManager);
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
}
