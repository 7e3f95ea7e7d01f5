/*
 * Hosts a video player whose overlay layers (cover, controls, gestures, network, render, lock and
 * a play-state listener) are plugged in from a component list, wired to listeners and then
 * refreshed on each player state change. Setup runs through addViewList in a fixed order: each
 * component's view is created and added, the component is registered by type, listeners are bound,
 * and then every component is initialised. Player events arrive through onStateChanged,
 * updateProgress, the loading callbacks and onTrackChanged, and are passed to whichever layers
 * exist. User input from the layers flows back as player calls and calls on the inherited
 * stateListener. The locked and userSeeking flags are shared state, read by the gesture, control
 * and start logic.
 */
package dyp.com.library.nico.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.player8.MediaSource;

import app.device.AudioFocusManager;
import com.ralvavan.niangaomama.R;
import app.view.ViewComponent;
import control.PlayerEventListener;
import control.VideoFunction;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.view.BaseVideoView;
import layer.ControlLayer;
import layer.CoverLayer;
import layer.GestureLayer;
import layer.LockLayer;
import layer.NetworkLayer;
import layer.PlayStateListener;
import layer.RenderLayer;
import quality.VideoQuality;
import toast.ToastShower;
import tracker.LogTracker;
import util.ActivityUtil;
import util.NetworkUtil;
import util.ScreenUtil;
import com.dorrotor.base_lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every layer field may be null, because a layer is only set when a matching component is
 * registered; each use below checks for null first.
 */
public class NicoVideoView extends BaseVideoView {

    /**
     * Passed to setPlayFlag from onPlayingChanged: FLAG_PLAY when the control layer reports
     * playing, FLAG_PAUSE otherwise.
     */
    private static final int FLAG_PLAY = 1;
    private static final int FLAG_PAUSE = 3;

    /**
     * Set to true by onSeekStart, onScrollStart and onSeekScroll, and cleared by onSeekTo and
     * onScrollEnd, so it stays true for the whole of a drag.
     */
    public boolean userSeeking = false;//是否手动拖动进度
    /**
     * Width divided by height; onMeasure divides by it, so it has to be nonzero while
     * aspectRatioEnabled is true.
     */
    public float aspectRatio;
    public boolean aspectRatioEnabled;

    /**
     * Filled in by registerComponent. A second component of the same type replaces the one stored
     * before it.
     */
    public ControlLayer controlLayer;
    public NetworkLayer networkLayer;
    public GestureLayer gestureLayer;
    public CoverLayer coverLayer;
    public RenderLayer renderLayer;
    public LockLayer lockLayer;
    public PlayStateListener playStateListener;

    /**
     * Set by the lock listener and by enterLockMode. While it is true, double taps and scroll
     * gestures are ignored, shouldDelayStart returns true, and showControlLayer shows the locked
     * bar.
     */
    public boolean locked;
    /**
     * Told when the control layer reports a portrait or landscape change; it may stay null, in
     * which case that report is dropped.
     */
    public PortraitPlaySpeedListener portraitPlaySpeedListener;

    public void setPortraitPlaySpeedListener(PortraitPlaySpeedListener portraitPlaySpeedListener) {
        this.portraitPlaySpeedListener = portraitPlaySpeedListener;
    }

    public NicoVideoView(Context context) {
        this(context, null);
    }

    public NicoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NicoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes are read back by their position in this array, so index 0 is the ratio
        // and index 1 is the enable flag. The defaults are 1.78 and true when the layout does not
        // set them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.NicoAspectRatio, R.attr.NicoAspectRatioEnable});
        if (typedArray != null) {
            aspectRatio = typedArray.getFloat(0, 1.78f);
            aspectRatioEnabled = typedArray.getBoolean(1, true);
            typedArray.recycle();
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * requestLayout makes onMeasure run again with the new ratio. It has no visible effect while
     * aspectRatioEnabled is false.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is replaced by an exact height derived from the width.
        // For example, a width of 1080 with ratio 1.78 gives 1080 / 1.78 = 606.7, which the cast
        // truncates to 606.
        if (aspectRatioEnabled) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A null list does nothing. Otherwise init runs on each component in list order, after the
     * views are added and the listeners are bound.
     */
    public void initComponentList(ArrayList<ViewComponent> componentList) {
        if (componentList == null) {
            return;
        }
        for (ViewComponent viewComponent : componentList) {
            viewComponent.init();
        }
    }

    /**
     * Cover changes specific to a state are made first, in the switch. The shared updates for
     * gestures, controls and the network layer follow, and playStateListener is called last so it
     * sees the layers already updated.
     */
    @Override
    public void onStateChanged(int playState) {
        switch (playState) {
            case 0:
                if (lockLayer != null) {
                    lockLayer.setLocked(false);
                }
                if (coverLayer != null) {
                    coverLayer.setCoverVisible(true);
                }
                if (networkLayer != null) {
                    networkLayer.init();
                }
                break;
            case 1:
                if (coverLayer != null) {
                    coverLayer.showCover(true, false);
                }
                break;
            case 2:
                if (coverLayer != null) {
                    coverLayer.setCoverVisible(false);
                }
                break;
        }

        if (gestureLayer != null) {
            // Gestures are turned on for any state except 0. States 1 and 7 switch them off again
            // further down, so only the last call for a state decides the result.
            gestureLayer.setActive(playState != 0);
        }

        if (controlLayer != null) {
            // For state 0 the bar is hidden before updatePlayState runs, so the play-state update
            // applies to a hidden bar.
            if (playState == 0) {
                hideControlBar();
            }
            controlLayer.updatePlayState(playState, isFullScreen());
        }

        if (playState == 1) {
            if (networkLayer != null) {
                networkLayer.updateNetworkLayer(isFullScreen(), true);
            }

            if (gestureLayer != null) {
                gestureLayer.setActive(false);
            }
        }

        if (playState == 2) {
            if (networkLayer != null) {
                networkLayer.updateNetworkLayer(isFullScreen(), false);
            }
        }

        if (playState == 7) {
            if (coverLayer != null) {
                coverLayer.showCover(true, false);
            }
            if (gestureLayer != null) {
                gestureLayer.setActive(false);
            }
            hideControlBar();
            if (networkLayer != null) {
                networkLayer.updateNetworkType(getNetworkType());
            }
        }

        if (playStateListener != null) {
            playStateListener.onPlayStateChange(playState);
        }
    }

    /**
     * Starts, pauses or resumes playback depending on the current state.
     */
    public final void setLockedPlayback(boolean allowPause) {
        int currentState = getCurrentState();
        if (currentState != 0 && currentState != 7) {
            if (currentState == 2 && allowPause) {
                pauseVideo();
            } else if (currentState == 5) {
                resumeIfPaused();
            } else if (currentState == 6) {
                startPlayback();
            }
        } else {
            startPlayback();
        }
    }

    @Override
    public boolean initRenderView(TextureView.SurfaceTextureListener surfaceTextureListener, SurfaceHolder.Callback surfaceHolderCallback) {
        if (renderLayer != null) {
            int renderType = renderLayer.getRenderType();
            if (renderType == 1) {
                return renderLayer.bindSurfaceHolder(surfaceHolderCallback);
            } else if (renderType == 2) {
                return renderLayer.bindSurfaceTexture(surfaceTextureListener);
            }
        }
        return false;
    }

    /**
     * While a small window draws the video the main render layer is unbound from the player's
     * surface listeners; enabling binds them again.
     */
    public void setMainRenderEnabled(boolean enabled) {
        initRenderView(enabled ? surfaceTextureListener : null, enabled ? surfaceViewCallback : null);
    }

    /**
     * Only shows the seek preview on the gesture layer. The player itself is moved later, by
     * onScrollEnd.
     */
    public void notifySeekProgress(boolean forward, long duration, long newPosition) {
        if (gestureLayer != null) {
            gestureLayer.updateSeek(forward, duration, newPosition, isFullScreen());
        }
    }

    /**
     * This has to run after registerComponent has filled the layer fields, because a listener is
     * only installed on a layer that is already set; addViewList keeps that order.
     */
    public final void bindComponentListeners() {
        if (coverLayer != null) {
            coverLayer.setCoverListener(new CoverLayer.CoverListener() {
                @Override
                public void onCoverClick() {
                    startPlayback();
                }

                @Override
                public void onCoverAction() {
                    if (stateListener != null) {
                        stateListener.onSeekEnd();
                    }
                }
            });
        }

        if (controlLayer != null) {
            controlLayer.setLogTracker(logger);
            controlLayer.setVideoFunction(new VideoFunction() {
                @Override
                public void onSpeedSelected(VideoPlaySpeedConstant id, String text) {
                    if (stateListener != null) {
                        stateListener.onSpeedSelected(id, text);
                    }
                }

                @Override
                public void onPortraitChanged(boolean isLandscape) {
                    if (portraitPlaySpeedListener != null) {
                        portraitPlaySpeedListener.onPortraitChanged(isLandscape);
                    }
                }

                // The play flag is recorded before setLockedPlayback runs, and the screen-mode
                // refresh happens before the control layer's playing state is updated. When
                // playback stops, the bar is also given the current player state.
                @Override
                public void onPlayingChanged(boolean playing) {
                    if (playing) {
                        setPlayFlag(FLAG_PLAY);
                    } else {
                        setPlayFlag(FLAG_PAUSE);
                    }
                    onScreenModeChanged();
                    setLockedPlayback(false);

                    if (controlLayer != null) {
                        controlLayer.setPlaying(playing);
                        if (!playing) {
                            controlLayer.updatePlayState(getCurrentState(), isFullScreen());
                        }
                    }
                }

                @Override
                public void onQualityClick() {
                    if (stateListener != null) {
                        stateListener.onStart();
                    }
                }

                @Override
                public void onSeekStart() {
                    getVideoTaskManager().cancel("HideControlHierarchyTask");
                    requestDisallowInterceptTouchEvent(true);
                    if (stateListener != null) {
                        stateListener.onSeekStart();
                    }
                    userSeeking = true;
                }

                @Override
                public void onSeekTo(int progress) {
                    // The request made at seek start is released. The seek target is then stored
                    // as lastPosition, and in state 2 the auto-hide is scheduled again and the
                    // player is restarted.
                    requestDisallowInterceptTouchEvent(false);
                    if (stateListener != null) {
                        stateListener.onProgress(progress);
                    }
                    long newPosition = progress;
                    getPlayerFactory().getPlayer().seekTo(newPosition);
                    lastPosition = newPosition;
                    if (getCurrentState() == 2) {
                        getVideoTaskManager().schedule("HideControlHierarchyTask", hideDelayMs);
                        getPlayerFactory().getPlayer().start();
                    }
                    userSeeking = false;
                    onTouchEnd();
                }

                @Override
                public void onFullscreenClick() {
                    if (lockLayer != null) {
                        lockLayer.showLockButton();
                    }
                    if (stateListener != null) {
                        stateListener.onStop();
                    }
                }

                @Override
                public void onFullscreenRequest(boolean request) {
                    setLooping(request);
                }

                @Override
                public void onLockRequested() {
                    setLockedPlayback(true);
                }

                @Override
                public void onQualityError(int code, @Nullable String msg) {
                    if (stateListener != null) {
                        stateListener.onErrorCode(code, msg);
                    }

                    // The requested definition is stored for seekTo2, which reads
                    // selectedDefinition, applies it and then resets it to 0. For example, code 3
                    // here makes a later seekTo2(3) set definition to 3.
                    selectedDefinition = code;
                    showDefinitionTip = true;
                    getPlayerFactory().getPlayer().selectDefinition(code);

                    // Reporting is wrapped in its own try block, so an exception from the logger
                    // cannot cut the definition switch short.
                    try {
                        if (logger != null) {
                            logger.report(getVideoToken(), new LogTracker.ReportRequestBuilder()
                                    .setAction(VideoQuality.getQualityLabel(code))
                                    .setCategory("分辨率横屏操作面板")
                                    .setPage("分辨率横屏操作面板")
                                    .build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSubtitleError(int code, @Nullable String msg) {
                    if (stateListener != null) {
                        stateListener.onWarning(code, msg);
                    }
                }

                @Override
                public void onSpeedChanged(int speed, boolean checked) {
                    if (stateListener != null) {
                        stateListener.onPlayStateChanged(speed, checked);
                    }
                }

                @Override
                public void onLoopChanged(boolean isLoop) {
                    // The toast is shown only when looping is turned on. The player's loop setting
                    // is changed first, and the control layer is then updated through
                    // setLoopPlayback.
                    if (isLoop) {
                        ToastUtils.show("开启循环播放");
                    }
                    getPlayerFactory().getPlayer().setLoop(isLoop);
                    setLoopPlayback(isLoop);
                    if (stateListener != null) {
                        stateListener.onLoadingChanged(isLoop);
                    }
                }

                @Override
                public void onRetry() {
                    NicoVideoView.this.onRetryRequested();
                }

                @Override
                public void onSelectResolution() {
                    try {
                        if (logger != null) {
                            logger.report(getVideoToken(), new LogTracker.ReportRequestBuilder()
                                    .setAction("选择分辨率")
                                    .setCategory("分辨率横屏操作面板")
                                    .setPage("分辨率横屏操作面板")
                                    .build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onSeekProgress(long position) {
                    NicoVideoView.this.onSeekPositionChanged(position);
                }
            });
        }

        if (gestureLayer != null) {
            gestureLayer.setGestureListener(new GestureLayer.GestureListener() {
                // These fields live as long as this listener. onScrollStart captures the starting
                // volume and brightness, the scroll callbacks read them, and the seek target waits
                // in mSeekProgress until onScrollEnd applies it.
                private float mStartVolume;
                private float mStartBrightness;
                private int mSeekProgress;
                private boolean mSeekProgressChanged;

                @Override
                public void onSingleTap() {
                    // The state is read before the enabled check, but it is only used once
                    // gestures are enabled. The bar is shown with the current state, and in state
                    // 2 it is set to hide again after hideDelayMs.
                    int currentState = getCurrentState();
                    if (!gestureEnabled) {
                        return;
                    }

                    if (controlLayer != null) {
                        controlLayer.updatePlayState(currentState, isFullScreen());
                        controlLayer.updateControlBar(isFullScreen(), true);
                    }

                    if (currentState == 2) {
                        getVideoTaskManager().schedule("HideControlHierarchyTask", hideDelayMs);
                    }
                }

                @Override
                public void onDoubleTap() {
                    if (!gestureEnabled) {
                        return;
                    }
                    if (locked) {
                        return;
                    }

                    // Same choice of action as setLockedPlayback with pausing allowed, except that
                    // states 0 and 7 do nothing here; resuming from state 5 also brings the
                    // control layer back.
                    int currentState = getCurrentState();
                    if (currentState == 2) {
                        pauseVideo();
                    } else if (currentState == 5) {
                        resumeIfPaused();
                        showControlLayer(true);
                    } else if (currentState == 6) {
                        startPlayback();
                    }
                }

                @Override
                public void onBrightnessScroll(float oldX, float newX) {
                    // Scroll gestures work in full screen, or in portrait only when
                    // portraitGestureEnabled is set.
                    boolean canPlay = isFullScreen() || portraitGestureEnabled;
                    if (!canPlay) {
                        return;
                    }
                    if (!gestureEnabled) {
                        return;
                    }
                    if (locked) {
                        return;
                    }

                    hideControlBar();
                    // The drag is scaled so that half the view's height covers the full 0 to 1
                    // range. For example, a height of 600 and an offset of 60 add 60 * 2 / 600 =
                    // 0.2, so a start of 0.5 becomes 0.7, which is reported as 70.
                    float offsetY = oldX - newX;
                    int height = getMeasuredHeight();
                    // -1 means the window still follows the system brightness
                    if (mStartBrightness == -1f) {
                        mStartBrightness = 0.5f;
                    }
                    // The result is clamped to 0 to 1 before it is written to the window's
                    // screenBrightness, the range that field takes for an explicit brightness.
                    float percent = (offsetY * 2 / height) + mStartBrightness;
                    if (percent > 1) {
                        percent = 1;
                    }
                    if (percent < 0) {
                        percent = 0;
                    }
                    Window window = ActivityUtil.getActivity(getContext()).getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    int currentBrightness = (int) (percent * 100);
                    attributes.screenBrightness = percent;
                    window.setAttributes(attributes);

                    if (gestureLayer != null) {
                        gestureLayer.updateBrightness(currentBrightness, isFullScreen());
                    }
                }

                @Override
                public void onVolumeScroll(float oldX, float newX) {
                    boolean canPlay = isFullScreen() || portraitGestureEnabled;
                    if (!canPlay) {
                        return;
                    }
                    if (!gestureEnabled) {
                        return;
                    }
                    if (locked) {
                        return;
                    }

                    hideControlBar();
                    // The same half-height scaling is applied to the volume range. For example,
                    // with a max of 15, a start of 5, an offset of 60 and a height of 600, the
                    // change is 0.2 * 15 = 3, giving 8, which is shown as 53 percent.
                    float offsetY = oldX - newX;
                    AudioFocusManager audioFocusMonitor = getAudioFocusMonitor();
                    // Without an audio focus manager the gesture cannot change the volume, so it
                    // stops here. The control bar has already been hidden at this point.
                    if (audioFocusMonitor == null) {
                        return;
                    }
                    int max = audioFocusMonitor.getMaxVolume();

                    float delta = offsetY * 2 / getMeasuredHeight();
                    delta *= max;
                    float newVolume = mStartVolume + delta;
                    if (newVolume > max) {
                        newVolume = max;
                    }

                    boolean muted = false;
                    // Dragging below zero clamps the volume to 0 and marks the display as muted. A
                    // drag that lands exactly on 0 without going below it is not marked muted.
                    if (newVolume < 0) {
                        newVolume = 0;
                        muted = true;
                    }

                    int volumePercent = (int) (newVolume / max * 100);

                    audioFocusMonitor.setVolume((int) newVolume);

                    if (gestureLayer != null) {
                        gestureLayer.updateVolume(muted, volumePercent, isFullScreen());
                    }
                }

                @Override
                public void onSeekScroll(float oldX, float newX) {
                    boolean canPlay = isFullScreen() || portraitGestureEnabled;
                    if (!canPlay) {
                        return;
                    }

                    // Set before the enabled and lock checks, so it is true even when the drag is
                    // then ignored. onScrollEnd clears it whether or not gestures are enabled.
                    userSeeking = true;
                    if (!gestureEnabled) {
                        return;
                    }

                    if (locked) {
                        return;
                    }

                    hideControlBar();

                    int width = getMeasuredWidth();
                    int duration = (int) getDuration();
                    int currentPosition = (int) getCurrentPositionWhenPlaying();

                    // One full view width of drag covers the whole duration. For example, with a
                    // width of 1000, a duration of 100000 and a position of 40000, dragging from
                    // 300 to 500 gives an offset of -200, so the target is 40000 + 20000 = 60000,
                    // which counts as forward.
                    float offsetX = oldX - newX;
                    int newPosition = (int) (currentPosition - offsetX / width * duration);
                    // Direction is decided before clamping, so a drag past either end still
                    // reports the direction the user moved.
                    boolean isForward = newPosition > currentPosition;
                    if (newPosition > duration) {
                        newPosition = duration;
                    }
                    if (newPosition < 0) {
                        newPosition = 0;
                    }
                    mSeekProgress = newPosition;
                    mSeekProgressChanged = true;
                    notifySeekProgress(isForward, duration, newPosition);
                }

                @Override
                public void onScrollStart() {
                    // Starting values are only captured when gestures are enabled and an audio
                    // focus manager exists. Otherwise the values from the previous scroll stay in
                    // place.
                    if (!gestureEnabled) {
                        return;
                    }
                    AudioFocusManager audioFocusMonitor = getAudioFocusMonitor();
                    if (audioFocusMonitor == null) {
                        return;
                    }
                    userSeeking = true;
                    mStartVolume = audioFocusMonitor.getVolume();
                    mStartBrightness = ActivityUtil.getActivity(getContext()).getWindow().getAttributes().screenBrightness;
                }

                @Override
                public void onScrollEnd() {
                    if (!gestureEnabled) {
                        userSeeking = false;
                        return;
                    }

                    // The pending seek is applied at most once, and only if onSeekScroll moved it.
                    // A volume or brightness scroll therefore ends without any seek.
                    if (mSeekProgressChanged) {
                        if (stateListener != null) {
                            stateListener.onProgress(mSeekProgress);
                        }
                        getPlayerFactory().getPlayer().seekTo(mSeekProgress);
                        mSeekProgressChanged = false;
                    }

                    userSeeking = false;
                    onTouchEnd();
                }
            });
        }

        if (networkLayer != null) {
            networkLayer.setNetworkListener(new NetworkLayer.NetworkListener() {
                @Override
                public void onNetworkPlayClick() {
                    NicoVideoView.this.startPlayback();
                }

                @Override
                public void onCanPlayOn4GChanged(boolean canPlay) {
                    if (canPlay) {
                        setCanPlayOn4G(true);
                        initControllerView();
                        resumeIfPaused();
                    }
                }
            });
        }

        if (lockLayer != null) {
            lockLayer.setEventListener(new PlayerEventListener() {
                @Override
                public void onLockChanged(boolean locked) {
                    if (stateListener != null) {
                        stateListener.setMuted(locked);
                    }

                    // The view's locked field is shadowed by the parameter, so it is set through
                    // the outer instance. The locked branch does the same steps as enterLockMode,
                    // apart from the lock layer update.
                    NicoVideoView.this.locked = locked;
                    if (lockLayer != null) {
                        lockLayer.setLocked(locked);
                    }

                    if (locked) {
                        if (networkLayer != null) {
                            networkLayer.updateNetworkLayer(isFullScreen(), false);
                        }
                        hideControlBar();
                        pauseVideo();
                        setCurrentState(8);
                    } else {
                        setCurrentState(5);
                    }
                }

                @Override
                public void onTitleChanged(String title) {
                    onVideoTitleChanged(title);
                }

                @Override
                public void onReleaseRequested() {
                    if (stateListener != null) {
                        stateListener.onRelease();
                    }
                }
            });
        }
    }

    /**
     * Does nothing in this class. These four hooks are called from the layer listeners, so a
     * subclass can override them to react to title changes, seek previews, touch ends and retries.
     */
    public void onVideoTitleChanged(String title) {

    }

    public void onSeekPositionChanged(long position) {

    }

    public void onTouchEnd() {

    }

    public void onRetryRequested() {

    }

    @Override
    public void updateProgress(long position, long duration, long bufferedPercent) {
        if (controlLayer != null) {
            controlLayer.updateProgress(position, duration, bufferedPercent);
        }
        if (stateListener != null) {
            stateListener.onBufferUpdate(position, duration, bufferedPercent);
        }
    }

    public void registerComponent(ViewComponent viewComponent) {
        // The first matching type wins, so a component that implements more than one of these
        // types is stored only in the earliest matching field. A component of none of these types
        // is ignored.
        if (viewComponent instanceof CoverLayer) {
            coverLayer = (CoverLayer) viewComponent;
        } else if (viewComponent instanceof ControlLayer) {
            controlLayer = (ControlLayer) viewComponent;
        } else if (viewComponent instanceof GestureLayer) {
            gestureLayer = (GestureLayer) viewComponent;
        } else if (viewComponent instanceof NetworkLayer) {
            networkLayer = (NetworkLayer) viewComponent;
        } else if (viewComponent instanceof RenderLayer) {
            renderLayer = (RenderLayer) viewComponent;
        } else if (viewComponent instanceof LockLayer) {
            lockLayer = (LockLayer) viewComponent;
        } else if (viewComponent instanceof PlayStateListener) {
            playStateListener = (PlayStateListener) viewComponent;
        }
    }

    @Override
    public void addViewList(ViewGroup frameLayout, ArrayList<ViewComponent> viewList) {
        if (viewList == null) {
            return;
        }
        for (ViewComponent viewComponent : viewList) {
            View view = viewComponent.createView(getContext());
            if (view != null) {
                frameLayout.addView(view);
            }
            registerComponent(viewComponent);
        }
        bindComponentListeners();
        initComponentList(viewList);
    }

    @Override
    public void removeViewList(ArrayList<ViewComponent> viewLists) {
        // addViewList put the components' views into rootContainer, so they are taken out there.
        rootContainer.removeAllViews();
        overlayShown = false;
    }

    /**
     * This view shows no mute control, so a muted start needs nothing beyond the player's mute.
     */
    @Override
    public void applyStartMute(boolean startMute) {
    }

    @Override
    public void releaseControls() {
        // Iterates the inherited viewList and lets each component release its own resources.
        for (ViewComponent viewComponent : viewList) {
            viewComponent.onRelease();
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void setDataSource(String message) {
        selectedDefinition = 0;
        Toast toast = Toast.makeText(getContext(), "切换" + VideoQuality.getQualityLabel(selectedDefinition) + "失败", Toast.LENGTH_SHORT);
        ToastShower.show(toast);
    }

    @Override
    public void onLoadingStart() {
        super.onLoadingStart();
    }

    @Override
    public void onLoadingEnd() {
        // The network layer is updated with false once loading ends, the same flag used on state
        // 2, lock and enterLockMode.
        super.onLoadingEnd();
        if (networkLayer != null) {
            networkLayer.updateNetworkLayer(isFullScreen(), false);
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();

    }

    @Override
    public void setVideoToken(MediaSource token) {
        super.setVideoToken(token);
        // The current speed is applied again after the new source is set, so the player and the
        // control layer's speed display carry over to it.
        setVideoViewPlaySpeed(getVideoViewPlaySpeed());
    }

    @Override
    public void setVideoViewPlaySpeed(VideoPlaySpeedConstant speed) {
        super.setVideoViewPlaySpeed(speed);

        if (controlLayer != null) {
            controlLayer.setSpeed(speed);
        }
    }

    @Override
    public void startPlayback() {
        super.startPlayback();
        // The network layer is updated with true after super starts playback, the same flag used
        // on state 1.
        if (networkLayer != null) {
            networkLayer.updateNetworkLayer(isFullScreen(), true);
        }
    }

    @Override
    public void seekTo2(int def) {
        super.seekTo2(def);

        // A stored value of -1 clears definition, keeps def as subDefinition and passes -1 as the
        // screen mode. Any value of 0 or more stores def as the definition. Values below -1 change
        // neither, and in every case selectedDefinition is reset to 0 afterwards.
        if (selectedDefinition >= -1) {
            if (selectedDefinition == -1) {
                definition = -1;
                subDefinition = def;
                ScreenUtil.setScreenMode(getContext(), -1);
            } else {
                definition = def;
                ScreenUtil.setScreenMode(getContext(), def);
            }
        }
        selectedDefinition = 0;
        if (controlLayer != null) {
            controlLayer.updateDefinition(definition, subDefinition);
        }
        // In state 5, playback resumes once the new definition is in place.
        if (getCurrentState() == 5) {
            resumeIfPaused();
        }
    }

    @Override
    public boolean shouldDelayStart() {
        return locked;
    }

    @Override
    public void showControlLayer(boolean show) {
        if (controlLayer != null) {
            controlLayer.updateVisibility(show, isFullScreen(), true);
            if (this.locked) {
                controlLayer.showLocked();
            } else {
                controlLayer.updatePlayState(getCurrentState(), isFullScreen());
            }
        }
    }

    @Override
    public boolean isLoadingBlocked() {
        return networkLayer != null && networkLayer.isShowing();
    }

    public void hideControlBar() {
        if (controlLayer != null) {
            controlLayer.hide(true);
        }
    }

    /**
     * Mobile network types get the warning, and other types just update the label. The control
     * layer is shown in both cases, even when no network layer is registered.
     */
    @Override
    public void showNetworkTip(int networkType) {
        if (networkLayer != null) {
            if (NetworkUtil.isMobileType(networkType)) {
                networkLayer.showMobileWarning();
            } else {
                networkLayer.updateNetworkType(networkType);
            }
        }
        showControlLayer(true);
    }

    /**
     * Implemented by whoever calls setPortraitPlaySpeedListener. It receives the orientation flag
     * from the control layer's onPortraitChanged.
     */
    public interface PortraitPlaySpeedListener {

        void onPortraitChanged(boolean isLandscape);
    }

    /**
     * Does the same steps as the lock listener's locked branch, but for a lock requested by code,
     * and it also updates the lock layer. After the pause, the state is set to 8.
     */
    public void enterLockMode() {
        if (stateListener != null) {
            stateListener.setMuted(true);
        }
        locked = true;
        if (lockLayer != null) {
            lockLayer.setLocked(true);
        }
        if (networkLayer != null) {
            networkLayer.updateNetworkLayer(isFullScreen(), false);
        }
        hideControlBar();
        pauseVideo();
        setCurrentState(8);
    }

    public void setLoopPlayback(boolean isLoop) {
        if (controlLayer != null) {
            controlLayer.setLoop(isLoop);
        }
    }

    @Override
    public void onScreenModeChanged() {
        if (gestureLayer != null) {
            gestureLayer.setEnabled(gestureEnabled && isFullScreen());
        }
    }

    /**
     * Used by the network listener after mobile playback is allowed, so the network layer starts
     * again from its initial state.
     */
    public final void initControllerView() {
        if (networkLayer != null) {
            networkLayer.init();
        }
    }

    @Override
    public void onTrackChanged(int def, int subDef, @Nullable List<Integer> subList) {
        if (controlLayer != null) {
            // A null subList becomes an empty list, so the control layer never receives null.
            controlLayer.setSelectableItems(def, subDef, subList == null ? new ArrayList<Integer>() : subList);
        }
    }
}
