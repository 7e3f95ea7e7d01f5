/*
 * Turns the course detail page into a video page. On create it sets up screen casting, reads
 * autoPlay, finds the player views, wires the buttons and a screen-on listener, and joins the
 * event bus. When column or knowledge data is bound, it builds a presenter and records purchase
 * state. Only when the item is bought or a free trial applies does it request a play address and
 * build the player. Player callbacks report watch progress through the presenter, which returns
 * play addresses through onPlayUrl to the casting presenter. onDestroy refreshes the description
 * and releases the monitor, player, casting and references.
 */
package mall.dorrotor.com.content.detail.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import audio.player.AudioPlayerClient;
import app.eventbus.EventBusHelper;
import app.knowledge.util.KnowledgePageTitles;
import app.player.listener.EmptyPlayerListener;
import app.player8.MediaSource;
import app.player.source.KnowledgeVideoSource;
import app.trace.AvGoodsReporter;
import app.exposure2.Tracker;
import trial.TrialTagFilter;
import app.upnp.DlnaPresenter;
import app.video.VideoPlayerManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenStateMonitor;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.widget.NicoVideoSeekBarView;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;
import dyp.com.library.view.BaseVideoView;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.content.detail.course.KnowledgeCourseDetailActivity;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情
 */
@Route(path = "/content/video")
public class KnowledgeVideoDetailActivity extends KnowledgeCourseDetailActivity implements PlayUrlListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NLog.info("jiaozi_college", "KnowledgeVideoDetailActivity.onCreate()");
        // setupVideoPlayer later hands this presenter to the builder as the player callback, and
        // onPlayUrl forwards casting urls to it.
        dlnaPresenter = DlnaPresenter.create(this);
        dlnaPresenter.setPageName(PAGE_TITLE);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is missing; setupVideoPlayer starts playback by
            // itself only when this is true.
            autoPlay = intent.getBooleanExtra("autoPlay", false);
        }
        // Views are looked up before listeners are wired, since setupListeners attaches clicks to
        // the buttons found here.
        bindViews();
        setupListeners();
        // register event bus
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshCourseDesc();

        // The listener is cleared before unregistering so the monitor keeps no reference to this
        // page once it is dropped.
        if (screenStateMonitor != null) {
            screenStateMonitor.setScreenListener(null);
            screenStateMonitor.unregisterReceiver();
            screenStateMonitor = null;
        }

        // unregister event bus
        EventBusHelper.unregisterIfPresent(this);
        // 释放播放器
        try {
            // Kept inside try so that a failure while reaching the video token or releasing it is
            // only logged and the remaining cleanup below still runs.
            MediaSource token = seekBarView.getVideoView().getVideoToken();
            VideoPlayerManager.getInstance().releaseByToken(token);
        } catch (Exception e) {
            NLog.e(e);
        }
        // 释放投屏服务
        if (dlnaPresenter != null) {
            dlnaPresenter.release();
        }

        // Clearing these lets the presenter, the landscape callback and the builder be collected
        // together with the page.
        presenter5 = null;
        landscapeListener = null;
        if (videoBuilder != null) {
            videoBuilder = null;
        }
    }

    /**
     * Declares the subscription on this class so global audio changes arrive on the main thread
     * and are passed on to the parent's handler.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAudioChange(AudioChangeEvent event) {
        super.onGlobalAudioChange(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshCourseDesc();
    }

    @Override
    public void onPlayUrl(String url) {
        // Casting happens only when a casting presenter exists and the url is non-empty, so a
        // blank address from the presenter is dropped here.
        if (dlnaPresenter != null && !TextUtils.isEmpty(url)) {
            dlnaPresenter.playUrl(url, false);
        }
    }

    @Override
    public View createFooterView() {
        return null;
    }

    @Override
    public void bindColumnDetail(ColumnGoodsRelationBean relationBean, long goodsId, long relationId) {
        // These fields are read later: goodsRelation by getContentType, getContentName and
        // progress tracking, and bought by isPlayable.
        goodsRelation = relationBean;
        presenter5 = new KnowledgeVideoDetailPresenter(this, new KnowledgePlayParams(relationBean, goodsId, relationId));
        bought = relationBean.isBuy();
        // Only the column path hides the member line for bought items; bindKnowledgeDetail sets
        // bought without this call.
        if (bought) {
            hideMemberLine();
        }

        // When not playable, the seek bar is hidden and neither a play address nor a player is
        // requested.
        if (isPlayable()) {
            seekBarView.setVisibility(View.VISIBLE);
            presenter5.loadPlayAuth(relationBean.getContentId(), relationBean.getName());
            // 获取展示的信息
            String title = relationBean.getName();
            String name = relationBean.getTag();
            float playRate = relationBean.getPlayPercent();
            // Tag and name are joined only when both are non-empty. For example, tag "A" and name
            // "B" give "A丨B"; otherwise the plain name is used, which may itself be empty.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(name)) {
                title = name + STR_SEPARATE + title;
            }
            // The numeric goods id and relation id become strings for the video source, and
            // relationBean.getId() serves as the relation id.
            setupVideoPlayer(
                    relationBean.getFrontCover(), playRate,
                    String.valueOf(relationBean.getGoodsId()),
                    relationBean.getGoodsName(),
                    String.valueOf(relationBean.getId()), title, relationBean.isBuy(),
                    relationBean.getContentId());
        } else {
            seekBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindKnowledgeDetail(KnowledgeBean knowledgeBean, long goodsId, long relationId) {
        knowledge = knowledgeBean;
        presenter5 = new KnowledgeVideoDetailPresenter(this, new KnowledgePlayParams(knowledgeBean, goodsId, relationId));
        bought = knowledgeBean.isBuy();

        if (isPlayable()) {
            seekBarView.setVisibility(View.VISIBLE);
            presenter5.loadPlayAuth(knowledgeBean.getContentId(), knowledgeBean.getName());
            float playRate = knowledgeBean.getPlayPercent();
            String title = knowledgeBean.getName();
            // A standalone knowledge item has no program. These empty strings land in the goods id
            // and goods name slots, so the video source gets both empty.
            String programName = "";
            String programId = "";
            setupVideoPlayer(knowledgeBean.getFrontCover(), playRate,
                    programName, programId, String.valueOf(knowledgeBean.getId()), title,
                    knowledgeBean.isBuy(), knowledgeBean.getContentId());
        } else {
            seekBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openColumnDetail() {
        // goodsName and goodsId are not declared in this class, so the click is reported with the
        // values the parent holds.
        super.openColumnDetail();

        // report avGoods
        AvGoodsReporter.INSTANCE.reportAvGoodsClick(goodsName, goodsId);
    }

    @Override
    public View createFloatingTipsView(RelativeLayout heightContainer) {
        // Inflated with the container supplying layout params but not attached to it, which leaves
        // placement to the caller.
        return LayoutInflater.from(this)
                .inflate(R.layout.ngmm_player_content_video_view_layout, heightContainer, false);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Shows the seek bar again after the custom view hides, but only for playable content;
        // otherwise the seek bar is left as it is.
        if (isPlayable()) {
            seekBarView.setVisibility(View.VISIBLE);
        }
    }

    public void onPauseAction() {
        try {
            // Positions of one second or less are not tracked. Whichever of knowledge or
            // goodsRelation was bound is sent with the other null, and any failure is only logged.
            long playedDuration = seekBarView.getVideoView().getCurrentPositionWhenPlaying();
            if (playedDuration > 1000) {
                Tracker.CourseTracker.trackPlayCourseProgress(knowledge,goodsRelation, false, playedDuration);
            }
        }catch (Exception e){
            NLog.e(e);
        }
    }

    @Override
    public void onReleaseCustomView() {
        // Pauses the shared audio player before stopping this page's playback, so neither keeps
        // sounding after the custom view is released.
        AudioPlayerClient.getInstance().pause();
        stopPlayback();
    }

    @Override
    public void onShowCustomView(View view) {
        super.onShowCustomView(view);
        // Sets the seek bar's visibility both ways, whereas onHideCustomView only ever shows it.
        if (isPlayable()) {
            seekBarView.setVisibility(View.VISIBLE);
        } else {
            seekBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldKeepStatusBarLight() {
        // The status bar stays light only while the player is available to this user.
        return isPlayable();
    }

    public final int getContentType() {
        // knowledge wins when both are set, and -1 means no data has been bound yet.
        if (knowledge != null) {
            return knowledge.getType();
        } else if (goodsRelation != null) {
            return goodsRelation.getType();
        } else {
            return -1;
        }
    }

    public final String getContentName() {
        // Follows the same precedence as getContentType and returns a fixed placeholder text
        // before any data is bound.
        if (knowledge != null) {
            return knowledge.getName();
        } else if (goodsRelation != null) {
            return goodsRelation.getName();
        } else {
            return "没有获取到名称";
        }
    }

    public final void trackPurchasedCourse() {
        // Opens the purchased-courses home, then tracks the click with the content name and a page
        // title chosen by content type.
        RouterPostcards.navigateNewPurHome().navigation(KnowledgeVideoDetailActivity.this);
        Tracker.CourseTracker.trackCoursePageElementClick("已购课程", getContentName(),
                KnowledgePageTitles.getPageTitle(getContentType()));
    }

    /**
     * Joins the tag and the name in the player title built by bindColumnDetail.
     */
    private static final String STR_SEPARATE = "丨";
    /**
     * Page name handed to the casting presenter in onCreate.
     */
    private static final String PAGE_TITLE = "课程";

    public ImageView backButton;
    public RelativeLayout shareContainer;
    public ImageView listButton;
    // seeker
    public NicoVideoSeekBarView seekBarView;
    // video
    public NicoVideoBuilder videoBuilder;

    /**
     * Given to the builder so the landscape share control calls exitLandscape, which in turn calls
     * onShareClicked.
     */
    public NicoVideoLandscapeControlView.ShareListener landscapeListener = this::exitLandscape;

    public boolean autoPlay;
    /**
     * Replaced on every bind call and set to null in onDestroy. reportPlayPercent calls it
     * directly, so a bind must come before any player callback.
     */
    public KnowledgeVideoDetailPresenter presenter5;

    /**
     * Found in bindViews, and found again by keepScreenOn if it is still null.
     */
    public FrameLayout decorView;
    //是不是已经购买了
    public boolean bought;

    public KnowledgeBean knowledge;

    public ColumnGoodsRelationBean goodsRelation;

    public DlnaPresenter dlnaPresenter;
    /**
     * Lives from setupListeners until onDestroy unregisters it.
     */
    public ScreenStateMonitor screenStateMonitor;

    public final void bindViews() {
        seekBarView = findViewById(R.id.view_video);
        backButton = findViewById(R.id.iv_back_ngmm_player_knowledge);
        shareContainer = findViewById(R.id.iv_share_ngmm_player_knowledge_container);
        listButton = findViewById(R.id.iv_list_ngmm_player_knowledge);

        decorView = (FrameLayout) getWindow().getDecorView();
    }

    public final void setupListeners() {
        // listener
        RxHelper.viewClick(this::handleBackPressed, backButton);
        RxHelper.viewClick(this::exitLandscape, shareContainer);
        RxHelper.viewClick(this::trackPurchasedCourse, listButton);

        // Each screen-on event forces portrait orientation; screen-off does nothing.
        screenStateMonitor = new ScreenStateMonitor(this);
        screenStateMonitor.setScreenListener(new ScreenStateMonitor.ScreenListener() {

            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onScreenOn() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            @Override
            public void onScreenOff() {}
        });
        screenStateMonitor.registerReceiver();
    }

    public final void setupVideoPlayer(String frontCover,
                                  float playPercent,
                                  String goodsId,
                                  String goodsName,
                                  String relationId,
                                  String title,
                                  boolean bought,
                                  String contentId
    ) {
        BaseVideoView videoView = seekBarView.getVideoView();
        SeekBar seekBar = seekBarView.getSeekBar();

        // The builder is reused across bind calls, so a second bind reconfigures the same builder
        // with the new source.
        if (videoBuilder == null) {
            videoBuilder = new NicoVideoBuilder(KnowledgeVideoDetailActivity.this);
        }
        videoBuilder.setVideoView(videoView)
                .setDataSourceFactory(
                        new KnowledgeVideoSource(goodsId, goodsName,
                                relationId, title, bought,
                                VideoAudioTrackBean.BUSINESS_KNOWLEDGE, contentId)
                ).setFirstPlayListener(new EmptyPlayerListener() {
                    @Override
                    public void onItemChanged(MediaSource mediaSource) {
                        // Item change and item load both report partial progress, item end reports
                        // completion, and an item switch resets playback state.
                        reportPlayPercent(false);
                    }
                    @Override
                    public void onItemLoaded(MediaSource mediaSource) {
                        reportPlayPercent(false);
                    }
                    @Override
                    public void onItemEnd(MediaSource mediaSource) {
                        reportPlayPercent(true);
                    }
                    @Override
                    public void onItemSwitch(MediaSource mediaSource) {
                        resetPlayback();
                    }
                }).setPlayRate(playPercent)
                .setCoverUrl(frontCover)
                .setFullscreenOnly(true)
                .setLoopPlay(false)
                .setShowSpeedButton(BaseApplication.getInstance().isCrashReportEnabled())
                .setShowQuality(BaseApplication.getInstance().isCrashReportEnabled())
                .setShowShareButton(true)
                .setPlayerCallback(dlnaPresenter)
                .setLandscapeListener(landscapeListener)
                .setVideoTitle(title)
                .setOutsideSeekBar(seekBar);
        // start runs on every call, while startPlay runs only when autoPlay is true.
        videoBuilder.start();
        if (autoPlay) {
            videoView.startPlay();
        }
    }

    /**
     * Runs on each item switch so the new item plays with the shared audio player paused, the
     * description refreshed and the screen kept on.
     */
    public final void resetPlayback() {
        AudioPlayerClient.getInstance().pause();
        refreshCourseDesc();
        keepScreenOn();
        postCourseEvent(3);
    }

    public final void reportPlayPercent(boolean finish) {
        BaseVideoView videoView = seekBarView.getVideoView();
        if (videoView != null) {
            // 时长小于5秒不上报
            long current = videoView.getCurrentPositionWhenPlaying();
            // Positions under 5 seconds report nothing, even when finish is true; for example, an
            // item ending at 4000 ms sends no update.
            if (current < 5000) {
                return;
            }
            long duration = videoView.getDuration();
            float playPercent = 1.0f;
            if (!finish) {
                // Progress mid-play is position over duration; for example, 30000 ms of 120000 ms
                // gives 0.25. A finished item reports 1.0 instead.
                playPercent = current * 1.0f / duration;
            }
            presenter5.updatePlayPercent(playPercent);
        }
    }

    public final void exitLandscape() {
        onShareClicked();
    }

    public final void keepScreenOn() {
        if (decorView == null) {
            decorView = (FrameLayout) getWindow().getDecorView();
        }
        // The flag is set on the window's decor view so it covers the whole window.
        decorView.setKeepScreenOn(true);
    }

    public final void handleBackPressed() {
        onBackPressed();
    }

    public final boolean isPlayable() {
        // Playable when bought, or when the trial filter grants access for the free-try type held
        // by the parent.
        return bought || TrialTagFilter.isAccessGranted(courseFreeTryType);
    }
}
