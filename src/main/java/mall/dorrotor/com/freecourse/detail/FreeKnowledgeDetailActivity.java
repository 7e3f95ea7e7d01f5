/*
 * Shows the detail page of a free knowledge item: a collapsing cover header with an info card, a
 * single-page ViewPager holding a description fragment, a comment input and a bottom audio player
 * sheet. onCreate injects the routing extras, passes the params to the presenter, finds views,
 * wires listeners and the player behaviour, then asks the presenter to load. The presenter answers
 * through onDetailLoaded, which builds the description URL from the presenter's detail and binds
 * the card and cover. App bar offsets drive toolbar opacity and status bar font, while scroll,
 * page and global audio events decide whether the player sheet shows.
 */
package mall.dorrotor.com.freecourse.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.arouterb.FreeKnowledgeDetailParams;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.inputcomment.InputCommentView;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.content.detail.common.framework.KnowledgeVPAdapter;
import mall.dorrotor.com.content.widget.ContentToolBar;
import mall.dorrotor.com.freecourse.detail.widget.FreeKnowledgeInfoView;

import org.greenrobot.eventbus.ThreadMode;

import audio.player.AudioPlayerClient;
import click.ThrottledClickListener;
import app.config.ApiUrls;
import app.eventbus.EventBusHelper;
import media.glide.ImageLoader;
import freecourse.detail.FreeKnowledgeDetailPresenter;
import freecourse.detail.FreeKnowledgeDetailPresenterImpl;
import freecourse.detail.FreeKnowledgeDetailView;
import app.share3.ShareHelper;
import app.exposure2.Tracker;
import app.video.VideoPlayerManager;

@Route(path = "/content/freeKnowledgeDetail")
public class FreeKnowledgeDetailActivity extends BaseStatusActivity implements FreeKnowledgeDetailView,
        AppBarLayout.OnOffsetChangedListener,
        CourseDescListener,
        FreeKnowledgeInfoView.OnKnowledgeInfoListener,
        AudioListPlayerContract.AudioListPlayerListener {

    /**
     * -1 means no target page; any other value from the intent makes onDetailLoaded collapse the
     * app bar.
     */
    @Autowired
    public int pointPage = -1;

    @Autowired
    public FreeKnowledgeDetailParams freeKnowledgeDetailParams;
    
    /**
     * Presenter
     */
    public FreeKnowledgeDetailPresenter presenter;
    
    /**
     * Last app bar state handled by onOffsetChanged; it starts null, so the first offset always
     * runs one transition.
     */
    public CollapsingToolbarLayoutState collapseState;
    /**
     * 沉浸式状态栏
     */
    public ImmersionBar immersionBar;

    /** 页面元素 */
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public ContentToolBar contentToolBar;

    //课程信息
    public ImageView coverImage;
    public ImageView playIcon;
    public FreeKnowledgeInfoView infoView;

    //课程描述
    public RelativeLayout indicatorContainer;
    public ViewPager viewPager;
    public CourseDescFragment descFragment;

    //播放器
    public LinearLayout bottomSheetContainer;
    public AudioListPlayerView audioPlayerView;
    public AudioPlayerViewBehavior<LinearLayout> playerBehavior;

    //评论
    public InputCommentView commentView;
    /**
     * Set in onDestroy so that a detail callback arriving afterwards leaves the views untouched.
     */
    public boolean destroyed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerIfAbsent(this);
        // Injection must come before the presenter is built, because the presenter receives
        // freeKnowledgeDetailParams read from the intent.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.content_activity_free_knowledge_detail);
        presenter = new FreeKnowledgeDetailPresenterImpl(this, freeKnowledgeDetailParams);

        // Order matters: initListener uses the views initView found, initBehavior needs
        // bottomSheetContainer, and loadData runs last so presenter callbacks find everything
        // ready.
        initView();
        initListener();
        initBehavior();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked by onDetailLoaded; presenter and immersionBar are then cleared, and
        // onOffsetChanged tests immersionBar for null before using it.
        destroyed = true;
        EventBusHelper.unregisterIfPresent(this);
        pauseDescription();
        presenter = null;
        immersionBar = null;
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        pauseDescription();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // orientation == 1 表示竖屏
        if (hasFocus && getResources().getConfiguration().orientation == 1) {
            updateAudioPlayerVisibility();
        }
    }

    //加载失败
    @Override
    public void showNetError(){
        super.showNetError();
        // The base class shows the error state, then the page closes right away.
        finish();
    }

    @Override
    public View getStatusView() {
        // The error layout from getStatusErrorLayoutId is shown over this coordinator, and no
        // retry action is offered.
        return coordinatorLayout;
    }

    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.content_knowledge_detail_empty;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    /**
     * 页面初始化
     */
    public final void initView() {
        coordinatorLayout = findViewById(R.id.coordinator);
        appBarLayout = findViewById(R.id.appBar);
        toolbar = findViewById(R.id.toolbar);
        contentToolBar = findViewById(R.id.view_content_titleBar);

        coverImage = findViewById(R.id.iv_content_knowledge_sku_cover);
        playIcon = findViewById(R.id.iv_content_knowledge_sku_playicon);
        infoView = findViewById(R.id.v_free_knowledge_info_view);
        // Guarded because the params are null when the route was opened without that extra.
        if (infoView != null && freeKnowledgeDetailParams != null) {
            infoView.setBizTypeExpand1(freeKnowledgeDetailParams.getBizTypeExpand1());
        }

        indicatorContainer = findViewById(R.id.rl_indicator_container);
        viewPager = findViewById(R.id.vp);

        bottomSheetContainer = findViewById(R.id.ll_bottom_sheet_behavior_container);
        audioPlayerView = findViewById(R.id.view_audio_player);
        commentView = findViewById(R.id.view_input_view);

        createStatusController(false);
        ImageView backIv = findViewById(R.id.iv_content_knowledge_empty_back);
        // Back arrow inside the error layout; the isFinishing check keeps repeated taps from
        // calling finish again.
        backIv.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (!isFinishing()) {
                    finish();
                }
            }
        });

        // Transparent status bar with light icons over the cover; onOffsetChanged switches the
        // font once the header collapses.
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Always false, so reaching the collapsed state always switches the status bar to dark font.
     */
    public boolean isDarkStatusBar() {
        return false;
    }

    /**
     * region 事件监听
     */
    public final void initListener() {
        contentToolBar.setOnToolBarListener(new BaseToolBar.BaseToolBarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onAudioClick() {
                FreeKnowledgeDetailActivity.this.onCardClick();
            }

            @Override
            public void onMoreClick() {
                // Shares the presenter's current audio, loading its cover first.
                ShareHelper.getInstance().loadCoverAndShare(FreeKnowledgeDetailActivity.this, presenter.getAudio(), null);
            }
        });
        appBarLayout.addOnOffsetChangedListener(this);
        audioPlayerView.setOnAudioListPlayerListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Selecting any page asks the player sheet to show again; playerBehavior stays
                // null until initBehavior runs.
                if (playerBehavior != null) {
                    playerBehavior.changeState(true, false, false);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        commentView.setOnInputCommentListener((text)-> onCommentSubmit(text));

        playIcon.setVisibility(View.VISIBLE);
        // Tapping the cover play icon starts playback and may record a tracking event.
        RxHelper.viewClick(()-> FreeKnowledgeDetailActivity.this.trackAudioControls(), playIcon);
        // Tapping the info card does the same as onCardClick and navigates to the course.
        RxHelper.viewClick(()-> FreeKnowledgeDetailActivity.this.reloadData(), infoView);
        infoView.setOnKnowledgeInfoListener(FreeKnowledgeDetailActivity.this);
    }

    public static void onCommentSubmit(String commentText) {
    }

    private void reloadData(){
        presenter.navigateToCourse();
    }

    @Override
    public void onCardClick() {
        presenter.navigateToCourse();
    }

    private void trackAudioControls() {
        // Playback is requested first, so the check below sees the player state after play() has
        // been called.
        startPlayback();

        //音频暂停时
        if (!AudioPlayerClient.getInstance().isPlaying()) {
            String lessonName = "";
            String lessonId = "";
            if (presenter.getAudio() != null) {
                lessonName = presenter.getAudio().getName();
                lessonId = presenter.getAudio().getRelationId() + "";
            }

            String columnName = "";
            String entryPageName = "";
            // Type 1 uses a fixed column name, type 4 uses the loaded detail's title, and any
            // other type leaves both names empty.
            if (freeKnowledgeDetailParams.getBizTypeExpand1() == 1) {
                columnName = "育儿小知识";
                entryPageName = "育儿小知识详情页";
            } else if (freeKnowledgeDetailParams.getBizTypeExpand1() == 4) {
                columnName = presenter.getDetail().getTitle();
                entryPageName = "每周听本书详情页";
            }

            Tracker.CourseTracker.trackAudioControlsEvent(new CommonAudioControlsBean.Builder()
                    .lessonTitle(lessonName)
                    .lessonId(lessonId)
                    .columnName(columnName)
                    .entryPageName(entryPageName)
                    .build());
        }
    }

    // endregion

    // region OffsetChanged

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Each branch acts only when the state changes, so the toolbar and status bar are
        // reconfigured once per transition rather than on every scroll frame.
        if(verticalOffset == 0){
           if(collapseState != CollapsingToolbarLayoutState.EXPANDED){
               collapseState = CollapsingToolbarLayoutState.EXPANDED;
               showExpandedToolbar();
               // 沉浸式状态栏
               if (immersionBar != null) {
                   immersionBar.statusBarDarkFont(false).init();
               }
           }
       }else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
           if(collapseState != CollapsingToolbarLayoutState.COLLAPSED){
               collapseState = CollapsingToolbarLayoutState.COLLAPSED;
               showCollapsedToolbar();
               if(immersionBar != null && !isDarkStatusBar()){
                   immersionBar.statusBarDarkFont(true).init();
               }
           }
       }else{
           if(collapseState != CollapsingToolbarLayoutState.INTERNEDIATE){
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            // Unlike the other branches, this runs on every intermediate offset and not only when
            // entering the state.
            updateToolbarAlpha(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());
       }
    }

    /**
     *
     * @param absVertical   abs垂直偏移量
     * @param totalScroll   appbar总得滑动范围
     */
    public void updateToolbarAlpha(int absVertical, int totalScroll){
        //收起态达到阈值时toolbar才开始透明度改变
        if(absVertical > totalScroll / 2){
            //计算当前toolbar的背景色,传入的alpha透明度范围是0-255
            int alpha = (int) (((absVertical) - totalScroll / 2.0) / (totalScroll / 2.0) * 255);
            // Example: totalScroll 200 and absVertical 150 give (150 - 100) / 100 * 255 = 127.5,
            // truncated to 127. At 100 or less the background is left unchanged, and at 200 alpha
            // reaches 255.
            int color = Color.argb(alpha, 255, 255, 255);
            //设置透明度
            toolbar.setBackgroundColor(color);
        }
        // The title bar receives the raw offset on every call, including offsets below the halfway
        // threshold.
        contentToolBar.onScroll(absVertical, totalScroll);
    }

    public void showExpandedToolbar(){
        // Alpha 0 white, fully transparent over the cover.
        toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        contentToolBar.setExpanded();
    }

    public void showCollapsedToolbar(){
        // Opaque white, matching the end of the fade in updateToolbarAlpha.
        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        contentToolBar.setCollapsed();
    }

    //endregion

    // region Comment

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 点击EditText之外的区域, 隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // Only an ACTION_DOWN outside the focused view while the input is showing closes it,
            // and returning true consumes that touch so it does not also reach the view
            // underneath.
            if (isTouchOutsideEditText(view, event) && commentView.isInputVisible()) {
                hideCommentInput();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public final void hideCommentInput() {
        // Focus is dropped first; the view is then animated to alpha 0 over 500 ms and set to GONE
        // as soon as the animation starts.
        commentView.setInputFocus(this, false);
        // Skipped when already GONE, so repeated calls start no new animation.
        if (commentView.getVisibility() != View.GONE) {
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.ALPHA, 0);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(commentView, holder);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    commentView.setVisibility(View.GONE);
                }
            });

            animator.start();
        }
    }

    // endregion

    // region Info

    @Override
    public void onDetailLoaded(FreeKnowledgeDetailBean data) {
        // The presenter may answer after onDestroy, and views are not touched in that case.
        if (destroyed) {
            return;
        }
        setupViewPager();
        // pointPage stays -1 unless the intent supplied it.
        if(pointPage != -1){
            appBarLayout.setExpanded(false);
        }
        viewPager.setCurrentItem(0);
        // Only one page exists, so the indicator stays hidden and the first page is selected.
        indicatorContainer.setVisibility(View.GONE);

        //绑内容数据
        infoView.bindData(data);
        infoView.setVisibility(View.VISIBLE);

        //封面图
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.with(this)
                    .load(data.getFrontCover())
                    .into(coverImage);
        }
    }


    public final void setupViewPager() {
        // The detail comes from the presenter, not from the onDetailLoaded argument, so the
        // presenter must already hold it.
        FreeKnowledgeDetailBean detailBean = presenter.getDetail();

        List<BaseFragment> fragments = new ArrayList<>();

        String url = buildDetailUrl(detailBean);
        // Each load creates a new fragment and adapter, and descFragment then points at the new
        // page.
        descFragment = CourseDescFragment.newInstanceWithUrl(url);
        descFragment.setListener(this);
        fragments.add(descFragment);
        KnowledgeVPAdapter adapter = new KnowledgeVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * The cover URL is URL-encoded; other values are appended as-is. Any exception, such as a null detail, is
     * logged and an empty string is returned instead of throwing.
     */
    public String buildDetailUrl(FreeKnowledgeDetailBean detail) {
        try {
            // Example: course 12, source 3, detail 7 and biz type 1 give the base URL followed by
            // knowledge/app/detail?goodsId=12&sourceId=3&detailId=7&frontCover=<encoded
            // cover>&bizType=1.
            String url = ApiUrls.baseUrl()
                    + "knowledge/app/detail?goodsId=" + detail.getCourseId()
                    + "&sourceId=" + detail.getSourceId()
                    + "&detailId=" + detail.getDetailId()
                    + "&frontCover=" + Uri.encode(detail.getFrontCover())
                    + "&bizType=" + detail.getBizType();
            return url;
        } catch (Exception e) {
            NLog.e(e);
        }
        return "";
    }


    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onReleaseCustomView() {
    }

    @Override
    public void onShowCustomView(View view) {
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onScrolled3(int dy) {
        // Positive and negative dy pass opposite first arguments, and dy 0 leaves the sheet as it
        // is.
        if (playerBehavior != null) {
            if (dy > 0) {
                playerBehavior.changeState(false, false, false);
            } else if (dy < 0) {
                playerBehavior.changeState(true, false, false);
            }

        }
    }

    // endregion Info


    public final void loadData() {
        presenter.initData();
    }

    // region 全局监听

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAudioChange(AudioChangeEvent audio) {
        // Events are ignored while the global player has no current audio.
        if (AudioPlayerClient.getInstance().getCurrentAudio() == null) {
            return;
        }
        // Action 1 refreshes the player sheet, actions 2, 11, 12 and 14 pause the video player,
        // action 4 shows a network toast, and all others are ignored.
        switch (audio.getAction()) {
            case 1:
                updateAudioPlayerVisibility();
                break;
            case 2:
            case 11:
            case 12:
            case 14:
                stopPlayback();
                break;
            case 4:
                ToastUtils.showToastWithOffset("网络开小差,请稍后重试", ToastUtils2.longOffsetY);
                break;
            default:
                break;
        }
    }

    // endregion

    //region player

    public final void initBehavior() {
        // Runs before playerBehavior exists, so the comment input starts hidden.
        hideCommentInput();
        // playerBehavior is null until this assignment, so every caller checks it first.
        playerBehavior = AudioPlayerViewBehavior.from(bottomSheetContainer);
    }

    @Override
    public void hideAudioPlayer() {
        if (playerBehavior != null) {
            playerBehavior.changeState(false, true, false);
        }
    }

    public void onPlayNext() {

    }

    public void onShowPlayerList() {

    }

    public void startPlayback() {
        presenter.play();
        // After audio is requested, the description fragment is notified through pauseDescription.
        pauseDescription();
    }

    public void stopPlayback() {
        // Pauses through the shared video manager, not the audio player.
        VideoPlayerManager.getInstance().pause();
    }

    public void pauseDescription(){
        // descFragment is null until the first setupViewPager; this method is called from onPause,
        // onDestroy and startPlayback.
        if(descFragment != null){
            descFragment.notifyWebViewVisible();
        }
    }

    /**
     * 根据当前播放状态显示或隐藏底部播放器
     */
    public final void updateAudioPlayerVisibility() {
        AudioPlayerClient audioPlayer = AudioPlayerClient.getInstance();
        AudioBean currentAudio = audioPlayer.getCurrentAudio();
        // The sheet is hidden when the player is not looping or the current audio belongs to a
        // learning course module; only otherwise is it shown and passed to the behaviour.
        if (!audioPlayer.isLooping() || (currentAudio != null && currentAudio.isLearnCourseModuleAudio())) {
            //学习课程未开启播放,学习课程音频不展示播放器
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
            return;
        }
        if (audioPlayerView != null) {
            audioPlayerView.setVisibility(View.VISIBLE);
        }
        if (playerBehavior != null) {
            // Only this call passes true as the third argument; the scroll and page callbacks pass
            // false.
            playerBehavior.changeState(true, false, true);
        }
    }

    //endregion player
}
