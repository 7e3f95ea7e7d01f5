/*
 * Builds a card-style food home page from a fixed chain of section adapters supplied by
 * FuShiHomePresenter, stacked in a DelegateAdapter on a VirtualLayoutManager. onViewCreated
 * creates the presenter, wires views and listeners, builds the adapter chain and starts loading;
 * the presenter then calls back through the view methods (refreshBabyInfo, showAdPopup,
 * stopRefresh, dismissLoading). Whether a ColumnTabParent host was set selects one of two layouts:
 * a side logo with a bottom cart in the new style, or a suspension bar with cart and search
 * otherwise. The fields scrollOffset, hasContent, sideLogoShown, popupPending and loadCount are
 * shared by the scroll listener, the EventBus handlers and the tracking methods to decide when the
 * side logo fades and when the popup view is reported. EventBus events drive reloads, the cart
 * badge, audio player visibility and the expanded state of the baby info card.
 */
package com.ralvavan.fushi.home.food;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BabyDataManager;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.resource.ResourceBannerView;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.ralvavan.fushi.databinding.FushiHomeFoodFragmentBinding;
import com.ralvavan.fushi.home.food.adapter.BabyInfoAdapter;
import com.ralvavan.fushi.home.food.viewholder.BabyInfoHolder;
import com.ralvavan.fushi.home.food.widget.FoodSuspensionBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.holder.IntHolder;
import event.BabyInfoChangeEvent;
import app.guest.GuestNavigator;
import app.trace.BannerTracker;
import app.trace.DalveRixTracker;
import app.resource.AdPopupTrackBuilder;
import scroll.ScrollChecker;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.ui.callback.WindowFocusListener;
import audio.player.AudioPlayerClient;
import click.ThrottledClickListener;
import columnchild.ChildIdentity;
import columnchild.ColumnTabParent;
import org.greenrobot.eventbus.Subscribe;
import media.glide.ImageLoader;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 辅食主页面
 * 采用 VLayout 框架实现的卡片式布局
 */
@Route(path = "/fushi/home/fragment")
public class FuShiHomeFragment extends BaseFragment implements FoodHomeView, OnRefreshListener, OnLoadMoreListener, ChildIdentity, AudioListPlayerContract.AudioListPlayerListener, WindowFocusListener {

    /**
     * Set in onCreateView; every method that touches views assumes it is already inflated.
     */
    public FushiHomeFoodFragmentBinding binding;
    /**
     * Set in initAudioBehavior; the scroll listener and player callbacks null-check it.
     */
    public AudioPlayerViewBehavior<AudioListPlayerView> audioBehavior;

    /**
     * Told when the resource banner is shown with both popup parts present, and when it is closed.
     */
    public interface AdPopupListener {
        void onPopupViewed();
        void onPopupClosed();
    }

    public void setAdPopupListener(AdPopupListener adPopupListener) {
        this.adPopupListener = adPopupListener;
    }

    public AdPopupListener adPopupListener;
    /**
     * Recreated on each onViewCreated, so adapters and loads always belong to the current view.
     */
    public FuShiHomePresenter presenter;
    public DelegateAdapter delegateAdapter;
    /**
     * Set only through setDeferredHost; a non-null host is what makes isNewStyle true.
     */
    public ColumnTabParent pageHost;

    /**
     * Summed dy since the current scroll listener was attached; compared with scrollThreshold to
     * fade the side logo in or out.
     */
    public int scrollOffset = 0;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * 45 dp converted to pixels by DensityUtils, so the fade point has the same physical distance
     * on every screen density.
     */
    public final int scrollThreshold = DensityUtils.intDpToPx(45);
    /**
     * True only when the baby info adapter has items and the side logo is not expanded; it gates
     * the scroll-driven fade and popup view tracking.
     */
    public boolean hasContent = false;
    /**
     * True between onHostResumed and onHostStopped; popup views are reported only while it holds.
     */
    public boolean popupPending = false;
    /**
     * Counts swallowed calls to countAndShowPopup; once it reaches 1 every later call reports a
     * popup view.
     */
    public int loadCount = 0;
    /**
     * Mirrors the expanded flag from BabyInfoHolder.StateFlag events; while true the scroll
     * listener leaves the side logo alone.
     */
    public boolean sideLogoShown = false; // 悬浮态标记，默认收起


    public static FuShiHomeFragment newInstance() {
        return new FuShiHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties the subscribers to the view's
        // lifetime; the IfAbsent form avoids a second registration when the view is recreated.
        EventBusHelper.registerIfAbsent(this);
        binding = FushiHomeFoodFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only acts if setDeferredHost ran before onCreate; otherwise no search config is saved
        // here.
        if (pageHost != null) pageHost.saveSearchConfig(this, true, 0, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null presenter means the view is being recreated, so the popup counter starts
        // over; on the first creation it is already 0.
        if (presenter != null) loadCount = 0;
        // The presenter must exist before setupRecyclerView, which pulls every section adapter
        // from it, and before loadHomeData.
        presenter = new FuShiHomePresenter(this);
        initContent();
        setupListeners();
        setupRecyclerView();
        presenter.loadHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAudioPlayerVisibility();
        // In the new style the ad popup is requested on each resume; the old style relies on
        // setUserVisibleHint instead.
        if (pageHost != null) presenter.loadAdPopup();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshShopCartNumber();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        updateAudioPlayerVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) updateAudioPlayerVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the first onViewCreated the presenter is null, so early visibility hints do not
        // request the popup.
        if (isVisibleToUser && presenter != null) presenter.loadAdPopup();
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregisterIfPresent(this);
    }

    public final void initContent() {
        initAudioBehavior();
        setupSuspensionBars();
    }

    @Override
    public boolean isNewStyle() {
        return pageHost != null;
    }

    public final void setupRecyclerView() {
        // Also called from onBabyInfoChanged, so each call replaces the layout manager and the
        // whole adapter chain.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // A new layout manager starts at the top, so the running total starts over.
        scrollOffset = 0;
        // Removing the old listener keeps listeners from stacking on rebuild, which would add each
        // dy more than once to scrollOffset.
        if (scrollListener != null) binding.recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (audioBehavior != null) {
                    // A negative dy means the list moved back toward the top; that direction is
                    // passed as the first argument of changeState.
                    boolean scrollDown = dy < 0;
                    audioBehavior.changeState(scrollDown, false, false);
                }
                if (ScrollChecker.shouldHide(dy)) binding.widgetResourceBannerView.scheduleShowAfterHide();
                if (ScrollChecker.shouldShow(dy)) binding.widgetResourceBannerView.slideIn();
                // This is a running total of vertical scroll since the listener was added. It is
                // reset when the layout manager and adapter chain are rebuilt.
                scrollOffset += dy;
                // Example with a 90 px threshold: scroll down 60 then up 30 gives 30, so the logo
                // fades in; scroll on to 120 and it fades out.
                if (isNewStyle() && hasContent && !sideLogoShown) {
                    if (scrollOffset <= scrollThreshold) {
                        // The popup is counted only when the logo is not already showing, so each
                        // reappearance counts once rather than each scroll event.
                        if (!binding.sideLogo.getMShowNow()) countAndShowPopup();
                        binding.sideLogo.fadeIn();
                    } else {
                        binding.sideLogo.fadeOut();
                    }
                }
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);

        delegateAdapter = new DelegateAdapter(layoutManager);
        // The baby info adapter is kept by the presenter across rebuilds; its expansion state is
        // synced with sideLogoShown before it is reused.
        DelegateAdapter.Adapter<?> babyInfoAdapter = presenter.getBabyInfoDelegate();
        if (babyInfoAdapter instanceof BabyInfoAdapter) {
            ((BabyInfoAdapter) babyInfoAdapter).setExpanded(sideLogoShown);
        }
        // The order of addAdapter calls is the on-screen order; baby info sits at index 0, which
        // revealBabyInfo checks for.
        delegateAdapter.addAdapter(babyInfoAdapter);
        delegateAdapter.addAdapter(presenter.createFirstBannerAdapter());
        delegateAdapter.addAdapter(presenter.createFoodMenuAdapter());
        delegateAdapter.addAdapter(presenter.createSecondBannerAdapter());
        delegateAdapter.addAdapter(presenter.createKnowTitleAdapter());
        delegateAdapter.addAdapter(presenter.createFoodKnowAdapter());
        delegateAdapter.addAdapter(presenter.createCookBookTitleAdapter());
        delegateAdapter.addAdapter(presenter.createCookBookAdapter());
        delegateAdapter.addAdapter(presenter.createThirdBannerAdapter());
        delegateAdapter.addAdapter(presenter.createRecipeTitleAdapter());
        delegateAdapter.addAdapter(presenter.createRecipeListAdapter());
        delegateAdapter.addAdapter(presenter.createLoadAllAdapter());
        binding.recyclerView.setAdapter(delegateAdapter);
    }

    public final void initAudioBehavior() {
        audioBehavior = AudioPlayerViewBehavior.from(binding.audioPlayer);
        binding.audioPlayer.setOnAudioListPlayerListener(this);
    }

    public final void setupSuspensionBars() {
        if (isNewStyle()) {
            ImageLoader.with(binding.sideLogo).asGif().load(R.drawable.fushi_child_info_side_logo).into(binding.sideLogo);
            // After one second revealBabyInfo scrolls to the top and restores the baby info card;
            // the side logo view is passed along with the delay.
            RxHelper.runDelayed(this::revealBabyInfo, 1000L, binding.sideLogo);
            binding.bottomShopcart.setVisibility(View.VISIBLE);
            // Both layouts route cart clicks through scheduleOpenShoppingCart, so the guest check
            // and tracking are shared.
            binding.bottomShopcart.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    scheduleOpenShoppingCart();
                }
            });
        } else {
            binding.complementarySuspensionBar.setVisibility(View.VISIBLE);
            binding.complementarySuspensionBar.setListener(new FoodSuspensionBar.SuspensionListener() {
                @Override
                public void onCartClick() {
                    scheduleOpenShoppingCart();
                }

                @Override
                public void onSearchClick() {
                    SearchRouter.searchInitial(0, null).navigation(getActivity());
                    Tracker.CommonTracker.trackElementClickSimple("搜索框", "辅食大全主页", "辅食大全主页");
                }
            });
        }
    }


    public final void setupListeners() {
        // Pull-to-refresh and load-more both call back into this fragment's onRefresh and
        // onLoadMore.
        binding.refreshLayoutParentChannelComplementary.setOnRefreshListener(this);
        binding.refreshLayoutParentChannelComplementary.setOnLoadMoreListener(this);
        binding.widgetResourceBannerView.setResourceBannerViewListener(new ResourceBannerView.ResourceBannerListener() {
            @Override
            public void onBannerClick(String resourceId, Pair<AdPopupHo, AdPopupDetailHo> data) {
                AdPopupHo popup = data.first;
                AdPopupDetailHo detail = data.second;
                // Click tracking needs both popup parts; onBannerClosed tracks with whatever the
                // pair holds and always notifies the listener.
                if (popup != null && detail != null) {
                    Tracker.CommonTracker.trackPopupClickBuilder(AdPopupTrackBuilder.buildClickTrack(resourceId, popup, detail).pageTitle("辅食大全首页").elementName("跳转链接"));
                    BannerTracker.INSTANCE.trackBanner("辅食大全首页");
                }
            }

            @Override
            public void onBannerClosed(String resourceId, Pair<AdPopupHo, AdPopupDetailHo> data) {
                Tracker.CommonTracker.trackPopupClickBuilder(AdPopupTrackBuilder.buildClickTrack(resourceId, data.first, data.second).pageTitle("辅食大全首页").elementName("关闭"));
                if (adPopupListener != null) adPopupListener.onPopupClosed();
            }

            @Override
            public void onBannerShown(String resourceId, Pair<AdPopupHo, AdPopupDetailHo> data) {
                AdPopupHo popup = data.first;
                AdPopupDetailHo detail = data.second;
                if (popup != null && detail != null) {
                    Tracker.CommonTracker.trackPopupViewBuilder(AdPopupTrackBuilder.buildViewTrack(resourceId, popup, detail).pageTitle("辅食大全首页"));
                    if (adPopupListener != null) adPopupListener.onPopupViewed();
                }
            }
        });
    }

    public final void updateAudioPlayerVisibility() {
        // The player is shown only while the client reports looping; changeState is then called
        // with its first and third flags set.
        if (AudioPlayerClient.getInstance().isLooping()) {
            binding.audioPlayer.setVisibility(View.VISIBLE);
            if (audioBehavior != null) audioBehavior.changeState(true, false, true);
        } else {
            binding.audioPlayer.setVisibility(View.GONE);
        }
    }

    public final void trackPageView() {
        Tracker.CommonTracker.trackPageView("辅食大全主页", "辅食大全主页");
    }

    public final void trackPopupView() {
        // Called from countAndShowPopup and onHostResumed; both conditions must hold, so a report
        // needs content and a resumed host.
        if (hasContent && popupPending) {
            CommonPopupViewBean.Builder builder = new CommonPopupViewBean.Builder()
                    .popupPosition("辅食大全主页")
                    .popupType("辅食卡通小人");
            // Without a host the page title is an empty string.
            Tracker.CommonTracker.trackPopupViewBuilder(builder.pageTitle(pageHost != null ? pageHost.getTabNameFor(this) : ""));
        }
    }

    // 第一次调用只计数，之后才上报弹窗曝光
    public final void countAndShowPopup() {
        // First call moves loadCount from 0 to 1 and reports nothing; for example refreshBabyInfo
        // followed by a scroll reappearance reports only on the second.
        if (loadCount >= 1) {
            trackPopupView();
        } else {
            loadCount++;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Baby info is refreshed first so the reload uses the current baby.
        BabyDataManager.INSTANCE.updateCurrentBabyInfo();
        presenter.loadHomeData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // When no more recipes remain, the load-more spinner is stopped here because the presenter
        // is not called.
        if (presenter.hasMoreRecipes()) {
            presenter.loadMore();
        } else {
            binding.refreshLayoutParentChannelComplementary.finishLoadMore();
            ToastUtils.showDefaultToast("没有更多食谱啦～");
        }
    }

    @Override
    public void showAdPopup(Pair<AdPopupHo, AdPopupDetailHo> data) {
        // Null data leaves the banner view as it was; it is not hidden.
        if (data != null) {
            binding.widgetResourceBannerView.setVisibility(View.VISIBLE);
            binding.widgetResourceBannerView.show("APP_COMP_FOOD", data);
        }
    }


    @Override
    public void refreshBabyInfo() {
        DelegateAdapter.Adapter<?> adapter = presenter.getBabyInfoDelegate();
        // Without a baby info adapter neither hasContent nor the side logo changes.
        if (adapter == null) return;

        if (isNewStyle()) {
            // For example one item and a collapsed logo gives true, so the logo shows; an expanded
            // logo or zero items hides it.
            hasContent = adapter.getItemCount() != 0 && !sideLogoShown;
            binding.sideLogo.setVisibility(hasContent ? View.VISIBLE : View.GONE);
            // Each baby info refresh counts toward or triggers a popup view report.
            countAndShowPopup();
        }
    }


    public final void scheduleOpenShoppingCart() {
        // openShoppingCart is passed as a callback; whether and when it runs is decided by
        // GuestNavigator.route.
        GuestNavigator.INSTANCE.route(3, this::openShoppingCart, true, null);
    }

    private void openShoppingCart() {
        RouteHelper.buildCartPage().navigation(getActivity());
        Tracker.CommonTracker.trackElementClickSimple("购物车", "辅食大全主页", "辅食大全主页");
        DalveRixTracker.instance.trackCartEntry();
    }

    public final void refreshShopCartNumber() {
        // The ARouter lookup may return null, in which case the badge is not updated.
        IMallService mallService = ARouter.getInstance().navigation(IMallService.class);
        if (mallService != null) mallService.updateShopCartNumber();
    }

    @Override
    public Context getContext2() {
        return getActivity();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void dismissLoading() {
        // Only load-more is finished here; stopRefresh handles the pull-to-refresh spinner.
        binding.refreshLayoutParentChannelComplementary.finishLoadMore();
    }

    @Override
    public void onHostResumed() {
        // Marks the popup as eligible and reports at once if content is already present.
        popupPending = true;
        trackPopupView();
    }

    @Override
    public void onHostStopped() {
        popupPending = false;
    }

    @Override
    public void setDeferredHost(ColumnTabParent host) {
        pageHost = host;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyInfoChange(BabyInfoChangeEvent event) {
        // Reloads data into the existing adapter chain without rebuilding it.
        presenter.loadHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartNumberChangeEvent(IntHolder holder) {
        // Both cart widgets are updated, though only the one for the current layout was made
        // visible.
        binding.complementarySuspensionBar.setCartNumber(holder.getValue());
        binding.bottomShopcart.setNumber(holder.getValue());
    }

    @Override
    public void onPlayerClosed() {
        if (audioBehavior != null) audioBehavior.changeState(false, true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusEvent(AudioChangeEvent event) {
        // Only action codes 1 and 15 are handled; code 1 also refreshes the player view before the
        // visibility check, and other codes are ignored.
        if (event.getAction() == 1) {
            binding.audioPlayer.refreshFromPlayer();
            updateAudioPlayerVisibility();
        } else if (event.getAction() == 15) {
            updateAudioPlayerVisibility();
        }
    }

    @Override
    public void stopRefresh() {
        binding.refreshLayoutParentChannelComplementary.finishRefresh();
        // In the new style the host decides when the page view is tracked; in that branch pageHost
        // is non-null because isNewStyle checks it.
        if (isNewStyle()) pageHost.trackWhenVisible(this, this::trackPageView);
        else trackPageView();
    }

    @Override
    public void onBabyInfoChanged(BabyInfo babyInfo) {
        super.onBabyInfoChanged(babyInfo);
        // The adapter chain is rebuilt before the reload, which also resets scrollOffset to 0.
        setupRecyclerView();
        presenter.loadHomeData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSideLogo(BabyInfoHolder.StateFlag stateFlag) {
        // Side logo state is ignored outside the new style.
        if (!isNewStyle()) return;
        if (stateFlag != null) {
            // Updated before refreshBabyInfo because hasContent is derived from it.
            sideLogoShown = stateFlag.expanded;
            // 刷新宝宝信息状态和 side logo 显示
            refreshBabyInfo();
            if (!stateFlag.expanded) {
                // 收起时移除宝宝信息卡片
                binding.recyclerView.post(() -> removeBabyInfoAdapter());
            }
            // The element name records whether the card was expanded or collapsed.
            CommonPopupClickBean.Builder builder = new CommonPopupClickBean.Builder()
                    .elementName(sideLogoShown ? "跳转链接" : "关闭展示内容")
                    .popupPosition("辅食大全主页")
                    .popupType("辅食卡通小人");
            Tracker.CommonTracker.trackPopupClickBuilder(builder.pageTitle(pageHost != null ? pageHost.getTabNameFor(this) : ""));
        }
    }

    private void revealBabyInfo() {
        // The presenter's adapter is reinserted because onShowSideLogo may have removed it from
        // the chain when collapsed.
        DelegateAdapter.Adapter<?> adapter = presenter.getBabyInfoDelegate();
        if (adapter instanceof BabyInfoAdapter) {
            // 回到顶部，显示宝宝信息
            binding.recyclerView.scrollToPosition(0);
            // 首位不是宝宝信息 Adapter 时将其加回首位
            if (!(delegateAdapter.findAdapterByIndex(0) instanceof BabyInfoAdapter)) {
                delegateAdapter.addAdapter(0, adapter);
            }
            // 刷新宝宝信息卡片
            BabyInfoAdapter babyInfoAdapter = (BabyInfoAdapter) adapter;
            babyInfoAdapter.refreshHolder();
            // 隐藏side logo
            binding.sideLogo.setVisibility(View.GONE);
        }
    }

    private void removeBabyInfoAdapter() {
        if (delegateAdapter != null) {
            // Removes the presenter's baby info adapter from the current chain; setupRecyclerView
            // or revealBabyInfo can add it back.
            delegateAdapter.removeAdapter(presenter.getBabyInfoDelegate());
        }
    }
}
