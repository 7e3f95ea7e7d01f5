/*
 * Shows a course detail screen with a collapsing header, a video player and a single web page
 * describing the course. In onCreate the route extras are injected and a presenter built from
 * courseId and relaId loads the data. Its callback showCourseDetail then sets up the description
 * page, title, cover and player. The app bar offset drives the toolbar color and the status-bar
 * font. Playback events report watch progress to the server with relaId, sourceId and courseId,
 * and once the video has started the back action sets result code 10030.
 */
package mall.dorrotor.com.newcell;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.NewCellCourseRelaDetailBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.widget.NicoVideoSeekBarView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import api.CourseApi;

import app.config.ApiUrls;
import app.player.listener.EmptyPlayerListener;
import app.player.source.KnowledgeVideoSource;
import app.playback.VideoPlayTracker;
import app.player8.MediaSource;
import app.upnp.DlnaPresenter;
import app.video.VideoPlayerManager;

import audio.player.AudioPlayerClient;

import dyp.com.library.nico.view.NicoVideoView;

import java.util.ArrayList;
import java.util.List;

import media.glide.ImageLoader;

import mall.dorrotor.com.content.detail.common.framework.KnowledgeVPAdapter;

@Route(path = "/content/newCellCourseDetail")
public class NewCellCourseDetailActivity extends BaseStatusActivity implements NewCellCourseDetailView, AppBarLayout.OnOffsetChangedListener, CourseDescListener {

    /**
     * Filled by the generated injector from the intent extra of the same name; stays 0 when the
     * extra is absent.
     */
    @Autowired
    public long courseId;
    @Autowired
    public long relaId;
    @Autowired
    public long sourceId;

    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public ImageView coverImage;
    public TextView titleView;

    public ImageView backButton;

    public RelativeLayout indicatorContainer;
    public ViewPager viewPager;

    public NicoVideoBuilder videoBuilder;

    public ImmersionBar immersionBar;
    public CollapsingToolbarLayoutState collapsingState;

    public CourseDescFragment courseDescFragment;
    public NewCellCourseDetailPresenterContract presenter;

    public NicoVideoView videoView;
    public NicoVideoSeekBarView seekBarView;
    public DlnaPresenter dlnaPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dlnaPresenter = DlnaPresenter.create(this);
        dlnaPresenter.setPageName("课程");

        // Injection must come before the presenter is built, since the presenter takes courseId
        // and relaId. setContentView must come before initView, which looks views up. initView
        // must come before initListener, which uses appBarLayout and backButton.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.content_activity_newcell_course_detail);

        presenter = new NewCellCourseDetailPresenter(this, courseId, relaId);
        initView();
        initListener();
        loadData();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        pauseCourseDesc();
    }

    /**
     * destroyed lets showCourseDetail ignore results that arrive after onDestroy. videoStarted is
     * set on the player's first pause event and decides the back result.
     */
    public boolean destroyed = false;
    public boolean videoStarted = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;

        immersionBar = null;

        if (videoBuilder != null) {
            videoBuilder = null;
        }
        pauseCourseDesc();

        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;

        // A failure while releasing the player token is only logged, so the DLNA presenter below
        // is still released.
        try {
            MediaSource mediaToken = seekBarView.getVideoView().getVideoToken();
            VideoPlayerManager.getInstance().releaseByToken(mediaToken);
        } catch (Exception t) {
            NLog.e(t);
        }

        if (null != dlnaPresenter) {
            dlnaPresenter.release();
            dlnaPresenter = null;
        }
    }

    public final void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this::onBackClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void initView() {
        coordinatorLayout = findViewById(R.id.coordinator);
        appBarLayout = findViewById(R.id.appBar);
        toolbar = findViewById(R.id.toolbar);
        coverImage = findViewById(R.id.iv_content_knowledge_sku_cover);
        titleView = findViewById(R.id.tv_title);
        indicatorContainer = findViewById(R.id.rl_indicator_container);
        viewPager = findViewById(R.id.vp);


        createStatusController(false);
        findViewById(R.id.iv_content_knowledge_empty_back).setOnClickListener(this::onEmptyBackClick);
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.base_transparent)
            .keyboardEnable(true)
            .init();
        seekBarView = findViewById(R.id.view_video);
        backButton = findViewById(R.id.iv_back_ngmm_player_knowledge);
        findViewById(R.id.iv_share_ngmm_player_knowledge_container).setVisibility(View.GONE);
        findViewById(R.id.iv_list_ngmm_player_knowledge).setVisibility(View.GONE);
    }

    @SensorsDataInstrumented
    private void onEmptyBackClick(View view) {
        if (!NewCellCourseDetailActivity.this.isFinishing()) {
            NewCellCourseDetailActivity.this.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and grows in magnitude as it collapses.
        // Expanded and collapsed styling runs only when that state is entered. The intermediate
        // state updates the toolbar alpha on every offset change.
        if (verticalOffset == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;

                setToolbarTransparent();

                if (immersionBar != null) {
                    immersionBar.statusBarDarkFont(false).init();
                }
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;

                setToolbarWhite();

                // Collapsed gives a white toolbar and dark status-bar text unless
                // isStatusBarDarkLocked returns true. Expanded gives a transparent toolbar and
                // light text.
                if (immersionBar != null && !isStatusBarDarkLocked()) {
                    immersionBar.statusBarDarkFont(true).init();
                }
            }
        } else {
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            updateToolbarAlpha(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());
        }
    }

    public boolean isStatusBarDarkLocked() {
        // Returns false here, so collapsing always switches to dark status-bar text unless a
        // subclass overrides this.
        return false;
    }

    public void setToolbarWhite() {
        toolbar.setBackgroundColor(Color.WHITE);
    }

    // 白色但完全透明
    public void setToolbarTransparent() {
        toolbar.setBackgroundColor(0x00FFFFFF);
    }

    public void updateToolbarAlpha(int verticalOffset, int totalScrollRange) {
        // Only the lower half of the range fades the toolbar in. Example with range 400 and offset
        // 300: half is 200, excess is 100, and alpha = 100 / 200 × 255 = 127. Offsets up to 200
        // leave the color unchanged, and 399 gives 253.
        if (verticalOffset > totalScrollRange / 2) {
            double minimumPossible = totalScrollRange / 2.0;
            double actualMax = verticalOffset - minimumPossible;
            int alpha = (int) (actualMax / minimumPossible * 255);
            int a = Color.argb(alpha, 255, 255, 255);
            toolbar.setBackgroundColor(a);
        }
    }

    public static void doNothing() {
    }

    @Override
    public View getStatusView() {
        return coordinatorLayout;
    }

    @Override
    public Runnable getRetryAction() {
        // The error view's retry action does nothing.
        return NewCellCourseDetailActivity::doNothing;
    }

    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.content_knowledge_detail_empty;
    }

    public final void loadData() {
        presenter.initData();
    }

    public final void setupViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Relies on presenter.getCourseDetail() already holding the loaded detail. The pager holds
        // only this one page.
        courseDescFragment = CourseDescFragment.newInstanceWithUrl(buildDetailUrl(presenter.getCourseDetail()));
        courseDescFragment.setListener(this);
        fragments.add(courseDescFragment);

        KnowledgeVPAdapter adapter = new KnowledgeVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    public String buildDetailUrl(NewCellCourseRelaDetailBean newCellCourseRelaDetailBean) {
        // The cover is URL-encoded. Any exception is logged and an empty URL is
        // returned. bizType 9 is the same value passed in updatePlayPercent.
        try {
            return ApiUrls.baseUrl() + "knowledge/app/detail?" + "goodsId=" + newCellCourseRelaDetailBean.getCourseId() + "&sourceId=" + newCellCourseRelaDetailBean.getSourceId() + "&detailId=" + newCellCourseRelaDetailBean.getDetailId() + "&frontCover=" + Uri.encode(newCellCourseRelaDetailBean.getFrontCover()) + "&" + "bizType=9";
        } catch (Exception e) {
            NLog.e(e);
        }
        return "";
    }

    @Override
    public void showCourseDetail(NewCellCourseRelaDetailBean newCellCourseRelaDetailBean) {
        // Results that arrive after onDestroy are dropped.
        if (destroyed) {
            return;
        }

        setupViewPager();
        viewPager.setCurrentItem(0);
        // The indicator is hidden because there is only one page.
        indicatorContainer.setVisibility(View.GONE);

        titleView.setText(TextViewUtils.nullToEmpty(newCellCourseRelaDetailBean.getTitle()));
        titleView.setVisibility(View.VISIBLE);

        ImageLoader.with(this).load(newCellCourseRelaDetailBean.getFrontCover()).into(coverImage);

        setupVideo(newCellCourseRelaDetailBean);

    }

    public final void setupVideo(NewCellCourseRelaDetailBean newCellCourseRelaDetailBean) {

        videoView = seekBarView.getVideoView();
        SeekBar seekBar = seekBarView.getSeekBar();

        // The builder is created once and reused if details are shown again; each call
        // reconfigures and restarts it.
        if (videoBuilder == null) {
            videoBuilder = new NicoVideoBuilder(this);
        }
        // Speed and quality buttons appear only when BaseApplication reports crash reporting
        // enabled. The player is fullscreen-only, does not loop, hides sharing, uses dlnaPresenter
        // as its callback and drives the seek bar outside the view.
        videoBuilder.setVideoView(videoView).setDataSourceFactory(new KnowledgeVideoSource(newCellCourseRelaDetailBean.getCourseId() + "", "", newCellCourseRelaDetailBean.getRelaId() + "", newCellCourseRelaDetailBean.getTitle(), newCellCourseRelaDetailBean.isIsBuy(), VideoAudioTrackBean.BUSINESS_NEW_CELL, String.valueOf(newCellCourseRelaDetailBean.getContentId()))).setFirstPlayListener(new EmptyPlayerListener() {
            @Override
            public void onPause() {
                super.onPause();
                // On the first pause only, a tiny fraction 0.001 is reported to record that
                // playback began, and videoStarted is set.
                if (!videoStarted) {
                    videoStarted = true;
                    updatePlayPercent(0.001f);
                }
            }

            @Override
            public void onItemChanged(MediaSource mediaSource) {
                super.onItemChanged(mediaSource);
                // Item changes and loads report partial progress; the item end reports full
                // completion.
                reportPlayPercent(false);
            }

            @Override
            public void onItemLoaded(MediaSource mediaSource) {
                super.onItemLoaded(mediaSource);
                reportPlayPercent(false);
            }

            @Override
            public void onItemEnd(MediaSource mediaSource) {
                super.onItemEnd(mediaSource);
                reportPlayPercent(true);
            }

            @Override
            public void onItemSwitch(MediaSource source) {
                // Switching items pauses the audio player and the course description.
                AudioPlayerClient.getInstance().pause();
                pauseCourseDesc();
            }
        }).setProgressListener(createVideoTracker(videoView, newCellCourseRelaDetailBean)).setCoverUrl(newCellCourseRelaDetailBean.getFrontCover()).setFullscreenOnly(true).setLoopPlay(false).setShowSpeedButton(BaseApplication.getInstance().isCrashReportEnabled()).setShowQuality(BaseApplication.getInstance().isCrashReportEnabled()).setShowShareButton(false).setPlayerCallback(dlnaPresenter).setVideoTitle(newCellCourseRelaDetailBean.getTitle()).setOutsideSeekBar(seekBar);

        videoBuilder.start();
    }

    public final VideoPlayTracker createVideoTracker(NicoVideoView videoView, NewCellCourseRelaDetailBean newCellCourseRelaDetailBean) {
        try {
            // Tags playback with the content id, title, a fixed column name and a fixed page name.
            // On any exception the error is logged and null is returned.
            CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder().videoId(String.valueOf(newCellCourseRelaDetailBean.getContentId())).videoTitle(newCellCourseRelaDetailBean.getTitle()).columnName("新细胞").nativePageName("新细胞知识点详情页");

            return new VideoPlayTracker(videoView, builder);
        } catch (Exception t) {
            NLog.e(t);
        }
        return null;
    }

    @Override
    public void showPlayUrl(String content) {
        if (null != dlnaPresenter) {
            // The play URL from the presenter goes to the DLNA presenter. Nothing happens once
            // that presenter has been released.
            dlnaPresenter.playUrl(content, false);
        }
    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onShowCustomView(View view) {

    }

    @Override
    public void onReleaseCustomView() {

    }

    @Override
    public void onBackPressedExtra() {
        super.onBackPressedExtra();
        // Result code 10030 is set only if playback has started; the activity finishes either way.
        if (videoStarted) {
            setResult(10030);
        }
        finish();
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrolled3(int scrollHeight) {
    }

    @Override
    public void onScrollIdle() {

    }

    public void pauseCourseDesc() {
        // Called from onPause, onDestroy and item switches. Does nothing before setupViewPager has
        // created the fragment.
        if (null != courseDescFragment) {
            courseDescFragment.notifyWebViewVisible();
        }
    }

    @SuppressLint("CheckResult")
    public final void reportPlayPercent(boolean complete) {
        try {
            if (complete) {
                updatePlayPercent(1F);
            } else {
                if (videoView == null) {
                    return;
                }
                long currentPosition = videoView.getCurrentPositionWhenPlaying();
                // Positions under 5 seconds are not reported. Example: 30000 ms into a 120000 ms
                // video reports 0.25; completion always reports 1.
                if (currentPosition < 5000L) {
                    return;
                }
                updatePlayPercent(currentPosition * 1F / videoView.getDuration());
            }
        } catch (Exception t) {
            NLog.e(t);
        }
    }

    public final void updatePlayPercent(float playPercent) {
        // Sends relaId, sourceId, courseId, business type 9 and the fraction. The observer is
        // tagged with this activity's string plus the method name.
        CourseApi.reportPlayBehavior(relaId, sourceId, courseId, 9, playPercent).subscribe(new HttpRxObserver<Object>(this, this + "updatePlayPercent"));
    }
}
