/*
 * Hosts a web-rendered encyclopedia page inside a JsNavigationBridge, with a category bar, a
 * pull-to-refresh layout, an ad banner and a bobbing tips icon around it. Once the activity
 * exists, onActivityCreated builds the bridge and the presenter, asks for the category index and
 * loads the base page URL. The presenter answers through showCategories, which reloads the page
 * for the selected category, and through showAdPopup. Pull-to-refresh, the event-bus
 * BabyInfoChangeEvent and onBabyInfoChanged all re-request categories via reloadPresenter. The
 * refresh spinner stops either when a page starts loading or when the presenter's request settles.
 */
package com.ralvavan.fushi.home.baike;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.eventbus.EventBusHelper;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.base.BabyDataManager;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryIndexRes;
import com.dorrotor.base_lib.resource.ResourceBannerView;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.ralvavan.fushi.databinding.FushiHomeFragmentEncyclopedicIndexBinding;
import com.ralvavan.fushi.home.baike.widget.BaiKeSuspensionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.config.ApiUrls;

import event.BabyInfoChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import app.exposure2.Tracker;

import app.guest.GuestNavigator;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.resource.AdPopupTrackBuilder;

import scroll.ScrollHelper;

import app.trace.BannerTracker;

public class BaiKeIndexFragment extends BaseFragment implements BaiKeIndexView {

    public FushiHomeFragmentEncyclopedicIndexBinding binding;
    public BaiKeIndexPresenter presenter;
    public JsNavigationBridge webBridge;

    /**
     * The %d placeholder takes a first-level category id, so id 12 yields the base URL plus
     * "parentingChannel/baike/index?parentId=12".
     */
    public final String format = ApiUrls.baseUrl() + "parentingChannel/baike/index?parentId=%d";
    /**
     * Starts as the category-less index page and is overwritten by loadWebPage with the last URL
     * actually sent to the bridge.
     */
    public String url = ApiUrls.baseUrl() + "parentingChannel/baike/index";
    /**
     * Kept so startFloatingAnimation can tell whether an animation is already running and avoid
     * starting a second one.
     */
    public ObjectAnimator translationAnimator;

    /**
     * Optional callback: onAdAction fires when a banner with both ad parts is shown, onAdDismiss
     * when the banner is closed; null means nobody is notified.
     */
    public interface AdPopupListener {
        void onAdAction();
        void onAdDismiss();
    }
    public AdPopupListener adListener;

    public static Fragment newInstance() {
        return new BaiKeIndexFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        binding = FushiHomeFragmentEncyclopedicIndexBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so event delivery follows the fragment's
        // lifetime rather than its view's.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tip icon appears only when this session flag is set; otherwise it keeps its layout
        // visibility.
        if (SessionHelper.isParentChannelTipsShowSelectAge()) {
            startFloatingAnimation();
        }
        
        binding.encyclopedicSuspensionBar.setListener(new BaiKeSuspensionBar.Listener() {
            @Override
            public void onSearchClick() {
                SearchRouter.searchInitial(0, "百科大全首页")
                        .navigation(requireActivity());
            }

            @Override
            public void onCollectionClick() {
                // this::openSilkBag points at the anonymous listener's private method below, which
                // is handed to GuestNavigator as the action to run.
                GuestNavigator.INSTANCE.route(3, this::openSilkBag, true, null);
            }

            @Override
            public void onCategorySelected(CategoryIndexRes.FirstCategoryItem categorySelectItem) {
                // Selecting a category swaps the page for that category's URL and records it in
                // url.
                String newUrl = String.format(format, categorySelectItem.getId());
                loadWebPage(newUrl);
            }

            @Override
            public void onAgeClick() {
                // Tapping the age control dismisses the tip just like tapping the tip itself.
                hideFloatingEntry();
            }

            private void openSilkBag() {
                String url = ApiUrls.baseUrl() + "parentingChannel/mySilkBag";

                PostcardRouter.buildEncodedWebRoute(url).navigation(requireActivity());
            }
        });
        binding.ivTips.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                hideFloatingEntry();
            }
        });
        // Only pull-to-refresh is used; load-more is switched off because the content is a web
        // page.
        binding.refreshLayoutParentChannelEncyclopedic.setEnableLoadMore(false);
        binding.refreshLayoutParentChannelEncyclopedic.setOnRefreshListener(this::onPullRefresh);

        binding.resourceBannerView.setResourceBannerViewListener(new ResourceBannerView.ResourceBannerListener() {
            @Override
            public void onBannerShown(String uniqueKey, Pair<AdPopupHo, AdPopupDetailHo> result) {
                AdPopupHo adPopupHo = result.first;
                AdPopupDetailHo adPopupDetailHo = result.second;
                // View tracking and adListener.onAdAction both require both halves of the pair; a
                // partial pair is ignored.
                if (adPopupHo != null && adPopupDetailHo != null) {
                    Tracker.CommonTracker.trackPopupViewBuilder(AdPopupTrackBuilder
                            .buildViewTrack(uniqueKey, adPopupHo, adPopupDetailHo)
                            .pageTitle("百科大全首页"));
                    if (adListener != null) {
                        adListener.onAdAction();
                    }
                }
            }

            @Override
            public void onBannerClick(String uniqueKey, Pair<AdPopupHo, AdPopupDetailHo> result) {
                AdPopupHo adPopupHo = result.first;
                AdPopupDetailHo adPopupDetailHo = result.second;
                if (adPopupHo != null && adPopupDetailHo != null) {
                    Tracker.CommonTracker.trackPopupClickBuilder(AdPopupTrackBuilder
                            .buildClickTrack(uniqueKey, adPopupHo, adPopupDetailHo)
                            .pageTitle("百科大全首页")
                            .elementName("跳转链接"));
                    // A valid click is recorded twice: once as a popup click and once through
                    // BannerTracker.
                    BannerTracker.INSTANCE.trackBanner("百科大全首页");
                }
            }

            @Override
            public void onBannerClosed(String uniqueKey, Pair<AdPopupHo, AdPopupDetailHo> result) {
                // Unlike show and click, closing tracks the pair without a null check and notifies
                // adListener in every case.
                Tracker.CommonTracker.trackPopupClickBuilder(AdPopupTrackBuilder
                        .buildClickTrack(uniqueKey, result.first, result.second)
                        .pageTitle("百科大全首页")
                        .elementName("关闭"));
                if (adListener != null) {
                    adListener.onAdDismiss();
                }
            }
        });

        // Sets the add-baby guide for the state at view creation; later baby changes update it
        // through onBabyInfoChanged.
        updateHintVisibility();
    }

    /**
     * 启动漂浮动画
     */
    public void startFloatingAnimation() {
        // Makes the tip visible even if the animation below is skipped because one is already
        // running.
        binding.ivTips.setVisibility(View.VISIBLE);

        // Example: duration 1000 ms with repeat count 2 gives three runs, about 3 s, each moving
        // down by 4 dp and back.
        if (translationAnimator == null || !translationAnimator.isRunning()) {
            translationAnimator = ObjectAnimator.ofFloat(binding.ivTips, "translationY", 0f, DensityUtils.intDpToPxWithContext(requireContext(), 4), 0f);
            translationAnimator.setDuration(1000);
            translationAnimator.setRepeatCount(2);
            translationAnimator.setInterpolator(new LinearInterpolator());
            translationAnimator.setRepeatMode(ValueAnimator.RESTART);
            translationAnimator.start();
        }
    }

    /**
     * Hides the tip and stores the shown state as false through SessionHelper.
     */
    public final void hideFloatingEntry() {
        binding.ivTips.setVisibility(View.GONE);
        SessionHelper.setFloatingEntryShown(false);
    }

    /**
     * The guide shows only when GuestNavigator is enabled and no baby info is held; every other
     * case hides it.
     */
    public final void updateHintVisibility() {
        if (GuestNavigator.INSTANCE.isEnabled()) {
            if (BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue() == null) {
                binding.viewAddBabyGuide.setVisibility(View.VISIBLE);
            } else {
                binding.viewAddBabyGuide.setVisibility(View.GONE);
            }
        } else {
            binding.viewAddBabyGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an activity no bridge or presenter is created, so loadWebPage and
        // reloadPresenter later do nothing.
        if (getActivity() == null) return;

        webBridge = new JsNavigationBridge(getActivity()) {
            @Override
            public void onScrollChanged2(int l, int t, int r, int b) {
                super.onScrollChanged2(l, t, r, b);

                // Scrolling down schedules the banner to come back after hiding; scrolling up
                // slides it in immediately.
                if (ScrollHelper.isScrollingDown(t, b)) {
                    binding.resourceBannerView.scheduleShowAfterHide();
                }
                if (ScrollHelper.isScrollingUp(t, b)) {
                    binding.resourceBannerView.slideIn();
                }
            }

            @Override
            public void onWebViewPageStarted(String pageUrl) {
                super.onWebViewPageStarted(pageUrl);

                // A new page starting ends any pull-to-refresh spinner, whatever triggered the
                // load.
                binding.refreshLayoutParentChannelEncyclopedic.finishRefresh();
            }

            @Override
            public void onScrollChanged(int selectPage) {
                super.onScrollChanged(selectPage);
                //使用canScrollVertically方法判断能否继续滑动
                if (webBridge.viewOfWebView().canScrollVertically(-1)) {
                    binding.viewShadow.setVisibility(View.VISIBLE);
                } else {
                    binding.viewShadow.setVisibility(View.GONE);
                }
            }
        };

        // The web view is initialised before being attached to the container.
        webBridge.initWebView();
        webBridge.bindParent(binding.llWebviewContainer);

        presenter = new BaiKeIndexPresenter(this);
        // Both requests start together: the base page appears right away and is replaced once
        // showCategories loads the selected category.
        presenter.loadCategoryIndex(null);
        loadWebPage(url);
    }

    public final void loadWebPage(String url) {
        // Before the bridge exists, the call is dropped and url keeps its old value.
        if (webBridge != null) {
            this.url = url;
            webBridge.loadUrl(this.url);
        }
    }

    @Override
    public void showCategories(CategoryIndexRes categoryIndexRes) {
        // A null response leaves both the page and the category bar unchanged.
        if (categoryIndexRes == null) {
            return;
        }

        // 选中分类信息
        int selectIndex = categoryIndexRes.getFirstCategoryLocationIndex();

        // 分类列表
        List<CategoryIndexRes.FirstCategoryItem> categories = categoryIndexRes.getFirstCategoryList();

        // 加载默认分类
        if (!ListUtils.isCollectionEmpty(categories)) {
            // The server's location index picks the item directly; an index of 2 selects the third
            // category.
            CategoryIndexRes.FirstCategoryItem item = categories.get(selectIndex);
            if (item != null) {
                String url = String.format(format, item.getId());
                loadWebPage(url);
            }
        }

        // The bar is updated with the index and list even when the list is empty, in which case no
        // page reload happens.
        binding.encyclopedicSuspensionBar.showCategoryAt(selectIndex, categories);
    }

    @Override
    public void showAdPopup(Pair<AdPopupHo, AdPopupDetailHo> pair) {
        // A null pair leaves the banner as it was; "APP_WIKI" matches the key the presenter
        // requests.
        if (pair != null) {
            binding.resourceBannerView.setVisibility(View.VISIBLE);
            binding.resourceBannerView.show("APP_WIKI", pair);
        }
    }

    @Override
    public void finishRefresh() {
        binding.refreshLayoutParentChannelEncyclopedic.finishRefresh();
    }

    /**
     * Refresh asks BabyDataManager to update the current baby and reloads categories and ads; the
     * spinner is stopped by the presenter's callbacks or by a page start.
     */
    private void onPullRefresh(RefreshLayout layout) {
        BabyDataManager.INSTANCE.updateCurrentBabyInfo();
        reloadPresenter();
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so reloadPresenter runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyInfoChange(BabyInfoChangeEvent event) {
        reloadPresenter();
    }

    @Override
    public void onBabyInfoChanged(BabyInfo babyInfo) {
        updateHintVisibility();
        reloadPresenter();
    }

    /**
     * presenter stays null until onActivityCreated, so earlier refresh or baby events are ignored.
     */
    public final void reloadPresenter() {
        if (presenter != null) {
            presenter.loadCategoryIndex(null);
        }
    }

    public void setAdListener(AdPopupListener adListener) {
        this.adListener = adListener;
    }
}
