/*
 * Collects configuration for a BaseVideoView through chained setters. build then asks the
 * hierarchy builder for its layer chain and hands the whole builder to the view's init, so the
 * view reads these public fields directly. The view comes from the constructor; onRelease later
 * releases it and drops the references the builder holds.
 */
package dyp.com.library.view.builder;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoPlayerFactory;
import dyp.com.library.utils.log.LogTracker;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.callback.VideoCallback;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

import java.util.ArrayList;

public class VideoBuilder {
    public boolean clickCoverPlay;
    public VideoCallback videoCallback;
    public IVideoPlayerFactory playerAgent;
    public LogTracker logTracker;
    public boolean recordHistory;
    //是否验证本地历史观看记录
    public boolean needCheckLocalHistory = true;
    public boolean isUserPrivacyAgree;
    public float seekStartPercent;
    public long seekStart;
    public boolean canSwitchQuality;
    public boolean canGestureControlOnSmallType;
    //视频播放期间失去焦点是否释放视频资源
    public boolean releaseWhenLossAudio;
    /**
     * No setter fills this list: build assigns it from hierarchyBuilder and overwrites whatever it
     * held before.
     */
    public ArrayList<IVideoHierarchy> hierarchies;
    public VideoHierarchyBuilder hierarchyBuilder;
    public boolean isLandscape;
    public boolean autoLoop;
    public boolean supportSmallWindow;
    public boolean isMute;
    public boolean pauseBeforePrepare;
    /**
     * Defaults that differ from the Java zero value: needCheckLocalHistory and
     * isFirstPlayShowControl start true, and playSpeed starts at SPEED100. dismissControlTime is
     * set to 0 explicitly.
     */
    public int dismissControlTime = 0;
    //是否显示暂停状态时的cover
    public boolean showPauseCover;
    /**
     * 是否第一次播放视频的时候展示控制器，默认展示
     * **/
    public boolean isFirstPlayShowControl = true;
    /**
     * token校验失败，是否显示等待播放图片并且有播放图标（带播放位置信息的普通状态）
     * **/
    public boolean showNormalWhenCheckTokenFail = false;
    /**
     * Private, and assigned only by the one-argument constructor; build and onRelease both act on
     * it.
     */
    private BaseVideoView videoView;
    public VideoPlaySpeedConstant playSpeed = VideoPlaySpeedConstant.SPEED100;

    /**
     * Leaves videoView null; no setter assigns it afterwards.
     */
    public VideoBuilder() {

    }

    public VideoBuilder(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    public VideoBuilder dismissControlTime(int time) {
        this.dismissControlTime = time;
        return this;
    }

    public VideoBuilder userPrivacyAgree(boolean userPrivacyAgree) {
        isUserPrivacyAgree = userPrivacyAgree;
        return this;
    }

    public VideoBuilder showPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
        return this;
    }

    public VideoBuilder supportSmallWindow(boolean supportSmallWindow) {
        this.supportSmallWindow = supportSmallWindow;
        return this;
    }

    public VideoBuilder clickCoverPlay(boolean clickCoverPlay) {
        this.clickCoverPlay = clickCoverPlay;
        return this;
    }

    public VideoBuilder releaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
        return this;
    }

    public VideoBuilder isMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public VideoBuilder videoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
        return this;
    }

    public VideoBuilder playerAgent(IVideoPlayerFactory playerAgent) {
        this.playerAgent = playerAgent;
        return this;
    }

    public VideoBuilder recordHistory(boolean recordHistory) {
        this.recordHistory = recordHistory;
        return this;
    }

    public VideoBuilder isLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        return this;
    }

    /**
     * seekStart and seekStartPercent are stored independently; this class does not choose between
     * them.
     */
    public VideoBuilder seekStart(long seekStart) {
        this.seekStart = seekStart;
        return this;
    }

    public VideoBuilder autoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        return this;
    }

    public VideoBuilder pauseBeforePrepare(boolean pauseBeforePrepare) {
        this.pauseBeforePrepare = pauseBeforePrepare;
        return this;
    }

    public VideoBuilder seekStartPercent(float seekStartPercent) {
        this.seekStartPercent = seekStartPercent;
        return this;
    }

    public VideoBuilder isFirstPlayShowControl(boolean isFirstPlayShowControl) {
        this.isFirstPlayShowControl = isFirstPlayShowControl;
        return this;
    }

    public VideoBuilder showNormalWhenCheckTokenFail(boolean showNormalWhenCheckTokenFail){
        this.showNormalWhenCheckTokenFail = showNormalWhenCheckTokenFail;
        return this;
    }

    public VideoBuilder needCheckLocalHistory(boolean needCheckLocalHistory) {
        this.needCheckLocalHistory = needCheckLocalHistory;
        return this;
    }

    /**
     * Subclasses supply the layer list. build returns the same instance so an anonymous subclass
     * can end a chain with .build(). getHierarchyChains runs only when VideoBuilder.build calls
     * it.
     */
    public abstract static class VideoHierarchyBuilder {
        public abstract ArrayList<IVideoHierarchy> getHierarchyChains();

        public VideoHierarchyBuilder build() {
            return this;
        }
    }

    public VideoBuilder hierarchyBuilder(VideoHierarchyBuilder hierarchyBuilder) {
        this.hierarchyBuilder = hierarchyBuilder;
        return this;
    }

    /**
     * Order matters: hierarchies must be filled before init, because init receives this builder
     * and reads its fields. Both hierarchyBuilder and the view from the constructor are used here.
     */
    public BaseVideoView build() {
        this.hierarchies = hierarchyBuilder.getHierarchyChains();
        videoView.init(this);
        return videoView;
    }

    public VideoBuilder logTracker(LogTracker logTracker) {
        this.logTracker = logTracker;
        return this;
    }

    public VideoBuilder canGestureControlOnSmallType(boolean canGestureControl) {
        this.canGestureControlOnSmallType = canGestureControl;
        return this;
    }

    public VideoBuilder canSwitchQuality(boolean canSwitchQuality) {
        this.canSwitchQuality = canSwitchQuality;
        return this;
    }

    public VideoBuilder playSpeed(VideoPlaySpeedConstant speed) {
        this.playSpeed = speed;
        return this;
    }

    /**
     * Acts only while a view is held, so a second call does nothing. The view is released first,
     * while the callback, player agent and tracker references are still set, and then each
     * reference is dropped. The hierarchy list is emptied before it is nulled, and the primitive
     * flags keep their values.
     */
    public void onRelease() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
            videoCallback = null;
            playerAgent = null;
            if (hierarchies != null) {
                hierarchies.clear();
                hierarchies = null;
            }
            hierarchyBuilder = null;
            logTracker = null;
        }
    }
}
