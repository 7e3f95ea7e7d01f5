/*
 * Builds the shared course detail screen. onCreate sets the common layout, creates the DLNA cast
 * presenter and wires the title bar, the pull-to-load-more list, the video area and the bottom
 * bar, then registers a screen-state receiver. Subclasses fill the page through abstract switches
 * and hooks and through calls such as playVideo, showCoverImage, updateCourseInfo and
 * updateBottomRateView. While the video view is hidden, app-bar scroll offsets drive the title
 * bar's fade. onDestroy undoes the event bus registration, receiver and cast presenter set up in
 * onCreate.
 */
package com.dorrotor.niangaomama.learn.detail.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.playback.PlaybackSource;
import app.playback.VideoPlayTracker;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ScreenStateMonitor;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.lib.upnp.facade.EmptyDlnaCallback;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.widget.NicoVideoSeekBarView;
import com.dorrotor.niangaomama.learn.detail.base.adapter.CourseBaseInfoAdapter;
import com.dorrotor.niangaomama.learn.detail.learn.rate.PelroRiaBottomView;
import com.dorrotor.niangaomama.learn.sign.MissionCompleteDialog;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.player.listener.EmptyPlayerListener;

import dyp.com.library.nico.view.NicoVideoView;

import app.video.VideoPlayerManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.upnp.DlnaPresenter;

import app.player8.MediaSource;

import app.eventbus.EventBusHelper;

import app.learn.Range2;

import audio.player.AudioPlayerClient;

import media.glide.ImageLoader;

/**
 * 公共的课程 视频播放器 activity
 */
public abstract class BaseCourseActivity extends BaseStatusActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Callback for the refresh layout's load-more gesture, registered with setLoadMoreListener;
     * with none set the gesture does nothing.
     */
    public interface LoadMoreListener{
        void onLoadMore2();
    }

    //state bar
    public ImmersionBar immersionBar22;
    /**
     * Light status-bar text; showContent and showNetError reapply it only after this has run,
     * since they check immersionBar22 for null.
     */
    private void initImmersionBar6() {
        immersionBar22 = ImmersionBar.with(this);
        immersionBar22.statusBarDarkFont(false).init();
    }

    public CourseBaseTitleView titleView;
    public SmartRefreshLayout refreshLayout;

    public DelegateAdapter delegateAdapter;

    public ImageView coverImage; //封面
    public RelativeLayout videoTitleBar; //视频上面的返回
    public NicoVideoSeekBarView videoSeekBarView; //视频

    public CourseBaseInfoAdapter courseInfoAdapter; //课程内容 adapter

    //底部操作区 start
    public FrameLayout bottomOperateContainer; //底部操作区域占位
    public LinearLayout bottomOperateZone; //背景色，底部操作区域
    public ImageView icon;
    public TextView descView;
    public LinearLayout trialCoursesView;
    //底部操作区 end

    public ViewStub bottomViewStub;
    /**
     * Inflated lazily from bottomViewStub by updateBottomRateView, so it stays null until the
     * first call.
     */
    public PelroRiaBottomView pelroRiaBottomView;

    public LayoutInflater layoutInflater;

    /**
     * Created and registered in initOrientationHelper, unregistered and cleared in onDestroy.
     */
    public ScreenStateMonitor orientationHelper;

    /**
     * Created on the first playVideo call and reconfigured by later calls; onDestroy drops the
     * reference.
     */
    public NicoVideoBuilder videoBuilder;

    public LoadMoreListener loadMoreListener;

    /**
     * Decor view cached by setKeepScreenOn on first use.
     */
    public FrameLayout decorView;

    /**
     * Created in onCreate before any playVideo call, which hands it to the player as its callback;
     * released and nulled in onDestroy.
     */
    public DlnaPresenter deviceManager;

    /**
     * Read once in initView to set the refresh layout; a different result later has no effect.
     */
    public abstract boolean isLoadMoreEnabled();

    public abstract boolean isRefreshEnabled();

    /**
     * Called from playVideo's first-play listener at most once per calendar day, judged by the
     * timestamp kept in UserPrefs.
     */
    public abstract void onDailyPlayRecord();
    /**
     * Reached from the custom title bar's share button, the video title bar's share icon and the
     * player's landscape callback.
     */
    public abstract void onShareClick();

    /**
     * Empty by default; updateBottomRateView routes the bottom rate view's buttons to these hooks.
     */
    public void onPelroRiaAction(){
    }

    public void onPayClick(){
    }

    public void onFreeJoinClick(){
    }

    public void onVoteClick(){
    }

    /************head start*****/

    /**
     * @param title： 标题描述
     */
    public void setTitleText(String title) {
        // Needs initView to have run, since titleView is looked up there.
        titleView.setTitle(title);
    }

    //顶部标题栏 start
    @SensorsDataInstrumented
    private void onBackButtonClick(View view){
        // Forwards the video title bar's back icon to the overridable hook, then reports the click
        // to the analytics tracker.
        onBackClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Empty by default, so back taps from either title bar do nothing unless a subclass overrides
     * this.
     */
    public void onBackClick(){

    }


    @SensorsDataInstrumented
    private void onShareButtonClick(View view){
        onShareClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * header title,
     * 底部操作区 bottom
     */
    private void initView() {

        // Must follow setContentView, since every lookup here searches the activity layout.
        titleView = findViewById(R.id.base_custom_activity_top_title);
        // Bridges the custom title view's buttons to the activity's hooks; the first right-hand
        // button is left without an action.
        titleView.setOnTitleClickListener(new CourseBaseTitleView.TitleClickListener() {
            @Override
            public void onBackClick() {
                BaseCourseActivity.this.onBackClick();
            }

            @Override
            public void onShareClick() {
                BaseCourseActivity.this.onShareClick();
            }

            @Override
            public void onRightOneClick() {

            }
        });

        AppBarLayout barLayout = findViewById(R.id.base_custom_activity_appbar_layout);
        // App-bar offsets arrive in onOffsetChanged, which passes them on to the title view.
        barLayout.addOnOffsetChangedListener(this);

        //视频前的封面

        coverImage = findViewById(R.id.base_custom_activity_top_custom_cover);
        videoSeekBarView = findViewById(R.id.ngmm_player_img_video_video);
        refreshLayout =  findViewById(R.id.learn_base_course_activity_refresh);
        // Both switches are read only here, at setup time.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The listener is read at gesture time, so one set after onCreate still receives
                // calls; without one the indicator stays until finishLoadMoreIfNeeded is called.
                if(getLoadMoreListener(BaseCourseActivity.this) != null){
                    getLoadMoreListener(BaseCourseActivity.this).onLoadMore2();
                }
            }

            // Pull-to-refresh has no handler here.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        RecyclerView recyclerView =  findViewById(R.id.learn_base_course_activity_recycle);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(virtualLayoutManager);

        // The delegate adapter joins several sub-adapters into one list on the virtual layout
        // manager; the course info adapter comes first and addDelegateAdapter appends the rest
        // below it.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        courseInfoAdapter = new CourseBaseInfoAdapter(getApplicationContext());
        courseInfoAdapter.setActivity(this);
        // When the course info content starts its H5 player, the shared video player is paused.
        courseInfoAdapter.setOnCourseInfoH5PlayerListener(() -> stopPlayback());
        delegateAdapter.addAdapter(courseInfoAdapter);
        //recycleview added adapter
        recyclerView.setAdapter(delegateAdapter);


        //bottom container 底部操作占位容器
        bottomOperateContainer = findViewById(R.id.learn_custom_bottom_operate_container);
        bottomOperateZone = findViewById(R.id.learn_custom_bottom_operate_zone);

        icon = findViewById(R.id.iv_icon);
        descView = findViewById(R.id.tv_desc);
        trialCoursesView = findViewById(R.id.learn_custom_bottom_rate_view_trial_courses);
        // Tapping the trial courses view opens the home transit tab through LearnRouter, then
        // records the click.
        trialCoursesView.setOnClickListener(view -> onRateGuideClick(view));

        //初始化动作处理
        initTitleBarClicks();

        // Inflated later by updateBottomRateView.
        bottomViewStub = findViewById(R.id.learn_custom_bottom_rate_viewstub);
        signGuideLayout = findViewById(R.id.fl_sign_guide);
    }

    /**
     * Pauses the app-wide VideoPlayerManager instance, so it stops whichever video that manager
     * controls.
     */
    public static void stopPlayback() {
        VideoPlayerManager.getInstance().pause();
    }

    @SensorsDataInstrumented
    private void onRateGuideClick(View view) {
        LearnRouter.buildHomeTransitTab2("从评测详情页引导进入", -1L).navigation(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Needs onCreate to have run, since delegateAdapter is created in initView.
     */
    public void addDelegateAdapter(DelegateAdapter.Adapter adapter) {
        delegateAdapter.addAdapter(adapter);
    }

    /**
     * 展示封面，同时隐藏native 视频播放器
     *
     * @param coverUrl：
     */
    public void showCoverImage(String coverUrl) {
        // videoTitleBar is assigned in initTitleBarClicks, so this and playVideo need initView to
        // have run.
        videoSeekBarView.setVisibility(View.GONE);
        videoTitleBar.setVisibility(View.GONE);

        coverImage.setVisibility(View.VISIBLE);
        ImageLoader.with(coverImage).load(coverUrl).into(coverImage);
    }


    /**
     * 播放视频
     */
    public void playVideo(String title,String videoUrl, PlaybackSource source, CommonPlayCourseBean.Builder builder) {
        videoSeekBarView.setVisibility(View.VISIBLE);

        final NicoVideoView videoView = videoSeekBarView.getVideoView();

        final SeekBar outerSeekBar = videoSeekBarView.getSeekBar();

        // One builder per activity; each call sets the new view, source and listeners on it before
        // starting.
        if (videoBuilder == null) {
            videoBuilder = new NicoVideoBuilder(this);
        }
        videoBuilder.setVideoView(videoView)
                .setDataSourceFactory(source)
                .setFirstPlayListener(new EmptyPlayerListener(){
                    @Override
                    public void onItemLoaded(MediaSource item) {
                        BaseCourseActivity.this.onVideoStart();

                        // Once-per-day gate: with the stored time on a previous day, the first
                        // loaded item calls onDailyPlayRecord and stores now, so a second video
                        // the same day skips it.
                        if ( ! DateTimeUtils.isToday(UserPrefs.getLastCourseAutoShareTime())) {
                            //今天没有看过视频
                            BaseCourseActivity.this.onDailyPlayRecord();
                            UserPrefs.setLastCourseAutoShareTime(System.currentTimeMillis()); //记录下时间戳
                        }

                    }

                    @Override
                    public void onItemEnd(MediaSource item) {
                        super.onItemEnd(item);
                        // Lets the screen sleep again once an item ends.
                        updateKeepScreenOn(BaseCourseActivity.this, false);
                    }

                    @Override
                    public void onItemSwitch(MediaSource item) {
                        // On an item switch the course info adapter's video is resumed, the audio
                        // player is paused and the screen is kept on during playback.
                        BaseCourseActivity.this.courseInfoAdapter.resumeVideo();

                        AudioPlayerClient.getInstance().pause();

                        updateKeepScreenOn(BaseCourseActivity.this, true);
                    }
                })
                .setCoverUrl(title)
                .setFullscreenOnly(true)
                .setLoopPlay(true)
                .setShowQuality(BaseApplication.getInstance().isCrashReportEnabled())
                .setShowSpeedButton(BaseApplication.getInstance().isCrashReportEnabled())
                .setShowShareButton(true)
                .setPlayerCallback(deviceManager)
                .setVideoTitle(videoUrl)
                .setLandscapeListener(() -> onShareClick())
                .setOutsideSeekBar(outerSeekBar);

        // A VideoPlayTracker is attached only when the caller passes a tracking builder.
        if (builder != null) {
            videoBuilder.setProgressListener(new VideoPlayTracker(videoView, builder));
        }

        videoBuilder.start();
        // The video title bar becomes visible after start and stays so until showCoverImage hides
        // it.
        videoTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hook called each time the first-play listener reports a loaded item, before the daily-record
     * check.
     */
    public void onVideoStart() {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    public final void initOrientationHelper() {
        // Each time the monitor reports the screen turning on, the activity is forced back to
        // portrait; screen-off is ignored.
        orientationHelper = new ScreenStateMonitor(this);
        orientationHelper.setScreenListener(new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onScreenOff() {

            }
        });
        orientationHelper.registerReceiver();
    }


    /**
     * 初始化 标题栏
     */
    public void initTitleBarClicks() {
        ImageView backView = findViewById(R.id.iv_back);
        ImageView shareView = findViewById(R.id.iv_share);
        // Assigns videoTitleBar, which showCoverImage and playVideo rely on.
        videoTitleBar = findViewById(R.id.video_title_bar);
        backView.setOnClickListener(view -> onBackButtonClick(view));
        shareView.setOnClickListener(view -> onShareButtonClick(view));
    }

    @Override
    public void showContent() {
        // Reapplies the light status-bar font after switching to content; skipped before
        // initImmersionBar6 has run.
        super.showContent();

        if (immersionBar22 != null) {
            immersionBar22.statusBarDarkFont(false).init();
        }
    }

    @Override
    public void showNetError() {
        // Same reapplication for the network-error state.
        super.showNetError();

        if (immersionBar22 != null) {
            immersionBar22.statusBarDarkFont(false).init();
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void updateLearnInfo(String h5Url) {
        // Full notifyDataSetChanged rebinds every item of the course info adapter, as
        // updateCourseInfo does.
        courseInfoAdapter.setH5Url(h5Url);
        courseInfoAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateCourseInfo(String title) {
        courseInfoAdapter.setTitle(title);
        courseInfoAdapter.notifyDataSetChanged();
    }

    /************central_ui end*****/

    /************bottom start*******/
    public void setIconResource(int resourceId) {
        // icon and descView come from initView, so these setters need onCreate to have run.
        icon.setImageResource(resourceId);
    }

    public void setDescText(String desc) {
        descView.setText(desc);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The load-more indicator is closed whether or not more data exists, so that further
     * load-more gestures are accepted.
     */
    public void finishLoadMoreIfNeeded(boolean hasMore){
        refreshLayout.finishLoadMore();
    }
    /************bottom end********/

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources rather than newConfig and passed on, e.g.
        // Configuration.ORIENTATION_LANDSCAPE, to onOrientationChange.
        onOrientationChange(getResources().getConfiguration().orientation);
    }

    public final void setKeepScreenOn(boolean keepScreenOn) {
        // Decor view looked up once and cast to FrameLayout; playback listeners reach this through
        // updateKeepScreenOn.
        if (decorView == null) {
            decorView = (FrameLayout) this.getWindow().getDecorView();
        }

        decorView.setKeepScreenOn(keepScreenOn);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onOrientationChange(int orientation) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.learn_base_course_activity);

        // Paired with unregisterIfPresent in onDestroy; it lets onLearnMissionEvent receive
        // events.
        EventBusHelper.registerIfAbsent(this);

        deviceManager = DlnaPresenter.create(this);
        deviceManager.setPageName("早教");
        com.dorrotor.lib.upnp.facade.EmptyDlnaCallback emptyDlnaCallback = new EmptyDlnaCallback() {
            @Override
            public void onPlayUrlChanged(String sourceUrl) {
                super.onPlayUrlChanged(sourceUrl);
                // A new URL reported by the cast session is pushed back into the presenter through
                // the static accessor.
                getDeviceManager(BaseCourseActivity.this).updatePlayUrl(sourceUrl);
            }
        };
        deviceManager.addListener(emptyDlnaCallback);

        // initView runs before the status bar setup and initOrientationHelper runs last, after all
        // views exist.
        initView();
        initImmersionBar6();
        layoutInflater = LayoutInflater.from(getApplicationContext());
        // initData is final and empty, so subclasses cannot extend it.
        initData();

        initOrientationHelper();
    }

    //初始化数据
    public final void initData() {

    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each teardown step checks for null, so a partly built activity can still be destroyed.
        if (orientationHelper != null) {
            orientationHelper.unregisterReceiver();
            orientationHelper = null;
        }

        if (courseInfoAdapter != null) {
            courseInfoAdapter.resumeVideo();
            courseInfoAdapter.pauseVideo();
        }

        EventBusHelper.unregisterIfPresent(this);

        if (deviceManager != null) {
            deviceManager.release();
            deviceManager = null;
        }

        immersionBar22 = null;

        if (videoBuilder != null) {
            videoBuilder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLearnMissionEvent(Range2 event) {
        // Shows the dialog only when the event's max value is 1 and it has not been shown today;
        // the time is stored before showing, so a second event the same day is ignored.
        if (event.getMaxValue() == 1
            && !DateTimeUtils.isToday(UserPrefs.getLearnMissionCompleteDialogShow())) {
            UserPrefs.setLearnMissionCompleteDialogShow(System.currentTimeMillis());
            new MissionCompleteDialog(this).show();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // While the video view is visible, offsets are ignored and the title bar keeps its look.
        int visibility = videoSeekBarView.getVisibility();
        if(titleView != null && visibility != View.VISIBLE){
            titleView.setOffsetChanged(appBarLayout.getTotalScrollRange(), verticalOffset);
        }

    }

    /***************************** review 界面展示的内容 *******************************/
    public void updateBottomRateView(int state, boolean isFreeJoin) {
        // A ViewStub can be inflated only once, so the inflated view is kept and later calls only
        // update its free-join flag.
        if (null == pelroRiaBottomView){
            pelroRiaBottomView = (PelroRiaBottomView)bottomViewStub.inflate();
            pelroRiaBottomView.setFreeJoin(isFreeJoin);
            // Button-to-hook routing: upvote goes to onPayClick, downvote to onPelroRiaAction,
            // sign to onVoteClick, share to onFreeJoinClick.
            pelroRiaBottomView.setBtnClickListener(new PelroRiaBottomView.OnRateBottomClickListener() {
                @Override
                public void onUpvoteClick() {
                    BaseCourseActivity.this.onPayClick();
                }

                @Override
                public void onDownvoteClick() {
                    BaseCourseActivity.this.onPelroRiaAction();
                }

                @Override
                public void onSignClick() {
                    BaseCourseActivity.this.onVoteClick();
                }

                @Override
                public void onShareClick() {
                    BaseCourseActivity.this.onFreeJoinClick();
                }
            });
        } else{
            pelroRiaBottomView.setFreeJoin(isFreeJoin);
        }
        // The voted state is applied on every call, the first included.
        pelroRiaBottomView.setVotedState(state);
    }

    public RelativeLayout signGuideLayout;

    /**
     * Static accessors used by the anonymous listeners; getDeviceManager returns null after
     * onDestroy.
     */
    public static DlnaPresenter getDeviceManager(BaseCourseActivity instance) {
        return instance.deviceManager;
    }

    public void showCastTip(String playUrl) {
        // Ignored after onDestroy has released the presenter; the URL is passed with false as the
        // second argument.
        if (deviceManager != null) {
            deviceManager.playUrl(playUrl, false);
        }
    }

    public static LoadMoreListener getLoadMoreListener(BaseCourseActivity instance) {
        return instance.loadMoreListener;
    }

    public static void updateKeepScreenOn(BaseCourseActivity instance, boolean on) {
        instance.setKeepScreenOn(on);
    }
}
