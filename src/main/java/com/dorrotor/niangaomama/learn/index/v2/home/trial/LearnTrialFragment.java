/*
 * Shows the page a user sees before buying the course: a collapsing header with a video, title and
 * customer-service entry, a three-tab pager of trial lessons, introduction and records, and a
 * bottom buy button. onCreate builds the presenter, the pop chain and the placeholder dialog
 * listener. onViewCreated wires the views, tabs and pager and then calls presenter.initData, whose
 * result comes back through showEarlyPreSaleConfig to fill the video, titles, buy count, resource
 * pop and float. App bar offset changes gate the pager's scroll behavior and the toolbar's
 * visibility. Back, close and refresh actions go to the CourseCallback from setLearnPresenter, so
 * it must be set before any of them can fire.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.EarlyPreSaleConfigRes;
import com.dorrotor.base_lib.net.res.learn.EarlySwitchBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.niangaomama.learn.index.PlaceHolderController;
import com.dorrotor.niangaomama.learn.index.PlaceHolderDialog;
import com.dorrotor.niangaomama.learn.index.helper.LearnHomeToolBar;
import com.dorrotor.niangaomama.learn.index.intro.ECEIntroFragment;
import com.dorrotor.niangaomama.learn.index.pop.PelroRiaTrialPopChain;
import com.dorrotor.niangaomama.learn.index.record.ECERecordFragment;
import com.dorrotor.niangaomama.learn.index.record.bean.ECEHomeRecordShareBean;
import com.dorrotor.niangaomama.learn.index.v2.home.HomeDataManager;
import com.dorrotor.niangaomama.learn.index.v2.home.LearnTag;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.ObreVioFragment;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dyp.com.library.nico.view.NicoVideoView;

import tracker.AnalyticsTracker;
import app.trace.PageNodeReporter;
import app.trace.SimpleNodeReporter;
import app.config.ApiUrls;
import app.config2.AppConfig;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.player.source.KnowledgeVideoSource;
import learn.callback.CourseCallback;
import learn.EarlyEducationTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

public class LearnTrialFragment extends BaseStatusFragment implements AppBarLayout.OnOffsetChangedListener, LearnTrialView, View.OnClickListener, LearnTrialPageListener {
    /**
     * Built from Class.toString plus a suffix. It records through AppConfig that the float was
     * closed, and showEarlyPreSaleConfig reads it to keep the float hidden.
     */
    public static final String placeHolderKey = String.valueOf(LearnTrialFragment.class) + "placeHolder";

    public LearnHomeToolBar toolBar;
    public String entrySource;

    public CourseCallback learnPresenter;

    public PelroRiaTrialPopChain popChain;

    public NicoVideoBuilder videoBuilder;
    public NicoVideoView videoView;
    public TextView titleText;
    public TextView subTitleText;
    public LinearLayout customerLayout;

    /**
     * Filled once in onViewCreated in the same order as titles: trial lessons, introduction,
     * records. The pager adapter and the switch in trackTabSelected rely on that index order.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public LearnTrialTabAdapter titleAdapter;

    public PlaceHolderController placeHolderDialog;
    public PlaceHolderDialog.PlaceHolderDialogListener popListener;

    public ViewPager viewPager;
    public ECEIntroFragment introFragment;

    public TextView buyCountText;

    public GetPlaceHolderRes placeHolderRes;
    public PlaceHolderView placeHolderView;

    /**
     * Assigned in onViewCreated and used on every app bar offset change.
     */
    public LearnTrialScrollBehavior scrollBehavior;

    public TrialInitializable presenter;

    /**
     * Stores entrySource on the instance. onViewCreated compares it with one fixed entry string to
     * set the trial-lesson page's flag.
     */
    public static LearnTrialFragment newInstance(String entrySource) {
        LearnTrialFragment fragment = new LearnTrialFragment();
        fragment.entrySource = entrySource;
        return fragment;
    }

    @Override
    public View getStatusTargetView() {
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    public void setLearnPresenter(CourseCallback learnPresenter) {
        this.learnPresenter = learnPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so onSignCountEvent receives LearnTag events; onDestroy unregisters it.
        EventBusHelper.registerIfAbsent(this);
        PelroRiaTrialPopChain.recordPopShown();

        // 初始化 presenter
        this.presenter = new LearnTrialFragmentPresenter(this);

        // The chain reports its check through handlePopCheck. showResourcePop runs it from both
        // back controls.
        popChain = new PelroRiaTrialPopChain(getActivity(), true);
        popChain.setOnCheckListener(this::handlePopCheck);

        // 配置弹窗的监听事件
        popListener = new PlaceHolderDialog.PlaceHolderDialogListener() {
            // Used by the placeholder dialog controller, which showEarlyPreSaleConfig creates only
            // after placeHolderRes has been assigned. A null jump URL is passed on as an empty
            // string.
            @Override
            public void onActionClick(long actionId) {
                Tracker.PelroRiaHome.trackClickMainCourseAd("弹窗");
                String url = TextViewUtils.nullToEmpty(placeHolderRes.getAppJumpUrl());
                H5LinkSkipper.getInstance().dispatchUrl(url);

                // 资源位弹窗
                PageNodeReporter.INSTANCE.reportNode("早教主页-未购", "资源位弹窗", actionId);
            }

            @Override
            public void onAnimationEnd() {

            }
        };

        EarlyEducationTracker.INSTANCE.trackPageView(false);
    }

    private void handlePopCheck(boolean canShow) {
        // Only a negative check acts here, closing the page through learnPresenter.onFinish; a
        // positive one leaves the page open.
        if (!canShow) {
            learnPresenter.onFinish();
        }
    }

    public void showResourcePop() {
        popChain.process();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_ece_home_trial, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);

        // The builder is only dropped, while the video view is released. The try block logs any
        // exception thrown during release so the rest of teardown still runs.
        try {
            if (null != videoBuilder) {
                videoBuilder = null;
            }

            if (null != videoView) {
                videoView.release();
                videoView = null;
            }

            learnPresenter = null;
        } catch (Exception e) {
            NLog.e(e);
        }

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        NLog.info("WY_ECE_LearnTrialFragment", "onOffsetChanged( " + verticalOffset + " ) --> " + ScreenUtils.intDpToPx(44));
        // The range is the app bar's collapsible height in pixels. verticalOffset runs from 0 when
        // fully expanded to minus that range when fully collapsed.
        int maxHeight = appBarLayout.getTotalScrollRange();

        // With a range of 600, offset 0 or -300 keeps scrolling enabled, while -600 disables it.
        if (verticalOffset == 0) {
            // 可以滑动
            scrollBehavior.setScrollEnabled(true);
        } else {
            // verticalOffset 对应高度 == maxHeight 时，说明已经折叠了，此时不能再滑动
            scrollBehavior.setScrollEnabled(Math.abs(verticalOffset) < maxHeight);
        }

        // 修改标题栏的显示效果
        if (null != toolBar) {
            toolBar.setOffsetChanged(appBarLayout.getTotalScrollRange(), verticalOffset);
            // The toolbar appears only after more than 44dp of collapse. At a density of 3 that is
            // 132px, so offset -150 shows it and -100 hides it.
            if (Math.abs(verticalOffset) > ScreenUtils.intDpToPx(44)) {
                toolBar.setVisibility(View.VISIBLE);
            } else {
                toolBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread because it updates tab views. titleAdapter is null until
     * onViewCreated, so events arriving before that are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCountEvent(LearnTag event) {
        if (titleAdapter != null) {
            titleAdapter.setCounts(event.getType(), event.getLabel());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppBarLayout appBarLayout = view.findViewById(R.id.learn_fragment_ece_home_trial_app_bar_layout);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        appBarLayout.addOnOffsetChangedListener(this);
        // The cast assumes the layout gives the app bar a LearnTrialScrollBehavior; any other
        // behavior type throws here.
        scrollBehavior = (LearnTrialScrollBehavior) layoutParams.getBehavior();

        toolBar = view.findViewById(R.id.learn_fragment_ece_home_trial_tool_bar);
        toolBar.setTitleText("年糕妈妈早教盒子");
        toolBar.setShareVisible(false);
        toolBar.setDragBackEnabled(false);
        // Toolbar back runs the pop chain instead of leaving directly. The share callback closes
        // through learnPresenter.
        toolBar.setListener(new LearnHomeToolBar.ToolBarListener() {
            @Override
            public void onBackClick() {
                showResourcePop();
            }

            @Override
            public void onShareClick() {
                learnPresenter.onClose();
            }
        });

        videoView = view.findViewById(R.id.video2);

        ImageView iv_back_ngmm_player_knowledge;
        RelativeLayout iv_share_ngmm_player_knowledge_container;


        iv_back_ngmm_player_knowledge = view.findViewById(R.id.iv_back_ngmm_player_knowledge);
        iv_share_ngmm_player_knowledge_container = view.findViewById(R.id.iv_share_ngmm_player_knowledge_container);

        // The back icon runs the pop chain, and the share container calls reloadTrial.
        RxHelper.clickThrottle(this::showResourcePop, iv_back_ngmm_player_knowledge);
        RxHelper.clickThrottle(this::reloadTrial, iv_share_ngmm_player_knowledge_container);


        titleText = view.findViewById(R.id.learn_fragment_ece_home_trial_title);
        subTitleText = view.findViewById(R.id.learn_fragment_ece_home_trial_sub_title);

        customerLayout = view.findViewById(R.id.learn_fragment_ece_home_trial_customer);
        RxHelper.clickThrottle(this::openPreSaleEntry, customerLayout);

        MagicIndicator magicIndicator = view.findViewById(R.id.learn_fragment_ece_home_trial_magic_indicator);
        // These three titles must stay in the same order as fragments and the cases in
        // trackTabSelected.
        titles.add("试听课");
        titles.add("课程介绍");
        titles.add("记录");

        viewPager = view.findViewById(R.id.learn_fragment_ece_home_trial_viewpager);
        // With three pages and a limit of 3, every page is within the limit of the current one, so
        // all stay attached while tabs change.
        viewPager.setOffscreenPageLimit(3);

        // The isEmpty check keeps a null entrySource from throwing; the flag is true only for one
        // fixed entry string. Each child page receives this fragment as its callback target.
        ObreVioFragment obreVioFragment = ObreVioFragment.newInstance(!TextUtils.isEmpty(entrySource) && entrySource.equals("从早教线下社交课进入"), LearnTrialFragment.this);
        introFragment = ECEIntroFragment.newInstance("", LearnTrialFragment.this);
        ECERecordFragment ECERecordFragment = com.dorrotor.niangaomama.learn.index.record.ECERecordFragment.newInstance(new ECEHomeRecordShareBean(), LearnTrialFragment.this);
        fragments.add(obreVioFragment);
        fragments.add(introFragment);
        fragments.add(ECERecordFragment);

        CommonNavigator commonNavigator = new CommonNavigator(getContext2());
        titleAdapter = new LearnTrialTabAdapter(getActivity());
        titleAdapter.setTitles(titles);
        // Tab clicks go through selectTab, so each click both moves the pager and is tracked.
        // Swipes reach the indicator through the binding below and are not tracked.
        titleAdapter.setOnTitleClickListener(position -> selectTab(position));
        commonNavigator.setAdapter(titleAdapter);
        // Adjust mode spreads the three titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);

        // Returns the instances built above. fragments is not changed after this, so the count
        // stays at three.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // Binding lets pager swipes update the indicator's selected title.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        LinearLayout buy = view.findViewById(R.id.learn_fragment_ece_home_trial_bottom_btn);
        buyCountText = view.findViewById(R.id.learn_fragment_ece_home_trial_bottom_buy_count);
        // The click is handled in onClick, matched by this view's id.
        buy.setOnClickListener(this);


        // 浮窗控件监听
        placeHolderView = view.findViewById(R.id.placeholder);
        // Jumps only when a response with a non-empty URL has been loaded, then reports the node
        // with that response's id.
        placeHolderView.setListener(new PlaceHolderView.PlaceHolderListener() {
            @Override
            public void onJump(PlaceHolderView.PlaceHolderData placeHolderData) {
                AnalyticsTracker.INSTANCE.trackClick("早教主页-未购","浮窗");
                if (placeHolderRes != null && !TextUtils.isEmpty(placeHolderRes.getAppJumpUrl())) {
                    H5LinkSkipper.getInstance().dispatchUrl(placeHolderRes.getAppJumpUrl());

                    // 浮窗
                    SimpleNodeReporter.INSTANCE.reportNode("早教主页-未购", "资源位浮窗", placeHolderRes.getId());
                }
            }

            @Override
            public void onClose(PlaceHolderView.PlaceHolderData placeHolderData) {
                // Marks the float as closed, so the check in showEarlyPreSaleConfig keeps it
                // hidden on later loads.
                AppConfig.putBoolean(placeHolderKey, true);
            }

            @Override
            public void onShow(PlaceHolderView.PlaceHolderData placeHolderData) {

            }
        });
        // Runs once after the first layout, when getLeft is known. The exit length is the distance
        // from the float's left edge to the screen's right edge, for example 1080 - 900 = 180px.
        // The listener then removes itself so later layouts do not rebuild the animator.
        placeHolderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float animatorLength = ScreenUtils.getScreenWidth() - placeHolderView.getLeft();
                placeHolderView.createExitAnimator(animatorLength);
                placeHolderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        // The behavior receives the pager only after the adapter is set.
        scrollBehavior.setViewPager(viewPager);

        // Loading is hidden before the request starts. The result lands in showEarlyPreSaleConfig,
        // which shows either the content or the network error state.
        hideLoading();
        presenter.initData();
    }

    private void reloadTrial() {
        // Makes the same call as refreshTrial and the toolbar share callback:
        // learnPresenter.onClose.
        learnPresenter.onClose();
    }

    private void openPreSaleEntry() {
        learnPresenter.onMessage("老早教售前页");
    }

    @Override
    public void onPageSelected(int page) {
        // Lets child pages move the pager. onPageScrolled below does the same with its index.
        viewPager.setCurrentItem(page);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the bottom buy button is handled: it opens payment confirmation with an empty
        // argument and tracks the click. The auto-track call then runs for every clicked view.
        int id = v.getId();
        if (id == R.id.learn_fragment_ece_home_trial_bottom_btn) {
            LearnRouter.buildPaymentConfirmation("").navigation();
            trackBuyCourse();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 选择标签项
     */
    private void selectTab(int position) {
        // Moves the pager first, then tracks the tab name.
        viewPager.setCurrentItem(position);
        trackTabSelected(position);
    }

    /**
     * 点击标签页后，跟踪埋点管理
     * @param position
     */
    public final void trackTabSelected(int position) {
        // Positions 0 to 2 map to the same names as titles. Any other position leaves the name
        // empty, and nothing is tracked.
        String tabName = "";
        switch (position) {
            case 0: tabName = "试听课"; break;
            case 1: tabName = "课程介绍"; break;
            case 2: tabName = "记录"; break;
            default: break;
        }
        if(!TextUtils.isEmpty(tabName)){
            EarlyEducationTracker.INSTANCE.trackElementClick(false, tabName);
        }
    }

    @Override
    public void onPageScrolled(int index) {
        viewPager.setCurrentItem(index);
    }

    public final void trackBuyCourse() {
        EarlyEducationTracker.INSTANCE.trackElementClick(false, "购买课程");
    }

    @Override
    public void showEarlyPreSaleConfig(EarlyPreSaleConfigRes res) {
        // The presenter passes null when the request fails, so a null response shows the network
        // error instead of content.
        if (null != res) {
            // 底部购买数量
            int totalBuy = res.getTotalBuy();
            if (totalBuy > 0) {
                // The shown count is offset by 10000, so totalBuy 25 formats as 10025. Zero or a
                // negative count hides the text.
                String countText = String.format(getString(R.string.learn_trial_course_buy_count), 10000 + totalBuy);
                buyCountText.setText(countText);
                buyCountText.setVisibility(View.VISIBLE);
            } else {
                buyCountText.setVisibility(View.GONE);
            }

            showContent();
            // Created once and reused across loads. Below, it is pointed at the video view with a
            // source built from detailId, title and head video, set to fullscreen-only with no
            // loop or progress bar, and started.
            if (null == videoBuilder) {
                videoBuilder = new NicoVideoBuilder(getActivity());
            }

            // 视频
            videoBuilder.setVideoView(videoView)
                    .setDataSourceFactory(
                            new KnowledgeVideoSource(
                                    "",
                                    "",
                                    String.valueOf(res.getDetailId()),
                                    res.getTitle(),
                                    false,
                                    VideoAudioTrackBean.BUSINESS_LEARN,
                                    res.getHeadVideo()))
                    .setCoverUrl(res.getHeadVideoCover())
                    .setFullscreenOnly(true)
                    .setLoopPlay(false)
                    .setShowProgress(false)
                    .setShowShareButton(true)
                    .setLandscapeListener(() -> {
                        // Landscape events call refreshTrial, which hands off to
                        // learnPresenter.onClose.
                        refreshTrial();
                    })
                    .setVideoTitle(res.getActivityTitle());
            videoBuilder.start();

            // 标题信息
            titleText.setText(res.getTitle());
            subTitleText.setText(res.getSubTitle());

            // 是否显示客服信息
            if (isCustomServiceEnabled(res.getCustomServiceSwitch())) {
                // Visibility follows isCustomServiceEnabled on the switch JSON from the response.
                customerLayout.setVisibility(View.VISIBLE);
            } else {
                customerLayout.setVisibility(View.GONE);
            }

            // 介绍
            introFragment.setTargetUrl(ApiUrls.educationIntroUrl(res.getDetailId()));

            // 弹窗信息
            placeHolderRes = HomeDataManager.getInstance(getActivity()).getPlaceHolderRes();

            // The controller and its listener are created once. Each load then gives it the
            // placeholder response from HomeDataManager, not from res, and shows it.
            if (null == placeHolderDialog) {
                placeHolderDialog = new PlaceHolderController(getActivity());
                placeHolderDialog.setOnPlaceHolderDialogListener(popListener);
            }

            placeHolderDialog.setPlaceHolderResponse(placeHolderRes);
            placeHolderDialog.showPlaceHolder();

            // 浮窗是否已被关闭过
            boolean placeHolderShowed = AppConfig.getBoolean(placeHolderKey, false);

            // The float shows only when a response exists, its isShow is 1, and the float was not
            // closed before; otherwise it is hidden.
            if (null != placeHolderRes && placeHolderRes.getIsShow() == 1 && !placeHolderShowed) {
                placeHolderView.setVisibility(View.VISIBLE);
                placeHolderView.setPlaceHolderData(new PlaceHolderView.PlaceHolderData(placeHolderRes.getIconUrl(), placeHolderRes.getAppJumpUrl()));
            } else {
                placeHolderView.setVisibility(View.GONE);
            }
        } else {
            showNetError();
        }
    }

    /**
     * 查询客服开关是否开启
     */
    public final boolean isCustomServiceEnabled(String preSaleConfigJson) {
        // Parses the JSON as a list of switches and returns true if any entry is named
        // earlyIndexBeforeBuy with value 1; later entries never reset it. An empty list yields
        // false. An exception is logged and keeps whatever was found before it. Example: entries
        // other=1 then earlyIndexBeforeBuy=1 give true.
        boolean enabled = false;
        try {
            List<EarlySwitchBean> switchBeans = JsonUtils.parseList(preSaleConfigJson, EarlySwitchBean.class);
            if (CollectionUtils.sizeOf(switchBeans) > 0) {
                for (EarlySwitchBean switchBean : switchBeans) {
                    if (switchBean.getName().equals("earlyIndexBeforeBuy") && switchBean.getValue() == 1) {
                        enabled = true;
                    }
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        return enabled;
    }

    private void refreshTrial() {
        // Called by the video's landscape listener; it makes the same call as reloadTrial.
        learnPresenter.onClose();
    }
}
