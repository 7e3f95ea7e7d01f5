/*
 * Abstract FrameLayout video view that runs one playback session at a time, mapping player
 * callbacks onto an integer state (0 idle, 1 preparing, 2 playing, 5 paused, 6 complete, 7 error).
 * Options are copied from a BaseModel in applyModel. startPlayback sets state 1 and asks the
 * PlayerProvider for a media source. onTokenReady then starts monitors and tasks, sets up the
 * player and render view, and hands over the source; the player's prepared callback,
 * setVideoToken, picks a seek position and definition and calls resumePlayback. setCurrentState is
 * the hub: each transition starts or cancels named tasks, drops focus and monitors, and ends in
 * onStateChanged. Full screen moves rootContainer between this view and the activity content
 * frame, while subclasses supply rendering, controls, tips and progress display.
 */
package dyp.com.library.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import analytics.EventTrackerFactory;
import analytics.LogTracker;
import analytics.LogTracker.EventBuilder;

import app.view.ViewComponent;

import videocontrol2.VideoControlLayer;

import com.facebook.network.connectionclass.DeviceBandwidthSampler;

import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import helper.WindowHelper;

import app.videohistory.VideoHistoryDao;

import timer.NamedTimer;
import instrument.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import layer.ControlLayer;

import app.player.listener.PlayerListener;

import app.video.VideoPlayerManager;

import model.BaseModel;

import options.VideoOptionsBuilder;

import app.device.AudioFocusManager;
import app.device.ConnectivityMonitor;
import app.device.OrientationHelper;

import app.player8.MediaSource;
import app.player8.PlayerProvider;

import video.player.VideoPlayer;

import quality.VideoQuality;

import task.VideoTaskManager;

import app.countdown.IntervalTimer;
import app.countdown.OneShotTimer;

import util.ActivityUtil;
import util.DeviceInfo2;
import util.NetworkUtils2;
import util.ScreenUtil;
import com.dorrotor.base_lib.utils.ToastUtils;
import insets.WindowInsetsUtil;

/**
 * Implements VideoPlayer, and setupPlayer registers this view as the proxy's video listener, so
 * the overridden callbacks below (setVideoToken, start2, onError, prepareAsync and the loading
 * hooks) are the player's way back into this class.
 */
public abstract class BaseVideoView extends FrameLayout implements VideoPlayer {
    /**
     * Copied from the model. After prepare it is only passed to showControlLayer; setVideoToken
     * starts playback whether it is true or false.
     */
    public boolean autoPlay = true;
    public boolean fullScreen;
    /**
     * Returned unchanged by isPlaying2.
     */
    public boolean backgroundPlay;
    /**
     * When true, applyModel sets orientationMode to 1 and exitFullScreen leaves the activity's
     * requested orientation as it is.
     */
    public boolean lockOrientation;

    // 0 空闲, 1 准备中, 2 播放中, 5 暂停, 6 完成, 7 错误
    public int currentState;

    // 0 竖屏, 1 横屏, 2 反向横屏
    public int orientationMode;
    // 视频逻辑播放状态标志
    public int playFlag;
    // 用于网络监听广播接收器时 记录当前类型
    public int networkType;
    /**
     * Chooses the state resetPlaybackState falls back to: 0 when true, 7 when false.
     */
    public boolean resumeToPlay = false;
    /**
     * Set from the first insets callback when neither status bar nor navigation bar was visible;
     * exitFullScreen then keeps FLAG_FULLSCREEN on the window.
     */
    public boolean originFullScreen = false;
    public VideoPlaySpeedConstant playSpeed = VideoPlaySpeedConstant.SPEED100;

    /**
     * Position captured when pausing. getCurrentPositionWhenPlaying falls back to it whenever the
     * player reports 0, and seekToPosition and completion reset it to 0.
     */
    public long lastPosition;
    /**
     * Filled from the model, from seekRatio, from saved history or by onError; setVideoToken seeks
     * there only when it is above 0 and then sets it to 0.
     */
    public long seekPosition = -1;// 针对外部seekposition 设置

    public boolean saveProgress = true;// 是否保存播放进度，再次播放时seek到保存的位置
    public boolean actionBarHidden;
    /**
     * Decor view UI flags saved by enterFullScreen and written back by exitFullScreen.
     */
    public int savedSystemUiVisibility;
    public boolean startMuted;
    // 手势：全屏时可用；竖屏小窗时另需 portraitGestureEnabled
    public boolean gestureEnabled;
    public boolean portraitGestureEnabled;
    // 循环播放
    public boolean loopPlay;

    /**
     * Null until the first insets callback, then index 0 holds status bar visibility and index 1
     * navigation bar visibility; exitFullScreen passes it to restoreSystemBars.
     */
    public boolean[] windowInsetsCache;
    /**
     * Progress report period in milliseconds at speed factor 1; startProgressTimer divides it by
     * the current speed.
     */
    public final float defaultDelay = 5 * 1000;
    /**
     * The model's own list is shared by reference; toggleControlList adds or removes it in
     * rootContainer and showLandscapeTip scans it.
     */
    public ArrayList<ViewComponent> viewList;
    public VideoTaskManager videoTaskManager;
    public AudioFocusManager audioFocusMonitor;
    /**
     * Black full-size container holding the player visuals; it is the view moved into the activity
     * content frame for full screen and back again.
     */
    public FrameLayout rootContainer;
    /**
     * Once initRenderView has returned true it is not called again for this view.
     */
    public boolean renderReady = false;
    public BaseModel baseModel;
    public PlayerProvider playerFactory;
    // 给外部通知播放任务的listener
    public PlayerListener<MediaSource> stateListener;

    /**
     * Disposables of the two 3-second timers started by onLoadingStart; onLoadingEnd disposes
     * both, so a load that ends within 3 seconds gets neither the stall tip nor the OnLoading
     * bandwidth log.
     */
    public Disposable firstLoadingDisposable, secondLoadingDisposable;
    //播放质量
    public int subDefinition, definition, selectedDefinition;
    public boolean showDefinitionTip;
    /**
     * Set by setVideoToken and cleared by setCurrentState for 0, 6 and 7; startPlayback pauses a
     * running player only while it is set.
     */
    public boolean prepared;
    //控制层自动隐藏的延迟
    public int hideDelayMs;
    /**
     * Gates creation of the OrientationHelper in initOrientationListener.
     */
    public boolean orientationSensorEnabled;
    /**
     * Created once in initNetworkMonitor; unregistered and set to null on state 0, on completion
     * and in releaseMonitors, so a later onTokenReady registers a new one.
     */
    public ConnectivityMonitor networkMonitor;
    public OrientationHelper orientationListener;

    /**
     * This class assigns it only in onTokenReady, after the render view is ready; setVideoToken
     * reads it but does not change it.
     */
    public MediaSource videoToken;
    /**
     * Fraction of the duration to start from; setVideoToken uses it once when strictly between 0
     * and 1, then sets it to 0.
     */
    public float seekRatio;
    /**
     * Set to 1 after a successful token request has logged its bandwidth sample.
     */
    public int sampleState;
    /**
     * Raw player taken from the provider; startProgressTimer does nothing while it is null, and
     * release sets it back to null.
     */
    public Object playerToken;
    public boolean useLandscapeDefinition;
    public Timer progressTimer;

    /**
     * Static field accessors used from the anonymous observers and timer tasks; each setter
     * returns the value it stored.
     */
    public static VideoPlaySpeedConstant getVideoViewPlaySpeed(BaseVideoView videoView) {
        return videoView.playSpeed;
    }

    public boolean overlayShown;

    public boolean muted;
    public final EventTrackerFactory eventFactory;
    /**
     * Records a pause requested while preparing; start2 clears it and returns before the
     * first-frame log and the progress timer.
     */
    public boolean pendingPause;
    /**
     * Counts of 5-second slices of duration and position, written by the progress timer thread and
     * sent to trackProgress.
     */
    public int durationSegments;
    public int positionSegments;
    public boolean controlsOnStart;
    public WindowHelper windowHelper;
    public LogTracker logger;

    /**
     * Delegates to the final instance method, which anonymous classes here reach through this
     * helper.
     */
    public static void resetPlaybackState(BaseVideoView videoView) {
        videoView.resetPlaybackState();
    }

    public static Object getPlayerToken(BaseVideoView videoView) {
        return videoView.playerToken;
    }

    public static void onTokenReady(BaseVideoView videoView, MediaSource token) {
        videoView.onTokenReady(token);
    }

    public static MediaSource getVideoToken(BaseVideoView videoView) {
        return videoView.videoToken;
    }

    public static int getCurrentState(BaseVideoView videoView) {
        return videoView.currentState;
    }

    public static Disposable setSecondLoadingDisposable(BaseVideoView videoView, Disposable disposable) {
        videoView.secondLoadingDisposable = disposable;
        return disposable;
    }

    public static Disposable setFirstLoadingDisposable(BaseVideoView videoView, Disposable disposable) {
        videoView.firstLoadingDisposable = disposable;
        return disposable;
    }

    public static int getDurationSegments(BaseVideoView videoView) {
        return videoView.durationSegments;
    }

    public static int setDurationSegments(BaseVideoView videoView, int i) {
        videoView.durationSegments = i;
        return i;
    }

    public static int getPositionSegments(BaseVideoView videoView) {
        return videoView.positionSegments;
    }

    public static int setPositionSegments(BaseVideoView videoView, int i) {
        videoView.positionSegments = i;
        return i;
    }

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public BaseVideoView(final Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (rootContainer == null) {
            // Builds the black, match-parent container that holds everything this view draws and
            // is the child re-parented for full screen.
            rootContainer = new FrameLayout(getContext());
            rootContainer.setBackgroundColor(Color.parseColor("#000000"));
            rootContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT
                    , LayoutParams.MATCH_PARENT));
            addView(rootContainer);
        }
        // The tracker comes from this factory; applyModel later configures the same factory with
        // the model's tracker settings.
        eventFactory = new EventTrackerFactory();
        logger = eventFactory.createTracker();
        // Clears the flag onLoadingStart checks, so the stall tip can appear once more after this
        // view is created.
        ScreenUtil.setStallTipShown(context, false);
        // The listener only records the initial system bar state and then removes itself.
        setOnApplyWindowInsetsListener((v, insets) -> onApplyWindowInsets(context, v, insets));
    }

    private WindowInsets onApplyWindowInsets(Context context, View v, WindowInsets insets) {
        // Runs only on the first callback; removing the listener afterwards keeps later insets,
        // such as those after hiding the bars in full screen, from replacing the recorded original
        // state.
        if (windowInsetsCache == null) {
            // 只在首次回调时记录状态栏和导航栏是否显示
            WindowInsetsCompat windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets);
            //状态栏是否显示
            boolean statusBarVisible = windowInsets.isVisible(WindowInsetsCompat.Type.statusBars());
            // Above API 29 the compat insets report navigation bar visibility; on older versions a
            // helper checks it from the activity.
            boolean navVisible = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ?
                    windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars()) :
                    WindowInsetsUtil.isNavigationBarVisible(ActivityUtil.getActivity(context));
            windowInsetsCache = new boolean[2];
            windowInsetsCache[0] = statusBarVisible;
            windowInsetsCache[1] = navVisible;
            // Example: both bars hidden at first layout gives true, so exitFullScreen will not
            // clear FLAG_FULLSCREEN.
            originFullScreen = !statusBarVisible && !navVisible;
            setOnApplyWindowInsetsListener(null);
        }
        return insets;
    }


    /**
     * Acts only in full screen and only when the activity requests neither landscape nor reverse
     * landscape; it then requests landscape, sets orientationMode 1, sets FLAG_FULLSCREEN and
     * hides the system bars. A null activity returns at once.
     */
    public void forceLandscape() {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity == null) {
            return;
        }
        int requestedOrientation = activity.getRequestedOrientation();
        if (isFullScreen() && (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientationMode = 1;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //隐藏系统栏
            WindowInsetsUtil.hideSystemBars(activity.getWindow(), this
                    , WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * Asks the provider for a media source. Bandwidth sampling starts on subscription and stops on
     * the first result or error, logging GetToken with message true or false. A null source resets
     * the state and reports a NullPointerException to the listener; a null observable only resets.
     * Exceptions thrown while requesting, including one from a null provider, are only printed and
     * the state stays unchanged.
     */
    @SuppressLint({"CheckResult"})
    public final void requestPlayerToken() {
        try {
            // Stored before the request so startProgressTimer's null check passes once playback
            // begins.
            playerToken = playerFactory.getRawPlayer();
            Observable<MediaSource> token = playerFactory.getToken();
            if (token != null) {
                token.subscribe(new Observer<MediaSource>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (!DeviceBandwidthSampler.getInstance().isSampling()) {
                            DeviceBandwidthSampler.getInstance().startSampling();
                        }
                    }

                    @Override
                    public void onNext(MediaSource token) {
                        if (token == null) {
                            resetPlaybackState(BaseVideoView.this);
                            if (stateListener != null) {
                                stateListener.onException(new NullPointerException());
                            }
                        } else {
                            // The GetToken log is written only while sampling is active, so after
                            // sampling has stopped further results skip it.
                            if (DeviceBandwidthSampler.getInstance().isSampling()) {
                                DeviceBandwidthSampler.getInstance().stopSampling();
                                LogTracker logTracker = logger;
                                logTracker.track(token, "GetToken"
                                        , new EventBuilder().withBandwidth()
                                                .setDeviceInfo(DeviceInfo2.getInfo())
                                                .setMessage("true").build());
                                // Gives the tracker the raw player stored at the start of this
                                // method.
                                logTracker.setPlayer(getPlayerToken(BaseVideoView.this));
                                sampleState = 1;
                            }

                            if (stateListener != null) {
                                stateListener.onItemSwitch(token);
                            }
                            // Goes through the static helper to the overridable instance
                            // onTokenReady.
                            onTokenReady(BaseVideoView.this, token);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (DeviceBandwidthSampler.getInstance().isSampling()) {
                            DeviceBandwidthSampler.getInstance().stopSampling();
                            LogTracker logTracker = logger;
                            // videoToken is not yet replaced at this point, so the log carries the
                            // previous source, or null on the first request.
                            logTracker.track(getVideoToken(BaseVideoView.this), "GetToken"
                                    , new EventBuilder().withBandwidth()
                                            .setDeviceInfo(DeviceInfo2.getInfo())
                                            .setMessage("false").build());
                        }
                        e.printStackTrace();
                        resetPlaybackState(BaseVideoView.this);
                        if (stateListener != null) {
                            stateListener.onException(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                // A provider that returns no observable leaves nothing to wait for, so the state
                // falls back at once.
                resetPlaybackState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reattaches the window helper on every call but creates the helper and the model only once,
     * so repeated calls return the same model until release clears it.
     */
    public BaseModel initModel(Context context) {
        if (windowHelper == null) {
            windowHelper = new WindowHelper();
        }
        windowHelper.attach(context, this);
        if (baseModel == null) {
            baseModel = new BaseModel(this);
        }
        return baseModel;
    }

    /**
     * The options for this view's next start, filled into the model initModel gives.
     */
    public VideoOptionsBuilder newOptionsBuilder(Context context) {
        return new VideoOptionsBuilder(initModel(context));
    }

    /**
     * Copies options from the model into fields. viewList and the listener are the model's own
     * objects, so later changes to them through the model are seen here.
     */
    public void applyModel(BaseModel baseModel) {
        orientationSensorEnabled = baseModel.orientationSensorEnabled;
        hideDelayMs = baseModel.hideDelayMs;
        stateListener = baseModel.stateListener;
        playerFactory = baseModel.playerFactory;
        lockOrientation = baseModel.lockOrientation;
        seekPosition = baseModel.seekPosition;
        muted = baseModel.muted;
        seekRatio = baseModel.seekRatio;
        viewList = baseModel.viewList;
        controlsOnStart = baseModel.controlsOnStart;
        startMuted = baseModel.startMuted;
        useLandscapeDefinition = baseModel.useLandscapeDefinition;
        saveProgress = baseModel.saveProgress;
        eventFactory.configure(baseModel.trackerConfig);
        // A locked orientation starts in landscape mode 1; otherwise portrait 0.
        if (lockOrientation) {
            orientationMode = 1;
        } else {
            orientationMode = 0;
        }
        autoPlay = baseModel.autoPlay;
        resumeToPlay = baseModel.resumeToPlay;
        backgroundPlay = baseModel.backgroundPlay;

    }

    /**
     * One manager per view. On focus loss during playback it pauses, calls onStateChanged again
     * (setCurrentState inside pauseVideo already called it once) and shows the controls; gaining
     * focus does nothing.
     */
    public final void initAudioFocus() {
        if (audioFocusMonitor == null) {
            audioFocusMonitor = new AudioFocusManager(getContext());
            audioFocusMonitor.setOnAudioFocusListener(new AudioFocusManager.AudioFocusListener() {
                        @Override
                        public void onGain() {

                        }

                        @Override
                        public void onLoss() {
                            if (getCurrentState(BaseVideoView.this) == 2) {
                                pauseVideo();
                                onStateChanged(getCurrentState(BaseVideoView.this));
                                showControlLayer(true);
                            }
                        }
                    }
            );
        }
    }

    /**
     * The helper is created only when sensor use is enabled, and the callback is registered again
     * on every call. A landscape change maps to setLandscape and a return to portrait to
     * setPortrait, and both do nothing outside full screen.
     */
    public void initOrientationListener() {
        if (orientationListener == null && orientationSensorEnabled) {
            orientationListener = new OrientationHelper(getContext());
        }
        if (orientationListener != null) {
            orientationListener.setOnOrientationListener(new OrientationHelper.OrientationCallback() {
                @Override
                public void onLandscapeChanged(boolean toLandscape) {
                    Activity activity = ActivityUtil.getActivity(getContext());
                    if (activity == null) {
                        return;
                    }
                    if (toLandscape) {
                        setLandscape(activity);
                    } else {
                        setPortrait(activity);
                    }
                }

                @Override
                public void onPortrait() {

                }
            });
        }
    }

    public void initMonitors() {
        // 注册网络变换监听 接收器
        initNetworkMonitor();
        initAudioFocus();
    }

    /**
     * Registers at most one monitor; the callback forwards each new network type to
     * onNetworkTypeChanged.
     */
    public final void initNetworkMonitor() {
        if (networkMonitor == null) {
            networkMonitor = new ConnectivityMonitor(getContext(), (type) -> BaseVideoView.this.onNetworkTypeChanged(type));
            networkMonitor.register();
        }
    }

    /**
     * Pauses only when leaving type 1. Example: 1 to 2 pauses and shows the tip; 2 to 1 just
     * stores the type. networkType starts at 0, so the first callback never pauses unless start2
     * has already stored 1.
     */
    private void onNetworkTypeChanged(int type) {
        // 1 为 WIFI
        if (getNetworkType() == 1 && type != 1) {
            pauseVideo();
            showNetworkTip(type);
        }
        setNetworkType(type);
    }

    /**
     * Registers the two named tasks only when the manager reports empty; start and cancel calls
     * elsewhere look them up by these exact names.
     */
    public void initTasks() {
        if (getVideoTaskManager().isEmpty()) {
            OneShotTimer hideControlHierarchyTask = new OneShotTimer(() -> BaseVideoView.this.hideControlHierarchy());
            IntervalTimer progressTask = new IntervalTimer(() -> BaseVideoView.this.refreshProgress());
            getVideoTaskManager()
                    .addTask("HideControlHierarchyTask", hideControlHierarchyTask);
            getVideoTaskManager()
                    .addTask("ProgressTask", progressTask);
        }
    }

    public abstract boolean initRenderView(TextureView.SurfaceTextureListener mTextureViewListener, SurfaceHolder.Callback mSurfaceViewListener);

    /**
     * Auto-hide callback: hides the controls unless idle, error, complete or paused, so a paused
     * or finished video keeps its controls visible.
     */
    private void hideControlHierarchy() {
        if (currentState != 0 &&
                currentState != 7 && currentState != 6
                && currentState != 5) {
            showControlLayer(false);
        }
    }

    /**
     * Progress is pushed only while playing or paused; in other states the player position may not
     * be meaningful.
     */
    private void refreshProgress() {
        if (getCurrentState(this) == 2 || getCurrentState(this) == 5) {
            updateProgress(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
        }
    }

    public abstract void showControlLayer(boolean fromUser);

    /**
     * Hook: returning true makes setVideoToken stop after prepare without seeking or starting
     * playback.
     */
    public boolean shouldDelayStart() {
        return false;
    }

    /**
     * Hook: returning true skips the loading log and both loading timers.
     */
    public boolean isLoadingBlocked() {
        return false;
    }

    /**
     * Order matters: monitors, tasks, audio focus and keep-screen-on are set up before the player
     * is created, and the media source is handed over only after the render view exists. If
     * rendering cannot be set up it toasts, falls back to state 0 (which also releases the manager
     * and monitors) and returns without storing the token.
     */
    public void onTokenReady(MediaSource token) {
        initMonitors();
        initTasks();
        if (audioFocusMonitor != null) {
            audioFocusMonitor.requestFocus();
        }
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setupPlayer();

        if (!renderReady) {
            renderReady = initRenderView(surfaceTextureListener, surfaceViewCallback);
        }
        if (!renderReady) {
            ToastUtils.show("播放器渲染异常");
            setCurrentState(0);
            onStateChanged(currentState);
            showControlLayer(true);
            try {
                logger.log("onPrepare initRenderView = false");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        videoToken = token;
        // Giving the proxy its source is what leads to the later prepared callback, setVideoToken.
        playerFactory.getProxy().setMediaSource(videoToken);
    }

    /**
     * Creates the player and registers this view as its listener. The mute from muted is applied
     * first and then forced on when startMuted is set, and the subclass is told through
     * applyStartMute.
     */
    public final void setupPlayer() {
        playerFactory.initPlayer(getContext());
        playerFactory.getProxy().setVideoListener(this);
        playerFactory.getProxy().setMute(muted);
        playerFactory.getProxy().setLoop(loopPlay);
        if (startMuted) {
            playerFactory.getProxy().setMute(startMuted);
            applyStartMute(startMuted);
        }
    }

    public abstract void applyStartMute(boolean startMute);

    /**
     * True only when the global manager's current view is this instance.
     */
    public boolean isCurrentVideoView() {
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
        return videoPlayerManager.getVideoView() != null
                &&
                videoPlayerManager.getVideoView() == this;
    }

    /**
     * Same checks as pauseVideo, but it writes currentState directly instead of calling
     * setCurrentState, so onStateChanged and showControlLayer are not triggered; it refreshes
     * progress and cancels both tasks itself.
     */
    public void pauseOnBackground() {
        pendingPause = false;
        if (currentState == 5) {
            return;
        }
        if (currentState == 1) {
            pendingPause = true;
            return;
        }
        if (currentState != 2) {
            return;
        }
        playerFactory.getProxy().pause();
        lastPosition = playerFactory.getProxy().getCurrentPosition();
        if (stateListener != null) {
            stateListener.onItemEnd(videoToken);
        }
        currentState = 5;
        updateProgress(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
        getVideoTaskManager().cancel("ProgressTask");
        getVideoTaskManager().cancel("HideControlHierarchyTask");
    }

    /**
     * Reads the flag written by setCanPlayOn4G; defaults to false when never set.
     */
    public boolean is4GAllowed() {
        return PreferenceUtil.getSharedPreferences(getContext(),
                "video_4g", 0).getBoolean("4g", false);
    }

    public boolean hasPlayFlag() {
        return playFlag == 1;
    }

    public boolean isPlayingState() {
        return getCurrentState() == 2;
    }

    @Override
    public boolean isPlaying2() {
        return backgroundPlay;
    }

    /**
     * Used when no source can be obtained: moves to state 0 or 7 by resumeToPlay and shows the
     * controls so the user can retry.
     */
    public final void resetPlaybackState() {
        int state = resumeToPlay ? 0
                : 7;
        setCurrentState(state);
        showControlLayer(true);
    }

    /**
     * Full screen only; skips the request when already in mode 1.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void setLandscape(Activity activity) {
        if (!isFullScreen()) {
            return;
        }
        if (orientationMode == 1) {
            return;
        }
        orientationMode = 1;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Despite the callback name, in full screen this requests reverse landscape and sets mode 2,
     * so rotating the device flips between the two landscape sides.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void setPortrait(Activity activity) {
        if (!isFullScreen()) {
            return;
        }
        if (orientationMode == 2) {
            return;
        }
        orientationMode = 2;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    public void onScreenModeChanged() {

    }

    /**
     * Player start callback. It notifies the listener and the onRenderStart hook, moves a
     * preparing or playing view to 2, then, when mobile data is not allowed and the connected
     * network is not type 1, pauses and shows the tip. Otherwise a pending pause ends it early; if
     * not, it logs the first frame and starts the progress timer. On OutOfMemoryError the timer is
     * cancelled and a collection requested.
     */
    @Override
    public void start2() {
        if (stateListener != null) {
            stateListener.onPause();
            onRenderStart();
        }
        // setCurrentState(2) starts the progress and auto-hide tasks even when the network check
        // below pauses right after.
        if (currentState == 1 || currentState == 2) {
            setCurrentState(2);
        }
        if (!is4GAllowed() && NetworkUtils2.isConnected(getContext())) {
            networkType = NetworkUtils2.getNetworkType(getContext());
            if (networkType != 1) {
                pauseVideo();
                showNetworkTip(networkType);
                return;
            }
        }
        if (pendingPause) {
            pendingPause = false;
            return;
        }
        try {

            logger.track(videoToken, "OnFirstFrameStart"
                    , new EventBuilder()
                            .setDeviceInfo(DeviceInfo2.getInfo())
                            .setQuality(VideoQuality.getName(definition))
                            .build());

            startProgressTimer();

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            cancelProgressTimer();
            System.gc();
        }
    }

    public void onRenderStart() {

    }

    /**
     * @param quality 质量
     */
    @Override
    @CallSuper
    public void seekTo2(int quality) {
        // Stores the new quality code; the tip toast appears once and then its flag is cleared.
        definition = quality;
        if (showDefinitionTip) {
            ToastUtils.show("已为您开启" + VideoQuality.getName(definition));
            showDefinitionTip = false;
        }
    }

    /**
     * Adds the list to rootContainer the first time and sets overlayShown; while overlayShown
     * stays true, later calls take the remove branch. A true argument also moves the view to state
     * 0. Always returns true.
     */
    public boolean toggleControlList(boolean fullScreen) {
        if (overlayShown) {
            removeViewList(viewList);
        } else {
            overlayShown = true;
            addViewList(rootContainer, viewList);
        }
        if (fullScreen) {
            setCurrentState(0);
        }

        return true;
    }


    /**
     * Leaving the window releases the whole session; release returns at once if already idle.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Error callback: logs the code and message, stops progress reporting and keeps the current
     * position in seekPosition, so a later prepare can start there. The position is read before
     * state 7, whose transition stops the player if this is the current view.
     */
    @Override
    public void onError(int i, String errorInfo) {
        try {

            logger.track(videoToken, "OnError"
                    , new EventBuilder().setMessage("errorCode = " + i + ",msg=" + errorInfo)
                            .withBandwidth()
                            .setDeviceInfo(DeviceInfo2.getInfo())
                            .setQuality(VideoQuality.getName(definition)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelProgressTimer();
        seekPosition = getCurrentPositionWhenPlaying();
        setCurrentState(7);
    }

    @CallSuper
    @Override
    public void onLoadingEnd() {
        try {
            if (firstLoadingDisposable != null) {
                if (!firstLoadingDisposable.isDisposed()) {
                    firstLoadingDisposable.dispose();
                }
                firstLoadingDisposable = null;
            }
            if (secondLoadingDisposable != null) {
                if (!secondLoadingDisposable.isDisposed()) {
                    secondLoadingDisposable.dispose();
                }
                secondLoadingDisposable = null;
            }
            logger.track(videoToken, "OnLoadEnd"
                    , new EventBuilder().setDeviceInfo(DeviceInfo2.getInfo())
                            .setQuality(VideoQuality.getName(definition))
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void onLoadingStart() {
        try {
            if (isLoadingBlocked()) {
                return;
            }
            logger.track(videoToken, "OnLoadStart"
                    , new EventBuilder().setDeviceInfo(DeviceInfo2.getInfo())
                            .setQuality(VideoQuality.getName(definition))
                            .build());
            // Stall timer: onLoadingTimeout runs each time it fires, but the tip appears only
            // while the shared flag is unset. In full screen it shows the landscape popup, only
            // when useLandscapeDefinition is set; otherwise a toast.
            Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            setSecondLoadingDisposable(BaseVideoView.this, disposable);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            onLoadingTimeout();
                            if (!ScreenUtil.isStallTipShown(getContext())) {
                                ScreenUtil.setStallTipShown(getContext(), true);
                                if (isFullScreen()) {
                                    if (useLandscapeDefinition) {
                                        showLandscapeTip();
                                    }
                                } else {
                                    ToastUtils.toastLong("好像卡住了，全屏降低清晰度更流畅哦~");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }

                    });
            // Bandwidth timer: sampling starts on subscription and, if still running after 3
            // seconds, stops and logs OnLoading with the measured bandwidth.
            Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            setFirstLoadingDisposable(BaseVideoView.this, disposable);
                            if (!DeviceBandwidthSampler.getInstance().isSampling()) {
                                DeviceBandwidthSampler.getInstance().startSampling();
                            }
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (DeviceBandwidthSampler.getInstance().isSampling()) {
                                DeviceBandwidthSampler.getInstance().stopSampling();
                                logger.track(getVideoToken(BaseVideoView.this)
                                        , "OnLoading"
                                        , new EventBuilder()
                                                .setDeviceInfo(DeviceInfo2.getInfo())
                                                .withBandwidth()
                                                .setQuality(VideoQuality.getName(definition))
                                                .build());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadingTimeout() {

    }

    /**
     * While playing, the progress task restarts with a 1000 argument; otherwise progress is
     * refreshed once so a seek while paused still moves the display.
     */
    @Override
    public void onSeekComplete() {
        if (getCurrentState(this) == 2) {
            getVideoTaskManager().start("ProgressTask", 1000);
        } else {
            updateProgress(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
        }
    }

    /**
     * Regaining window focus in full screen hides the system bars again; a destroyed activity is
     * skipped.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && isFullScreen()) {
            Activity activity = ActivityUtil.getActivity(getContext());
            if (!ActivityUtil.isDestroyed(activity)) {
                WindowInsetsUtil.hideSystemBars(activity.getWindow()
                        , this
                        , WindowInsetsCompat.Type.systemBars());
            }
        }
    }

    /**
     * A pause during preparing is only remembered in pendingPause; only state 2 pauses the player.
     * The position is saved before state 5, whose transition refreshes progress, cancels both
     * tasks and shows the controls.
     */
    @Override
    public void pauseVideo() {
        pendingPause = false;
        if (currentState == 5) {
            return;
        }
        if (currentState == 1) {
            pendingPause = true;
            return;
        }
        if (currentState != 2) {
            return;
        }
        playerFactory.getProxy().pause();
        lastPosition = playerFactory.getProxy().getCurrentPosition();
        if (stateListener != null) {
            stateListener.onItemEnd(videoToken);
        }
        setCurrentState(5);
    }

    /**
     * Starts the player, makes this view the current one in the global manager and moves to 2,
     * which starts the progress and auto-hide tasks.
     */
    public void resumePlayback() {
        if (stateListener != null) {
            stateListener.onItemPlay(videoToken);
        }
        playerFactory.getProxy().start();
        VideoPlayerManager.getInstance().attach(this);
        setCurrentState(2);
    }

    /**
     * Logs OnStopped, notifies the listener and stops progress reporting; currentState is not
     * changed here.
     */
    @Override
    public void resume() {
        try {
            logger.track(videoToken
                    , "OnStopped"
                    , new EventBuilder()
                            .setDeviceInfo(DeviceInfo2.getInfo())
                            .setQuality(VideoQuality.getName(definition))
                            .build());
            if (stateListener != null) {
                stateListener.onItemChanged(videoToken);
            }
            cancelProgressTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while playing; from pause it restarts playback and asks for audio focus again.
     * Other states are ignored.
     */
    public void resumeIfPaused() {
        if (currentState == 2) {
            return;
        }
        if (currentState == 5) {
            resumePlayback();
            if (audioFocusMonitor != null) {
                audioFocusMonitor.requestFocus();
            }
        }
    }

    /**
     * A negative position is only stored in lastPosition; getCurrentPositionWhenPlaying ignores it
     * because it uses lastPosition only when above 0. Example: 30000 seeks, resumes if paused,
     * then clears lastPosition to 0.
     */
    public void seekToPosition(long position) {
        lastPosition = position;
        if (position >= 0) {
            getPlayerFactory().getProxy().seekTo(lastPosition);
            if (currentState == 5) {
                resumePlayback();
                if (audioFocusMonitor != null) {
                    audioFocusMonitor.requestFocus();
                }
            }
            lastPosition = 0;
        }
    }

    /**
     * Completion handling: notifies the listener, stops progress reporting, moves to 6 and shows
     * the controls. It deletes the saved position so the next play starts from 0, drops audio
     * focus, clears keep-screen-on and unregisters the network monitor.
     */
    @Override
    public void prepareAsync() {
        if (stateListener != null) {
            stateListener.onItemLoaded(videoToken);
        }
        cancelProgressTimer();
        try {
            logger.track(videoToken, "OnCompletion"
                    , new EventBuilder().setDeviceInfo(DeviceInfo2.getInfo())
                            .setQuality(VideoQuality.getName(definition))
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCurrentState(6);
        showControlLayer(true);
        VideoHistoryDao.deleteVideoHistory(getContext(), videoToken.getUrl());
        lastPosition = 0;
        if (audioFocusMonitor != null) {
            audioFocusMonitor.abandonFocus();
        }
        ActivityUtil.getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (networkMonitor != null) {
            networkMonitor.unregister();
            networkMonitor = null;
        }
    }

    /**
     * Entry point for playback. A prepared and playing player is paused first, this view becomes
     * the current one, and state 1 cancels the auto-hide task before the source request. The
     * listener hears onItemSwitch here with the old source and again with the new one when it
     * arrives.
     */
    public void startPlayback() {
        try {
            logger.track(videoToken, "Start"
                    , new EventBuilder().setDeviceInfo(DeviceInfo2.getInfo())
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (prepared && playerFactory.getProxy().isPlaying()) {
            playerFactory.getProxy().pause();
        }
        VideoPlayerManager.getInstance().attach(this);
        setCurrentState(1);
        if (stateListener != null) {
            stateListener.onItemSwitch(videoToken);
        }
        requestPlayerToken();
    }

    public void startPlay() {
        startPlayback();
    }

    public void resumePlay() {
        resumeIfPaused();
    }

    /**
     * Resets the remembered position and lets the screen turn off again.
     */
    public final void clearKeepScreenOn() {
        lastPosition = 0;
        ActivityUtil.getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Stops progress reporting, then stops and releases the player if a provider exists.
     */
    public void stopPlayer() {
        cancelProgressTimer();
        if (playerFactory != null) {
            playerFactory.getProxy().stop();
            playerFactory.release();
        }
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Does nothing when already full screen or without an activity. It requests landscape, shows
     * the controls and schedules auto-hide unless paused, saves the UI flags and sets
     * FLAG_FULLSCREEN, hides the action bar, moves rootContainer into the content frame, hides the
     * system bars and starts orientation listening.
     */
    @SuppressLint({"RestrictedApi", "SourceLockedOrientationActivity"})
    public void enterFullScreen(Activity activity) {
        if (isFullScreen() || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fullScreen = true;
        showControlLayer(true);
        if (currentState != 5) {
            getVideoTaskManager().start("HideControlHierarchyTask", this.hideDelayMs);
        }
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity _activity = (FragmentActivity) getContext();
            savedSystemUiVisibility = _activity.getWindow().getDecorView().getSystemUiVisibility();
            _activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // When the context is the same FragmentActivity, the flag was just set, so actionBarHidden
        // stays unchanged; it becomes true only when the window still lacks the flag, which makes
        // exitFullScreen skip restoring flags and UI visibility.
        int fullScreenFlag = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (fullScreenFlag == 0) {//没有全屏属性
            actionBarHidden = true;
        }
        AppCompatActivity appCompatActivity = ActivityUtil.getAppCompatActivity(getContext());
        ActionBar actionBar = appCompatActivity == null ?
                null
                : appCompatActivity.getSupportActionBar();
        if (actionBar != null && actionBar.isShowing()) {
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.hide();
        }
        // The container must leave this view first because a view can have only one parent; adding
        // it to the activity content frame lets it cover the whole window.
        removeView(rootContainer);
        ViewGroup vp = ActivityUtil.getActivity(getContext()).findViewById(android.R.id.content);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        vp.addView(rootContainer, layoutParams);
        WindowInsetsUtil.hideSystemBars(activity.getWindow(), this
                , WindowInsetsCompat.Type.systemBars());

        // Orientation listening is enabled only here, so sensor-driven flips happen only in full
        // screen.
        initOrientationListener();
        if (orientationListener != null) {
            orientationListener.enableListening();
        }
        orientationMode = 1;
        onScreenModeChanged();
    }

    /**
     * Reverses enterFullScreen: portrait is requested unless orientation is locked, the controls
     * are shown, flags and UI visibility are restored when allowed, the action bar returns, the
     * container moves back into this view, listening stops and the bars are restored to the state
     * recorded at the first insets callback.
     */
    @SuppressLint({"RestrictedApi", "SourceLockedOrientationActivity"})
    public void exitFullScreen(Activity activity) {
        if (!fullScreen) {
            return;
        }
        if (!lockOrientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        fullScreen = false;
        showControlLayer(true);
        if (currentState != 5) {
            getVideoTaskManager().start("HideControlHierarchyTask", hideDelayMs);
        }
        if (!actionBarHidden && getContext() instanceof FragmentActivity) {
            FragmentActivity _activity = (FragmentActivity) getContext();
            // If the window had no bars from the start, FLAG_FULLSCREEN is left in place.
            if (!originFullScreen) {
                _activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            _activity.getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
        }

        AppCompatActivity appCompatActivity = ActivityUtil.getAppCompatActivity(getContext());
        ActionBar actionBar = null;
        if (appCompatActivity != null) {
            actionBar = appCompatActivity.getSupportActionBar();
        }
        if (actionBar != null && !actionBar.isShowing()) {
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.show();
        }
        ViewGroup vp = ActivityUtil.getActivity(getContext()).findViewById(android.R.id.content);
        vp.removeView(rootContainer);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(rootContainer, layoutParams);
        if (orientationListener != null) {
            orientationListener.disableListening();
        }
        orientationMode = 0;
        onScreenModeChanged();
        WindowInsetsUtil.restoreSystemBars(activity.getWindow(), this, windowInsetsCache);
    }

    /**
     * true enters full screen and false leaves it; the listener then gets onFullScreenChanged with
     * the same value.
     */
    @Override
    public void setLooping(boolean looping) {
        if (looping) {
            enterFullScreen(ActivityUtil.getActivity(getContext()));
        } else {
            exitFullScreen(ActivityUtil.getActivity(getContext()));
        }
        if (stateListener != null) {
            stateListener.onFullScreenChanged(looping);
        }
    }

    @Override
    public void setSpeed(int speed) {
    }

    /**
     * Needs a raw player, a tracker and a provider; otherwise nothing starts. Any previous timer
     * is cancelled first, so at most one is set up here. Tasks run on the timer's own thread,
     * first at once, then every defaultDelay divided by the speed factor; a factor of 2 gives 2500
     * ms.
     */
    public final void startProgressTimer() {
        if (playerToken == null) {
            return;
        }
        if (logger == null) {
            return;
        }
        if (playerFactory == null) {
            return;
        }
        cancelProgressTimer();
        progressTimer = new NamedTimer("\u200bdyp.com.library.view.BaseVideoView");
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (logger == null) {
                    return;
                }
                if (playerFactory == null) {
                    return;
                }
                // Example: duration 62000 gives ceil(12.4) = 13 segments and position 7000 gives
                // 2; nothing is reported while the duration gives 0 segments.
                if (playerFactory.getProxy() != null) {
                    // 以5秒为一段上报播放进度
                    setDurationSegments(BaseVideoView.this
                            , (int) Math.ceil((float) playerFactory.getProxy().getDuration() / 5000));
                    setPositionSegments(BaseVideoView.this
                            , (int) Math.ceil((float) playerFactory.getProxy().getCurrentPosition() / 5000));
                    if (getDurationSegments(BaseVideoView.this) > 0) {
                        logger.trackProgress(getPositionSegments(BaseVideoView.this)
                                , getDurationSegments(BaseVideoView.this)
                                , getVideoViewPlaySpeed(BaseVideoView.this).getSpeed() + "");
                    }
                }
            }
        }, 0, (int) (defaultDelay / playSpeed.getSpeed()));
    }

    /**
     * May be called with no timer running; the field always ends null, so startProgressTimer
     * creates a new timer next time.
     */
    public final void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = null;
    }

    /**
     * Returns at once when already idle, so only the first release of a started session does the
     * work. State 0 is set first, releasing the manager, focus and network monitor, then the
     * listener is told and dropped. The position is saved before stopPlayer releases the player,
     * then controls, screen-on, tasks, monitors, global registration, window helper and model are
     * released.
     */
    @Override
    @CallSuper
    public void release() {
        if (currentState == 0) {
            return;
        }
        setCurrentState(0);
        if (stateListener != null) {
            stateListener.onRelease();
            stateListener = null;
        }
        // A position equal to the duration means playback finished, so no position is saved.
        if (playerFactory.getProxy().getCurrentPosition() != playerFactory.getProxy().getDuration()) {
            if (saveProgress) {
                VideoHistoryDao.saveVideoTime(getContext(),
                        videoToken.getUrl(),
                        playerFactory.getProxy().getCurrentPosition());
            }
        }
        releaseControls();
        clearKeepScreenOn();
        stopPlayer();
        releaseTaskManager();
        releaseMonitors();
        VideoPlayerManager.getInstance().releaseIfCurrent(this);
        if (windowHelper != null) {
            windowHelper.detach();
            windowHelper = null;
        }
        playerToken = null;
        if (baseModel != null) {
            baseModel.release();
            baseModel = null;
        }
    }

    public abstract void releaseControls();

    /**
     * Each monitor is detached from its callback and set to null, so the init methods create new
     * ones on the next play.
     */
    public final void releaseMonitors() {
        if (networkMonitor != null) {
            networkMonitor.unregister();
            networkMonitor = null;
        }
        if (audioFocusMonitor != null) {
            audioFocusMonitor.abandonFocus();
            audioFocusMonitor.setOnAudioFocusListener(null);
            audioFocusMonitor = null;
        }
        if (orientationListener != null) {
            orientationListener.disableListening();
            orientationListener.setOnOrientationListener(null);
            orientationListener = null;
        }
    }

    /**
     * Setting the field to null makes getVideoTaskManager build a new manager later, and initTasks
     * registers the tasks again if it reports empty.
     */
    public final void releaseTaskManager() {
        if (videoTaskManager != null) {
            videoTaskManager.release();
            videoTaskManager = null;
        }
    }

    @Override
    public void reset() {
    }


    /**
     * Stored by setSurfaceTextureListener and passed to initRenderView in onTokenReady.
     */
    public TextureView.SurfaceTextureListener surfaceTextureListener;

    /**
     * Stored by setSurfaceViewListener and passed to initRenderView in onTokenReady.
     */
    public SurfaceHolder.Callback surfaceViewCallback;

    /**
     * Called with the new network type whenever playback pauses because the connection is not type
     * 1.
     */
    public abstract void showNetworkTip(int networkType);

    public abstract void removeViewList(ArrayList<ViewComponent> viewLists);

    public abstract void addViewList(ViewGroup viewGroup, ArrayList<ViewComponent> viewLists);

    /**
     * Called after prepare with the chosen code, subDefinition and the proxy's list, which may be
     * null.
     */
    public abstract void onTrackChanged(int quality, int subQuality, @Nullable List<Integer> qualities);

    /**
     * Reads the player only while playing or paused; otherwise, or when the player reports 0, it
     * falls back to lastPosition if positive. Example: paused, player 0, lastPosition 42000 gives
     * 42000; preparing with lastPosition 0 gives 0.
     */
    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        if (currentState == 2
                || currentState == 5) {
            position = playerFactory.getProxy().getCurrentPosition();
        }
        if (position == 0 && lastPosition > 0) {
            position = lastPosition;
        }
        return position;
    }

    public int getCurrentState() {
        return currentState;
    }

    public abstract void onStateChanged(int currentState);

    public abstract void updateProgress(long position, long duration, long buffer);

    /**
     * Every state change passes through here. States 0, 6 and 7 clear prepared; each case starts
     * or cancels named tasks or releases resources, and onStateChanged always runs last, after
     * that side effect.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        if (currentState == 0
                ||
                currentState == 6
                ||
                currentState == 7) {
            prepared = false;
        }
        switch (currentState) {
            case 0:
                // Idle releases the global manager only if it holds this view, drops focus,
                // unregisters the network monitor and releases the task manager while keeping the
                // field.
                if (isCurrentVideoView()) {
                    VideoPlayerManager.getInstance().release();
                }
                if (audioFocusMonitor != null) {
                    audioFocusMonitor.abandonFocus();
                }
                if (networkMonitor != null) {
                    networkMonitor.unregister();
                    networkMonitor = null;
                }
                getVideoTaskManager().release();
                break;
            case 1:
                getVideoTaskManager().cancel("HideControlHierarchyTask");
                break;
            case 2:
                // Progress starts at once and auto-hide after hideDelayMs.
                getVideoTaskManager().start("ProgressTask", 0);
                getVideoTaskManager().start("HideControlHierarchyTask", hideDelayMs);
                break;
            case 7:
                // The player is stopped only when this view is the current one.
                if (isCurrentVideoView()) {
                    stopPlayer();
                }
                break;
            case 5:
                // Progress is pushed once before its task is cancelled, so the display shows the
                // exact pause position.
                updateProgress(getCurrentPositionWhenPlaying(), getDuration(), getBufferedPosition());
                getVideoTaskManager().cancel("ProgressTask");
                getVideoTaskManager().cancel("HideControlHierarchyTask");
                showControlLayer(true);
                break;
            case 6:
                getVideoTaskManager().cancel("ProgressTask");
                getVideoTaskManager().cancel("HideControlHierarchyTask");
                break;
        }
        onStateChanged(currentState);
    }

    @Override
    public void setSurfaceViewListener(SurfaceHolder.Callback mSurfaceViewListener) {
        surfaceViewCallback = mSurfaceViewListener;
    }

    @Override
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        this.surfaceTextureListener = surfaceTextureListener;
    }

    @Override
    public void setSmallSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        // Forwarded to the state listener; dropped when none is set.
        if (stateListener != null) {
            stateListener.setSurfaceListener(surfaceTextureListener);
        }
    }

    /**
     * Changes the player only; the muted field keeps its value.
     */
    public void setPlayerMuted(boolean mute) {
        playerFactory.getProxy().setMute(mute);
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public AudioFocusManager getAudioFocusMonitor() {
        return audioFocusMonitor;
    }

    public int getPlayFLag() {
        return playFlag;
    }

    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }

    public void setOriginFullScreen(boolean originFullScreen) {
        this.originFullScreen = originFullScreen;
    }

    @Override
    public MediaSource getVideoToken() {
        return videoToken;
    }

    /**
     * Prepared callback, ignored unless preparing. It picks a start position (seekRatio, then
     * saved history) and a definition, logs OnPrepared and, unless shouldDelayStart says
     * otherwise, seeks and starts playback.
     */
    @Override
    public void setVideoToken(MediaSource videoToken) {
        try {
            logger.log("onPrepare currentState = " + currentState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentState != 1) {
            return;
        }
        if (stateListener != null) {
            stateListener.onItemPrepared(videoToken);
        }
        prepared = true;
        long duration = playerFactory.getProxy().getDuration();
        // Example: duration 600000 and ratio 0.25 give 150000.
        if (seekRatio > 0 && seekRatio < 1) {
            seekPosition = (long) (duration * seekRatio);
            seekRatio = 0;
        }
        if (saveProgress) {
            String url = videoToken.getUrl();
            long progress = VideoHistoryDao.getVideoTime(getContext(), url);
            // Saved history overrides the ratio only when inside (0, duration - 5000). Example:
            // with duration 600000, 590000 is used but 597000 is not.
            if (0 < progress
                    && progress < duration - 5 * 1000) {
                seekPosition = progress;
            }
        }
        try {
            int specificDefinition = ScreenUtil.getSavedDefinition(getContext());
            int defaultDefinition = playerFactory.getProxy().getDefinitionCode();
            List<Integer> qualities = playerFactory.getProxy().getDefinitionCodes();
            // The player's own code is the starting value; a different one is requested only when
            // useLandscapeDefinition is set.
            definition = defaultDefinition;
            if (useLandscapeDefinition) {
                // A valid saved code is selected only when the player lists it and it differs from
                // the default.
                if (NicoVideoLandscapeControlView.isValidQuality(specificDefinition)) {
                    if (qualities != null
                            &&
                            qualities.contains(specificDefinition)
                            &&
                            specificDefinition != defaultDefinition) {
                        definition = specificDefinition;
                        selectedDefinition = specificDefinition;
                        showDefinitionTip = false;
                        playerFactory.getProxy().selectDefinition(selectedDefinition);
                    }
                } else {
                    // Without a valid saved code, 2 is preferred, then 1, then the last list entry
                    // if it is valid; the proxy is asked only when the choice differs from the
                    // default.
                    if (qualities != null && qualities.size() > 0) {
                        int lastIndex = qualities.size() - 1;
                        if (qualities.contains(2)) {
                            definition = 2;
                        } else if (qualities.contains(1)) {
                            definition = 1;
                        } else {
                            Integer maxQuality = qualities.get(lastIndex);
                            if (NicoVideoLandscapeControlView.isValidQuality(maxQuality)) {
                                definition = maxQuality;
                            }
                        }
                        selectedDefinition = definition;
                        showDefinitionTip = false;
                        if (selectedDefinition != defaultDefinition) {
                            playerFactory.getProxy().selectDefinition(selectedDefinition);
                        }
                    }
                }
            }
            // Any exception from the choice above is logged and skips this notification;
            // definition keeps whatever value it reached.
            onTrackChanged(definition, subDefinition, qualities);
        } catch (Exception e) {
            try {
                logger.log("onPrepare 切换清晰度 exp = " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        try {
            logger.track(videoToken
                    , "OnPrepared"
                    , new EventBuilder()
                            .setDeviceInfo(DeviceInfo2.getInfo())
                            .setQuality(VideoQuality.getName(definition))
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!shouldDelayStart()) {
            // The seek is issued before starting, and seekPosition set to 0 so it is not repeated
            // on the next prepare.
            if (seekPosition > 0) {
                playerFactory.getProxy().seekTo(seekPosition);
                resumePlayback();
                seekPosition = 0;
            } else {
                resumePlayback();
            }
            showControlLayer(autoPlay);
        }

    }

    /**
     * Delegates to the proxy; fails if no provider is set.
     */
    public long getBufferedPosition() {
        return playerFactory.getProxy().getBufferedPosition();
    }

    public long getDuration() {
        return playerFactory.getProxy().getDuration();
    }

    @Override
    public PlayerProvider getPlayerFactory() {
        return playerFactory;
    }

    /**
     * Example: position 30000 of 120000 gives 0.25. A zero duration or a thrown exception gives 0.
     */
    public float getPlayPercent() {
        float percent = 0.0f;
        try {
            long duration = getDuration();
            if (duration > 0) {
                percent = getCurrentPositionWhenPlaying() / (1.0f * duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    /**
     * Lazily creates the manager, also after releaseTaskManager has cleared it.
     */
    public VideoTaskManager getVideoTaskManager() {
        if (videoTaskManager == null) {
            videoTaskManager = new VideoTaskManager();
        }
        return videoTaskManager;
    }

    public VideoPlaySpeedConstant getVideoViewPlaySpeed() {
        return playSpeed;
    }

    /**
     * Writes the flag is4GAllowed reads; apply updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public void setCanPlayOn4G(boolean canPlayOn4G) {
        SharedPreferences sharedPreferences = PreferenceUtil.getSharedPreferences(getContext(),
                "video_4g", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("4g", canPlayOn4G);
        edit.apply();
    }

    /**
     * With a player present, the speed is applied and the progress timer restarted so its period
     * matches; otherwise only the field changes and the next startProgressTimer uses it.
     */
    public void setVideoViewPlaySpeed(VideoPlaySpeedConstant speed) {
        this.playSpeed = speed;
        if (this.playerFactory != null && this.playerFactory.getProxy() != null) {
            this.playerFactory.getProxy().setPlaybackSpeed(speed.getSpeed());
            startProgressTimer();
        }
    }

    /**
     * Calls showTipPopup on every control layer in viewList whose control view is the landscape
     * control view; an empty or null list does nothing and exceptions are only printed.
     */
    public void showLandscapeTip() {
        try {
            if (viewList != null && viewList.size() > 0) {
                for (ViewComponent c : viewList) {
                    if (c instanceof ControlLayer) {
                        VideoControlLayer layer = ((ControlLayer) c).getControlView();
                        if (layer instanceof NicoVideoLandscapeControlView) {
                            ((NicoVideoLandscapeControlView) layer).showTipPopup();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
