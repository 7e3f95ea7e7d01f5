/*
 * Shows a math game course page and runs its purchase, share and comment flows. onCreate injects
 * the routed fields, binds the views and asks the presenter for the course detail. The presenter
 * answers through showCourseDetail, which builds the banner, the tabs and their fragments, the
 * header, the price bar and the points row. Purchase paths go through a login check and then
 * either the presenter or the order and cashier pages; their activity results, the player page's
 * result and a MathReceiveEvent all lead to a full reload through loadCourseData. The app bar
 * offset drives the toolbar and status bar between an expanded, transparent look and a collapsed,
 * white one.
 */
package com.dorrotor.niangaomama.math.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.FrontCoverListBean;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.dist.OneStepShareDataManager;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.PayRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.HeadAnimImage;
import com.dorrotor.base_lib.widget.IntegralItemView;
import com.dorrotor.base_lib.widget.inputcomment.InputCommentView;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.dorrotor.base_lib.widget.viewpager.coursevp.MathCourseViewPager;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionCallback;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionFragment;
import com.dorrotor.niangaomama.math.course.MathCourseDetailBannerAdapter;
import com.dorrotor.niangaomama.math.widget.mathbottomview.MathBottomView;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;

import app.dialog.IntegralDialogHelper;
import app.dialog.LoadingDialog;

import app.eventbus.EventBusHelper;

import app.exposure2.Tracker;

import app.guest.GuestNavigator;

import coursedetail.CourseDetailCallback;

import org.greenrobot.eventbus.Subscribe;

import media.glide.ImageLoader;

import player.PlayerCallback;

import time.MathReceiveEvent;

import share.ShareContent;

import ui.indicator.ScaleNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 数学游戏课程详情页
 */
@Route(path = "/math/mathGame", extras = 3)
public class MathGameCourseDetailActivity extends BaseStatusActivity implements
    MathGameCourseDetailView, CourseDetailCallback, PlayerCallback, AppBarLayout.OnOffsetChangedListener,
    CourseInteractionCallback {

    /**
     * Bound to the main looper and used only for the delayed close of the points dialog. onDestroy
     * empties its queue so that callback cannot run after the page is destroyed.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());
    public static void backPressed(MathGameCourseDetailActivity activity) {
        activity.finishIfAlive();
    }

    public static void shareFromToolbar(MathGameCourseDetailActivity activity) {
        activity.shareCourse();
    }

    /**
     * Returns the live list, not a copy. The pager adapter reads its size and items through this
     * accessor, so clearing and refilling the list in setupFragments changes what the adapter
     * sees.
     */
    public static ArrayList getFragments(MathGameCourseDetailActivity activity) {
        return activity.fragments;
    }

    public static void shareCourseWithBitmap(MathGameCourseDetailActivity activity, String title, String subtitle, String link, Bitmap bitmap) {
        activity.showShareDialog(title, subtitle, link, bitmap);
    }

    public static InputCommentView getInputComment(MathGameCourseDetailActivity activity) {
        return activity.inputCommentView;
    }

    public static View getWhiteBg(MathGameCourseDetailActivity activity) {
        return activity.whiteBgView;
    }

    /**
     * Set by initView; each stays null until initView has run after setContentView.
     */
    public AppBarLayout appBarLayout;
    public RelativeLayout indicatorContainer;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    public HeadAnimImage headImage;
    public Toolbar toolbar;
    public MathCourseViewPager courseViewPager;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout introductionContainer;
    public TextView introductionView;
    public BaseToolBar baseToolBar;
    public MathBottomView bottomView;
    public View whiteBgView;
    public InputCommentView inputCommentView;
    public IntegralItemView integralItemView;

    /**
     * Null until the first setupFragments call. After that the same list is cleared and refilled
     * on every reload.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Shared by every status bar method. Each one recreates it when it is null, because onDestroy
     * sets it to null.
     */
    public ImmersionBar immersionBar30;

    /**
     * Last app bar state applied. It starts as null, so the first offset callback always runs
     * onExpanded or onCollapsed.
     */
    public CollapsingToolbarLayoutState collapsingState;

    public MathGameCourseDetailPresenter presenter;

    public MathCourseDetailBannerAdapter bannerAdapter;

    /**
     * Keeps ViewPagerHelper.bind to a single call, even though setupTabs runs again on each
     * reload.
     */
    private boolean indicatorBound;

    @Autowired
    public long courseId; // 课程ID

    @Autowired
    public String channelCode; // 频道号

    @Autowired
    public IOnlineService onlineService;

    @Autowired
    public IGlobalService globalService;

    /**
     * Set by openInputComment and never cleared, so later sends go to the last callback given.
     */
    public CourseInteractionCallback.CommentSubmitCallback inputCommentCallback;

    /**
     * The order of steps matters: inject must run before loadCourseData, which reads courseId and
     * channelCode. setContentView must run before initView, and initView before initListener and
     * initStatusBar, which use the views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);
        EventBusHelper.registerIfAbsent(this); // 成功购买课程

        setContentView(R.layout.math_game_course_detail_activity);

        // Replaces the injected onlineService with the object registered at this route path;
        // openOnlineService does nothing if the lookup gives null.
        onlineService = (IOnlineService) ARouter.getInstance().build("/library/onlineService").navigation(this);

        presenter = new MathGameCourseDetailPresenter(this);

        initView();

        initListener();

        createStatusController(false);

        // 加载页面的空与错误界面
        setupEmptyErrorViews();

        initStatusBar();

        // The detail arrives later through showCourseDetail; the share resource request goes out
        // at the same time.
        loadCourseData();

        // 埋点（この画面PV）
        Tracker.ElementTracker.trackPageWithTitle("数学游戏", "数学游戏详情页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the presenter first, then drops the status bar helper, the EventBus
        // registration and any pending points-dialog callback.
        presenter.release();

        immersionBar30 = null;

        // 成功购买课程
        EventBusHelper.unregisterIfPresent(this);

        // 积分的相关处理
        pageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public View getStatusView() {
        return findViewById(R.id.cl_math_course_detail_coordinator);
    }

    /**
     * The base status view runs this when the user retries, which shows loading before reloading.
     */
    @Override
    public Runnable getRetryAction() {
        return this::retryLoad;
    }

    // 展示课程详情
    @Override
    public void showCourseDetail(PreCourseDetailBean courseDetailBean) {
        // A null detail leaves whatever the page already shows.
        if (courseDetailBean == null)
            return;

        // 设置封面和轮播ui（card banner）
        if (courseDetailBean.getFrontCoverList() != null) {
            // The banner is rebuilt only when a cover list is present, so a reload with no covers
            // keeps the previous banner.
            setupBanner(courseDetailBean.getFrontCoverList());
        }

        // Tabs and fragments use the same three checks (detailId, outlineId, courseId != 0) in the
        // same order, so tab i always matches fragment i.
        setupTabs(courseDetailBean);

        setupFragments(courseDetailBean);

        updateHeader(courseDetailBean);

        updateIntegral(courseDetailBean);

        // The flag is read by buyCourseClick. For example, hasFree 1 sets it true and a buy click
        // calls presenter.buyMathGame; hasFree 2 sets it false and a buy click opens the order
        // page.
        presenter.setPurchased(courseDetailBean.getHasFree() == 1);
    }

    // 处理购买课程结果
    @Override
    public void showBuySuccess(BuyBoxCourseBean result) {
        // 免费 刷新数据请求
        // 付费 调起支付
        if (1 == result.getIsFree()) {
            // A free result only needs a reload, because the course is already granted.
            reloadData();
        } else {
            // A paid result opens the cashier with request code 400. onActivityResult treats
            // result code 409 from that request as a payment outcome.
            PayRouter
                .payCashierRoute(2, result.getOrderNo())
                .navigation(this, 400);
        }
    }

    @Override
    public void showTradeCredit(QueryTradeCreditRes res) {
        // The message depends on whether this was the first order; the credit value is shown
        // either way.
        IntegralDialogHelper.postIntegralMessage(this, res.isFirstOrder() ? "恭喜你获得双倍积分" : "已获得积分", res.getCreditValue());

        // After 2000 ms, onRewardDialogDone closes the dialog and opens the game web page.
        // onDestroy removes this callback if the page closes first.
        pageHandler.postDelayed(this::onRewardDialogDone, 2000L);
    }

    @Override
    public void showTradeFailed() {
        // Opens the game web page with the buy flag set to true.
        MathRouter.buildMathGameWebPostcardWithBuyFlag(courseId, channelCode, true).navigation(this);
    }

    @Override
    public void showError(String error) {
        ToastUtils2.showDefaultToast(error);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onTagsChanged(int courseId, List<String> tags) {
        // The tags must be an ArrayList, because the cast throws ClassCastException for any other
        // List.
        PostcardRouter.buildPreviewRoute(courseId, (ArrayList<String>) tags).navigation(this);
    }

    @Override
    public void openOnlineService() {
        // Skipped when no service was found. The click bean carries the entry name and the page
        // names for tracking.
        if (onlineService != null) {
            CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder()
                .elementName("客服入口")
                .pageTitle("数学游戏")
                .pageName("数学游戏详情页");
            onlineService.openOnlineServicePage("数学游戏详情页", builder);
        }
    }

    @Override
    public void pauseVideo() {
        if (bannerAdapter != null) {
            bannerAdapter.releaseVideo();
        }
    }

    /**
     * When isSensorsDataClick is true, the event is tracked as "进入学习" and the game page opens with
     * the buy flag true; when false, it is tracked as "试学" with the flag false. Request code 406
     * returning result 3 triggers a reload.
     */
    @Override
    public void openCoursePlayer(boolean isSensorsDataClick) {
        String event;
        if (isSensorsDataClick) {
            event = "进入学习";
        } else {
            event = "试学";
        }
        Tracker.ElementTracker.track(event, "数学游戏", "数学游戏详情页");

        Postcard postcard = MathRouter.buildMathGameWebPostcardWithBuyFlag(this.courseId, this.channelCode, isSensorsDataClick);
        postcard.navigation(this, 406);
    }

    public void onEmptyRetry() {

    }

    /**
     * The loading slot uses the empty-page layout, whose back button and title are set up by
     * setupEmptyErrorViews.
     */
    @Override
    public int getStatusLoadingLayoutId() {
        return R.layout.base_page_empty;
    }

    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.base_page_error;
    }

    public void onErrorRetry() {

    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();

        // After the base class closes the dialog, the status bar is attached to the error page's
        // status bar view with dark icons.
        setStatusBarForState(true);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Disabling the input clears any typed text before the input is hidden.
        if (!enabled) inputCommentView.clearInput();
        toggleInputComment(enabled);
    }

    @Override
    public void openInputComment(CourseInteractionCallback.CommentSubmitCallback callback) {
        // The callback is stored first, so a send that comes right after the input opens reaches
        // it.
        this.inputCommentCallback = callback;
        toggleInputComment(true);
    }


    /// /////////////////////////////////////////////////////////////////////////////////
    //
    // FUNC
    //
    /// /////////////////////////////////////////////////////////////////////////////////

    public final void loadCourseData() {
        // reloadData also comes here, so every reload requests the share resource again, with type
        // 5 and this courseId.
        presenter.requestCourseDetail(courseId);

        // 分享资源请求
        OneStepShareDataManager.getInstance().requestShareResource(this, courseId, 5);
    }

    // 显示加载状态后重新加载页面
    private void retryLoad() {
        // Shows the loading state first, so the status layer stays on loading until the new detail
        // arrives.
        showLoading();
        reloadData();
    }

    public final void showShareDialog(String title, String subtitle, String shareUrl, Bitmap bitmap) {
        // The dialog offers three items, and each share result is tracked together with the
        // platform it went to.
        new ShareDialog.Builder(this)
            .withItemNames("wxSession", "wxTimeline", "copyLink")
            .setShareContent(new ShareContent(title, subtitle, shareUrl, bitmap, false))
            .setShareCallback(new ShareDialog.DefaultShareCallback() {
                @Override
                public void onShare(String platform, String result) {
                    Tracker.ElementTracker.trackShareColumn(platform, "数学游戏详情页", result);
                }
            })
            .build().show();
    }

    public final void initView() {
        appBarLayout = findViewById(R.id.ab_math_course_detail_appbar);
        indicatorContainer = findViewById(R.id.rl_math_course_detail_indicator_container);
        magicIndicator = findViewById(R.id.mi_math_course_detail_indicator);
        viewPager = findViewById(R.id.vp_math_course_detail_viewpager);

        courseViewPager = findViewById(R.id.vp_math_course_item_course_viewpager);
        titleView = findViewById(R.id.tv_math_course_item_title);
        subtitleView = findViewById(R.id.tv_math_course_item_subtitle);
        introductionContainer = findViewById(R.id.rl_math_course_item_introduction);
        introductionView = findViewById(R.id.tv_math_course_item_introduction);
        headImage = findViewById(R.id.hav_math_course_item_image);

        toolbar = findViewById(R.id.tb_math_course_item_toolbar);
        baseToolBar = findViewById(R.id.tb_math_course_item_titlebar);
        bottomView = findViewById(R.id.mbv_math_course_detail_bottomview);

        whiteBgView = findViewById(R.id.view_input_view_whitebg);
        inputCommentView = findViewById(R.id.view_input_view);

        integralItemView = findViewById(R.id.integralItemView);
    }

    /**
     * Sets a transparent status bar with light icons, which matches the expanded app bar the page
     * opens with.
     */
    public final void initStatusBar() {
        if (immersionBar30 == null) {
            immersionBar30 = ImmersionBar.with(this);
        }

        immersionBar30.fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.base_transparent)
            .keyboardEnable(true)
            .init();

        // The audio icon is hidden, and its click handler in initListener does nothing.
        baseToolBar.hideAudioIcon(true);

        // 计算 banner 高度
        int height = (int)(ScreenUtils.getScreenWidth() * 9 / 16.0);

        // 调整 banner 高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) courseViewPager.getLayoutParams();
        // The banner height is screen width times 9/16; for example, a width of 1080 gives 607.5,
        // truncated to 607. The cast requires the pager's parent to be a LinearLayout.
        layoutParams.height = height;
    }

    public final void initListener() {
        // appbar
        appBarLayout.addOnOffsetChangedListener(this);

        // 点击事件
        baseToolBar.setOnToolBarListener(new BaseToolBar.BaseToolBarListener() {
            @Override
            public void onMoreClick() {
                // The toolbar's more button shares the course.
                shareFromToolbar(MathGameCourseDetailActivity.this);
            }

            @Override
            public void onBackClick() {
                backPressed(MathGameCourseDetailActivity.this);
            }

            @Override
            public void onAudioClick() {
            }
        });

        // 输入框（点击 发送 事件）
        inputCommentView.setOnInputCommentListener(commentText -> {
            // The typed text goes to the callback stored by openInputComment, if there is one.
            sendComment(commentText);
        });
    }

    /**
     * Tracking names depend only on the position: 0, 1 and 2 map to the three fixed names.
     * Positions of 3 or more switch pages without tracking.
     */
    private void selectTab(int position) {
        if (position < 3) {
            String tabName;
            if (position == 0) {
                tabName = "详细介绍";
            } else if (position == 1) {
                tabName = "课程大纲";
            } else {
                tabName = "课程互动";
            }
            Tracker.ElementTracker.track(tabName, "数学游戏", "数学游戏详情页");
        }

        // Switches pages without the smooth scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Avoids a second finish() when the page is already finishing, for example after two quick
     * back taps.
     */
    public final void finishIfAlive() {
        if (!isFinishing()) {
            finish();
        }
    }

    // 这里显示页面空和页面错误的界面的返回，标题的处理
    public final void setupEmptyErrorViews() {
        // empty uiView
        ImageView ivEmptyBack = findViewById(R.id.iv_back_base_page_empty);
        TextView tvEmptyTitle = findViewById(R.id.tv_title_base_page_empty);
        // These views belong to the status layouts and may be absent from the hierarchy, so each
        // one is checked for null before use.
        if (ivEmptyBack != null) {
            RxHelper.onClick(this::finishIfAlive, ivEmptyBack);
        }
        if (tvEmptyTitle != null) {
            tvEmptyTitle.setText("数学游戏");
        }

        // error uiView
        ImageView ivErrorBack = findViewById(R.id.iv_back_base_page_error);
        TextView tvErrorTitle = findViewById(R.id.tv_title_base_page_error);
        if (ivErrorBack != null) {
            RxHelper.onClick(this::finishIfAlive, ivErrorBack);
        }
        if (tvErrorTitle != null) {
            tvErrorTitle.setText("数学游戏");
        }
    }

    /**
     * Rebuilds the pager pages in the order detail, outline, interaction. Only pages whose ID is
     * present are added, so the list holds 0 to 3 fragments.
     */
    public final void setupFragments(PreCourseDetailBean courseDetailBean) {
        if (courseDetailBean == null)
            return;

        // 创建 fragment
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            // 清空，重新创建（前提reload）
            for (Fragment fragment : fragments) {
                // Each old fragment is removed in its own transaction. commitAllowingStateLoss
                // keeps the commit from throwing when the activity state has already been saved.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }

            // The list is cleared in place, not replaced, because adapters read it through
            // getFragments.
            fragments.clear();
        }

        // fill
        if (courseDetailBean.getDetailId() != null) {
            // The detail page loads the URL built by getDetailUrl; the outline page below uses
            // getOutlineUrl.
            CourseDescFragment introductionFragment = CourseDescFragment.newInstanceWithUrl(getDetailUrl(courseDetailBean));
            fragments.add(introductionFragment);
        }
        if (courseDetailBean.getOutlineId() != null) {
            CourseDescFragment courseFragment = CourseDescFragment.newInstanceWithUrl(getOutlineUrl(courseDetailBean));
            fragments.add(courseFragment);
        }
        // A courseId of 0 means no interaction page. Otherwise the bean gets sub-item 0, the
        // current buy flag, the topic, business type 8 and the symbol "mathGame".
        if (courseDetailBean.getCourseId() != 0L) {
            CourseDetailBean bean = new CourseDetailBean();
            bean.setId(courseDetailBean.getCourseId());
            bean.setSubItemId(0L);
            bean.setBuy(courseDetailBean.isBuy());
            bean.setTopicId(courseDetailBean.getTopicId());
            bean.setCourseBizType(8);
            bean.setCourseSymbol("mathGame");
            CourseInteractionFragment interactionFragment = CourseInteractionFragment.newInstance(bean);
            fragments.add(interactionFragment);
        }

        // A new adapter is set only when at least one page exists.
        if (!fragments.isEmpty()) {
            // adapter
            LazyFragmentPagerAdapter lazyFragmentPagerAdapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    // Size and items are read through the live list on every call, never from a
                    // snapshot.
                    return getFragments(MathGameCourseDetailActivity.this).size();
                }

                @Override
                public Fragment getItem(ViewGroup container, int position) {
                    return (Fragment) getFragments(MathGameCourseDetailActivity.this).get(position);
                }
            };

            viewPager.setAdapter(lazyFragmentPagerAdapter);
        }
    }

    /**
     * Builds the tab labels with the same checks as setupFragments. For example, detail plus
     * outline with courseId 0 gives two tabs and a visible strip; detail alone gives one label and
     * the strip is hidden.
     */
    public final void setupTabs(PreCourseDetailBean courseDetailBean) {
        // data
        ArrayList<String> dataList = new ArrayList<>();
        if (courseDetailBean.getDetailId() != null) dataList.add("介绍");
        if (courseDetailBean.getOutlineId() != null) dataList.add("大纲");
        if (courseDetailBean.getCourseId() != 0L) dataList.add("互动");

        // The strip is shown only when there are at least two tabs; a single page needs no
        // switcher.
        if (dataList.size() > 1) {
            indicatorContainer.setVisibility(View.VISIBLE);

            // 指示器（线）
            // nav
            CommonNavigator navigator = createTabNavigator(dataList);
            magicIndicator.setNavigator(navigator);
            // linearLayout
            LinearLayout titleContainer = navigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // A ColorDrawable with no color set reports an intrinsic width of 25 dp, so it works
            // as empty spacing between titles.
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return ScreenUtils.intDpToPxWithContext(MathGameCourseDetailActivity.this.getContext2(), 25);
                }
            });

            // Binding again on a later reload would attach the indicator to the pager a second
            // time, so it is done only once.
            if (!indicatorBound) {
                ViewPagerHelper.bind(magicIndicator, viewPager);
                indicatorBound = true;
            }
        } else {
            indicatorContainer.setVisibility(View.GONE);
        }
    }

    @NonNull
    public final CommonNavigator createTabNavigator(ArrayList<String> dataList) {
        // navigator
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // adapter
        ScaleNavigatorAdapter navigatorAdapter = new ScaleNavigatorAdapter(getContext2(), dataList);
        navigatorAdapter.setIndicatorColor(R.color.base_39BDFF);
        navigatorAdapter.setTitleColor(R.color.base_39BDFF);
        // Tab clicks go to selectTab, which tracks the click and switches the page.
        navigatorAdapter.setItemClickListener(this::selectTab);

        commonNavigator.setAdapter(navigatorAdapter);

        return commonNavigator;
    }

    // 宣传视频
    public final void setupBanner(List<FrontCoverListBean> banners) {
        // A null list becomes an empty one, so setData and the size passed below never see null.
        List<FrontCoverListBean> urlList = banners == null ? new ArrayList<>() : banners;

        // A new adapter is created on every call; pauseVideo releases video only on the current
        // adapter.
        bannerAdapter = new MathCourseDetailBannerAdapter(this, this);
        bannerAdapter.setData(urlList);

        //set banner
        courseViewPager.setAdapter(bannerAdapter, urlList.size());
        courseViewPager.setScrollListener(this);
    }

    /**
     * Fills the header and the price bar from the detail. Title and subtitle are hidden when null
     * or empty, and the subscriber row is also hidden when the text is "0".
     */
    public final void updateHeader(PreCourseDetailBean courseDetail) {
        // 设置头像图片
        headImage.bindAvatars(courseDetail.getHeaderUrls());

        // 设置标题
        if (courseDetail.getTitle() != null) {
            baseToolBar.setTitleName(courseDetail.getTitle());
            titleView.setText(courseDetail.getTitle());
        }
        // When the title is null or empty, the old text stays but the view is hidden.
        titleView.setVisibility(courseDetail.getTitle() == null || TextUtils.isEmpty(courseDetail.getTitle()) ? View.GONE : View.VISIBLE);

        // 设置副标题
        if (courseDetail.getSubtitle() != null) {
            subtitleView.setText(courseDetail.getSubtitle());
        }
        subtitleView.setVisibility(courseDetail.getSubtitle() == null || TextUtils.isEmpty(courseDetail.getSubtitle()) ? View.GONE : View.VISIBLE);

        // 设置介绍人数
        if (courseDetail.getSubscribersStr() != null && !TextUtils.isEmpty(courseDetail.getSubscribersStr()) &&
            !courseDetail.getSubscribersStr().equals("0")) {
            // Shown only for a non-empty value other than "0"; for example, "0" hides the row and
            // "1.2万" shows it.
            introductionContainer.setVisibility(View.VISIBLE);
            introductionView.setText(courseDetail.getSubscribersStr());
        } else {
            introductionContainer.setVisibility(View.GONE);
        }

        // 设置价格
        bottomView.updatePriceView(
            courseDetail.getHasFree(),
            courseDetail.isBuy(),
            courseDetail.getOriginalPrice(),
            courseDetail.getSalePrice(),
            courseDetail.getMemberPrice(),
            this, 1);
    }

    // 购买课程流程
    private void buyCourseClick() {
        // tracker
        Tracker.ElementTracker.track("立即购买", "数学游戏", "数学游戏详情页");

        // 付费流程
        if (presenter.isPurchased()) {
            // The presenter's result comes back through showBuySuccess.
            presenter.buyMathGame(courseId, channelCode);
        } else {
            startBuyFlow();
        }
    }

    /**
     * Passes buyCourseClick to GuestNavigator, which decides whether the click runs.
     */
    @Override
    public void checkLoginThenBuy() {
        // 检查是否要登录
        GuestNavigator.INSTANCE.route(3, this::buyCourseClick, false, null);
    }

    // 整个页面的重新加载
    public void reloadData() {
        // Unlike retryLoad, this shows no loading state before requesting.
        loadCourseData();
    }

    public final void startBuyFlow() {
        openOrderPage();
    }

    public final void openOrderPage() {
        // Opens the order check page with business type 8 and request code 411; result code 421
        // from it means a payment outcome.
        Postcard postcard = PostcardRouter.buildTradeCheckRoute(courseId, 8, channelCode);
        postcard.navigation(this, 411);
    }

    private void onRewardDialogDone() {
        // Closes the points dialog and then opens the game web page.
        IntegralDialogHelper.dismissIntegralDialog();
        showTradeFailed();
    }

    // 支付成功回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two payment paths end here: the cashier (400 with 409) and the order page (411 with
        // 421). For these codes, data must be non-null or the next line throws.
        if ((requestCode == 400 && resultCode == 409)
            || (requestCode == 411 && resultCode == 421)) {
            // A missing success flag counts as a failure and shows "支付失败".
            if (data.getBooleanExtra("extra_pay_success", false)) {
                PayTradeBean payTradeBean = (PayTradeBean) data.getSerializableExtra("extra_payTradeBean");
                // The page reloads before the credit query, so the detail shows the new purchase
                // while the points dialog appears.
                reloadData();

                // 获取积分
                handlePayTrade(payTradeBean);
            } else {
                showError("支付失败");
            }
        }

        // The game page returning result 3 refreshes the page.
        if (requestCode == 406 && resultCode == 3) {
            reloadData();
        }
    }

    public final void handlePayTrade(PayTradeBean payTradeBean) {
        // A null trade, or a trade ID of 0 or less, skips the points query; for example, ID 0
        // shows no points dialog.
        if (payTradeBean == null) return;

        // 积分查询
        if (payTradeBean.getTradeId() > 0) {
            presenter.queryTradeCredit(payTradeBean);
        }
    }

    // 成功购买课程回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyCourseSuccess(MathReceiveEvent message) {
        // Delivered on the main thread while the page is registered, which is from onCreate until
        // onDestroy.
        reloadData();
    }

    /**
     * On ACTION_DOWN outside the focused edit text while the input is visible, it hides the input
     * and consumes the touch so the tap does not reach views underneath. Any exception is logged
     * and the event is dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                boolean shouldHideKeyboard = isTouchOutsideEditText(v, ev);
                if (shouldHideKeyboard && inputCommentView.isInputVisible()) {
                    toggleInputComment(false);
                    return true;
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示或隐藏输入框
     */
    public final void toggleInputComment(boolean showInputComment) {
        // Focus is set before the fade starts. ofFloat with one value animates from the current
        // alpha, so a view left at alpha 0 by a hide fades from 0 to 1 over 500 ms.
        if (showInputComment) {
            inputCommentView.setInputFocus(this, true);
            // No animation runs when the input is already visible, which keeps repeated show calls
            // harmless.
            if (inputCommentView.getVisibility() != View.VISIBLE) {
                final PropertyValuesHolder alphaPVH = PropertyValuesHolder
                    .ofFloat(View.ALPHA, 1.0f);
                ObjectAnimator animator = ObjectAnimator
                    .ofPropertyValuesHolder(inputCommentView, alphaPVH);
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        inputCommentView.setVisibility(View.VISIBLE);
                        MathGameCourseDetailActivity.getWhiteBg(MathGameCourseDetailActivity.this).setVisibility(View.VISIBLE);
                    }
                });
                animator.start();
            }
        } else {
            inputCommentView.setInputFocus(this, false);
            // Runs only when the view is not already GONE. The alpha moves to 0, and visibility
            // becomes GONE as soon as the animation starts.
            if (inputCommentView.getVisibility() != View.GONE) {
                final PropertyValuesHolder alphaPVH = PropertyValuesHolder
                    .ofFloat(View.ALPHA, 0.0f);
                ObjectAnimator animator = ObjectAnimator
                    .ofPropertyValuesHolder(inputCommentView, alphaPVH);
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        MathGameCourseDetailActivity.getInputComment(MathGameCourseDetailActivity.this).setVisibility(View.GONE);
                        MathGameCourseDetailActivity.getWhiteBg(MathGameCourseDetailActivity.this).setVisibility(View.GONE);
                    }
                });
                animator.start();
            }
        }
    }

    private void sendComment(String commentText) {
        // Without a callback, the text is dropped.
        if (inputCommentCallback != null) {
            inputCommentCallback.onSubmit(commentText);
        }
    }

    /**
     * 标题栏状态控制
     *
     * @param offset 偏移量
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset 0 means expanded, and a magnitude of at least the total scroll range means
        // collapsed; anything between counts as scrolling. Expanded and collapsed run only when
        // the state changes, while onScrolling runs on every in-between offset.
        if (offset == 0) { //expanded
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                onExpanded();
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) { //collapsed
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                onCollapsed();
            }
        } else { //scrolling
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            // Gets positive values: with a range of 600 and an offset of -450, it receives 450 and
            // 600.
            onScrolling(Math.abs(offset), appBarLayout.getTotalScrollRange());
        }
    }

    public void onCollapsed() {
        // When collapsed, a white toolbar pairs with a white status bar and dark icons.
        toolbar.setBackgroundColor(Color.WHITE);
        baseToolBar.setCollapsed();

        if (immersionBar30 == null) {
            immersionBar30 = ImmersionBar.with(this);
        }
        immersionBar30.statusBarDarkFont(true)
            .statusBarColor(R.color.base_whiteFFF) //白色
            .init();
    }

    public void onExpanded() {
        // Fully transparent white lets the banner show through behind the toolbar.
        toolbar.setBackgroundColor(0x00FFFFFF);
        baseToolBar.setExpanded();

        if (immersionBar30 == null) {
            immersionBar30 = ImmersionBar.with(this);
        }
        immersionBar30.statusBarDarkFont(false)
            .statusBarColor(R.color.base_transparent)
            .init();
    }

    public void onScrolling(int offset, int maxOffset) {
        // The toolbar color changes only past the halfway point; below it, the last color set
        // stays.
        if (offset > maxOffset / 2) {
            // The rate runs from 0 at halfway to 1 when fully scrolled. For example, with a range
            // of 600 and an offset of 450, the rate is (450-300)/300 = 0.5, giving alpha 127.
            double rate = (offset - maxOffset / 2.0) / (maxOffset / 2.0);
            int alpha = (int) (rate * 255);
            int color = Color.argb(alpha, 0xFF, 0xFF, 0xFF);
            toolbar.setBackgroundColor(color);
        }
        baseToolBar.onScroll(offset, maxOffset);
    }

    public final void shareCourse() {
        // Sharing needs the detail the presenter holds. Until it has loaded, the user gets a wait
        // toast and a dev tracking event.
        PreCourseDetailBean courseDetail = presenter.getCourseDetail();

        if (courseDetail != null) {
            String shareUrl = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(ApiUrls.mathgameDetailUrl(courseId));

            List<FrontCoverListBean> covers = courseDetail.getFrontCoverList();
            // Uses the first cover as the share image, or null when there are no covers.
            String frontCoverUrl = covers != null && !covers.isEmpty() ? covers.get(0).getPicUrl() : null;
            prepareShare(courseDetail.getTitle(), courseDetail.getSubtitle(), shareUrl, frontCoverUrl);
        } else {
            // The dev tracking below is wrapped in try/catch so a tracking failure cannot break
            // the share click.
            ToastUtils2.showDefaultToast("请稍等,正在准备分享数据");

            try {
                CommonDevBean.Builder builder = new CommonDevBean.Builder();
                builder.business("数学游戏")
                    .page("MathGameCourseDetailActivity")
                    .extraInfo("mathCourseDetailBean == null");
                Tracker.DevTracker.track(builder.build());
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    /**
     * 课程大纲地址
     */
    public final String getOutlineUrl(PreCourseDetailBean detail) {
        // Builds the base URL plus "knowledge/app/detail?courseId=…&detailId=" followed by the
        // outline ID. For example, courseId 12 and outline ID 34 end in "courseId=12&detailId=34".
        StringBuilder sb = new StringBuilder();
        sb.append(ApiUrls.baseUrl())
            .append("knowledge/app/detail?")
            .append("courseId=")
            .append(detail.getCourseId())
            .append("&detailId=")
            .append(detail.getOutlineId());

        try {
            String frontCoverUrl = detail.getFrontCoverList().get(0).getPicUrl();
            if (!TextUtils.isEmpty(frontCoverUrl)) {
                // Uri.encode percent-encodes the cover URL so its own ? and & stay inside one
                // parameter. A null or empty cover list throws into the catch, and the URL is then
                // returned without a cover.
                sb.append("&frontCover=").append(Uri.encode(frontCoverUrl));
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        return sb.toString();
    }

    /**
     * 课程详情地址
     */
    public final String getDetailUrl(PreCourseDetailBean detail) {
        // Same layout as getOutlineUrl, but detailId carries the detail ID instead of the outline
        // ID.
        StringBuilder sb = new StringBuilder();
        sb.append(ApiUrls.baseUrl())
            .append("knowledge/app/detail?")
            .append("courseId=")
            .append(detail.getCourseId())
            .append("&detailId=")
            .append(detail.getDetailId());

        try {
            String frontCoverUrl = detail.getFrontCoverList().get(0).getPicUrl();
            if (!TextUtils.isEmpty(frontCoverUrl)) {
                sb.append("&frontCover=").append(Uri.encode(frontCoverUrl));
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        return sb.toString();
    }

    /**
     * Attaches the status bar to the error page's status bar view when isError is true, or the
     * empty page's when false, always with dark icons.
     */
    public final void setStatusBarForState(boolean isError) {
        if (immersionBar30 == null) {
            immersionBar30 = ImmersionBar.with(this);
        }

        immersionBar30.statusBarView(isError ? R.id.view_statusbar_base_page_error : R.id.view_statusbar_base_page_empty)
            .statusBarDarkFont(true)
            .init();
    }

    /**
     * The cover loads as a 150×150 bitmap, and the dialog opens only from onResourceReady. If no
     * bitmap arrives, no dialog is shown.
     */
    public final void prepareShare(String title, String subtitle, String shareUrl, String frontCoverUrl) {
        ImageLoader.with(this)
            .asBitmap()
            .load(frontCoverUrl)
            .into(new CustomTarget<Bitmap>(150, 150) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Runs on the image loader's callback, after prepareShare has returned.
                    MathGameCourseDetailActivity.shareCourseWithBitmap(MathGameCourseDetailActivity.this, title, subtitle, shareUrl, resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
    }

    public final void updateIntegral(PreCourseDetailBean courseDetail) {
        // The points row is bound only for a course that is not bought and has hasFree equal to 2.
        // For example, hasFree 1 or a bought course hides it.
        if (!courseDetail.isBuy() && courseDetail.getHasFree() == 2) {
            integralItemView.bindCourse(courseDetail);
        } else {
            integralItemView.setVisibility(View.GONE);
        }
    }
}
