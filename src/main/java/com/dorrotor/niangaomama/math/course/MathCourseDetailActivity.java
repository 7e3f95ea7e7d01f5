/*
 * Shows one math course: a cover banner, a title block, a tab strip with up to three content
 * pages, and a bottom bar for buying, learning or trial. onCreate injects the route extras, binds
 * the views and asks the presenter to load the course named by courseId. The presenter answers
 * through the MathCourseDetailView callbacks, chiefly showCourseInfo, which rebuilds the tabs,
 * pages, banner and buy box from the result. A purchase runs from onPurchaseClick through
 * GuestNavigator.route, an optional coupon popup and then a gift page, trade-check page or cashier
 * page. Paid returns arrive in onActivityResult, which reloads and queries credit. courseId is
 * shared state: picking another level overwrites it and reloads the page in place.
 */
package com.dorrotor.niangaomama.math.course;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.CourseListBean;
import com.dorrotor.base_lib.bean.FrontCoverListBean;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo;
import com.dorrotor.base_lib.dist.OneStepShareDataManager;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.PayRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.HeadAnimImage;
import com.dorrotor.base_lib.widget.IntegralItemView;
import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.toolbar.BaseToolBar;
import com.dorrotor.base_lib.widget.viewpager.coursevp.MathCourseViewPager;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.dorrotor.lib.base.component.coursedesc.CourseDescInstanceBean;
import com.dorrotor.niangaomama.math.course.fragment.interaction.MathInteractionFragment;
import com.dorrotor.niangaomama.math.widget.mathbottomview.MathBottomView;
import com.ralvavan.niangaomama.R;

import org.greenrobot.eventbus.Subscribe;
import app.config.ApiUrls;
import app.coupon2.CouponResultListener;
import app.coupon.CouponPopWindow;
import coursedetail.CourseDetailCallback;
import app.dialog.IntegralDialogHelper;
import app.dialog.LoadingDialog;
import time.MathReceiveEvent;
import app.eventbus.EventBusHelper;
import app.guest.GuestNavigator;
import media.glide.ImageLoader;
import ui.indicator.ScaleNavigatorAdapter;
import ui.levelpicker.ChangeLevelDialog;
import ui.levelpicker.ChangeLevelListener;
import player.PlayerCallback;
import app.dialog2.UpperLimitAuditionDialog;
import share.ShareContent;
import app.exposure2.Tracker;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through this ARouter path. courseId, channelCode and experienceType arrive as extras of
 * the route.
 */
@Route(path = "/math/courseDetail")
public class MathCourseDetailActivity extends BaseStatusActivity implements
        AppBarLayout.OnOffsetChangedListener,
        MathCourseDetailView,
        CourseDetailCallback,
        ChangeLevelListener,
        PlayerCallback,
        CouponResultListener {

    /**
     * Runs the delayed credit follow-up on the main thread. onDestroy clears every pending
     * callback so that step never runs after the page is gone.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());
    /**
     * Used for the gift-receiving pages and as the GuestNavigator code. onActivityResult matches
     * its value 3 literally and only reloads the course.
     */
    private static final int ACTIVITY_REQUEST_LOGIN = 3;
    /**
     * Request and result codes come in pairs. A cashier launch with 400 counts as paid only when
     * it returns 409, and a trade-check launch with 411 only when it returns 421. Both also need
     * the extra_pay_success flag.
     */
    private static final int REQUEST_CODE_BUY = 400;
    private static final int RESULT_CODE_BUY = 409;
    private static final int REQUEST_CODE_FREE = 411;
    private static final int RESULT_CODE_FREE = 421;
    /**
     * Launch code for the unpaid-trade list page. Any return from that page reloads the course.
     */
    private static final int REQUEST_CODE_SUCCESS = 426;
    /**
     * Passed to presenter.buildCourseStatusText for tracking labels and to the bottom view. It
     * stays null when the route carries no such extra.
     */
    @Autowired
    public String experienceType;
    /**
     * Forwarded unchanged to every buyCourse call and to the trade-check route.
     */
    @Autowired
    public String channelCode;
    /**
     * 参数：课程Id
     */
    @Autowired
    public long courseId;
    /**
     * Injected by ARouter, then replaced in onCreate by a lookup on a route path.
     * openOnlineService does nothing while this is null.
     */
    @Autowired
    public IOnlineService onlineService;
    @Autowired
    public IGlobalService globalService;
    /**
     * Pages behind viewPager, rebuilt by setupFragments on each load. The pager adapter reads this
     * list directly, so its order is the tab order.
     */
    public ArrayList<Fragment> fragments;
    public ImmersionBar immersionBar;
    /**
     * Last app bar state seen by onOffsetChanged. It starts null, so the first fully expanded or
     * fully collapsed offset always applies its style.
     */
    public CollapsingToolbarLayoutState collapseState;
    public AppBarLayout appBarLayout;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public RelativeLayout indicatorContainer;
    public MathCourseViewPager courseViewPager;
    public TextView titleView;
    public TextView subtitleView;
    public TextView introductionView;
    public LinearLayout introductionLayout;
    public HeadAnimImage headImage;
    public Toolbar toolbar;
    public BaseToolBar titleBar;
    public MathBottomView bottomView;
    /**
     * At most one reminder dialog is held. showReceiveDialog dismisses and drops the previous one
     * before building a new one.
     */
    public UpperLimitAuditionDialog pendingDialog;
    /**
     * Result of the last buy call. showNoCredit reads it again after a payment to decide whether
     * to open the gift page.
     */
    public BuyBoxCourseBean buyBoxCourse;
    public MathCourseDetailPresenter presenter;
    public ChangeLevelDialog courseListDialog;
    public IntegralItemView integralView;

    public MathCourseDetailBannerAdapter bannerAdapter;

    /**
     * Guards ViewPagerHelper.bind so that repeated course loads bind the indicator to the pager
     * only once.
     */
    private boolean indicatorBound;

    /**
     * couponsEnabled is set from hasFree == 1 in bindBasicInfo. A course with a free claim is
     * ordered at once with no coupon; any other course first goes through queryNoPayTrade. The
     * click is tracked in both cases.
     */
    private void buyCourse() {
        if (presenter.isCouponsEnabled()) {
            presenter.buyCourse(courseId, null, channelCode);
        } else {
            presenter.queryNoPayTrade(courseId);
        }

        Tracker.ElementTracker.trackClick("购买课程", presenter.buildCourseStatusText(experienceType), "数学盒子详情页");
    }

    /**
     * 分享当前课程
     */
    public final void shareCurrentCourse() {
        // Nothing is shared until the detail has loaded. The link is the box detail URL for
        // courseId plus the current mall channel code, and the first cover picture, if there is
        // one, becomes the thumbnail.
        PreCourseDetailBean preCourseDetailBean = presenter.getCourseDetail();
        String linkUrl = ImageUrlUtils.setQueryParam(ApiUrls.mathboxDetailUrl() + courseId, "channelCodeMall", EducationSyneTroTracker.INSTANCE.getCurrentChannelCode());
        if (preCourseDetailBean != null) {
            shareWithImageUrl(preCourseDetailBean.getTitle(),
                    preCourseDetailBean.getSubtitle(),
                    linkUrl,
                    preCourseDetailBean.getFrontCoverList() != null && !preCourseDetailBean.getFrontCoverList().isEmpty()
                            ? preCourseDetailBean.getFrontCoverList().get(0).getPicUrl() : null);
        }
    }

    /**
     * Loads the thumbnail as a 150 by 150 bitmap and continues only in onResourceReady. If Glide
     * fails to load it, onLoadFailed is not overridden, so no share step follows.
     */
    public final void shareWithImageUrl(String title, String subTitle, String shareLink, String url) {
        ImageLoader.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(150, 150) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        MathCourseDetailActivity.this.shareCourse(title, subTitle, shareLink, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public final void shareCourse(String title, String subTitle, String link, Bitmap bitmap) {

        {

            // Members of the distribution program get the one-step share route with price data.
            // Everyone else gets the plain share dialog with WeChat session, WeChat timeline and
            // copy-link channels.
            if (globalService.isJoinDistribution()) {
                OneStepShareParams params = new OneStepShareParams(3);
                params.setTitle(title);
                params.setDesc(subTitle);
                params.setSharePosition("数学盒子"+getStageTitle()+ "详情页");
                params.setLink(link);

                PreCourseDetailBean bean = presenter.getCourseDetail();
                if (bean != null) {
                    //是否有免费领取资格
                    boolean isFree = bean.getHasFree() == 1;
                    params.setFree(isFree);
                    //非免费课程,可购买的.要设置价格
                    if (!isFree) {
                        // A positive sale price means a discount, so the sale price is the sell
                        // price and the original price is shown beside it. With a sale price of 0
                        // and an original price of 9900, the sell price becomes 9900 and the
                        // origin price 0.
                        long price = bean.getSalePrice();
                        if (price > 0) {
                            //有优惠
                            params.setSellPrice(price);
                            params.setOriginPrice(bean.getOriginalPrice());
                        } else {
                            params.setSellPrice(bean.getOriginalPrice());
                            params.setOriginPrice(0);
                        }
                    }
                    // The first cover picture is optional. Without one, params keeps no image URL.
                    if (bean.getFrontCoverList() != null && !bean.getFrontCoverList().isEmpty()) {
                        params.setImgUrl(bean.getFrontCoverList().get(0).getPicUrl());
                    }
                }
                PostcardRouter.buildOneStepShareRoute(courseId, params).navigation();
            } else {
                new ShareDialog.Builder(this)
                        .setChannels("wxSession", "wxTimeline", "copyLink")
                        .setShareContent(new ShareContent(
                                title,
                                subTitle,
                                link,
                                bitmap,
                                false))
                        .setShareListener(new ShareDialog.DefaultShareCallback() {
                            @Override
                            public void onShare(String channel, String position) {
                                // The page label includes the stage title of the current level, so
                                // each level is tracked separately.
                                Tracker.ElementTracker.trackShareColumn(channel, "数学盒子" + getStageTitle() + "详情页", position);
                            }
                        })
                        .build()
                        .show();
            }
        }
    }

    private void selectTab(int position) {
        // Switches pages without smooth scrolling. The tracked label depends only on the index,
        // using the order in which setupTabIndicator adds tabs when all three exist.
        viewPager.setCurrentItem(position, false);
        String elementName = "";
        if (position == 0) {
            elementName = "详细介绍";
        } else if (position == 1) {
            elementName = "课程大纲";
        } else if (position == 2) {
            elementName = "课程互动";
        }
        Tracker.ElementTracker.trackClick(elementName, getPageTitle(), "数学盒子详情页");
    }

    /**
     * Used by the toolbar back button and both placeholder back buttons, so a second tap does not
     * call finish again.
     */
    public final void finishIfNotFinishing() {
        if (!isFinishing()) {
            finish();
        }
    }

    public final void initListener() {
        // Registered once here. onOffsetChanged then restyles the toolbar as the app bar scrolls.
        appBarLayout.addOnOffsetChangedListener(this);
        titleBar.setOnToolBarListener(new BaseToolBar.BaseToolBarListener() {
            @Override
            public void onMoreClick() {
                shareCurrentCourse();
            }

            @Override
            public void onBackClick() {
                finishIfNotFinishing();
            }

            @Override
            public void onAudioClick() {

            }
        });
    }

    @Override
    public void showError() {
        super.showError();

        // Points the status bar at the error layout's placeholder view with dark icons.
        setStatusBarForState(true);

    }

    /**
     * Binds ImmersionBar to the status-bar view inside the error or empty layout so that the dark
     * icons sit on that page's background. The bar is created lazily because onDestroy nulls it.
     */
    public final void setStatusBarForState(boolean isError) {

        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }

        immersionBar.statusBarView(isError ? R.id.view_statusbar_base_page_error : R.id.view_statusbar_base_page_empty)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Must run after setContentView and before initListener and initImmersionBar, which use
     * appBarLayout, titleBar and courseViewPager.
     */
    public final void initView() {
        appBarLayout = ((AppBarLayout) findViewById(R.id.ab_math_course_detail_appbar));
        indicatorContainer = (RelativeLayout) findViewById(R.id.rl_math_course_detail_indicator_container);
        magicIndicator = (MagicIndicator) findViewById(R.id.mi_math_course_detail_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_math_course_detail_viewpager);
        courseViewPager = ((MathCourseViewPager) findViewById(R.id.vp_math_course_item_course_viewpager));
        titleView = ((TextView) findViewById(R.id.tv_math_course_item_title));
        subtitleView = ((TextView) findViewById(R.id.tv_math_course_item_subtitle));
        introductionLayout = ((LinearLayout) findViewById(R.id.rl_math_course_item_introduction));
        introductionView = ((TextView) findViewById(R.id.tv_math_course_item_introduction));
        headImage = ((HeadAnimImage) findViewById(R.id.hav_math_course_item_image));
        toolbar = ((Toolbar) findViewById(R.id.tb_math_course_item_toolbar));
        titleBar = ((BaseToolBar) findViewById(R.id.tb_math_course_item_titlebar));
        bottomView = ((MathBottomView) findViewById(R.id.mbv_math_course_detail_bottomview));
        integralView = findViewById(R.id.integralItemView);
    }

    public final void initImmersionBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        // Starts with the expanded look: a transparent bar with light icons, the same as
        // applyExpandedStyle.
        immersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.base_transparent)
                .init();

        titleBar.hideAudioIcon(true);

        //0.5625这个系数就是课程详情页的图片高度和屏幕宽度的比例
        int imageHeight = (int) (ScreenUtils.getScreenWidth() * 0.5625);
        ViewGroup.LayoutParams layoutParams = courseViewPager.getLayoutParams();

        // The cast requires the banner pager's parent to be a LinearLayout. Changing the existing
        // params object is enough because this runs in onCreate, before the first layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        params.height = imageHeight;
    }

    public final void loadCourseData() {
        // Every refresh path ends here and reads the field courseId, so setting courseId first and
        // then calling this switches the page to another course.
        presenter.loadCourseDetail(this, courseId);

        OneStepShareDataManager.getInstance().requestShareResource(this, courseId, 5);
    }

    public final void initEmptyAndErrorBack() {
        ImageView img = (ImageView) findViewById(R.id.iv_back_base_page_empty);
        final TextView txt = (TextView) findViewById(R.id.tv_title_base_page_empty);
        if (img != null) {
            // Each placeholder layout may be absent from the view tree, so each view is
            // null-checked before its back action and title are wired.
            RxHelper.viewClick(this::finishIfNotFinishing, img);
        }
        if (txt != null) {
            txt.setText("数学盒子");
        }

        img = (ImageView) findViewById(R.id.iv_back_base_page_error);
        final TextView txtError = (TextView) findViewById(R.id.tv_title_base_page_error);
        if (img != null) {
            RxHelper.viewClick(this::finishIfNotFinishing, img);
        }
        if (txtError != null) {
            txtError.setText("数学盒子");
        }
    }

    @Override
    public int getStatusLoadingLayoutId() {
        return R.layout.base_page_empty;
    }

    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.base_page_error;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry on the error page shows the loading state again and reloads the course.
        return this::refreshPage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter creation and loadCourseData, because both read
        // courseId and channelCode.
        ARouter.getInstance().inject(this);
        // Registers for MathReceiveEvent, which buyCourseSuccess handles. onDestroy unregisters.
        EventBusHelper.registerIfAbsent(this);
        setContentView(R.layout.math_course_detail_activity);
        // Replaces the injected online service with one resolved by its route path.
        onlineService = (IOnlineService) ARouter.getInstance().build("/library/onlineService").navigation();
        presenter = new MathCourseDetailPresenter(this);
        // The order matters. Views are bound before listeners and styling, and data loads last so
        // that callbacks find every view ready.
        initView();
        initListener();
        createStatusController(false);
        initEmptyAndErrorBack();
        initImmersionBar();
        loadCourseData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled so that later style calls rebuild it through their lazy checks. The handler is
        // cleared so the 2 s credit follow-up cannot fire after destroy.
        immersionBar = null;
        EventBusHelper.unregisterIfPresent(this);
        pageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The id passed in is not used. The reload uses the field courseId.
     */
    public void onRefreshCourse(long courseId) {
        refreshData();
    }

    public void refreshData() {
        loadCourseData();
    }

    /**
     * @param appBarLayout the layout for which the offset has changed
     * @param verticalOffset  0为位于顶部; abs(verticalOffset) >= appBarLayout.getTotalScrollRange() 时,view位于底部
     *                        verticalOffset 为 负值 appBarLayout.getTotalScrollRange()
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully expanded and -totalScrollRange when fully collapsed. Styles
        // are applied only when a state is entered, while in between the alpha is recomputed on
        // every change.
        if (verticalOffset == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                //修改状态标记为展开
                //展开
                applyExpandedStyle();
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                //修改状态标记为折叠
                //折叠

                applyCollapsedStyle();
            }
        } else {
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                //修改状态标记为中间
            }

            int range = appBarLayout.getTotalScrollRange();
            updateToolbarAlpha(Math.abs(verticalOffset), range);
        }
    }


    /**
     * 折叠时的样式
     */
    public void applyCollapsedStyle() {
        // Collapsed look: an opaque white toolbar and status bar with dark icons.
        toolbar.setBackgroundColor(Color.WHITE);

        titleBar.setCollapsed();
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.base_whiteFFF)
                .init();
    }

    /**
     * 展开时的样式
     */
    public void applyExpandedStyle() {
        // Alpha 0 makes the toolbar fully see-through over the banner.
        toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        titleBar.setExpanded();
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.statusBarDarkFont(false)
                .statusBarColor(R.color.base_transparent)
                .init();
    }

    /**
     * 滑过一半后, toolbar 背景由透明逐渐变为白色
     */
    public void updateToolbarAlpha(int offset, int range) {
        // Below half the range the color is left as it is. For example, with range 400 and offset
        // 300, half is 200 and alpha is (300-200)/200*255 = 127.5, cast to 127. Offset 400 would
        // give 255, but that case takes the collapsed branch instead.
        if (offset > range / 2) {
            double half = range / 2.0;
            int color = Color.argb((int) ((offset - half) / half * 255.0), 255, 255, 255);
            toolbar.setBackgroundColor(color);
        }
        // The title bar gets every in-between offset, whether or not the color changed.
        titleBar.onScroll(offset, range);
    }

    private void refreshPage() {
        showLoading();
        refreshData();
    }

    public void openOnlineService() {
        // Does nothing when no service was resolved.
        if (onlineService != null) {
            CommonAppElementClickBean.Builder elementClickBuilder = new CommonAppElementClickBean.Builder()
                    .elementName("客服入口")
                    .pageTitle("数学盒子")
                    .pageName("数学盒子详情页");
            onlineService.openOnlineServicePage("数学盒子详情页", elementClickBuilder);
        }
    }
    @Override
    public View getStatusView() {
        return findViewById(R.id.cl_math_course_detail_coordinator);
    }


    @Override
    public void showCourseInfo(PreCourseDetailBean courseInfoBean, TrailCampSubscribeInfo trailCampInfoBean) {
        // A null detail leaves the page unchanged. The steps run in this order: banner, page-view
        // tracking, tabs, pages, text, coupons, buy box, then a reminder for unclaimed items.
        if (courseInfoBean != null) {
            List<FrontCoverListBean> frontCoverListBeanList = courseInfoBean.getFrontCoverList();
            if (frontCoverListBeanList != null) {
                setupBanner(frontCoverListBeanList);
            }

            Tracker.ElementTracker.trackPageViewWithTitle(presenter.buildCourseStatusText(experienceType), "数学盒子详情页");

            setupTabIndicator(courseInfoBean);
            setupFragments(courseInfoBean);
            bindBasicInfo(courseInfoBean, trailCampInfoBean);
             requestFreeCoupon(courseInfoBean);
            updateBuyBox(courseInfoBean);

            // Only bought courses get a reminder. The address reminder takes precedence over the
            // gift package reminder, so at most one is shown.
            if (courseInfoBean.isBuy()) {
                if (courseInfoBean.isDisplayAddress()) {
                    showReceiveDialog(false, courseInfoBean.getOrderNo());
                } else if (courseInfoBean.isDisplayGiftPackage()) {
                    showReceiveDialog(true, courseInfoBean.getOrderNo());
                }
            }
        }
    }

    public final void updateBuyBox(PreCourseDetailBean preCourseDetailBean) {
        // The buy box is bound only for an unbought course with hasFree 2. Every other state hides
        // it.
        if (!preCourseDetailBean.isBuy() && preCourseDetailBean.getHasFree() == 2) {
            integralView.bindCourse(preCourseDetailBean);
        } else {
            integralView.setVisibility(View.GONE);
        }
    }

    public final void setupTabIndicator(PreCourseDetailBean bean) {
        ArrayList<String> tabs = new ArrayList<>();
        // Each tab is added under the same condition as its page in setupFragments, so tab i
        // matches page i. With one tab or none, the strip is hidden.
        if (bean.getDetailId() != null) {
            tabs.add("详细介绍");
        }
        if (bean.getOutlineId() != null) {
            tabs.add("课程大纲");
        }
        if (bean.getTopicId() != 0) {
            tabs.add("课程互动");
        }
        if (tabs.size() > 1) {
            indicatorContainer.setVisibility(View.VISIBLE);
            CommonNavigator navigator = createTabNavigator(tabs);
            magicIndicator.setNavigator(navigator);
            LinearLayout titleContainer = navigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            if (!indicatorBound) {
                ViewPagerHelper.bind(magicIndicator, viewPager);
                indicatorBound = true;
            }
        } else {
            indicatorContainer.setVisibility(View.GONE);
        }
    }

    @NonNull
    public final CommonNavigator createTabNavigator(ArrayList<String> tabs) {
        CommonNavigator navigator = new CommonNavigator(this);
        // A click on a tab goes to selectTab with the tab's index.
        ScaleNavigatorAdapter adapter = new ScaleNavigatorAdapter(getContext2(), tabs);
        adapter.setTitleColor(R.color.base_39BDFF);
        adapter.setIndicatorColor(R.color.base_39BDFF);
        adapter.setItemClickListener(this::selectTab);
        navigator.setAdapter(adapter);
        return navigator;
    }

    public final void setupFragments(PreCourseDetailBean bean) {
        if (bean == null) {
            return;
        }
        // Old pages are removed one transaction each. commitAllowingStateLoss lets a reload that
        // arrives after onSaveInstanceState proceed without an IllegalStateException.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            for (Fragment fragment : fragments) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
            fragments.clear();
        }
        //加入fragment
        if (bean.getDetailId() != null) {
            CourseDescInstanceBean cdisBean = new CourseDescInstanceBean();
            cdisBean.setUrl(buildDetailUrl(bean));
            cdisBean.setLocation(3);
            cdisBean.setCourseId(bean.getCourseId());
            CourseDescFragment detailFragment = CourseDescFragment.newInstance(cdisBean);
            fragments.add(detailFragment);
        }
        if (bean.getOutlineId() != null) {
            String outlineUrl = buildOutlineUrl(bean);
            CourseDescFragment outlineFragment = CourseDescFragment.newInstanceWithUrl(outlineUrl);
            fragments.add(outlineFragment);
        }
        if (bean.getTopicId() != 0) {
            MathInteractionFragment courseInteractionFragment = MathInteractionFragment.newInstance(bean.getTopicId());
            fragments.add(courseInteractionFragment);
        }
        // A new adapter is set only when at least one page exists. Its getItem and getCount read
        // the shared fragments list.
        if (!fragments.isEmpty()) {
            LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(ViewGroup container, int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            };
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * For example, courseId 12 and detailId 34 give the base URL +
     * "knowledge/app/detail?courseId=12&detailId=34", followed by "&frontCover=" and the
     * URI-encoded cover URL when there is one.
     */
    public final String buildDetailUrl(PreCourseDetailBean bean) {
        StringBuilder detailBuilder = new StringBuilder();
        detailBuilder.append(ApiUrls.baseUrl());
        detailBuilder.append("knowledge/app/detail?");
        detailBuilder.append("courseId=").append(bean.getCourseId());
        detailBuilder.append("&detailId=").append(bean.getDetailId());

        // A null or empty cover list throws here. The exception is logged and the URL is returned
        // without frontCover.
        try {
            String frontCover = bean.getFrontCoverList().get(0).getPicUrl();
            if (!TextUtils.isEmpty(frontCover)) {
                detailBuilder.append("&frontCover=").append(Uri.encode(frontCover));
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        return detailBuilder.toString();
    }

    /**
     * Same shape as buildDetailUrl, but outlineId fills the detailId parameter.
     */
    public final String buildOutlineUrl(PreCourseDetailBean bean) {
        StringBuilder outlineBuilder = new StringBuilder();
        outlineBuilder.append(ApiUrls.baseUrl());
        outlineBuilder.append("knowledge/app/detail?");
        outlineBuilder.append("courseId=").append(bean.getCourseId());
        outlineBuilder.append("&detailId=").append(bean.getOutlineId());
        try {
            String frontCover = bean.getFrontCoverList().get(0).getPicUrl();
            if (!TextUtils.isEmpty(frontCover)) {
                outlineBuilder.append("&frontCover=").append(Uri.encode(frontCover));
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return outlineBuilder.toString();
    }

    public final void setupBanner(List<FrontCoverListBean> list) {
        // A null list becomes an empty one, so the banner gets a count of 0. Each load replaces
        // the adapter.
        if (list == null) {
            list = new ArrayList<>();
        }
        bannerAdapter = new MathCourseDetailBannerAdapter(this, this);
        bannerAdapter.setData(list);
        courseViewPager.setAdapter(bannerAdapter, list.size());
        courseViewPager.setScrollListener(this);
    }

    public final void requestFreeCoupon(PreCourseDetailBean courseInfoBean) {
        // Coupons load only for a logged-in user on an unbought course with hasFree 2, the same
        // state that shows the buy box.
        if (!courseInfoBean.isBuy() && courseInfoBean.getHasFree() == 2 && UserPrefs.isLogin()) {
            presenter.loadCoupons();
        }
    }

    public final void bindBasicInfo(PreCourseDetailBean courseInfoBean, TrailCampSubscribeInfo trailCampInfoBean) {

        headImage.bindAvatars(courseInfoBean.getHeaderUrls());

        if (courseInfoBean.getTitle() != null) {
            titleBar.setTitleName(courseInfoBean.getTitle());
            titleView.setText(courseInfoBean.getTitle());
        }
        // A null or empty title hides the view. A null title also leaves the title bar text
        // unchanged.
        titleView.setVisibility(courseInfoBean.getTitle() == null || TextUtils.isEmpty(courseInfoBean.getTitle()) ? View.GONE : View.VISIBLE);
        if (courseInfoBean.getSubtitle() != null) {
            subtitleView.setText(courseInfoBean.getSubtitle());
        }
        subtitleView.setVisibility(courseInfoBean.getSubtitle() == null || TextUtils.isEmpty(courseInfoBean.getSubtitle()) ? View.GONE : View.VISIBLE);
        // The subscriber line is hidden when the text is null, empty or exactly "0".
        if (courseInfoBean.getSubscribersStr() != null && !TextUtils.isEmpty(courseInfoBean.getSubscribersStr())
                && !courseInfoBean.getSubscribersStr().equals("0")) {
            introductionLayout.setVisibility(View.VISIBLE);
            introductionView.setText(courseInfoBean.getSubscribersStr());
        } else {
            introductionLayout.setVisibility(View.GONE);
        }
        // Only hasFree 1 enables the direct order in buyCourse.
        boolean buttonState = courseInfoBean.getHasFree() == 1;
        presenter.setCouponsEnabled(buttonState);
        bottomView.bindNewStyle(courseInfoBean.isBuy(), courseInfoBean.getSubscribersStr(), trailCampInfoBean, this, this.experienceType);
    }

    @Override
    public void showUnpaidTrade() {
        Dialog dialog = new Dialog(MathCourseDetailActivity.this, R.style.EvaPopDialog);
        DialogYellowTwoView dialogView = (DialogYellowTwoView) View.inflate(MathCourseDetailActivity.this, R.layout.base_dialog_common_yellow_two_view, null);
        dialogView.setTitle(R.string.math_notice);
        dialogView.setNoticeTextOne(R.string.math_has_no_pay_desc);
        dialogView.setNoticeTextTwoVisibility(View.GONE);
        dialogView.setBtnLeft(R.string.math_cancel);
        dialogView.setBtnRight(R.string.math_go_trade);
        dialogView.setOnBtnClickListener(new DialogYellowTwoView.OnBtnClickListener() {
            @Override
            public void onSureClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Opens the unpaid trade list with REQUEST_CODE_SUCCESS, so returning from it
                // reloads the course.
                PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "trade/list?tabCode=1").navigation(MathCourseDetailActivity.this, REQUEST_CODE_SUCCESS);
            }

            @Override
            public void onCancelClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    public void showNoUnpaidTrade() {
        // With the member config, the user goes to the trade-check page with code 411. Otherwise,
        // if the presenter holds coupons and the detail is loaded, the coupon picker opens with
        // the sale price, or the original price when the sale price is 0. In any other case the
        // course is ordered with no coupon.
        if (AppPreferences.isMemberConfig()) {
            startPurchase();

        } else {
            if (!CollectionUtils.isCollectionEmpty(presenter.getCoupons()) && presenter.getCourseDetail() != null) {
                long displayPrice = presenter.getCourseDetail().getSalePrice() == 0 ? presenter.getCourseDetail().getOriginalPrice() : presenter.getCourseDetail().getSalePrice();

                showCouponPopup(courseId, presenter.getCoupons(), displayPrice);
            } else {
                //触发购买
                showLoading("加载中,请稍候...");
                presenter.buyCourse(courseId, null, channelCode);
            }
        }
    }

    public final void startPurchase() {
        PostcardRouter.buildTradeCheckRoute(courseId, 4, channelCode)
                .navigation(this, REQUEST_CODE_FREE);
    }

    /**
     * Dims the window to 0.7 alpha while the popup is open. The dismiss listener restores it to 1.
     */
    public void showCouponPopup(long courseId, ArrayList<KnowledgeCouponsBean> list, long price) {
        CouponPopWindow couponPopWindow = new CouponPopWindow(this, list, courseId, this, price, 5);
        couponPopWindow.showAtLocation(bottomView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        couponPopWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    public void showLoading(String message) {
        // The loading dialog can be cancelled by the user.
        LoadingDialog.showLoadingAsync(this, message);
        LoadingDialog.setCancelableFlag(true);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void showBuyResult(BuyBoxCourseBean bean) {
        // Kept for showNoCredit. isFree together with isGive opens the gift page, and isFree alone
        // reloads and opens the learning loader as bought. Anything else opens the cashier with
        // request code 400.
        buyBoxCourse = bean;
        boolean isFree = bean.getIsFree() == 1;
        boolean isGift = bean.getIsGive() == 1;
        if (isFree) {
            if (isGift) {
                //跳转页面去领取礼物
                MathRouter.buildReceiveGiftPostcard(bean.getCourseId())
                        .navigation(this, ACTIVITY_REQUEST_LOGIN);
            } else {
                refreshData();
                MathRouter.buildLoadingPostcard(true, courseId).navigation();
            }
        } else {
            // 跳转到支付中心
            PayRouter.payCashierRoute(2, bean.getOrderNo())
                    .navigation(this, REQUEST_CODE_BUY);
        }
    }

    @Override
    public void showErrorTip(String error) {
        showToast(error);
        setStatusBarForState(true);
    }

    @Override
    public void showError(String error) {
        ToastUtils2.showDefaultToast(error);
    }

    @Override
    public void showCourseListDialog() {
        // Needs a loaded detail with a non-empty course list. Otherwise the tap does nothing and
        // nothing is tracked.
        if (presenter.getCourseDetail() != null && presenter.getCourseDetail().getCourseList() != null && !CollectionUtils.isCollectionEmpty(presenter.getCourseDetail().getCourseList())) {
            courseListDialog = new ChangeLevelDialog.Builder(this).setListener(this)
                    .setTitle("数学盒子")
                    .setCourseId(presenter.getCourseDetail().getCourseId())
                    .setCourses(presenter.getCourseDetail().getCourseList())
                    .setCancelable(true)
                    .setMarginBottom(ScreenUtils.intDpToPx(61))
                    .setMarginLeft(ScreenUtils.intDpToPx(25))
                    .create();
            courseListDialog.show();
            Tracker.ElementTracker.trackClick("切换", getPageTitle(), "数学盒子详情页");
        }
    }

    @Override
    public void onContainerClicked() {
        if (courseListDialog != null) {
            courseListDialog.dismiss();
        }
    }

    @Override
    public void onLevelSelected(int position) {
        if (courseListDialog != null) {
            courseListDialog.dismiss();
        }
        if (presenter == null || presenter.getCourseDetail() == null || presenter.getCourseDetail().getCourseList() == null || presenter.getCourseDetail().getCourseList().size() < position) {
            return;
        }
        // Overwriting courseId and reloading switches the page in place instead of opening a new
        // activity.
        courseId = presenter.getCourseDetail().getCourseList().get(position).getCourseId();
        loadCourseData();
    }

    @Override
    public void onNameClicked() {
        if (courseListDialog != null) {
            courseListDialog.dismiss();
        }
        MathRouter.buildMathBoxPostcard().navigation();
    }

    @Override
    public void showCredit(QueryTradeCreditRes result) {
        IntegralDialogHelper.postIntegralMessage(this, result.isFirstOrder() ? "恭喜你获得双倍积分" : "已获得积分", result.getCreditValue());
        // After 2000 ms the integral dialog is closed and the gift check in showNoCredit runs.
        pageHandler.postDelayed(this::afterCreditReward, 2000);
    }

    @Override
    public void showNoCredit() {

        // Does nothing when no buy result is held. Only a gift course opens the receive-gift page.
        if (buyBoxCourse == null) {
            return;
        }
        if (buyBoxCourse.getIsGive() == 1) {

            MathRouter.buildReceiveGiftPostcard(buyBoxCourse.getCourseId())
                    .navigation(this, ACTIVITY_REQUEST_LOGIN);
        }
    }

    public final void showReceiveDialog(boolean isGift, String orderNo) {
        // Dismisses and drops any earlier reminder so that only one exists at a time.
        if (pendingDialog != null) {
            if (pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            }
            pendingDialog = null;
        }
        UpperLimitAuditionDialog.Builder builder = new UpperLimitAuditionDialog.Builder(this);
        builder.setTitleText(isGift ? "您有一份赠品礼包尚未领取，快来领取吧~" : "您的课程教具未领取，快来领取吧~");
        builder.setIntroText(isGift ? "领取赠品礼包" : "领取课程教具");
        builder.setHeightDp(168);
        builder.setCanceledOnTouchOutside(false);
        builder.setListener(new UpperLimitAuditionDialog.ButtonListener() {
            @Override
            public void onAction() {
                if (pendingDialog.isShowing()) {
                    pendingDialog.dismiss();
                }
                // The tool reminder opens the receive-gift page with courseId. The gift-package
                // reminder opens the page that also takes the order number.
                if (!isGift) {
                    MathRouter.buildReceiveGiftPostcard(courseId).navigation();

                } else {

                    MathRouter.buildGiftPostcardByCourseName(orderNo, courseId, true).navigation();
                }
            }

            @Override
            public void dismiss() {

            }
        });
        pendingDialog = builder.build();
        pendingDialog.show();
    }

    @Override
    public void onCouponResult(String couponId, String subbizId) {
        // The chosen coupon id is passed to buyCourse. showBuyResult handles the outcome.
        showLoading("加载中,请稍候...");
        presenter.buyCourse(courseId, couponId, channelCode);
    }

    @Override
    public void onCustomerService() {
        // The online service page opens through GuestNavigator with ACTIVITY_REQUEST_LOGIN as the
        // request code.
        GuestNavigator.INSTANCE.route(ACTIVITY_REQUEST_LOGIN, this::openOnlineService, true, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A paid return needs the matching request and result pair plus the success flag, and it
        // reloads before asking for credit. Code 3 and the trade-list code only reload.
        if (((requestCode == REQUEST_CODE_BUY && resultCode == RESULT_CODE_BUY) || (requestCode == REQUEST_CODE_FREE && resultCode == RESULT_CODE_FREE)) && data.getBooleanExtra("extra_pay_success", false)) {
            PayTradeBean payTradeBeanExtra = (PayTradeBean) data.getSerializableExtra("extra_payTradeBean");
            refreshData();
            handlePayTrade(payTradeBeanExtra);
        } else if (requestCode == 3) {
            refreshData();
        } else if (requestCode == REQUEST_CODE_SUCCESS) {
            refreshData();
        }
    }

    public final void handlePayTrade(PayTradeBean payTradeBean) {
        // Credit is queried only for a positive trade id. A missing or zero id skips the credit
        // dialog and the gift follow-up.
        if (payTradeBean != null && payTradeBean.getTradeId() > 0) {
            presenter.queryTradeCredit(payTradeBean);
        }
    }

    @Override
    public void onPurchaseClick() {
        // buyCourse runs through GuestNavigator.route rather than directly.
        GuestNavigator.INSTANCE.route(ACTIVITY_REQUEST_LOGIN, this::buyCourse, false, null);
    }

    @Override
    public void pauseVideo() {
        if(bannerAdapter != null) {
            bannerAdapter.releaseVideo();
        }
    }

    @Override
    public void onEnterOrTrial(boolean isPay) {
        GuestNavigator.INSTANCE.route(ACTIVITY_REQUEST_LOGIN, () -> startLearningOrTrial(isPay), true, null);
    }

    private void startLearningOrTrial(boolean isPay) {
        if (presenter != null && presenter.getCourseDetail() != null) {
            PreCourseDetailBean courseInfo = presenter.getCourseDetail();
            boolean isBuy = courseInfo.isBuy();
            // Unclaimed items take precedence over entering the course. The learning loader
            // receives isBuy from the loaded detail.
            if (courseInfo.isDisplayAddress()) {
                showReceiveDialog(false, courseInfo.getOrderNo());
            } else if (courseInfo.isDisplayGiftPackage()) {
                showReceiveDialog(true, courseInfo.getOrderNo());
            } else {
                MathRouter.buildLoadingPostcard(isBuy, courseId).navigation();
            }
            // The label depends on isPay, while the route above depends on isBuy.
            Tracker.ElementTracker.trackClick(isPay ? "进入学习" : "试学", presenter.buildCourseStatusText(experienceType), "数学盒子详情页");
        }
    }

    @Override
    public void onAddTrialCamp() {
        // joinExperienceCamp runs through GuestNavigator.route.
        GuestNavigator.INSTANCE.route(ACTIVITY_REQUEST_LOGIN, this::joinExperienceCamp, false, null);
    }

    private void joinExperienceCamp() {
        // Records the click with the current course status text.
        Tracker.ElementTracker.trackClick("加入体验营", presenter.buildCourseStatusText(experienceType), "数学盒子详情页");
    }
    private void afterCreditReward() {
        // Closes the credit dialog shown by showCredit, then runs the gift check.
        IntegralDialogHelper.dismissIntegralDialog();
        showNoCredit();
    }

    public final String getStageTitle() {
        // Finds the course-list entry whose id equals the loaded detail's id. Without a detail the
        // id is 0 and the list is null, so the fixed fallback label is returned. A matched entry
        // with a null title gives an empty string.
        PreCourseDetailBean courseInfo = presenter.getCourseDetail();
        long currentCourseId = courseInfo == null ? 0 : courseInfo.getCourseId();
        List<CourseListBean> courseList = courseInfo == null ? null : courseInfo.getCourseList();
        CourseListBean currentCourse = null;
        if (courseList != null && !courseList.isEmpty()) {
            for (CourseListBean course : courseList) {
                if (course.getCourseId() == currentCourseId) {
                    currentCourse = course;
                    break;
                }
            }
        }
        String title = currentCourse != null ? currentCourse.getTitle() : "不能确定阶段";
        if (title == null) {
            title = "";
        }
        return title;
    }

    /**
     * Delivered on the main thread. Any MathReceiveEvent reloads the current course.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyCourseSuccess(MathReceiveEvent receiveEvent) {
        refreshData();
    }

    @Override
    public void onTagsChanged(int courseId, List<String> tags) {
        // Opens the preview route for the given id and tags.
        PostcardRouter.buildPreviewRoute(courseId, (ArrayList<String>) tags).navigation(this);
    }

    public final String getPageTitle() {
        // The box name plus the stage title of the current level, used as the tracked page title.
        return "数学盒子" + getStageTitle();
    }

}
