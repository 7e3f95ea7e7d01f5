/*
 * Collects video-player settings through chained setters, then start turns them into a
 * VideoOptionsBuilder and applies it to the BaseVideoView set with setVideoView. Inside start,
 * buildVideoPlayer lazily creates the cover, gesture, settings, loading and touch layers, plus the
 * portrait and landscape controls when controls are enabled. It keeps these in fields, so later
 * calls reuse them, and wires them into one HierarchyBuilder. The constructor binds the builder to
 * the activity's lifecycle; onDestroy unbinds it and calls release, which frees the view and each
 * created layer.
 */
package com.dorrotor.lib.video.expand;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.cover.VideoCoverView;
import app.lifecycle2.LifecycleBinder;
import app.player.listener.PlayerListener;
import app.playback.CompositePlaybackListener;
import app.playback.PlaybackSource;
import app.video.status.VideoStatusView;
import app.video2.VideoRenderHolder;
import gesture.GestureController;
import player.PlayerSettings;
import options.VideoOptionsBuilder;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.DensityUtils;

import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.nico.view.widget.VideoPlaySpeedDialog;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.NicoDotSeekBar;

import hierarchy.HierarchyBuilder;
import hierarchy.PlayStateListener;
import tracker.PlaybackTracker;
import videocontrol2.NicoVideoControlHierarchy;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频Builder
 *
 */
public class NicoVideoBuilder implements NicoLifecycleObserver {
    /** 播放状态监听器 */
    public PlayStateListener eventListener;
    /** 控制层显示/隐藏的延迟时间(ms) */
    public int controlHideDelay = 2000;
    /**
     * Read into the cover config's hide-controls flag by both buildVideoPlayer and
     * buildMinimalPlayer.
     */
    public boolean hideCoverControls;
    /** 倍速按钮 */
    public boolean showSpeedButton = false;
    /** 进度条 */
    public boolean showProgress = true;
    /** 控制层 */
    public boolean controlsEnabled = true;
    public boolean fullscreenOnly = false;
    /**
     * Only controls the landscape control's share visibility; the handler for the share action is
     * landscapeListener.
     */
    public boolean showShareButton = false;
    /** 返回按钮 */
    public boolean showBack = false;
    /** 清晰度 */
    public boolean showQuality = false;
    /** 横屏加锁按钮 */
    public boolean lockScreen = false;
    /** 触摸指示器 */
    public boolean showTouchHint = false;
    /** 网络状态提示 */
    public boolean showNetworkHint = true;
    /** 是否开启手势操作 */
    public boolean enableGesture;
    /** 是否自动播放 */
    public boolean autoPlay;
    /** 是否全屏播放 */
    public boolean enableFullscreen;
    /**
     * Used twice: as the cover placeholder size in dp and as the portrait control's status size.
     */
    public int iconSize;
    /** 封面图地址/横屏标题 */
    public String coverUrl, videoTitle;
    /** 视频起始位置 */
    public long startPosition;
    /** 视频播放速度 */
    public VideoPlaySpeedConstant playSpeed;
    /** 加载状态提示 */
    public boolean showLoading = true;
    /**
     * Play, pause and error icon resources, passed to both the portrait and the landscape control.
     */
    public int playIcon = 0, pauseIcon = 0, errorIcon = 0;
    /**
     * Pixel values that default to 40dp and 56dp, converted in the constructor; buildVideoPlayer
     * passes them to the loading view as its normal and full sizes.
     */
    public int topBarHeight, bottomBarHeight;
    /** 播放速度 */
    public float playRate;
    /** 静音模式 */
    public boolean muted;
    /** 保持屏幕常亮 */
    public boolean keepScreenOn;
    /** 强制软解 */
    public boolean forceSoftDecode;
    /** 自动循环播放 */
    public boolean loopPlay;
    /** 封面点击 */
    public View.OnClickListener clickListener;
    /** 图标R值 */
    public int iconResId;
    /** 播放器实例， 注意内存泄露！！！ */
    public BaseVideoView videoView;
    /** activity 上下文 */
    public Activity activity;
    /**
     * Created lazily by getVideoPlayer or buildMinimalPlayer. Both build methods configure this
     * same instance, so a minimal build followed by a full build shares one hierarchy.
     */
    public HierarchyBuilder videoPlayer;
    /** Portrait Control */
    public NicoVideoPortraitControlView portraitControl;
    /** Landscape Control */
    public NicoVideoLandscapeControlView landscapeControl;
    /** TouchEvent */
    public VideoRenderHolder touchController;
    /** TopBarLayer */
    public VideoCoverView topBarController;
    /** touch */
    public GestureController gestureController;
    /** Player */
    public PlayerSettings playerSettings;
    /** LoadingView */
    public VideoStatusView loadingController;
    /** 控制层代理 */
    public NicoVideoControlHierarchy controlsManager;
    /** 底部进度条实例 */
    public SeekBar outsideSeekBar;
    /**
     * Optional; start calls setPlayer on the options only when this is non-null.
     */
    public PlaybackSource dataSourceFactory;
    /** 横屏handler */
    public NicoVideoLandscapeControlView.ShareListener landscapeListener;
    /**
     * Not used by the builder itself; buildVideoPlayer forwards it to PlayerSettings.
     */
    public PlayerSettings.Callback playerCallback;
    /**
     * Merged in this order by createCompositeListener into the single listener the options
     * receive; null ones are left out.
     */
    public PlayerListener firstPlayListener, progressListener, playerListener;
    /**
     * Notified only after a speed picked in the landscape control has already been applied to
     * videoView.
     */
    public VideoPlaySpeedListener speedListener;

    /**
     * Binds to the activity's lifecycle at once, so onDestroy, when delivered, unbinds and
     * releases the builder whether or not start ever ran.
     */
    public NicoVideoBuilder(Activity activity) {
        // For example, at a density of 3.0, 40dp becomes 120px and 56dp becomes 168px.
        // setTopBarHeight later replaces the first value with one taken as pixels.
        this.topBarHeight = DensityUtils.intDpToPx(40);
        this.bottomBarHeight = DensityUtils.intDpToPx(56);
        this.activity = activity;
        bindLifecycle(activity);
    }

    public NicoVideoBuilder setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public NicoVideoBuilder setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
        return this;
    }

    public NicoVideoBuilder setEnableFullscreen(boolean enableFullscreen) {
        this.enableFullscreen = enableFullscreen;
        return this;
    }

    /**
     * 横屏事件监听
     *
     * @param landscapeListener 横屏事件监听
     * @return this
     */
    public NicoVideoBuilder setLandscapeListener(final NicoVideoLandscapeControlView.ShareListener landscapeListener) {
        this.landscapeListener = landscapeListener;
        return this;
    }

    /**
     * 清晰度按钮
     */
    public NicoVideoBuilder setShowQuality(boolean enable) {
        this.showQuality = enable;
        return this;
    }

    public NicoVideoBuilder setShowNetworkHint(boolean enable) {
        this.showNetworkHint = enable;
        return this;
    }

    public NicoVideoBuilder setPlayerCallback(PlayerSettings.Callback playerCallback) {
        this.playerCallback = playerCallback;
        return this;
    }

    public NicoVideoBuilder setSpeedListener(VideoPlaySpeedListener speedListener) {
        this.speedListener = speedListener;
        return this;
    }

    /**
     * 绑定底部的复杂进度条
     */
    public NicoVideoBuilder setOutsideSeekBar(SeekBar seekBar) {
        // The bar is read when buildVideoPlayer runs, so set it before start; changing this field
        // afterwards reaches no control.
        this.outsideSeekBar = seekBar;
        return this;
    }

    public NicoVideoBuilder setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public NicoVideoBuilder setIconResId(@DrawableRes int iconRes) {
        this.iconResId = iconRes;
        return this;
    }

    public NicoVideoBuilder setIconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    /**
     * 播放速度
     */
    public NicoVideoBuilder setPlaySpeed(VideoPlaySpeedConstant speed) {
        this.playSpeed = speed;
        return this;
    }

    /**
     * 速度按钮
     */
    public NicoVideoBuilder setShowSpeedButton(boolean show) {
        this.showSpeedButton = show;
        return this;
    }

    public NicoVideoBuilder setTopBarHeight(int topBarHeight) {
        this.topBarHeight = topBarHeight;
        return this;
    }

    /**
     * The video view is released first, then the listeners and the activity are dropped. Each
     * layer is released and its field cleared only if it was created, so a second call, or a call
     * before start, finds everything null and does nothing.
     */
    public void release() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        firstPlayListener = null;
        progressListener = null;

        dataSourceFactory = null;
        playerCallback = null;

        landscapeListener = null;
        clickListener = null;
        outsideSeekBar = null;
        speedListener = null;
        activity = null;

        if (null != touchController) {
            touchController.onRelease();
            touchController = null;
        }
        if (null != topBarController) {
            topBarController.onRelease();
            topBarController = null;
        }
        if (null != gestureController) {
            gestureController.onRelease();
            gestureController = null;
        }
        if (null != playerSettings) {
            playerSettings.onRelease();
            playerSettings = null;
        }
        if (null != loadingController) {
            loadingController.onRelease();
            loadingController = null;
        }
        if (null != controlsManager) {
            controlsManager.onRelease();
            controlsManager = null;
        }
        if (null != landscapeControl) {
            // The two controls are torn down through their own methods, clearCallbacks and
            // detachVideoControl, rather than through onRelease like the other layers.
            landscapeControl.clearCallbacks();
            landscapeControl = null;
        }
        if (null != portraitControl) {
            portraitControl.detachVideoControl();
            portraitControl = null;
        }
        if (null != eventListener) {
            eventListener.onRelease();
            eventListener = null;
        }
    }

    public NicoVideoBuilder setPlayRate(float playRate) {
        this.playRate = playRate;
        return this;
    }

    public NicoVideoBuilder setControlsEnabled(boolean controlsEnabled) {
        this.controlsEnabled = controlsEnabled;
        return this;
    }

    public NicoVideoBuilder setFullscreenOnly(boolean fullscreenOnly) {
        this.fullscreenOnly = fullscreenOnly;
        return this;
    }

    public NicoVideoBuilder setShowTouchHint(boolean showTouchHint) {
        this.showTouchHint = showTouchHint;
        return this;
    }

    public NicoVideoBuilder setShowShareButton(boolean showShareButton) {
        this.showShareButton = showShareButton;
        return this;
    }

    public NicoVideoBuilder setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public NicoVideoBuilder setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public NicoVideoBuilder setFirstPlayListener(PlayerListener firstPlayListener) {
        this.firstPlayListener = firstPlayListener;
        return this;
    }

    public NicoVideoBuilder setDataSourceFactory(PlaybackSource dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
        return this;
    }

    public NicoVideoBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public NicoVideoBuilder setProgressListener(PlayerListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public NicoVideoBuilder setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
        return this;
    }

    public NicoVideoBuilder setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
        return this;
    }

    public NicoVideoBuilder setVideoView(BaseVideoView videoView) {
        this.videoView = videoView;
        return this;
    }

    /**
     * 执行
     */
    public void start() {
        // videoView must already be set, because it is dereferenced here without a null check.
        // Every option is read from the fields at this moment, so setters called after start do
        // not change the running player.
        VideoOptionsBuilder optionsBuilder = this.videoView.newOptionsBuilder(this.videoView.getContext())
                .setStartPosition(startPosition)
                .setEnableFullscreen(enableFullscreen)
                .setPlayRate(playRate)
                .setAutoPlay(autoPlay);
        // With no data source factory, the options builder is left with whatever player it already
        // has.
        if (dataSourceFactory != null) {
            optionsBuilder.setPlayer(dataSourceFactory.getPlayer());
        }
        // buildVideoPlayer runs inside this chain, after the composite listener is made, so the
        // layers are created or reconfigured just before build. The built options are then applied
        // with true as the argument.
        optionsBuilder.setShowLoading(showLoading)
                .setControlHideDelay(controlHideDelay)
                .setDevBuild(BaseApplication.getInstance().isPrivacyAgreed)
                .setLoopPlay(loopPlay)
                .setMuted(muted)
                .setTracker(new PlaybackTracker())
                .setEnableGesture(enableGesture)
                .setPlayerListener(createCompositeListener(this))
                .setResolutionRatio(AppPreferences.isVideoResolutionRatio())
                .setKeepScreenOn(keepScreenOn)
                .setShowTouchHint(showTouchHint)
                .setShowNetworkHint(showNetworkHint)
                .setForceSoftDecode(forceSoftDecode)
                .setHierarchy(buildVideoPlayer(this))
                .setPlaySpeed(playSpeed)
                .build()
                .apply(true);

    }

    /**
     * Works on any builder passed in, not only this one. For example, with only progressListener
     * and playerListener set, the composite wraps the two-element list [progress, player]; a null
     * builder gives an empty list.
     */
    public final PlayerListener createCompositeListener(final NicoVideoBuilder builder) {
        List<PlayerListener> listeners = new ArrayList<>();
        if (builder != null) {
            if (builder.firstPlayListener != null) listeners.add(builder.firstPlayListener);
            if (builder.progressListener != null) listeners.add(builder.progressListener);
            if (builder.playerListener != null) listeners.add(builder.playerListener);
        }
        return new CompositePlaybackListener(listeners);
    }

    public NicoVideoBuilder setEventListener(PlayStateListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public NicoVideoBuilder setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public NicoVideoBuilder setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }

    /**
     * Pause icon resource for the portrait and landscape controls.
     *
     * @return this
     */
    public NicoVideoBuilder setPauseIcon(int pauseIcon) {
        this.pauseIcon = pauseIcon;
        return this;
    }

    public NicoVideoBuilder setPlayIcon(int playIcon) {
        this.playIcon = playIcon;
        return this;
    }

    /**
     * 图片点击事件
     *
     * @param clickListener {@link android.view.View.OnClickListener}
     * @return Builder
     */
    public NicoVideoBuilder setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /** 设置封面图地址 */
    public NicoVideoBuilder setCoverUrl(final String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    /**
     * 设置控制层隐藏时间
     *
     * @param controlHideDelay delay
     * @return Builder
     */
    public NicoVideoBuilder setControlHideDelay(int controlHideDelay) {
        this.controlHideDelay = controlHideDelay;
        return this;
    }

    /**
     * 创建 视频播放器
     */
    public HierarchyBuilder buildVideoPlayer(final NicoVideoBuilder builder) {
        // The cover layer is kept across calls, but a new CoverConfig is built each time. Every
        // call therefore replaces the cover settings with the builder's current fields.
        if (null == topBarController) topBarController = new VideoCoverView();

        final VideoCoverView.CoverConfig coverConfig = new VideoCoverView.CoverConfig();
        coverConfig.setUrl(builder.coverUrl);
        coverConfig.setHideControls(builder.hideCoverControls);
        coverConfig.setWithOptions(builder.showBack);
        coverConfig.setClickListener(builder.clickListener);
        coverConfig.setPlaceholderRes(builder.iconResId);
        coverConfig.setSizeDp(builder.iconSize);
        topBarController.setConfig(coverConfig);

        if (null == gestureController) gestureController = new GestureController();

        // 参数配置 - 播放器状态监听
        getPlayerSettings().setPlayerCallback(builder.playerCallback);
        // loading controller
        if (null == loadingController) {
            // Created only on the first call, so later calls keep the sizes chosen then, even if
            // the bar heights changed since.
            loadingController = new VideoStatusView.Builder()
                    .setNormalSize(builder.topBarHeight)
                    .setFullSize(builder.bottomBarHeight)
                    .build();
        }

        // When controls are disabled, no control views or manager are made here. controlsManager
        // then stays null unless an earlier call created it, and the hierarchy receives that
        // value.
        if (controlsEnabled) {
            // 控制器 - 竖屏
            getPortraitControl().applyOptions(newPortraitBuilder()
                    .setSpeedEnabled(builder.showSpeedButton)
                    .setFullscreenEnabled(builder.showProgress)
                    .setLoopEnabled(builder.fullscreenOnly)
                    .setDlanEnabled(builder.showQuality)
                    .setStatusSize(builder.iconSize)
                    .setPlayIcon(builder.playIcon)
                    .setPauseIcon(builder.pauseIcon)
                    .setErrorIcon(builder.errorIcon));
            // The getPortraitControl call above has already created portraitControl, so the field
            // is non-null here.
            this.portraitControl.setOutsideSeekBar(builder.outsideSeekBar);
            this.portraitControl.setDotClickListener(createSeekBarListener());
            // 控制器 - 横屏
            getLandscapeControl().setSpeedListener(new VideoPlaySpeedDialog.NoOpSpeedListener() {
                @Override
                public void onSpeedSelected(VideoPlaySpeedConstant selectedConstant) {
                    super.onSpeedSelected(selectedConstant);
                    videoView.setVideoViewPlaySpeed(selectedConstant);
                    if (builder.speedListener != null) builder.speedListener.onSpeedChanged(selectedConstant);
                }
            }).bindParams(
                    newLandscapeBuilder()
                            .setDlanEnabled(builder.showQuality)
                            .setLoopVisible(builder.fullscreenOnly)
                            .setQualityEnabled(AppPreferences.isVideoResolutionRatio())
                            .setTitle(builder.videoTitle)
                            .setShareVisible(builder.showShareButton)
                            .setPlayRes(builder.playIcon)
                            .setPauseRes(builder.pauseIcon)
                            .setErrorRes(builder.errorIcon))
                    .setShareListener(builder.landscapeListener)
                    // 底部引入的进度条Listener
                    .setDotSeekBarListener(createSeekBarListener());
            // Called only for its side effect: it creates the manager wrapping both controls,
            // which the hierarchy below reads from the field.
            getControlsManager();
        }

        // Reused across calls like the other layers; only the first call creates it.
        if (null == touchController) touchController = new VideoRenderHolder(2);

        // Each setter reads the fields directly, so layers never created are passed as null, and
        // eventListener is passed as set by setEventListener.
        return getVideoPlayer()
                .setTouchController(touchController)
                .setTopBarController(topBarController)
                .setGestureController(gestureController)
                .setPlayerSettings(playerSettings)
                .setLoadingController(loadingController)
                .setControlsManager(controlsManager)
                .setEventListener(eventListener);
    }

    /**
     * Lazy getter: the same instance is returned until release clears the field.
     */
    public PlayerSettings getPlayerSettings() {
        if (null == playerSettings) playerSettings = new PlayerSettings();
        return playerSettings;
    }

    public NicoVideoLandscapeControlView getLandscapeControl() {
        // Created with the activity held at that moment, then reused by getControlsManager and
        // buildVideoPlayer.
        if (null == landscapeControl) landscapeControl = new NicoVideoLandscapeControlView(activity);
        return landscapeControl;
    }

    public NicoVideoControlHierarchy getControlsManager() {
        // Creates both controls if needed first, so the manager always wraps the same instances
        // held in the fields.
        if (null == controlsManager) controlsManager = new NicoVideoControlHierarchy(getPortraitControl(), getLandscapeControl());
        return controlsManager;
    }

    /**
     * Returns a fresh options builder on each call, so no landscape options carry over between
     * builds.
     */
    public NicoVideoLandscapeControlView.ControlBuilder newLandscapeBuilder() {
        return new NicoVideoLandscapeControlView.ControlBuilder();
    }

    public NicoVideoPortraitControlView getPortraitControl() {
        if (null == portraitControl) portraitControl = new NicoVideoPortraitControlView(activity);
        return portraitControl;
    }

    public NicoVideoPortraitControlView.PortraitOptions newPortraitBuilder() {
        return new NicoVideoPortraitControlView.PortraitOptions();
    }

    public HierarchyBuilder getVideoPlayer() {
        if (null == videoPlayer) videoPlayer = new HierarchyBuilder();
        return videoPlayer;
    }

    /** 只配置封面层 */
    public HierarchyBuilder buildMinimalPlayer(final NicoVideoBuilder builder) {
        // Sets only the cover URL and hide flag. The back button, click listener, placeholder and
        // size are not applied, and no other layer is attached.
        if (null == topBarController) topBarController = new VideoCoverView();

        final VideoCoverView.CoverConfig coverConfig = new VideoCoverView.CoverConfig();
        coverConfig.setUrl(builder.coverUrl);
        coverConfig.setHideControls(builder.hideCoverControls);
        topBarController.setConfig(coverConfig);
        // Shares videoPlayer with buildVideoPlayer, so whichever method runs later updates the
        // same hierarchy.
        if (videoPlayer == null) videoPlayer = new HierarchyBuilder();

        videoPlayer.setTopBarController(topBarController);
        return videoPlayer;
    }

    public NicoVideoBuilder setHideCoverControls(boolean hideCoverControls) {
        this.hideCoverControls = hideCoverControls;
        return this;
    }

    /**
     * 创建分段进度条点击事件处理器
     *
     * @return 点击事件处理器
     */
    public NicoDotSeekBar.Builder createSeekBarListener() {
        // Supplies no handler here, and buildVideoPlayer passes this value to both controls. A
        // subclass can override it to provide one.
        return null;
    }

    /**设置分段进度条点击事件处理器
     * @param seekBarBuilder 点击事件处理器
     */
    public void setSeekBarListener(NicoDotSeekBar.Builder seekBarBuilder) {
        // Reaches only controls that already exist. Controls created later by buildVideoPlayer
        // take createSeekBarListener's result instead, so call this after building.
        if (portraitControl != null) {
            portraitControl.setDotClickListener(seekBarBuilder);
        }
        if (landscapeControl != null) {
            landscapeControl.setDotSeekBarListener(seekBarBuilder);
        }
    }

    /**-------------------------------- LifecycleOwner --------------------------------**/

    public LifecycleOwner bindLifecycle(Context context) {
        // The constructor passes the activity here; the returned owner is not kept.
        return LifecycleBinder.bindObserver(this, context);
    }

    @Override
    public void attachContext(Context context) {
        LifecycleBinder.unbindObserverFromContext(this, context);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The callbacks from onCreate through onStop only defer to the interface defaults;
        // onDestroy is the only one with its own behaviour.
        NicoLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        NicoLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        NicoLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        NicoLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        NicoLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Unbinds before releasing; release then clears the activity and every created layer, so
        // the builder holds no view after destruction.
        LifecycleBinder.unbindObserver(this, owner);
        release();
    }

    public interface VideoPlaySpeedListener {
        void onSpeedChanged(VideoPlaySpeedConstant speed);
    }
}
