/*
 * Shows a page built from a server-side component list. The presenter loads a page description,
 * and onPageDataReceived turns its components into adapters stacked in one RecyclerView through a
 * DelegateAdapter; when the list is empty or setup throws, the page switches to a web view
 * instead. A scroll listener drives several things from each scroll: the running scroll distance,
 * showing or hiding the audio player and placeholder, the group-buy barrage's visibility,
 * per-component visible-range callbacks and load-more. EventBus events for payment, recommendation
 * switch, cart count, like state and coupon banner trigger reloads or local updates; registration
 * happens in onAttach and is undone in onDestroy and onDetach. Subclasses supply the layout, page
 * source and page type, and override hooks such as getShopCartToolbar and isAudioPlayerEnabled.
 */
package com.ralvavan.niangaomama.synetro;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import synetro.builder.SyneTroAdapterFactory;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.JsonObject;
import com.dorrotor.base_lib.base.BabyDataManager;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.bean.SyneTroDataVo;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.link.DeepLinkManager;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroCouponBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.groupbuy.GroupBuyUserBean;
import com.dorrotor.base_lib.synetro.groupbuy.SyneTroGroupBuyDataManager;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.IMallService;
import com.dorrotor.base_lib.tracker.bean.app.SyneTroViewBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ColorsUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.CouponFloatingBannerManager;
import com.dorrotor.base_lib.utils.CouponToolFloatingBannerShowEvent;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.MainHomePlaceHolderViewHelper;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.ToolbarShopCartView;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.dorrotor.lib.base.BaseMediaControlFragment;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.blackcardcenter.viewmodel.MicroMemberRightsViewModel;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.bottomtab.MicroBottomTabBean;
import com.ralvavan.niangaomama.synetro.component.bottomtab.MicroBottomTabItemBean;
import com.ralvavan.niangaomama.synetro.component.bottomtab.MicroBottomTabView;
import com.ralvavan.niangaomama.synetro.component.headbar.HomeHeaderView;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.MallNavPageState;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net.HomePageNavBarDataManager;
import com.ralvavan.niangaomama.synetro.component.nico60.MicroNico60Adapter;
import com.ralvavan.niangaomama.synetro.component.nico60.Nico60StateHolder;
import com.ralvavan.niangaomama.synetro.component.nicoradio.MicroNicoRadioAdapter;
import com.ralvavan.niangaomama.synetro.component.nicoradio.MicroNicoRadioExecutor;
import com.ralvavan.niangaomama.synetro.component.storeyfloor.FloorScrollController;
import com.ralvavan.niangaomama.synetro.component.storeyfloor.FloorView2;
import com.ralvavan.niangaomama.synetro.component.storeyfloor.MicroStoreyBean;
import com.ralvavan.niangaomama.synetro.component.topbanner.ConfigBean;
import com.ralvavan.niangaomama.synetro.shopcart.MicroShopCartPresenter;
import com.ralvavan.niangaomama.synetro.shopcart.ShopCartHost;
import com.ralvavan.niangaomama.synetro.widget.FetchCouponSuccessDialog;
import com.ralvavan.niangaomama.synetro.widget.MicroGroupBuyBarrageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.audioplayer.AudioPlayerController;
import app.cache.CacheStore;
import app.config.ApiUrls;
import app.dialog.CouponDialogManager;
import app.eventbus.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import app.holder.IntHolder;
import app.synetro.MicroCouponListener;
import app.synetro.MicroGoodsClickListener;
import app.synetro.PlayerProgressListener;
import app.garrorex.SyneTroUtils;
import app.garrorex.ScrollListener;
import app.minelin.MicroBottomTabContract;
import app.model2.ToggleState;
import app.player7.PlayerView;
import app.trade2.TradeHolder;

import debounce.DebouncedRunner;

import columnchild.ChildIdentity;
import columnchild.ColumnTabParent;

import event.BindEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Subclasses must supply a layout from getLayoutId that contains the views looked up in
 * onViewCreated (frame, ll_web_container, rv_list, refresh_layout) and the view stubs inflated
 * later for the floor bar and the barrage.
 */
public abstract class SyneTroFragment extends BaseMediaControlFragment
        implements SyneTroView, OnRefreshListener, ShopCartHost, MicroGoodsClickListener,
        PlayerProgressListener, MicroCouponListener, ChildIdentity {

    /**
     * refreshWithThrottle compares this against differences of System.currentTimeMillis, so the
     * unit is milliseconds.
     */
    private static final long REFRESH_THROTTLE_MS = 1000L;
    /**
     * Delay, in milliseconds, between a page delivery and the updateBarrageState call that decides
     * whether the barrage may show.
     */
    private static final long COMPONENT_RENDER_DELAY_MS = 1000L;
    /**
     * Pixel threshold on a single onScrolled dy. The direction hooks fire and barrage visibility
     * is re-checked only past it; for example, dy of 10 or -10 does neither.
     */
    private static final int SCROLL_NEAR_THRESHOLD = 10;

    /**
     * The last page description delivered, kept so that updateBottomTab can read it later. It
     * holds whatever the presenter passed, including null.
     */
    public SyneTroDataVo pageData;
    public String title = null;
    /**
     * Stays 0 until the first page with a non-empty component list arrives.
     */
    public long pageId = 0L;
    /**
     * Adapters for the current page, replaced as a whole on each rebuild. Like events, deep-link
     * updates, feed executor calls and stopNicoRadio all walk this list.
     */
    public List<BaseMicroAdapter> adapters = new ArrayList<>();
    public ViewModelProvider viewModelProvider;
    public SmartRefreshLayout refreshLayout;
    public FrameLayout frameContainer;
    public LinearLayout webContainer;
    public MicroShopCartPresenter shopCartPresenter;
    public RecyclerView recyclerView;
    public DelegateAdapter delegateAdapter;
    public SyneTroPresenter pagePresenter;
    public JsNavigationBridge pageStateHelper;
    public View rootView;
    public MainHomePlaceHolderViewHelper placeHolderHelper;
    public FloorScrollController floorPresenter;
    public IMallService mallService;
    public String deepLink;
    public AudioPlayerController audioPlayer = null;
    /**
     * Components that are told the visible item range on every scroll; clearComponentListeners
     * stops and empties it. It is null until the first build.
     */
    public CopyOnWriteArrayList<ScrollListener> visibleComponents;
    /**
     * True only after setLoadMoreEnabled(true) on page type 1 or 4; loadMoreIfLast checks it
     * before triggering a load.
     */
    public boolean loadMoreEnabled;
    /**
     * Running sum of vertical scroll dy since the last page delivery.
     */
    public long scrollDistance;
    public MicroBottomTabContract bottomTabHost;
    public boolean isStopped = false;
    /**
     * Wall-clock time of the last retry that refreshWithThrottle let through.
     */
    public long lastRefreshTime;
    /**
     * Created in onAttach, then completed and set to null in onDetach; cancelTask completes it
     * when the baby or user changes.
     */
    public DebouncedRunner refreshTask;
    public long loadStartTime;
    public ConfigBean topBannerConfig;

    /**
     * This flag, bottomTabShown and scrolledFar are all combined in
     * updateGroupBuyBarrageVisibility. The barrage shows only when hasBarrage is true and the
     * other two are false.
     */
    public boolean hasBarrage = false;
    /**
     * The appLink of the last barrage component found by updateBarrageState; it is passed to the
     * barrage view when that view is first inflated.
     */
    public String barrageLink = "";
    /**
     * Inflated lazily from a ViewStub on the first showGroupBuyBarrage call, and null until then.
     */
    public MicroGroupBuyBarrageView groupBuyBarrageView;
    public boolean bottomTabShown = false;
    public boolean scrolledFar = false;
    /**
     * Created on the first updateBarrageTracker call; showGroupBuyBarrage adds the link to it and
     * hands it to the barrage view.
     */
    public MicroGroupBuyBarrageView.TrackerBean trackerBean;

    public boolean hasLoadedOnce = false;
    public boolean needsReload = false;
    /**
     * When set, page-view tracking is handed to this host's runWhenReady instead of running at
     * once.
     */
    public ColumnTabParent deferredHost;

    /**
     * Static accessor used from inside the anonymous web-bridge subclass to read the current
     * bridge.
     */
    public static JsNavigationBridge getPageStateHelper(SyneTroFragment fragment) {
        return fragment.pageStateHelper;
    }

    /**
     * Entry point the RecyclerView scroll listener uses to reach notifyComponentsScrolled.
     */
    public static void dispatchScrollFromListener(SyneTroFragment fragment, RecyclerView recyclerView) {
        fragment.notifyComponentsScrolled(recyclerView);
    }

    public static MicroGroupBuyBarrageView getGroupBuyBarrageView(SyneTroFragment fragment) {
        return fragment.groupBuyBarrageView;
    }

    @Override
    public void onHostStopped() {
        this.isStopped = true;
    }

    @Override
    public void onHostResumed() {
        this.isStopped = false;
    }

    public Fragment asFragment() {
        return this;
    }

    public abstract int getLayoutId();

    public abstract String getPageSource();

    public int getPageType() {
        return -1;
    }

    @Override
    public boolean isStatusFullscreen() {
        // Reads a cached gray-page config. When its entry is enabled and lists page types, the
        // result is whether this page's type is in that list; for example, types [1, 3] and page
        // type 3 give true. In every other case the result comes from the superclass.
        AppConfigBean.GrayPageAndroidConfig grayPageAndroidConfig =
                CacheStore.getInstance().getObject(AppConfigBean.GrayPageAndroidConfig.class);
        if (grayPageAndroidConfig != null) {
            AppConfigBean.GrayPageAndroidItemConfig ralvaVan = grayPageAndroidConfig.getRalvaVan();
            if (ralvaVan != null && ralvaVan.isEnable()
                    && !CollectionUtils.isCollectionEmpty(ralvaVan.getAppTypes())) {
                return ralvaVan.getAppTypes().contains(getPageType());
            }
        }
        return super.isStatusFullscreen();
    }

    public String getPageIdString() {
        return String.valueOf(this.pageId);
    }

    @Override
    public View getStatusTargetView() {
        return this.frameContainer;
    }

    @CallSuper
    public void setPageTitle(String pageTitle) {
        if (this.shopCartPresenter != null) {
            this.shopCartPresenter.setPageTitle(pageTitle);
        }
    }

    public void setDescription(String description) {
    }

    public void setShareTitle(String shareTitle) {
    }

    public void setShareImage(String shareImage) {
    }

    @Override
    public void onGroupBuyPopupQueried(QueryGroupBuyPopupRes queryGroupBuyPopupRes) {
    }

    @Override
    public void onGroupBuyJoined(long denomination, long timeLeft, String pageId) {
    }

    @Override
    public void onGroupBuyCouponFetched(FetchGroupBuyPopupCouponRes fetchGroupBuyPopupCouponRes,
                                        long couponId) {
    }

    public boolean isGroupBuyBlocked() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDouyinLikeEvent(Nico60StateHolder event) {
        // Finds every matching item in all Nico60 adapters. An item matches when its non-null
        // relaId equals event.getTimestamp(), and its praised flag is set to event.isEnabled().
        // Each visited adapter then gets its lore data set back. Any exception is logged rather
        // than thrown out of the EventBus callback.
        try {
            if (CollectionUtils.isCollectionEmpty(this.adapters)) {
                return;
            }
            for (DelegateAdapter.Adapter adapter : this.adapters) {
                if (adapter instanceof MicroNico60Adapter) {
                    MicroNico60Adapter nico60Adapter = (MicroNico60Adapter) adapter;
                    HomeLoreRes loreRes = nico60Adapter.getLoreRes();
                    if (loreRes == null) {
                        continue;
                    }
                    List<HomeLoreRes.LoreVOListItem> loreVOList = loreRes.getLoreVOList();
                    if (loreVOList == null) {
                        continue;
                    }
                    for (HomeLoreRes.LoreVOListItem item : loreVOList) {
                        Long relaId = item.getRelaId();
                        if (relaId != null && event.getTimestamp() == relaId) {
                            item.setPraised(event.isEnabled());
                        }
                    }
                    nico60Adapter.setLoreRes(loreRes);
                }
            }
        } catch (Exception ex) {
            NLog.e(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(BindEvent event) {
    }

    public void initPlaceHolder(String pageType, String fromCategory, PlaceHolderView placeHolderView) {
        this.placeHolderHelper = new MainHomePlaceHolderViewHelper(pageType, fromCategory,
                placeHolderView);
    }

    public void initPagePresenter() {
        this.pagePresenter = new SyneTroPresenter(this);
    }

    public void initAudioPlayer() {
        // The player is created only when the subclass enables audio and both resource ids are
        // non-negative. Its refresh listener re-checks barrage visibility, because a visible
        // player hides the barrage.
        if (!isAudioPlayerEnabled()) {
            return;
        }
        int stubId = getAudioStubId();
        int viewId = getAudioViewId();
        if (stubId >= 0 && viewId >= 0) {
            this.audioPlayer = new AudioPlayerController(this, stubId, viewId);
            this.audioPlayer.setRefreshListener(this::updateGroupBuyBarrageVisibility);
            this.audioPlayer.observeLifecycle();
        }
    }

    public boolean isAudioPlayerEnabled() {
        return false;
    }

    public boolean isAudioPlayerPlaying() {
        // Reports whether the player view is visible, not whether audio is playing; with no player
        // it is false.
        if (audioPlayer != null) {
            return this.audioPlayer.isPlayerVisible();
        }
        return false;
    }

    public boolean isPersonRecommendEnabled() {
        return true;
    }

    public PersonalMemberBean getPersonalMemberInfo() {
        return null;
    }

    public int getAudioViewId() {
        return R.id.view_audio_player;
    }

    public int getAudioStubId() {
        return R.id.vs_audioplayer;
    }

    public boolean hasBottomTabView() {
        // A bottom tab counts as present only when a host is set and that host returns a tab view.
        return this.bottomTabHost != null && this.bottomTabHost.getTabView() != null;
    }

    @Override
    public View getCartView() {
        return getShopCartToolbar();
    }

    public ToolbarShopCartView getShopCartToolbar() {
        return null;
    }

    public boolean isCouponToolEnabled() {
        return false;
    }

    public boolean needsPlaceHolder() {
        return false;
    }

    public void onComponentsReady() {
    }

    public void onRecyclerStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onOffsetChanged(int offsetToStart, int dy) {
    }

    public void onComponentScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.scrollDistance += (long) dy;
    }

    public boolean isObserveForever() {
        return true;
    }

    public boolean isRequestPending() {
        return false;
    }

    @Override
    public void onPageStopped() {
    }

    @Override
    public void switchToWebMode() {
        this.recyclerView.setVisibility(View.GONE);
        this.webContainer.setVisibility(View.VISIBLE);
        clearComponentListeners();
        showPageStateView();
        if (this.pageStateHelper != null) {
            this.pageStateHelper.loadUrl(getPageSource());
        }
    }

    public void setBottomTabHost(MicroBottomTabContract bottomTabHost) {
        this.bottomTabHost = bottomTabHost;
    }

    public String getDeepLinkUrl() {
        return this.deepLink;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLink = deepLinkUrl;
    }

    public void handleCouponResult(int code, String msg, String url, boolean showToast) {
        // Codes 10000 and 11300004 both show the gain-coupon dialog; the boolean passed is true
        // only for 11300004. Any other code shows the failure dialog with msg.
        if (code == 10000 || code == 11300004) {
            CouponDialogManager.getInstance()
                    .showGainCoupon(getActivity(), url, code == 11300004, showToast);
        } else {
            CouponDialogManager.getInstance().showFailCoupon(getActivity(), msg);
        }
    }

    @CallSuper
    public void onScrollUpBegin() {
        if (isAudioPlayerEnabled() && this.audioPlayer != null) {
            this.audioPlayer.showPlayer();
        }
        if (this.placeHolderHelper != null) {
            this.placeHolderHelper.hidePlaceHolderAgain();
        }
    }

    @CallSuper
    public void onScrollDownBegin() {
        if (isAudioPlayerEnabled() && this.audioPlayer != null) {
            this.audioPlayer.dismissPlayer();
        }
        if (this.placeHolderHelper != null) {
            this.placeHolderHelper.hidePlaceHolder();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers for EventBus before anything else, then creates the debounced runner whose
        // scheduled action is loadPageIfIdle.
        EventBusHelper.registerIfAbsent(this);
        this.refreshTask = new DebouncedRunner();
        this.refreshTask.scheduleDebounced(this::loadPageIfIdle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the ViewModelProvider, which updateBarrageState later uses to read member-rights
        // state. The presenter must be created before its page URL and page type are set on the
        // next lines.
        this.viewModelProvider = new ViewModelProvider(this);
        initPagePresenter();
        this.pagePresenter.setPageUrl(getPageSource());
        this.pagePresenter.setAppType(getPageType());
        this.mallService = ARouter.getInstance().navigation(IMallService.class);
        this.initAudioPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(this.getLayoutId(), container, false);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also unregistered in onDetach; the IfPresent form lets both calls run without conflict.
        // The page state and nav bar manager are removed under toString(), the same key
        // buildComponentAdapters uses to create them.
        EventBusHelper.unregisterIfPresent(this);
        MallNavPageState.Companion.removePageState(toString());
        HomePageNavBarDataManager.Companion.removeManager(toString());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregisterIfPresent(this);
        // Stops component listeners and completes the debounced runner, so neither outlives the
        // attachment.
        clearComponentListeners();
        if (this.refreshTask != null) {
            this.refreshTask.completeEmitter();
            this.refreshTask = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown matters here: it calls stopFeedExecutors on the current
        // adapters and refreshes the audio player's visibility.
        if (!hidden) {
            this.pagePresenter.stopFeedExecutors(this.adapters);
            if (isAudioPlayerEnabled() && this.audioPlayer != null) {
                this.audioPlayer.refreshVisibility();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(TradeHolder event) {
        // Reloads the page and re-shows the placeholder poster 500 ms after a payment event,
        // posted on the root view.
        rootView.postDelayed(this::refreshAfterPay, 500L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonRecommendSwitchEvent(ToggleState event) {
        // Reloads after the recommendation switch changes, 500 ms later, only on pages that keep
        // isPersonRecommendEnabled true.
        if (isPersonRecommendEnabled()) {
            rootView.postDelayed(this::refreshAfterPersonRecommend, 500L);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the page, refreshes the current baby info and clears selected
        // cart goods. The spinner is stopped later by showContent or dismissDialog.
        loadPageIfIdle();
        BabyDataManager.INSTANCE.updateCurrentBabyInfo();
        if (this.shopCartPresenter != null) {
            this.shopCartPresenter.clearSelectedGoods();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls stopFeedExecutors and re-resolves the deep link, which is pushed to
        // all adapters when non-empty.
        this.pagePresenter.stopFeedExecutors(this.adapters);
        applyDeepLink();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartNumberChangeEvent(IntHolder event) {
        updateShopCartBadge();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Looks up the fixed views from the inflated root and keeps load-more off until
        // setLoadMoreEnabled turns it on. The cart presenter is created before the first load, so
        // that setPageTitle in onPageDataReceived can reach it.
        super.onViewCreated(view, savedInstanceState);
        this.frameContainer = this.rootView.findViewById(R.id.frame);
        this.webContainer = this.rootView.findViewById(R.id.ll_web_container);
        this.recyclerView = this.rootView.findViewById(R.id.rv_list);
        this.refreshLayout = this.rootView.findViewById(R.id.refresh_layout);
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshListener(this);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SyneTroFragment.this.onRecyclerStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs the overridable hook first, so scrollDistance is up to date before
                // direction handling, barrage checks and component dispatch.
                SyneTroFragment.this.onComponentScrolled(recyclerView, dx, dy);
                try {
                    // dy of 15 counts as scrolling down and dy of -15 as scrolling up; anything
                    // from -10 to 10 fires neither hook.
                    if (dy > SCROLL_NEAR_THRESHOLD) {
                        SyneTroFragment.this.onScrollDownBegin();
                    } else if (dy < -SCROLL_NEAR_THRESHOLD) {
                        SyneTroFragment.this.onScrollUpBegin();
                    }
                    // scrolledFar is recomputed only on large moves. For example, with a 2000 px
                    // screen, an offset of 4500 sets it true and an offset of 3000 sets it false.
                    if (Math.abs(dy) > SCROLL_NEAR_THRESHOLD) {
                        VirtualLayoutManager vlManager =
                                (VirtualLayoutManager) SyneTroFragment.this.recyclerView.getLayoutManager();
                        if (vlManager != null) {
                            // the barrage is hidden once the list is more than two screens down
                            SyneTroFragment.this.scrolledFar =
                                    (vlManager.getOffsetToStart() > ScreenUtils.getScreenHeight() * 2);
                        }
                        SyneTroFragment.this.updateGroupBuyBarrageVisibility();
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
                // Runs after the try block, so components get the visible range and load-more is
                // checked even if the barrage logic throws.
                SyneTroFragment.dispatchScrollFromListener(SyneTroFragment.this, recyclerView);
            }
        });
        this.shopCartPresenter = new MicroShopCartPresenter(this);
        this.shopCartPresenter.setTrackUnit(this.deepLink);
        loadPageIfIdle();
    }

    @Override
    public void showContent() {
        super.showContent();
        if (this.refreshLayout != null) {
            // finishRefresh(0) stops the pull-to-refresh spinner with no delay; this override and
            // dismissDialog both do so.
            this.refreshLayout.finishRefresh(0);
        }
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh(0);
        }
    }

    private void refreshAfterPay() {
        loadPageIfIdle();
        showPlaceHolder();
    }

    public void showPlaceHolder() {
        if (this.placeHolderHelper != null) {
            this.placeHolderHelper.loadMainFloatPoster(true);
        }
    }

    @Override
    public Runnable getRetryAction() {
        return this::refreshWithThrottle;
    }

    // Retries at most once per second.
    private void refreshWithThrottle() {
        // lastRefreshTime starts at 0, so the first retry passes. A second retry 400 ms later
        // returns early, while one 1200 ms later loads again.
        long now = System.currentTimeMillis();
        if (now - this.lastRefreshTime < REFRESH_THROTTLE_MS) {
            return;
        }
        this.lastRefreshTime = now;
        loadPageIfIdle();
    }

    public void loadPageIfIdle() {
        // Does nothing while the subclass reports a pending request, or before onCreate has
        // created the presenter.
        if (!isRequestPending() && this.pagePresenter != null) {
            this.pagePresenter.load();
        }
    }

    /**
     * A null or empty component list, or any exception during setup, falls back to the web
     * container through switchToWebMode. scrollDistance is reset to 0 on every delivery,
     * whichever path is taken.
     */
    @Override
    public void onPageDataReceived(SyneTroDataVo pageDataVo) {
        this.scrollDistance = 0L;
        this.pageData = pageDataVo;
        try {
            // Only a non-null page with at least one component takes the native path; every other
            // case shows content and switches to the web view.
            if (pageDataVo != null && !CollectionUtils.isCollectionEmpty(pageDataVo.getList())) {
                applyBackgroundColor(pageDataVo);
                updateBarrageTracker(pageDataVo);
                this.recyclerView.setVisibility(View.VISIBLE);
                this.webContainer.setVisibility(View.GONE);
                // Old component listeners are stopped, and the old adapter's scroll listeners are
                // removed from the RecyclerView, before the adapter is detached. This way scroll
                // callbacks from the previous page's components stop reaching it.
                clearComponentListeners();
                if (this.delegateAdapter != null) {
                    clearScrollListeners();
                    this.recyclerView.setAdapter(null);
                }
                this.title = pageDataVo.getTitle();
                this.pageId = pageDataVo.getId();
                setPageTitle(pageDataVo.getTitle());
                setDescription(pageDataVo.getDes());
                setShareTitle(pageDataVo.getShareTitle());
                // Adapters are built before onComponentsReady and floor setup, because
                // setupStoreyFloors hides the floor bar when this list is empty.
                List<DelegateAdapter.Adapter> delegates = buildComponentAdapters(pageDataVo);
                onComponentsReady();
                setupStoreyFloors(delegates, pageDataVo.getStoreyList());
                // Barrage state is decided COMPONENT_RENDER_DELAY_MS later on the main thread,
                // using this same page object.
                MainThreadUtils.postDelayed2(() -> {
                    updateBarrageState(pageDataVo);
                }, COMPONENT_RENDER_DELAY_MS);
                // A hidden fragment leaves the shared bottom tab alone, so a page in the
                // background does not replace the tab of the page in front.
                if (!isHidden()) {
                    updateBottomTab();
                }
                updateShopCartVisibility(pageDataVo);
                setShareImage(pageDataVo.getShareImage());
                // With a deferred host, tracking waits until that host runs the callback;
                // otherwise the page view is tracked at once.
                if (hasDeferredHost()) {
                    this.deferredHost.runWhenReady(this, () -> trackPageViewDeferred(pageDataVo));
                } else {
                    trackPageView(pageDataVo);
                }
            } else {
                showContent();
                switchToWebMode();
            }
        } catch (Exception e) {
            NLog.e(e);
            showContent();
            switchToWebMode();
        }
    }

    private void trackPageViewDeferred(SyneTroDataVo pageDataVo) {
        this.trackPageView(pageDataVo);
    }

    public boolean hasDeferredHost() {
        return this.deferredHost != null;
    }

    @Override
    public void setDeferredHost(ColumnTabParent deferredHost) {
        this.deferredHost = deferredHost;
    }

    public final List<DelegateAdapter.Adapter> buildComponentAdapters(SyneTroDataVo pageDataVo) {
        // Each call creates a new VirtualLayoutManager and DelegateAdapter, so no layout state
        // from the previous page survives. The nav page state is keyed by toString() and is
        // removed again in onDestroy.
        MallNavPageState navTracker = MallNavPageState.Companion.getPageState(toString());
        navTracker.setLoadInfo(pageDataVo.getId(), pageDataVo.getTitle(), pageDataVo.getAppType());
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        this.delegateAdapter = new DelegateAdapter(layoutManager);
        this.recyclerView.setLayoutManager(layoutManager);
        boolean placeholder = needsPlaceHolder();
        List<BaseMicroAdapter> built = SyneTroAdapterFactory.getInstance()
                .buildAdapters(this, pageDataVo, placeholder, this.delegateAdapter, this.recyclerView);
        List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
        List<ScrollListener> scrollListeners = new ArrayList<>();
        for (BaseMicroAdapter adapter : built) {
            // The start position is the number of adapters already added, which is the adapter's
            // index. The third adapter built gets 2.
            adapter.setStartPosition(adapterList.size());
            adapter.setFloorIndex(this.getPageType());
            adapter.setRecyclerView(this.recyclerView);
            // Adapters are enabled only on page type 3; the floor index receives the page type,
            // whatever it is.
            adapter.setEnabled(this.getPageType() == 3);
            adapter.setSyneTroId(pageDataVo.getId());
            adapter.setPageName(pageDataVo.getTitle());
            adapterList.add(adapter);
            scrollListeners.add(adapter);
            adapter.onRecyclerAttached(this.recyclerView);
        }
        // Both lists are new copies, so later changes to the factory's returned list do not reach
        // this fragment's state.
        this.adapters = new ArrayList<>(built);
        this.visibleComponents = new CopyOnWriteArrayList<>(scrollListeners);
        this.delegateAdapter.addAdapters(adapterList);
        this.recyclerView.setAdapter(this.delegateAdapter);
        if (this.pagePresenter != null) {
            // The presenter runs startFeedExecutors and then stopFeedExecutors on the same
            // adapters, in that order.
            this.pagePresenter.startFeedExecutors(this.adapters);
            this.pagePresenter.stopFeedExecutors(this.adapters);
        }
        return adapterList;
    }

    @Override
    public void onBabyInfoChanged(BabyInfo babyInfo) {
        cancelTask(this.refreshTask);
    }

    @Override
    public void onUserIdChanged(long userId) {
        cancelTask(this.refreshTask);
    }

    public void cancelTask(DebouncedRunner task) {
        if (task != null) {
            task.completeEmitter();
        }
    }

    public ConfigBean getTopBannerConfig() {
        return this.topBannerConfig;
    }

    public void setTopBannerConfig(ConfigBean topBannerConfig) {
        this.topBannerConfig = topBannerConfig;
    }

    public HomeHeaderView getHomeHeaderView() {
        return null;
    }

    @Override
    public void showToast3(String msg) {
        ToastUtils2.showToastWithOffset(msg, ToastUtils2.longOffsetY);
    }

    @Override
    public void onCouponClick(MicroCouponBean couponBean) {
        this.pagePresenter.receiveCoupon(couponBean);
    }

    @Override
    public void onCouponListReceived(MicroCouponBean couponBean, BaseResponse<List<FetchCouponRes>> response) {
        int code = response.getCode();
        String target = ApiUrls.baseUrl() + "index";
        if (AppUtils.isNicobox(this.getActivity())) {
            target = ApiUrls.baseUrl() + "app_nicobox_index";
        }
        if (couponBean.popResult() && (code == 10000 || code == 11300004)) {
            showCouponDialog(response.getCode() == 11300004, target);
        } else {
            handleCouponResult(response.getCode(), response.getDesc(), target, !couponBean.autoSkipResult());
        }
    }

    @Override
    public void onCouponReceived(MicroCouponBean couponBean, BaseResponse<FetchCouponRes> response) {
        int code = response.getCode();
        FetchCouponRes couponRes = response.getData();
        String target = "";
        if (couponRes != null) {
            target = couponRes.getUseUrlApp();
            if (TextUtils.isEmpty(target)) {
                target = couponRes.getUseUrl();
            }
        }
        if (couponBean.popResult() && (code == 10000 || code == 11300004)) {
            showCouponDialog(response.getCode() == 11300004, target);
        } else {
            handleCouponResult(response.getCode(), response.getDesc(), target, !couponBean.autoSkipResult());
        }
    }

    public final void showCouponDialog(boolean isSuccess, String url) {
        new FetchCouponSuccessDialog(this.requireActivity(), isSuccess, url).show();
    }

    @Override
    public void setGroupBuyCouponFetched(boolean fetched) {
    }

    @Override
    public void onProgressChanged(float progress, String text, String extra) {
    }

    @Override
    public Activity getActivity2() {
        return this.getActivity();
    }

    @Override
    public Context getContext2() {
        return this.getActivity();
    }

    public void applyBackgroundColor(SyneTroDataVo pageDataVo) {
        // The page's default background colour string is parsed with 0 as the second argument, and
        // the result is applied to the frame container only when it exists.
        if (this.frameContainer != null) {
            this.frameContainer.setBackgroundColor(ColorsUtils.parseColor(pageDataVo.getDefaultBackgroundColor(), 0));
        }
    }

    private void runShopCartAction(BaseMicroComponentBean componentBean,
                                   MicroGoodsBean goods,
                                   View card,
                                   Runnable action) {
        if (this.shopCartPresenter == null) {
            return;
        }
        this.shopCartPresenter.onGoodsAction(componentBean, goods, card, action);
    }

    @Override
    public void onGoodsAction(BaseMicroComponentBean componentBean, MicroGoodsBean goods,
                              View card, Runnable action) {
        GuestNavigator.INSTANCE.route(3, () -> {
            runShopCartAction(componentBean, goods, card, action);
        }, false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponToolFloatingBannerShowEvent(CouponToolFloatingBannerShowEvent event) {
        if (event.getType() == 102) {
            if (isTypeOne()) {
                updateGroupBuyBarrageVisibility();
            } else {
                onFloatingBannerHidden();
            }
        } else if (event.getType() == 101) {
            rootView.postDelayed(this::loadPageIfIdle, 500L);
        }
    }

    public void onFloatingBannerHidden() {
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        // Asks the presenter to refresh the feed adapters among the current ones; it is registered
        // only while loadMoreEnabled is true.
        this.pagePresenter.refreshFeedAdapters(this.adapters);
    }

    public final void updateShopCartVisibility(SyneTroDataVo pageDataVo) {
        // The cart is hidden when the page has no cart component and the coupon tool is off.
        // Otherwise the badge count is refreshed before the cart is shown.
        FrameLayout cartView = getShopCartToolbar();
        if (cartView == null) {
            return;
        }
        boolean hasCart = SyneTroAdapterFactory.getInstance().hasCartComponent(pageDataVo);
        if (!hasCart && !isCouponToolEnabled()) {
            cartView.setVisibility(View.GONE);
            return;
        }
        updateShopCartBadge();
        cartView.setVisibility(View.VISIBLE);
    }

    private void updateShopCartBadge() {
        // Without a mall service the badge shows 0.
        int count = this.mallService == null ? 0 : this.mallService.getShopCartNumber();
        ToolbarShopCartView toolbar = getShopCartToolbar();
        if (toolbar != null) {
            toolbar.setNumber(count);
        }
    }

    public final void updateBarrageTracker(SyneTroDataVo pageDataVo) {
        // Reuses one tracker bean and updates its page id and title. The popup position is the
        // primary key on page type 3 and the secondary key on every other type.
        try {
            if (this.trackerBean == null) {
                this.trackerBean = new MicroGroupBuyBarrageView.TrackerBean();
            }
            this.trackerBean.setSyneTroId(String.valueOf(pageDataVo.getId()));
            this.trackerBean.setPageTitle(pageDataVo.getTitle());
            if (this.getPageType() == 3) {
                this.trackerBean.setPopupPosition(MicroGroupBuyBarrageView.primaryPageKey);
            } else {
                this.trackerBean.setPopupPosition(MicroGroupBuyBarrageView.secondaryPageKey);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void updateBarrageState(SyneTroDataVo pageDataVo) {
        try {
            // A visible member-rights float button takes priority: the barrage is turned off and
            // hidden without looking at the components.
            MicroMemberRightsViewModel viewModel = this.viewModelProvider.get(MicroMemberRightsViewModel.class);
            Boolean isMemberRightsVisible = viewModel.getMicroMemberRightsHasFloatButton().getValue();
            if (isMemberRightsVisible != null && isMemberRightsVisible) {
                this.hasBarrage = false;
                if (this.groupBuyBarrageView != null) {
                    this.groupBuyBarrageView.setVisibility(View.GONE);
                }
                return;
            }
            // Resets every barrage flag and hides the view, then scans all components. Each
            // component of type barrage sets hasBarrage, and the last one's appLink wins. A
            // component without type, or a barrage without appLink, makes getString throw; the
            // catch logs it, and the final visibility update is skipped.
            List<JsonObject> components = pageDataVo.getList();
            this.bottomTabShown = hasBottomTabView()
                    && SyneTroAdapterFactory.findBottomTabBean(pageDataVo) != null;
            this.scrolledFar = false;
            this.hasBarrage = false;
            this.barrageLink = "";
            if (this.groupBuyBarrageView != null) {
                this.groupBuyBarrageView.setVisibility(View.GONE);
            }
            for (JsonObject item : components) {
                JSONObject component = new JSONObject(item.toString());
                String type = component.getString("type");
                if (type.equals("barrage")) {
                    String appLink = component.getString("appLink");
                    this.hasBarrage = true;
                    this.barrageLink = appLink;
                }
            }
            updateGroupBuyBarrageVisibility();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void clearComponentListeners() {
        // Tells each current component that scrolling stopped before emptying the list; a null or
        // empty list is skipped.
        if (!CollectionUtils.isCollectionEmpty(this.visibleComponents)) {
            for (ScrollListener listener : this.visibleComponents) {
                listener.onScrollStopped();
            }
            this.visibleComponents.clear();
        }
    }

    private void refreshAfterPersonRecommend() {
        if (this.pagePresenter != null) {
            this.pagePresenter.load();
        }
    }

    public final void setupStoreyFloors(List<DelegateAdapter.Adapter> delegates,
                                        List<JsonObject> storeyBeans) {
        // With no adapters the floor bar is hidden and the list's top margin is left unchanged.
        // With storeys, the list is pushed down 38 dp to make room for the bar; without them the
        // margin goes back to 0. The cast requires the RecyclerView's parent to be a FrameLayout.
        if (CollectionUtils.isCollectionEmpty(delegates)) {
            if (this.floorPresenter != null) {
                this.floorPresenter.setVisible(false);
            }
            return;
        }
        boolean hasFloors = !CollectionUtils.isCollectionEmpty(storeyBeans);
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) this.recyclerView.getLayoutParams();
        int floorHeight = ScreenUtils.intDpToPx(38);
        int topMargin = hasFloors ? floorHeight : 0;
        layoutParams.setMargins(0, topMargin, 0, 0);
        List<MicroStoreyBean> storeys = new ArrayList<>();
        if (hasFloors) {
            // The floor view stub is inflated and the controller created only once; later pages
            // reuse them.
            if (this.floorPresenter == null) {
                ViewStub stub = this.rootView.findViewById(R.id.vs_floorview2);
                stub.inflate();
                FloorView2 floorView2 = this.rootView.findViewById(R.id.floor_view);
                this.floorPresenter = new FloorScrollController(this.recyclerView, floorView2);
            }
            this.floorPresenter.setVisible(true);
            for (JsonObject obj : storeyBeans) {
                MicroStoreyBean s = JsonUtils.fromJson2(obj.toString(), MicroStoreyBean.class);
                storeys.add(s);
            }
            // Each storey JSON is parsed into a bean, and the floor list starts with index 0
            // selected.
            this.floorPresenter.setFloors(storeys, 0);
        } else {
            if (this.floorPresenter != null) {
                this.floorPresenter.setVisible(false);
            }
        }
    }

    public final Unit onBottomTabClicked(BaseMicroAdapter adapter, MicroBottomTabItemBean item) {
        // Returns Unit because it is passed as a Kotlin lambda. Tab items whose data is not a
        // SyneTro page are opened through SyneTroUtils; the others are handed to the host to show.
        if (!item.getDataIsSyneTro()) {
            SyneTroUtils.navigateToImage(adapter, item);
            return Unit.INSTANCE;
        }
        if (this.bottomTabHost != null) {
            this.bottomTabHost.showTabItem(item);
        }
        return Unit.INSTANCE;
    }

    public void updateBottomTab() {
        // Reads the saved pageData, so the bottom tab can be refreshed after delivery. The tab is
        // visible only when the page has a bottom-tab component, and the host is told the same
        // visibility.
        if (this.hasBottomTabView()) {
            SyneTroDataVo pageDataVo = this.pageData;
            MicroBottomTabView tabView = this.bottomTabHost.getTabView();
            MicroBottomTabBean tabBean = SyneTroAdapterFactory.findBottomTabBean(pageDataVo);
            boolean shouldShow = tabBean != null;
            if (shouldShow) {
                tabView.setTabItemListener(this::onBottomTabClicked);
                tabView.updateTab(tabBean, this.pageId, this.title, this.getPageType(),
                        this.deepLink);
            }
            tabView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            this.bottomTabHost.setTabVisible(shouldShow);
        }
    }

    public void updateGroupBuyBarrageVisibility() {
        // Every condition must hold for the barrage to show. The coupon banner blocks it only on
        // type-1 pages: with the banner shown, a type-1 page hides the barrage while a type-2 page
        // still shows it.
        boolean showBarrage = !this.isAudioPlayerPlaying()
                && !this.bottomTabShown
                && !this.scrolledFar
                && this.hasBarrage
                && !this.isGroupBuyBlocked()
                && (!CouponFloatingBannerManager.INSTANCE.isShown() || !this.isTypeOne());
        if (showBarrage) {
            showGroupBuyBarrage();
        } else {
            if (this.groupBuyBarrageView != null) {
                this.groupBuyBarrageView.setVisibility(View.GONE);
            }
        }
    }

    public final void showGroupBuyBarrage() {
        // The first call inflates the stub, attaches the tracker with the barrage link, tracks
        // exposure and subscribes to group-buy users, which updates the view on each emission. It
        // relies on trackerBean having been created by updateBarrageTracker earlier in
        // onPageDataReceived. Later calls only make the existing view visible. When the stub
        // cannot be found, nothing happens.
        if (this.groupBuyBarrageView == null) {
            ViewStub stub = this.rootView.findViewById(R.id.vs_group_buy_barrage);
            if (stub != null) {
                this.groupBuyBarrageView = (MicroGroupBuyBarrageView) stub.inflate();
                try {
                    this.trackerBean.setAdLink(this.barrageLink);
                    this.groupBuyBarrageView.setTrackerBean(this.trackerBean);
                    this.groupBuyBarrageView.trackExposure();
                    this.groupBuyBarrageView.setVisibility(View.VISIBLE);
                    this.groupBuyBarrageView.setLink(barrageLink);
                    SyneTroGroupBuyDataManager dataManager =
                            SyneTroGroupBuyDataManager.getInstance();
                    dataManager.observeUsers().subscribe(
                            new HttpRxObserver<List<GroupBuyUserBean>>(this.groupBuyBarrageView.getContext(),
                                    this + "showGroupBuyView") {
                                @Override
                                public void onFail(Throwable e) {
                                    NLog.e(e);
                                }

                                @Override
                                public void onValue(List<GroupBuyUserBean> users) {
                                    SyneTroFragment.getGroupBuyBarrageView(SyneTroFragment.this)
                                            .updateUsers(users);
                                }
                            });
                } catch (Exception e) {
                    NLog.e(e);
                }
            }
        } else {
            this.groupBuyBarrageView.setVisibility(View.VISIBLE);
        }
    }

    public void stopNicoRadio() {
        // Acts only on the first radio adapter in the list: it calls refreshIfStale on that
        // adapter's executor and returns. Any failure, including a failed cast of the
        // subscription, is logged.
        try {
            if (CollectionUtils.isCollectionEmpty(this.adapters)) {
                return;
            }
            for (BaseMicroAdapter adapter : this.adapters) {
                if (!(adapter instanceof MicroNicoRadioAdapter)) {
                    continue;
                }
                MicroNicoRadioExecutor executor =
                        (MicroNicoRadioExecutor) ((MicroNicoRadioAdapter) adapter)
                                .getSubscription();
                executor.refreshIfStale();
                return;
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void clearScrollListeners() {
        // Walks the current DelegateAdapter by index, removes each component's own scroll
        // listeners from the RecyclerView and empties their lists. It must run while the old
        // adapter is still held, so onPageDataReceived calls it before detaching.
        try {
            if (this.delegateAdapter != null && this.recyclerView != null) {
                int count = this.delegateAdapter.getAdaptersCount();
                if (count > 0) {
                    for (int i = 0; i < count; ++i) {
                        DelegateAdapter.Adapter adapter = this.delegateAdapter.findAdapterByIndex(i);
                        if (adapter instanceof BaseMicroAdapter) {
                            BaseMicroAdapter microAdapter = (BaseMicroAdapter) adapter;
                            List<RecyclerView.OnScrollListener> listeners = microAdapter.getScrollListeners();
                            if (!CollectionUtils.isCollectionEmpty(listeners)) {
                                for (RecyclerView.OnScrollListener listener : listeners) {
                                    this.recyclerView.removeOnScrollListener(listener);
                                }
                                listeners.clear();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    private void showPageStateView() {
        // Builds a new bridge on each call, unless the activity is destroyed. A page start shows
        // content and resets the refresh layout when the web view is scrolled to the top.
        // Pull-to-refresh is enabled only while the web view reports page 0. The web view replaces
        // anything already in the web container.
        FragmentActivity activity = getActivity();
        if (ActivityStackUtils.isActivityDestroyed(activity)) {
            return;
        }
        pageStateHelper = new JsNavigationBridge(activity) {
            @Override
            public void onWebViewPageStarted(String url) {
                SyneTroFragment.this.showContent();
                if (SyneTroFragment.getPageStateHelper(SyneTroFragment.this) != null
                        && SyneTroFragment.getPageStateHelper(
                        SyneTroFragment.this).viewOfWebView().getScrollY() == 0) {
                    SyneTroFragment.this.refreshLayout.scrollTo(0, 0);
                }
            }

            @Override
            public void onWebViewPageFinished() {
                SyneTroFragment.this.dismissDialog();
            }

            @Override
            public void onScrollChanged(int page) {
                SyneTroFragment.this.refreshLayout.setEnableRefresh(page == 0);
            }
        };
        IWebView webview = pageStateHelper.initWebView();
        if (webview != null && this.webContainer != null) {
            this.webContainer.removeAllViews();
            webview.bindParent(this.webContainer);
        }
    }

    public final void trackPageView(SyneTroDataVo pageDataVo) {
        // Asks the global service whether the user is a new group-buy user; a missing service and
        // any stream error both count as false. The view event carries the title, page id, user
        // id, recommendation flag (1 on, 0 off) and one of two user-type labels chosen by that
        // boolean.
        try {
            IGlobalService globalService =
                    ARouter.getInstance().navigation(IGlobalService.class);
            Observable<Boolean> userObservable = globalService == null ? Observable.just(false)
                    : globalService.isMallGroupBuyNewUser();
            userObservable.onErrorReturnItem(false)
                    .subscribe(new RxObserver<Boolean>("globalService.isMallGroupBuyNewUser()") {
                        @Override
                        public void onSubscribed(Disposable d) {
                        }

                        @Override
                        public void onFail(Throwable e) {
                            NLog.e(e);
                        }

                        @Override
                        public void onValue(Boolean value) {
                            int openRecFlag = AppPreferences.isPersonRecommendSwitchOn() ? 1 : 0;
                            String userId = String.valueOf(UserPrefs.getUserId());
                            SyneTroViewBean pageViewBean =
                                    new SyneTroViewBean(pageDataVo.getTitle(),
                                            String.valueOf(pageDataVo.getId()));
                            pageViewBean.setUserid(userId);
                            pageViewBean.setOpenRecFlag(openRecFlag);
                            pageViewBean.setUser_type(value ? "电商新客" : "电商老客");
                            Tracker.SyneTroTracker.trackSyneTroView(pageViewBean);
                        }
                    });
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public boolean isTrackingEnabled() {
        return true;
    }

    public boolean isTypeOne() {
        return this.getPageType() == 1;
    }

    public final void applyDeepLink() {
        // Only a non-empty resolved link replaces deepLink, and the replacement is pushed to every
        // current adapter; an empty result keeps the previous link.
        String link = DeepLinkManager.getInstance().resolveChannelCode(getPageType(), hasDeferredHost(),
                getPageIdString());
        if (!TextUtils.isEmpty(link)) {
            this.deepLink = link;
            if (!CollectionUtils.isCollectionEmpty(this.adapters)) {
                for (BaseMicroAdapter adapter : this.adapters) {
                    adapter.setDeepLink(this.deepLink);
                }
            }
        }
    }

    public void finishLoadMore() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishLoadMore(0);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Load-more is offered only on page types 1 and 4; for example, type 4 with true enables
        // it and type 3 with true disables it. Auto load is always off, and content is disabled
        // while loading. The load-more listener is attached or removed to match.
        boolean visible = (this.isTypeOne()
                || this.getPageType() == 4)
                && enabled;
        this.loadMoreEnabled = visible;
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnableLoadMore(visible);
            this.refreshLayout.setEnableAutoLoadMore(false);
            this.refreshLayout.setDisableContentWhenLoading(true);
            if (this.loadMoreEnabled) {
                this.refreshLayout.setOnLoadMoreListener(this::loadMoreData);
            } else {
                this.refreshLayout.setOnLoadMoreListener(null);
            }
        }
    }

    // Starts loading the next page as soon as the last item becomes visible.
    public final void loadMoreIfLast(int lastVisibleItem) {
        try {
            boolean hasAdapter = this.loadMoreEnabled;
            // Load-more fires when the last visible position equals the total item count minus
            // one. With 20 items, position 19 triggers it and 18 does not. A load already in
            // progress is not restarted, and exceptions are logged.
            if (hasAdapter && this.delegateAdapter.getItemCount() - 1 == lastVisibleItem) {
                if (!this.refreshLayout.isLoading()) {
                    this.refreshLayout.autoLoadMore(0);
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void notifyComponentsScrolled(RecyclerView recyclerView) {
        // Only a VirtualLayoutManager is handled, which buildComponentAdapters always installs.
        // Load-more is checked first, and then every component gets the first and last visible
        // positions.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof VirtualLayoutManager)) {
            return;
        }
        VirtualLayoutManager vlManager = (VirtualLayoutManager) layoutManager;
        int firstItem = vlManager.findFirstVisibleItemPosition();
        int lastItem = vlManager.findLastVisibleItemPosition();
        this.loadMoreIfLast(lastItem);
        if (!CollectionUtils.isCollectionEmpty(this.visibleComponents)) {
            for (ScrollListener listener : this.visibleComponents) {
                listener.onScrolled2(firstItem, lastItem);
            }
        }
        // Reports the absolute offset from the start, with dy always 0, to the subclass hook.
        this.onOffsetChanged(vlManager.getOffsetToStart(), 0);
    }
}
