/*
 * Shows one parenting knowledge node: it reads nodeId from the route extras, asks
 * ParentChannelDetailPresenter for the detail, and fills a vertical list of five section adapters
 * (title, audio, web page, praise, recommendations) through showDetail and the other view
 * callbacks. When the node has a video, a collapsing app bar holds a player; starting it collapses
 * the bar and pauses audio, and the toolbar's colours follow the bar's offset. EventBus audio
 * events and onResume keep the floating audio bar and the audio section's highlight in step with
 * the shared AudioPlayerClient. Share, collect and praise actions go through the presenter or a
 * share dialog. onCreate must find views, build adapters and create the presenter before loadData
 * runs.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.playback.VideoPlayAuthProvider;
import app.playback.VideoPlayTracker;
import app.player.listener.EmptyPlayerListener;
import app.player8.MediaSource;
import app.coursemap.AudioConverter;
import app.config.ApiUrls;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import app.video.VideoPlayerManager;
import audio.player.AudioPlayerClient;
import media.glide.ImageLoader;
import org.greenrobot.eventbus.Subscribe;
import share.ShareContent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeRecommendRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.widget.NicoVideoSeekBarView;
import com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter.DetailAudioAdapter;
import com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter.DetailRecommendAdapter;
import com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter.DetailTitleAdapter;
import com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter.DetailWebViewAdapter;
import com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter.DetailZanAdapter;
import com.dorrotor.niangaomama.parenting.channel.widget.ParentChannelDetailToolBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.view.BaseVideoView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Other screens open this page by this route path, and the same route is used here to open
 * recommended nodes.
 */
@Route(path = "/parenting/channel/detail")
public class ParentChannelDetailActivity extends BaseStatusActivity implements ParentChannelDetailView {

    /**
     * Filled by ARouter.inject in onCreate from the "nodeId" extra, and stays 0 if the extra is
     * missing.
     */
    @Autowired
    public long nodeId;

    /**
     * Null until showDetail receives a non-null result, so the scroll, offset and share paths
     * check it before use.
     */
    public NodeDetailRes nodeDetail;
    public String title;

    public final String pageName = "知识百科详情页";

    /**
     * Set in onCreate and reset to 0 by reportStay after the first load time is reported.
     */
    public long startTime = 0L;

    public RecyclerView recyclerView;
    public ParentChannelDetailToolBar toolBar;
    public AppBarLayout appBarLayout;

    public DelegateAdapter delegateAdapter;
    public VirtualLayoutManager layoutManager;
    public ImmersionBar immersionBar;
    /**
     * Remembers the last extreme app bar state, so colours at the fully expanded and fully
     * collapsed ends are applied only once per change.
     */
    public CollapsingToolbarLayoutState collapsingState;

    /**
     * Rebuilt by every playVideo call.
     */
    public NicoVideoBuilder videoBuilder;
    public NicoVideoSeekBarView seekBarView;
    public AudioListPlayerView audioPlayerView;
    public View shadowView;

    public ParentChannelDetailPresenter presenter;
    public DetailTitleAdapter titleAdapter;
    public DetailAudioAdapter audioAdapter;
    public DetailWebViewAdapter webViewAdapter;
    public DetailZanAdapter zanAdapter;
    public DetailRecommendAdapter recommendAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.parenting_activity_parent_channel_detail_acitivty);
        EventBusHelper.registerIfAbsent(this);
        // Injection must come before loadData at the end of onCreate, because loadData passes
        // nodeId to the presenter.
        ARouter.getInstance().inject(this);

        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor("#FFFFFF").navigationBarEnable(false);
        immersionBar.init();

        recyclerView = findViewById(R.id.rv_list);
        toolBar = findViewById(R.id.toolbar_parent_channel_detail);
        seekBarView = findViewById(R.id.view_video_parent_channel_detail);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        appBarLayout = findViewById(R.id.app_bar_parent_channel_detail);
        audioPlayerView = findViewById(R.id.view_audio_player_parent_channel_detail);
        shadowView = findViewById(R.id.view_shadow);

        // Status layouts (loading, error) are drawn over getStatusView, which is the list, so the
        // list must already be found here.
        createStatusController(true);

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(true);

        toolBar.setListener(new ParentChannelDetailToolBar.ParentChannelDetailListener() {
            @Override
            public void onBackClick(NodeDetailRes nodeDetail) {
                ParentChannelDetailActivity.this.finish();
            }

            @Override
            public void onShareClick(NodeDetailRes nodeDetail) {
                ParentChannelDetailActivity.this.shareDetail(nodeDetail);
            }

            @Override
            public void onCollectClick(NodeDetailRes nodeDetail) {
                // Collecting is wrapped by GuestNavigator, and collect runs as its callback; res
                // is null while the detail is still loading.
                GuestNavigator.INSTANCE.route(3, () -> collect(nodeDetail), false, null);
            }

            private void collect(NodeDetailRes res) {
                if (res == null) {
                    ToastUtils2.showDefaultToast("数据初始化中,请稍后再试~");
                    return;
                }
                if (presenter != null) {
                    // Sends the opposite of the current collect flag, and showCollectState later
                    // writes the confirmed value back into the toolbar.
                    presenter.updateCollect(res.getNodeId(), !res.isCollect());
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        audioPlayerView.setOnAudioListPlayerListener(new AudioListPlayerContract.AudioListPlayerListener() {
            @Override
            public void hideAudioPlayer() {
                ParentChannelDetailActivity.this.hideAudioPlayer();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The toolbar title shows only for nodes without a video and only once the title
                // section (position 0) has scrolled past the top.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (nodeDetail != null &&
                        TextUtils.isEmpty(nodeDetail.getChildRearingVideo())) {
                    toolBar.setTitleVisible(position != 0);
                }

                // The shadow under the toolbar shows whenever the first section is not fully
                // visible.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    shadowView.setVisibility(View.GONE);
                } else {
                    shadowView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Order matters: adapters must exist before the presenter can call showDetail, and the
        // presenter must exist before loadData uses it.
        setupAdapters();

        createPresenter();

        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so audio events stop reaching this destroyed screen.
        EventBusHelper.unregisterIfPresent(this);
        immersionBar = null;
        if (videoBuilder != null) {
            videoBuilder = null;
        }
    }

    public final void createPresenter() {
        presenter = new ParentChannelDetailPresenter(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setupAdapters() {
        // Each part is created only when missing, so the repeat call from onBabyIdChanged, after
        // delegateAdapter.clear, reuses the same adapters and their data.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);

        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager, false);
        }
        recyclerView.setAdapter(delegateAdapter);

        if (titleAdapter == null) {
            titleAdapter = new DetailTitleAdapter(this);
        }

        if (audioAdapter == null) {
            audioAdapter = new DetailAudioAdapter(this, res -> playAudio(res));
        }

        if (webViewAdapter == null) {
            webViewAdapter = new DetailWebViewAdapter(this, new JsNavigationBridge(this) {
                @Override
                public void onWebViewPageStarted(String url) {
                    super.onWebViewPageStarted(url);
                    // Each page start in the embedded web view triggers reportStay, which reports
                    // the time since onCreate.
                    ParentChannelDetailActivity.this.reportStay();
                }
            });
        }

        if (zanAdapter == null) {
            zanAdapter = new DetailZanAdapter(this, res -> ParentChannelDetailActivity.this.togglePraise(res));
        }

        if (recommendAdapter == null) {
            recommendAdapter = new DetailRecommendAdapter(this, res -> ParentChannelDetailActivity.this.openRecommend(res));
        }

        // The order of addAdapter sets the order of sections on screen, from title at the top down
        // to recommendations.
        delegateAdapter.addAdapter(titleAdapter);
        delegateAdapter.addAdapter(audioAdapter);
        delegateAdapter.addAdapter(webViewAdapter);
        delegateAdapter.addAdapter(zanAdapter);
        delegateAdapter.addAdapter(recommendAdapter);
        delegateAdapter.notifyDataSetChanged();
    }

    public final void loadData() {
        presenter.loadNodeDetail(nodeId);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        NodeDetailRes res = nodeDetail;
        if (res == null) {
            return;
        }
        // Nodes without a video have no collapsing header to react to, so the toolbar keeps its
        // default look.
        if (TextUtils.isEmpty(res.getChildRearingVideo())) {
            return;
        }
        /* topbar分三种状态
         * 完全展开后状态：背景色为透明色，按钮样式为白色
         * 完全收缩后状态：背景色为白色，按钮样式为黑色
         * 中间状态*/
        if (verticalOffset == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                toolBar.setBackgroundColor(0x00FFFFFF);
                toolBar.setWhiteStyle();
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                toolBar.setBlackStyle();
                toolBar.setBackgroundColor(0xFFFFFFFF);
            }
        } else {
            // In the middle range the white background fades in over the lower half of the scroll
            // range; for example, with a range of 400 and an offset of -300, alpha is (300 - 200)
            // / 200 * 255 = 127, while an offset of -100 leaves the background alone and only sets
            // the white style.
            int offset = Math.abs(verticalOffset);
            int scrollRange = appBarLayout.getTotalScrollRange();
            if (offset > scrollRange / 2) {
                @SuppressWarnings("NumericCastThatLosesPrecision") int color = (int) ((offset - (double) scrollRange / 2) / ((double) scrollRange / 2) * 255);
                int background = Color.argb(color, 255, 255, 255);
                toolBar.setBackgroundColor(background);
                toolBar.setBlackStyle();
            } else {
                toolBar.setWhiteStyle();
            }
            // The middle state is recorded so the next arrival at either end applies its colours
            // again.
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showDetail(NodeDetailRes res) {
        // A null result shows the error layout, whose retry action calls loadData again.
        if (res == null) {
            showNetError();
            return;
        }
        showContent();
        nodeDetail = res;
        toolBar.setData(nodeDetail);
        // Only nodes with a video show the player header; playback starts at once and the toolbar
        // switches to white to sit over the video.
        if (TextUtils.isEmpty(nodeDetail.getChildRearingVideo())) {
            seekBarView.setVisibility(View.GONE);
        } else {
            seekBarView.setVisibility(View.VISIBLE);
            playVideo(res.getChildRearingVideo(), nodeDetail.getFrontCover());
            toolBar.setWhiteStyle();
        }

        title = nodeDetail.getTitle();
        Tracker.PageTracker.trackPageViewByTitle(title, pageName);

        titleAdapter.setTitle(title);
        titleAdapter.notifyDataSetChanged();

        audioAdapter.setDetail(nodeDetail);
        audioAdapter.notifyDataSetChanged();

        // The web section loads the server page for this node by its detailId and frontCover,
        // added as query parameters after the base URL.
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.baseUrl())
                .append("parentingChannel/baike/app/detail")
                .append("?")
                .append("detailId=")
                .append(nodeDetail.getDetailId())
                .append("&")
                .append("frontCover=")
                .append(nodeDetail.getFrontCover());
        webViewAdapter.setWebContent(url.toString());
        webViewAdapter.notifyDataSetChanged();

        // The praise section is filled 1.5 s later, on the main thread through the list's handler,
        // and it reads nodeDetail as it stands at that moment.
        recyclerView.postDelayed(() -> refreshZan(), 1500);
    }

    private void refreshZan() {
        if (zanAdapter != null) {
            zanAdapter.setDetail(nodeDetail);
            // Each of these section adapters is refreshed by changing item 0, its first item.
            zanAdapter.notifyItemChanged(0);
        }
    }

    private void refreshRecommend(List<NodeRecommendRes> list) {
        recommendAdapter.setRecommendList(list);
        recommendAdapter.notifyItemChanged(0);
    }

    public final void playVideo(String videoId, String cover) {
        // Each call makes a new builder, and the field keeps only the latest one.
        videoBuilder = new NicoVideoBuilder(this);

        videoBuilder.setVideoView(seekBarView.getVideoView())
                .setDataSourceFactory(VideoPlayAuthProvider.create(videoId, nodeDetail.getTitle(), nodeDetail.getNodeId()))
                .setFirstPlayListener(new EmptyPlayerListener() {
                    @Override
                    public void onItemEnd(MediaSource mediaSource) {
                        // When the video ends, the toolbar goes back to zero bottom margin.
                        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolBar.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        toolBar.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onItemSwitch(MediaSource mediaSource) {
                        // When playback starts, the bar collapses unless it already is, the
                        // toolbar is pushed down by its bottom margin (player height minus toolbar
                        // height), and shared audio is paused so both do not play together.
                        if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                            appBarLayout.setExpanded(false, true);
                        }
                        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolBar.getLayoutParams();
                        layoutParams.bottomMargin = seekBarView.getHeight() - toolBar.getHeight();
                        toolBar.setLayoutParams(layoutParams);
                        AudioPlayerClient.getInstance().pause();
                    }
                })
                .setShowLoading(false)
                .setCoverUrl(cover)
                .setProgressListener(buildVideoPlayer(seekBarView.getVideoView(), nodeDetail))
                .setFullscreenOnly(true)
                .setShowShareButton(true)
                .setLandscapeListener(() -> shareCurrent())
                .setOutsideSeekBar(seekBarView.getSeekBar());
        videoBuilder.start();
    }

    public final VideoPlayTracker buildVideoPlayer(NicoVideoView videoView, NodeDetailRes res) {
        // On any exception, such as a null res, the error is logged and null is handed to
        // setProgressListener, so playback goes ahead without this tracker.
        try {
            CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder().videoId(res.getChildRearingVideo()).videoTitle(res.getTitle()).columnName(pageName).nativePageName(pageName);
            return new VideoPlayTracker(videoView, builder);
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }

    private void shareCurrent() {
        shareDetail(nodeDetail);
    }

    /**
     * Queues the node's audio list into the shared player, starts this node's audio, then records
     * an audio-control event; a null res does nothing.
     */
    public static void playAudio(NodeDetailRes res) {
        if (res != null) {
            AudioPlayerClient.getInstance().setPlayList(AudioConverter.nodeDetailToAudioList(res));
            AudioPlayerClient.getInstance().play(AudioConverter.nodeDetailToAudio(res));

            Tracker.CourseTracker.trackAudioControlsEvent(new CommonAudioControlsBean.Builder()
                    .lessonTitle(res.getTitle())
                    .lessonId(res.getChildRearingAudio())
                    .classifyName("知识百科")
                    .columnName("知识标签")
                    .entryPageName("知识百科详情页")
                    .build());
        }
    }

    public final void pauseVideo() {
        // Looks up the video view through VideoPlayerManager rather than the local builder, and
        // pauses it only while it is playing.
        BaseVideoView videoView = VideoPlayerManager.getInstance().getVideoView();
        if (videoView != null && videoView.isPlayingState()) {
            videoView.pauseVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        AudioPlayerClient.getInstance();
        int action = event.getAction();
        // 只处理 1 和 14 两种事件，1 时先刷新播放条
        switch (action) {
            case 1:
                audioPlayerView.refreshFromPlayer();
                break;
            case 14:
                break;
            default:
                return;
        }
        // Both handled actions refresh the bar and highlight, then pause any playing video so it
        // does not play over the audio.
        refreshAudioState();
        pauseVideo();
    }

    public final void refreshAudioState() {
        // The floating player bar follows isLooping: if it is false, the bar is hidden and no
        // highlight is changed.
        if (!AudioPlayerClient.getInstance().isLooping()) {
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
            return;
        }
        if (audioPlayerView != null) {
            audioPlayerView.setVisibility(View.VISIBLE);
        }
        if (audioAdapter != null) {
            boolean lightStyle = audioAdapter.isLightStyle();
            NodeDetailRes res = audioAdapter.getDetail();
            // The audio section is switched to light style only once, while it is not light yet,
            // its node has an audio id, and that id equals the player's current content id; for
            // example, audio "a1" playing on node "a1" lights it, while "a2" leaves it unchanged.
            if (res != null && !lightStyle) {
                String audioId = res.getChildRearingAudio();
                if (TextUtils.isEmpty(audioId)) {
                    return;
                }
                AudioBean bean = AudioPlayerClient.getInstance().getCurrentAudio();
                if (bean != null && !TextUtils.isEmpty(bean.getContentId())) {
                    boolean isCurrentNode = audioId.equals(bean.getContentId());
                    if (isCurrentNode) {
                        audioAdapter.setLightStyle(true);
                        // The payload false asks for a partial rebind of the audio item rather
                        // than a full one.
                        audioAdapter.notifyItemChanged(0, false);
                    }
                }
            }
        }
    }

    private void hideAudioPlayer() {
        // Reverses the highlight that refreshAudioState set, then hides the bar; this is called
        // when the player view asks to be hidden.
        if (audioAdapter != null && audioAdapter.isLightStyle()) {
            audioAdapter.setLightStyle(false);
            audioAdapter.notifyItemChanged(0, false);
        }
        if (audioPlayerView != null) {
            audioPlayerView.setVisibility(View.GONE);
        }
    }

    private void togglePraise(NodeDetailRes res) {
        if (presenter != null) {
            // Sends the opposite of the current praise flag; showPraiseState then updates the
            // local count.
            presenter.updatePraise(res.getNodeId(), !res.isPraised());
        }
    }

    private void openRecommend(NodeRecommendRes res) {
        // Opens another copy of this screen for the recommended node through the same route.
        ParentingRouter.channelDetailRoute(res.getNodeId()).navigation(this);
    }

    public final void openShareDialog(String title, String desc, String url, Bitmap bitmap, String frontCover) {
        ShareDialog.Builder builder = new ShareDialog.Builder(this);
        // The dialog offers four items, and the copy-link and session choices depend on the
        // ShareContent built from the given title, description, URL and bitmap.
        builder.withItemNames(
                        "wxSession",
                        "wxTimeline",
                        "createCover",
                        "copyLink")
                .withContent(new ShareContent(title, desc, url, bitmap))
                .withCallback(new ShareDialog.DefaultShareCallback() {

                    @Override
                    public void onChannelShare(String shareChannel, String shareUrl) {
                        // Every channel except the poster one is recorded as a share; a poster is
                        // handled in onCreateCover instead.
                        boolean poster = "分享海报".equals(shareChannel);
                        if (!poster) {
                            Tracker.CourseTracker.trackShareRecord(new CommonShareBean.Builder()
                                    .columnName("知识百科")
                                    .shareMethod(shareChannel)
                                    .position(pageName).shareUrl(shareUrl)
                                    .build());
                        }
                    }

                    @Override
                    public void onCreateCover(String shareChannel) {
                        super.onCreateCover(shareChannel);
                        // A poster needs the network; without it only a toast shows and no poster
                        // page opens.
                        if (NetworkUtils.isNetworkConnected(ParentChannelDetailActivity.this.getContext2())) {
                            SharePosterParams params = new SharePosterParams();
                            params.setTitle(title);
                            params.setDesc(desc);
                            params.setShareUrl(url);
                            params.setCoverUrl(frontCover);
                            params.setVideoPoster(false);
                            params.setPageName(pageName);
                            params.setPosterType(6);
                            PostcardRouter.buildPosterRouteWithStyle(params, false).navigation(ParentChannelDetailActivity.this);
                        } else {
                            ToastUtils2.showDefaultToast("网络异常");
                        }
                    }

                    @Override
                    public void onShareSuccess() {
                        super.onShareSuccess();
                    }
                });
        ShareDialog dialog = builder.build();
        dialog.show();
    }

    public final void shareDetail(NodeDetailRes res) {
        if (res == null) {
            ToastUtils2.showDefaultToast("数据初始化中,请稍后再试~");
            return;
        }
        // The dialog opens only after the cover loads as a 150x150 bitmap, so the shared thumbnail
        // is always that image.
        ImageLoader.with(getContext2())
                .asBitmap()
                .load(res.getFrontCover())
                .into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        String shareTitle = res.getTitle();
                        String shareContent = res.getIntroduction();
                        if (TextUtils.isEmpty(shareContent)) {
                            // An empty introduction is replaced by a fixed description, so the
                            // share text is never blank.
                            shareContent = "亲子乐园";
                        }
                        StringBuilder url = new StringBuilder()
                                .append(ApiUrls.baseUrl())
                                .append("parentingChannel/baike/detail/")
                                .append(res.getNodeId());
                        // The share link is the server page URL for the node, passed through
                        // getChannelCodeFromUrl, and the result becomes the URL given to the
                        // dialog and the poster.
                        String channelCode = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(url.toString());
                        openShareDialog(shareTitle, shareContent, channelCode, resource, res.getFrontCover());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public final void reportStay() {
        long duration = System.currentTimeMillis() - startTime;
        // Only a duration between 0 and 10 s is reported, and startTime is then set to 0. Any
        // later page start measures from 0, which gives the whole epoch time, so it is never
        // reported again. For example, a first page start 3,200 ms after onCreate reports 3200.
        if (0L < duration && duration < 10 * 1000L) {
            Tracker.PageTracker.trackPageLoadTime(pageName, title, duration);
            startTime = 0L;
        }
    }

    @Override
    public int getStatusLoadingLayoutId() {
        return R.layout.base_multi_page_style1_empty;
    }

    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.base_multi_page_style1_error;
    }

    @Override
    public Runnable getRetryAction() {
        // A retry from the error layout reloads the detail for the same nodeId.
        return this::loadData;
    }

    @Override
    public View getStatusView() {
        return recyclerView;
    }

    @Override
    public void onBabyIdChanged(long currentBabyId) {
        super.onBabyIdChanged(currentBabyId);
        // A new baby id clears the sections, adds back the same adapter objects and reloads the
        // node, so the content can change for the new baby.
        delegateAdapter.clear();
        setupAdapters();
        loadData();
    }

    @Override
    public boolean isStatusCancelable() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to this screen, the audio bar and highlight catch up with any playback that
        // changed while it was away.
        refreshAudioState();
    }

    @Override
    public void showRecommendList(List<NodeRecommendRes> list) {
        // Recommendations are filled with the same 1.5 s delay as the praise section.
        recyclerView.postDelayed(() -> refreshRecommend(list), 1500);
    }

    /**
     * 显示点赞状态
     */
    @Override
    public void showPraiseState(boolean isPraise) {
        if (zanAdapter != null) {
            nodeDetail.setPraised(isPraise);
            String normalPraiseNum = nodeDetail.getPraiseNum();
            // The count is a string: "12" becomes "13" when praised and "11" when unpraised, while
            // a value that is not a number is logged and left as is, even though the flag has
            // already changed.
            try {
                long praiseNum = Long.parseLong(normalPraiseNum);
                if (isPraise) {
                    praiseNum += 1;
                } else {
                    praiseNum -= 1;
                }
                nodeDetail.setPraiseNum(String.valueOf(praiseNum));
            } catch (Exception e) {
                NLog.e(e);
            }
            zanAdapter.setDetail(nodeDetail);
            zanAdapter.notifyItemChanged(0);
        }
    }

    /**
     * 显示收藏状态
     */
    @Override
    public void showCollectState(boolean isCollect) {
        // The toolbar's own data object is updated and bound again, and a null object is still
        // passed to setData.
        NodeDetailRes data = toolBar.getViewData();
        if (data != null) {
            data.setCollect(isCollect);
        }
        toolBar.setData(data);
    }
}
