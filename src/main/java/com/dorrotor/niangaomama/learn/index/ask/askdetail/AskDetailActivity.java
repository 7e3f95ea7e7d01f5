/*
 * Shows one early-education question-and-answer page. In onCreate, routed arguments are injected
 * into public fields, views are looked up, listeners are set and a presenter is created; each
 * onResume then asks the presenter to load the detail for loreId and courseSymbol. When a bean
 * arrives, showAskDetail rebuilds a three-section vertical list (header, banner, web content). It
 * shows either the video player or a plain title bar, depending on whether the bean has a content
 * id, refreshes the praise and next-question controls, and then requests the banner. The bean is
 * kept in askDetail, and praise clicks change it locally before the server is told. A courseSymbol
 * equal to "early_gam" (isChristmasCourse) switches titles, share targets and tracking names to
 * the course variant.
 */
package com.dorrotor.niangaomama.learn.index.ask.askdetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.playback.VideoPlayTracker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.common.webView.CWebViewAdapter;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.utils.GradientDrawableFactory;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpFullScreen;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.widget.NicoVideoSeekBarView;
import com.dorrotor.niangaomama.learn.index.ask.askdetail.component.AskDetailBannerAdapter;
import com.dorrotor.niangaomama.learn.index.ask.askdetail.component.AskDetailHeadAdapter;

import app.config.ApiUrls;
import app.exposure2.Tracker;
import app.player.source.AskVideoSource;
import app.video.VideoPlayerManager;
import click.ThrottledClickListener;
import share.ShareContent;
import media.glide.ImageLoader;

import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;
import dyp.com.library.view.BaseVideoView;

@Route(path = "/learn/askDetailActivity")
public class AskDetailActivity extends BaseStatusActivity implements AskDetailView {

    /**
     * Id of the question to load, filled from the route extras by ARouter injection and passed to
     * the presenter on every resume.
     */
    @Autowired
    public long loreId;

    /**
     * When true and the detail has a video, playback starts as soon as the player has been
     * configured.
     */
    @Autowired
    public boolean isPlaying;
    /**
     * 课程标志
     */
    @Autowired
    public String courseSymbol;
    /**
     * 课程名称
     */
    @Autowired
    public String courseTitle;

    public RecyclerView recyclerView;
    /**
     * Drives the list layout and the scroll back to the top after each load.
     */
    public VirtualLayoutManager virtualLayoutManager;
    public DelegateAdapter delegateAdapter;


    public CoordinatorLayout contentLayout;

    public AskDetailPresenter presenter;
    /**
     * Last bean given to showAskDetail. It is null before the first load and after a null result,
     * and praise clicks change it in place.
     */
    public QueryAskDetailBean askDetail;
    public NicoVideoSeekBarView videoSeekBar;
    /**
     * Created on the first video detail and reused, with a fresh data source, on later loads.
     */
    public NicoVideoBuilder videoBuilder = null;

    public ImageView backButton;
    public TextView titleView;
    public View topSpace;
    public View bottomDivider;
    public TextView nextAskView;
    public ImageView praiseIcon;
    public TextView praiseCountView;
    public LinearLayout praiseContainer;
    public ThumbUpFullScreen praiseAnimator;
    public LinearLayout shareContainer;

    /**
     * Handed to the player's landscape controls so that sharing in full screen opens the same
     * dialog as the share button.
     */
    public NicoVideoLandscapeControlView.ShareListener shareListener = () -> prepareShare();
    /**
     * Cached after the first image load so that later shares open the dialog at once.
     */
    public Bitmap shareBitmap;
    /**
     * Replaced on every showAskDetail; showBanner writes into whichever instance is current.
     */
    public AskDetailBannerAdapter bannerAdapter;

    /**
     * Order matters here: injection must come before initPresenterAndLayout, whose title reads
     * courseSymbol, and initView must come before the steps that use the views. Nothing is loaded
     * here; onResume starts the load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_ask_detail);
        ARouter.getInstance().inject(this);
        initStatusBar();
        initView();
        initListener();
        initPresenterAndLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references held for the player; the builder itself is only nulled.
        shareListener = null;
        if (videoBuilder != null) {
            videoBuilder = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Re-injecting replaces loreId and courseSymbol with the new route's values, so the
        // onResume that follows loads the new question; the presenter skips the fetch if the pair
        // is unchanged.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //如果全局播放的是当前页面的视频，则暂停
        BaseVideoView videoView = VideoPlayerManager.getInstance().getVideoView();
        // Identity comparison, so pausing leaves alone any video the global player is showing for
        // another screen.
        if (videoView == videoSeekBar.getVideoView()) {
            videoView.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDetail();
    }

    public final void finishWithResult() {
        // Result code 1 is returned to the launching screen; the back button closes the page
        // through this method.
        setResult(1);
        finish();
    }

    @Override
    public View getStatusView() {
        // Hands the base class contentLayout as its status view, and getRetryAction reruns
        // loadDetail.
        return contentLayout;
    }

    @Override
    public Runnable getRetryAction() {
        return () -> loadDetail();
    }

    /**
     * Called by the presenter instead of reloading when the same question is opened again.
     */
    @Override
    public void resumePlayback() {
        //如果全局播放的是当前页面的视频，则恢复播放
        BaseVideoView videoView = VideoPlayerManager.getInstance().getVideoView();
        if (videoView == videoSeekBar.getVideoView()) {
            videoView.resumePlay();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showAskDetail(QueryAskDetailBean bean) {
        // Stored before the null check, so a null result clears askDetail; praise then does
        // nothing and share shows a toast, while the old list stays on screen.
        askDetail = bean;
        if (bean == null) {
            return;
        }
        // Clearing first keeps repeated loads from stacking duplicate sections; the adapters are
        // rebuilt fresh each time.
        delegateAdapter.clear();
        AskDetailHeadAdapter headAdapter = new AskDetailHeadAdapter(this);
        bannerAdapter = new AskDetailBannerAdapter(this);
        CWebViewAdapter webViewAdapter = new CWebViewAdapter(this, new JsNavigationBridge(this));
        delegateAdapter.addAdapter(headAdapter);
        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(webViewAdapter);
        recyclerView.setAdapter(delegateAdapter);

        updateVideoSection(bean);
        // A hasPraise value of 1 means praised; any other value (such as 2 after unpraising) means
        // not praised. This call and updateNextAsk read askDetail, so it must be assigned above.
        updatePraiseView(bean.getHasPraise() == 1, bean.getPraiseCount());
        updateNextAsk();
        headAdapter.setDetail(bean);
        headAdapter.notifyDataSetChanged();
        webViewAdapter.setHtml(ApiUrls.educationZjdyUrl(bean.getDetail()));
        webViewAdapter.notifyDataSetChanged();
        // Scrolls back to position 0 with its top aligned to the list; any exception is logged
        // rather than aborting the rest of the setup.
        try {
            LinearSmoothScroller linearSmoothScroller = createSmoothScroller();
            virtualLayoutManager.startSmoothScroll(linearSmoothScroller);
        } catch (Exception e) {
            NLog.e(e);
        }
        // Requested only after bannerAdapter exists, because showBanner drops results while it is
        // null.
        presenter.loadBanner();

        String pageTitle;
        // Course variant first; otherwise an empty contentId gives the text page name and a
        // non-empty one the video page name. For example, courseSymbol null and contentId "" gives
        // the text page name.
        if (isChristmasCourse()) {
            pageTitle = "课程-圣诞节";
        } else {
            if (TextUtils.isEmpty(bean.getContentId())) {
                pageTitle = "早教文字答疑详情页";
            } else {
                pageTitle = "早教视频答疑详情页";
            }
        }
        Tracker.EarlyEducationTracker.trackPageViewWithSource(pageTitle, bean.getTitle());

        // Gives the banner adapter the element and page names for its click tracking.
        CommonAppElementClickBean.Builder builder =new CommonAppElementClickBean.Builder();
        builder.elementName("新人banner");
        builder.pageTitle(bean.getTitle());
        builder.pageName(pageTitle);
        bannerAdapter.setClickBuilder(builder);
    }

    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.statusBar)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    public final void initPresenterAndLayout() {
        // The course variant uses courseTitle, or a default when it is empty; other pages use the
        // string resource.
        titleView.setText(isChristmasCourse() ? TextUtils.isEmpty(courseTitle) ? "早教社交课" : courseTitle : getResources().getText(com.ralvavan.niangaomama.R.string.learn_early_learn_ask));
        bottomDivider.setBackground(GradientDrawableFactory.createGradientDrawable(285212672, 8, 80));

        virtualLayoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setLayoutManager(virtualLayoutManager);

        // Created last; its constructor takes its context from this view.
        presenter = new AskDetailPresenter(this);

    }

    public final void initListener() {
        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                finishWithResult();
            }
        });
        // Praise clicks are throttled to 1400 ms, so rapid taps do not toggle many times; share
        // clicks are not throttled.
        RxHelper.throttleClickView(this::onPraiseClick, 1400L, praiseContainer);
        RxHelper.clickView(() -> prepareShare(), shareContainer);
    }

    public final void initView() {
        recyclerView = findViewById(R.id.rv_list);
        contentLayout = findViewById(R.id.cl_content_page);
        videoSeekBar = findViewById(R.id.videoView);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.toolbar_title);
        topSpace = findViewById(R.id.top_space);
        bottomDivider = findViewById(R.id.view_bottom_divider);
        nextAskView = findViewById(R.id.tv_next_ask);
        praiseIcon = findViewById(R.id.iv_praise);
        praiseCountView = findViewById(R.id.tv_likeNum);
        shareContainer = findViewById(R.id.ll_share);
        praiseContainer = findViewById(R.id.ll_praise_container);
    }

    /**
     * The scroller targets position 0, and SNAP_TO_START aligns that item's top with the list's
     * top.
     */
    @NonNull
    public final LinearSmoothScroller createSmoothScroller() {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(this) {
            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public float calculateSpeedPerPixel(
                    android.util.DisplayMetrics displayMetrics) {
                // 75/2500 gives 0.03 ms per pixel, scaled by the ratio of this activity's density
                // to the given one; at equal densities, 1000 px takes about 30 ms.
                return 75f / 2500 * getResources().getDisplayMetrics().density / displayMetrics.density;
            }
        };
        linearSmoothScroller.setTargetPosition(0);
        return linearSmoothScroller;
    }

    /**
     * 有视频时显示播放器，无视频时显示标题栏
     */
    public final void updateVideoSection(QueryAskDetailBean bean) {
        if (bean == null) {
            return;
        }
        // An empty contentId means a text answer: the player is hidden, the spacer and title are
        // shown and the back icon is dark. Otherwise the player replaces them and the back icon is
        // white.
        if (TextUtils.isEmpty(bean.getContentId())) {
            videoSeekBar.setVisibility(View.GONE);
            topSpace.setVisibility(View.VISIBLE);
            backButton.setImageResource(R.drawable.base_back_black);
            titleView.setVisibility(View.VISIBLE);
        } else {
            videoSeekBar.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            topSpace.setVisibility(View.GONE);
            backButton.setImageResource(R.drawable.base_back_white);

            if (videoBuilder == null) {
                videoBuilder = new NicoVideoBuilder(this);
            }
            // Reconfigured on every call with a new source built from this bean's content id, lore
            // id and title, so reloads play the current question.
            videoBuilder.setVideoView(videoSeekBar.getVideoView())
                    .setDataSourceFactory(new AskVideoSource(bean.getContentId(), bean.getLoreId(), bean.getTitle()))
                    .setShowLoading(false)
                    .setCoverUrl(bean.getFrontCover())
                    .setFullscreenOnly(true)
                    .setShowShareButton(true)
                    .setLandscapeListener(shareListener)
                    .setOutsideSeekBar(videoSeekBar.getSeekBar())
                    .setProgressListener(createPlayTracker(videoSeekBar.getVideoView(), bean));

            videoBuilder.start();
            if (isPlaying) {
                videoSeekBar.getVideoView().startPlay();
            }
        }
    }

    @Nullable
    public final VideoPlayTracker createPlayTracker(NicoVideoView videoView, QueryAskDetailBean bean) {
        try {
            CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder()
                    .videoId(bean.getContentId())
                    .videoTitle(bean.getTitle())
                    .columnName(isChristmasCourse() ? "圣诞节" : "早教答疑")
                    .nativePageName(isChristmasCourse() ? "圣诞节游戏详情页" : "早教视频答疑详情页");
            return new VideoPlayTracker(videoView, builder);
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }

    /**
     * 答疑点赞
     */
    public void onPraiseClick() {
        // Toggles locally and at once: hasPraise 1 becomes 2 with the count minus one; anything
        // else becomes 1 with the count plus one, a toast and the animation. For example, state 1
        // with 10 praises shows 9 and sends status 2. The presenter's reply is not used.
        if (askDetail == null) {
            return;
        }
        if (askDetail.getHasPraise() == 1) {
            //当前已点赞
            askDetail.setHasPraise(2);
            askDetail.setPraiseCount(askDetail.getPraiseCount() - 1);
        } else {
            ToastUtils.showDefaultToast(ToastUtils.getLikeDesc());//点赞显示提示
            askDetail.setHasPraise(1);
            askDetail.setPraiseCount(askDetail.getPraiseCount() + 1);
            playPraiseAnimation();
        }
        updatePraiseView(askDetail.getHasPraise() == 1, askDetail.getPraiseCount());
        presenter.sendPraise(askDetail.getLoreId(), askDetail.getHasPraise());
    }

    public void playPraiseAnimation() {
        // Built once on the first praise and reused afterwards.
        if (praiseAnimator == null) {
            praiseAnimator = new ThumbUpFullScreen(this, praiseIcon);
            praiseAnimator.setImageResId(R.drawable.base_anim_nico60_like_big).setDelayMillis(1700L);
        }
        praiseAnimator.show();
    }

    public final void updatePraiseView(boolean alreadyPraise, long count) {
        // The label prefix comes from askDetail, not from alreadyPraise, so askDetail must be set
        // and updated before this is called.
        praiseIcon.setSelected(alreadyPraise);
        praiseCountView.setText(String.format("%s%s",
                askDetail.getHasPraise() == 1 ? "已赞 · " : "赞 · ",
                NumberFormatUtils.formatTenThousands(count, true)));
    }

    public final void loadDetail() {
        // Runs on every resume and on retry; the presenter decides whether to fetch.
        presenter.loadAskDetail(loreId, courseSymbol);
    }

    /**
     * 有下一个问题时显示跳转入口
     */
    public final void updateNextAsk() {
        // Shown only when the next id is positive and the next title is non-empty. The click
        // listener is replaced on each call and reads askDetail when tapped.
        if (askDetail.getNextLoreId() > 0 && !TextUtils.isEmpty(askDetail.getNextLoreTitle())) {
            nextAskView.setVisibility(View.VISIBLE);
            nextAskView.setText((isChristmasCourse() ? "下个游戏：" : "下个问题：") + askDetail.getNextLoreTitle());
            nextAskView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (TextUtils.isEmpty(askDetail.getContentId())) {
                        Tracker.EarlyEducationTracker.trackClickEntryElement("早教文字答疑详情页",
                                "快捷导航", askDetail.getTitle());
                    } else {
                        Tracker.EarlyEducationTracker.trackClickEntryElement("早教视频答疑详情页",
                                "快捷导航", askDetail.getTitle());
                    }
                    // The course variant also forwards the next title, so the next page keeps the
                    // course heading.
                    if (isChristmasCourse()) {
                        LearnRouter.buildAskDetailWithCourse(askDetail.getNextLoreId(), false, askDetail.getNextLoreTitle())
                                .navigation(AskDetailActivity.this);
                    } else {
                        LearnRouter.buildAskDetail(askDetail.getNextLoreId(), false)
                                .navigation(AskDetailActivity.this);
                    }
                }
            });
        } else {
            nextAskView.setVisibility(View.GONE);
        }
    }

    public final void prepareShare() {
        // Before the first load there is nothing to share, so only a toast is shown.
        if (askDetail == null) {
            showToast11("数据初始化中");
            return;
        }

        // The first share loads a 150x150 bitmap of the variant's drawable asynchronously, caches
        // it and then opens the dialog; later shares reuse the cache.
        if (shareBitmap == null) {
            Integer resId = isChristmasCourse() ? R.drawable.learn_share_kite : R.drawable.learn_share_ask;
            ImageLoader.with(this)
                    .asBitmap()
                    .load(resId)
                    .into(new CustomTarget<Bitmap>(150, 150) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            shareBitmap = resource;
                            // Uses askDetail as it is when the image finishes loading.
                            showShareDialog(askDetail, shareBitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        } else {
            showShareDialog(askDetail, shareBitmap);
        }
    }

    /**
     * 显示分享弹窗
     */
    public final void showShareDialog(QueryAskDetailBean detail, Bitmap bitmap) {
        String shareTitle;
        // Non-course titles get a fixed prefix; the course URL also carries courseSymbol.
        if (isChristmasCourse()) {
            shareTitle = detail.getTitle();
        } else {
            shareTitle = "【早教盒子答疑】" + detail.getTitle();
        }
        String shareSubTitle = detail.getShareMessage();
        String shareUrl = isChristmasCourse() ? ApiUrls.educationDydetailShareUrl(detail.getLoreId(), courseSymbol) : ApiUrls.educationDydetailUrl(detail.getLoreId());
        Dialog dialog = new ShareDialog.Builder(this)
                .withItemNames("wxSession", "wxTimeline", "copyLink")
                .setShareContent(new ShareContent(shareTitle, shareSubTitle, shareUrl, bitmap, false))
                .setShareCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String shareType, String shareUrl) {
                        // Course shares are recorded as an activity share; other shares are
                        // recorded with the lesson id, the column and the text or video page name.
                        if (!isChristmasCourse()) {
                            Tracker.ShareCommodityTracker.trackShareCourseCommodity(new CommonShareBean.Builder()
                                    .lessonId(detail.getLoreId() + "")
                                    .lessonTitle(shareTitle)
                                    .columnName("早教答疑")
                                    .shareMethod(shareType)
                                    .position(TextUtils.isEmpty(detail.getContentId()) ?
                                            "早教文字答疑详情页" :
                                            "早教视频答疑详情页")
                                    .shareUrl(shareUrl)
                                    .build());
                        } else {
                            Tracker.EarlyEducationTracker.trackShareActivity(shareTitle, shareType, shareUrl);
                        }
                    }
                }).build();
        // Skips showing if the builder returns null or the dialog is already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showToast11(String body) {
        ToastUtils.showDefaultToast(body);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showBanner(EarlyLeanBannerBean bean) {
        // A banner that arrives before any showAskDetail is dropped.
        if(null != bannerAdapter){
            bannerAdapter.setBanner(bean);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否圣诞节课程
     */
    public final boolean isChristmasCourse() {
        // Only an exact match on "early_gam" counts; null or empty gives false.
        return !TextUtils.isEmpty(courseSymbol) && courseSymbol.equals("early_gam");
    }

}
