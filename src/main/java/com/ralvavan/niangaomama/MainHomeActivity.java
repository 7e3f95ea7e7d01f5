/*
 * Hosts the main screen. It builds the bottom tab list from a cached JSON config, falling back to
 * four default tabs, picks a starting tab, and sends tab taps and incoming intents to the tab and
 * navigation managers. onCreate fixes the order: load tabs, report them to the app service, set
 * the content view, then set up bottom navigation, which needs both the layout and the tab list. A
 * selection is recorded and applied only in GuestNavigator's callback. Intent extras and deep
 * links are read on start and on new intent, after which the intent is replaced so they are not
 * replayed.
 */
package com.ralvavan.niangaomama;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.database.DeviceInfoDBManager;
import com.dorrotor.base_lib.link.AppSchemeRouter;
import com.dorrotor.base_lib.link.DeepLinkManager;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.CouponFetchToolFloatingRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.banner.MainHomeTabSelectionBean;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.CouponFloatingBannerManager;
import com.dorrotor.base_lib.utils.CouponToolFloatingBannerShowEvent;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.NotificationSettingsHelper;
import com.dorrotor.base_lib.utils.OverlayTipHelper;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.crash.CrashHandler;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.status.PageLayout;
import com.dorrotor.lib.audioplayer.server.AudioNotificationService;
import com.dorrotor.privacychecker.devicecache.DeviceInfoUpload;
import com.ralvavan.niangaomama.tab.BannerTabItemBean;
import com.ralvavan.niangaomama.tab.MainHomeConvertTabBean;
import com.ralvavan.niangaomama.tab.NewBannerTabBean;
import com.ralvavan.niangaomama.tabbottom.BottomNavigationItemView;

import analytics.SensorsTracker;

import anchor.AnchorEvent;

import audio.player.AudioPlayerClient;

import app.cache.CacheStore;

import app.config.TabNames;

import app.dialog2.PushPrivacyHelper;
import app.dialog2.UpdateDialog;

import org.greenrobot.eventbus.Subscribe;

import app.eventbus.EventBusHelper;

import app.exposure2.Tracker;

import app.guest.GuestNavigator;

import app.holder.IntHolder;

import java.util.ArrayList;
import java.util.List;

import app.model2.ToggleState;

import org.greenrobot.eventbus.ThreadMode;

import privacy.AgreementEvent;

import app.trace.PageTracker;

import app.trade2.TradeHolder;

import app.video.VideoPlayerManager;

//首页主界面
@Route(path = "/app/MainHomeActivity")
public class MainHomeActivity extends BaseActivity implements MainHomeView {

    /**
     * Time in ms of the back press that showed the exit prompt. Starting at 0 makes the first
     * press prompt.
     */
    public long lastBackPressTime = 0;
    /**
     * Window in ms within which a second back press leaves for the home screen.
     */
    private static final long BACK_EXIT_DELAY  = 2000L;
    /**
     * Tabs shown in the bottom bar, set once in onCreate. Tab keys coming from intents and stored
     * config are checked against this list.
     */
    public List<MainHomeConvertTabBean> tabs;

    public ImmersionBar immersionBar40;

    public MainHomeTabManager tabController;

    public BottomNavigationManager bottomNavigator;

    public PopChainManager floatingController;
    /**
     * Posts delayed intent handling and start-up tasks. It is set to null in onDestroy, and the
     * intent openers skip posting while it is null.
     */
    public SafeHandler delayedHandler;

    public MainHomePresenter presenter;

    /**
     * Set when the double back press sends the user home, so onDestroy keeps the audio
     * notification.
     */
    public boolean exitingToHome;
    /**
     * Lets onResume skip the coupon pop on the first resume after creation and show it on later
     * returns.
     */
    public boolean firstResume = true;

    /**
     * Runs only from switchToTab's GuestNavigator callback. It records the selection, switches the
     * fragment, bar and pop managers, then asks the coupon banner manager to show its banner for
     * the new tab.
     */
    private void trackAndSelectTab(String tabKey) {
        PageTracker.INSTANCE.trackTabSelect(tabKey);
        notifyTabChanged(tabKey);
        CouponFloatingBannerManager.INSTANCE.showBanner(new CouponFetchToolFloatingRes("", "", true), this, tabKey, "");
    }

    public static void openH5Page(String url) {
        H5LinkSkipper.getInstance().dispatchUrl(url);
    }

    /**
     * Tries the app scheme router first and the H5 link handler second. The push click is tracked
     * only if one of them handled the link, and a null title is sent as empty.
     */
    public static void openNotificationMap(String map, String title) {
        boolean result = AppSchemeRouter.getInstance().handleNicoLink(map);
        if (!result) {
            result = H5LinkSkipper.getInstance().dispatchUrl(map);
        }
        if (!result) {
            return;
        }
        PageTracker.INSTANCE.trackPushClick(title == null ? "" : title);
    }

    private void registerAppListener() {
        BaseApplication.getInstance().onActivityEntered(this);
    }

    public static void updateRecommendSwitch() {
        Tracker.CommonTracker.trackPersonalRecommendStatus(AppPreferences.isPersonRecommendSwitchOn());
    }

    private void onBottomTabSelected(BottomNavigationItemView.TabItemInfo itemInfo) {
        switchToTab(itemInfo.getKey());
    }

    private void showStartupPopups() {
        //检测当前剪切板内容
        ClipboardHelper.getInstance().checkClipboardLink(this);
    }

    // region Tab Management

    /**
     * 默认Tab
     */
    public final void addDefaultTabs(List<MainHomeConvertTabBean> tabs) {
        // Four keys used when the config yields no usable tab. Only the category tab gets an
        // explicit label.
        tabs.add(new MainHomeConvertTabBean("tab_home"));
        tabs.add(new MainHomeConvertTabBean("tab_goods_category_page", "分类"));
        tabs.add(new MainHomeConvertTabBean("tab_shopCart"));
        tabs.add(new MainHomeConvertTabBean("tab_me_micro"));
    }

    /**
     * Tab曝光次数
     */
    public final void recordTabShown(String tabKey) {
        // The stored show count is incremented only when the stored tab config targets this same
        // key. For example, with frequency 3, three starts on that tab bring the count to 3, and
        // resolveInitialTab then stops picking it.
        if (TextUtils.isEmpty(tabKey)) {
            return;
        }
        MainHomeTabSelectionBean.DataBean.TabBean cached = UserPrefs.getMainHomeTabConfig();
        if (cached != null && tabKey.equals(cached.getTabKey())) {
            cached.setShowedCount(cached.getShowedCount() + 1);
            UserPrefs.setMainHomeTabConfig(cached);
        }
    }

    /**
     * Collects keys in list order. An exception, such as a null list, is logged, and whatever was
     * collected so far is returned.
     */
    public final List<String> tabKeys(List<MainHomeConvertTabBean> convertTabs) {
        List<String> keys = new ArrayList<>();
        try {
            for (MainHomeConvertTabBean tab : convertTabs) {
                keys.add(tab.getTabKey());
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return keys;
    }

    /**
     * Maps the key to a router path and hands it to GuestNavigator. The tab is selected only if
     * that navigator runs the callback.
     */
    public final void switchToTab(String tabKey) {
        String routerPath = MainHomeTabManager.routeForTab(tabKey);
        GuestNavigator.INSTANCE.routeToPath(routerPath, () -> {
            trackAndSelectTab(tabKey);
        }, true, null);

    }

    public void handleBackPress() {
        try {
            long now = System.currentTimeMillis();
            // The first press, or a press more than 2000 ms after the last prompt, shows the
            // prompt and starts a new window. Presses at 10000 and 11500 ms go home; presses at
            // 10000 and 12500 ms prompt twice.
            if (now - lastBackPressTime > BACK_EXIT_DELAY) {
                showToast("再按一次退出程序");
                lastBackPressTime = now;
            } else {
                exitingToHome = true;
                // Starts the launcher home intent rather than finishing this activity.
                Intent launcher = new Intent(Intent.ACTION_MAIN);
                launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcher.addCategory(Intent.CATEGORY_HOME);
                startActivity(launcher);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Priority order: the box tab when that preference is set; otherwise the stored configured tab
     * while its show count is below its frequency; otherwise the default tab name.
     */
    public final String resolveInitialTab() {
        String target = TabNames.defaultTabName();
        if (AppPreferences.NicoboxPrefs.isNicoboxHasSetNicoboxMain()) {
            target = "tab_box";
        } else {
            MainHomeTabSelectionBean.DataBean.TabBean config = UserPrefs.getMainHomeTabConfig();
            if (config != null && config.getShowedCount() < config.getFrequencyInt()) {
                target = config.getTabKey();
            }
        }
        return target;
    }

    /**
     * Parses the cached config as a BannerBean whose value holds a second JSON document with the
     * tab items. A status of 0 means the config is ignored.
     */
    public final List<MainHomeConvertTabBean> loadTabsFromConfig() {
        List<MainHomeConvertTabBean> convertTabs = new ArrayList<>();
        String tabConfig = AppPreferences.getConfigTabConfig();
        if (!TextUtils.isEmpty(tabConfig)) {
            try {
                BannerBean bannerBean = JsonUtils.fromJson2(tabConfig, BannerBean.class);
                if (bannerBean != null && bannerBean.getStatus() != 0) {
                    NewBannerTabBean newBannerTabBean = JsonUtils.fromJson2(bannerBean.getValue(), NewBannerTabBean.class);
                    List<BannerTabItemBean> items = newBannerTabBean == null ? null : newBannerTabBean.getTabData();
                    if (!CollectionUtils.isCollectionEmpty(items)) {
                        for (BannerTabItemBean item : items) {
                            // Tab names missing from the TabNames map give an empty key and are
                            // skipped, so unknown server tabs are not shown.
                            String key = TabNames.tabNamesByKey.get(TextViewUtils.nullToEmpty(item.getTabName()));
                            if (!TextUtils.isEmpty(key)) {
                                // 自定义Tab 需要判断columnTabKey(栏目Key)是否为空
                                if ("tab_channelColumn".equals(key) && TextUtils.isEmpty(item.getColumnTabKey())) {
                                    continue;
                                }
                                MainHomeConvertTabBean convertTab = new MainHomeConvertTabBean(key, item.getText());
                                convertTab.setGuideText(item.getGuideText());
                                // The guide key is the tab name and guide key joined by an
                                // underscore. For example, A and B give A_B, and a null part shows
                                // up as the text null.
                                convertTab.setGuideTextKey(item.getTabName() + "_" + item.getGuideTextKey());
                                convertTab.setColumnTabKey(item.getColumnTabKey());
                                convertTabs.add(convertTab);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure drops the partly built list, so the defaults are used instead
                // of a half list.
                convertTabs.clear();
            }
        }
        // Also covers an empty config, a zero status, and a list where every item was skipped.
        if (convertTabs.isEmpty()) {
            addDefaultTabs(convertTabs);
        }
        return convertTabs;
    }
    /**
     * Keys passed to the bottom bar's dot update. Only the box tab is included.
     */
    public final List<String> getPinnedTabKeys() {
        List<String> keys = new ArrayList<>();
        keys.add("tab_box");
        return keys;
    }
    /**
     * Linear search by key. It returns null for a null key or no match, and notifyTabChanged
     * passes that null on to the tab controller.
     */
    public final MainHomeConvertTabBean findTabByKey(List<MainHomeConvertTabBean> items, String key) {
        if (key == null) {
            return null;
        }
        for (MainHomeConvertTabBean bean : items) {
            if (bean.getTabKey().equals(key)) {
                return bean;
            }
        }
        return null;
    }

//交互

    public final void handleIntentExtras(Intent intent) {
        openUrlFromIntent(intent, "extra_ad_url");
        openMapFromIntent(intent);
        openUrlFromIntent(intent, "extra_notification_extra_mini_url");
        openUrlFromIntent(intent, "extra_wx_entry_url");
        handleDeepLink();
    }

    public final void openUrlFromIntent(Intent intent, String key) {
        if (intent == null) {
            return;
        }
        String value = intent.getStringExtra(key);
        if (!TextUtils.isEmpty(value)) {
            if (delayedHandler != null) {
                delayedHandler.postDelayed(() -> openH5Page(value), 500L);
            }
        }
    }

    public final void openMapFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String mapUrl = intent.getStringExtra("extra_notification_extra_map");
        String title = intent.getStringExtra("extra_notification_extra_title");
        if (!TextUtils.isEmpty(mapUrl)) {
            if (delayedHandler != null) {
                delayedHandler.postDelayed(() -> openNotificationMap(mapUrl, title), 500L);
            }
        }
    }

    public final void handleDeepLink() {
        String deeplink = DeepLinkManager.getInstance().getEntryUrl();
        if (!TextUtils.isEmpty(deeplink)) {
            // Clears the stored entry URL before handling it, so a later onStart or onNewIntent
            // does not open it again.
            DeepLinkManager.getInstance().setEntryUrl("");
            DeepLinkManager.getInstance().handleDeepLink(deeplink);
        }
    }

    /**
     * Turns the bottom-tab page layout grayscale when the cached gray-page config enables it.
     * Without a cached config, colors are left unchanged.
     */
    public final void showGrayPageIfEnabled() {
        AppConfigBean.GrayPageAndroidConfig grayConfig = CacheStore.getInstance().getObject(AppConfigBean.GrayPageAndroidConfig.class);
        if (grayConfig != null) {
            AppConfigBean.GrayPageAndroidItemConfig ralvaVan = grayConfig.getRalvaVan();
            if (ralvaVan != null && ralvaVan.isEnable()) {
                PageLayout layout = findViewById(R.id.base_main_home_tab_bottom_id);
                layout.enableGrayscale();
            }
        }
    }

    // endregion

    // region Init

    public final void uploadDeviceInfoAndInit() {
        DeviceInfoUpload.INSTANCE.uploadLocalDeviceInfo();
        DeviceInfoDBManager.Companion.getInstance().registerEventBus();
        presenter.checkAppVersion();
        presenter.stopAudio();
        presenter.refreshPersonDetail();
        presenter.restoreLastAudio();
        presenter.refreshShopCartBadge();
        presenter.refreshCreditConfig();
    }


    /**
     * Posted 1.5 s and 3 s later. It runs again from onPrivacyAgree, so listener registration and
     * recommend tracking repeat after consent.
     */
    public final void scheduleDelayedInit() {
        delayedHandler.postDelayed(this::registerAppListener, 1500L);
        delayedHandler.postDelayed(MainHomeActivity::updateRecommendSwitch, 3000L);
    }

    public final void initImmersionBar14() {
        try {
            // A failure to configure the status and navigation bars is logged and does not stop
            // onCreate.
            immersionBar40 = ImmersionBar.with(this)
                    .navigationBarEnable(true)
                    .transparentStatusBar();
            immersionBar40.init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void setupBottomNavigation(boolean restored) {
        String tab = resolveInitialTab();
        if (TextUtils.isEmpty(tab)) {
            tab = TabNames.defaultTabName();
        }
        // Falls back to the first tab when the resolved key is not in tabs, for example when the
        // stored config points at a tab the server no longer sends. contains is checked with a
        // bean built from the key alone.
        if (!CollectionUtils.isCollectionEmpty(tabs)) {
            if (!tabs.contains(new MainHomeConvertTabBean(tab))) {
                tab = tabs.get(0).getTabKey();
            }
        }

        LinearLayout navContainer = findViewById(R.id.ll_bottom_navigation_container);
        bottomNavigator = new BottomNavigationManager();
        bottomNavigator.setupTabs(this, navContainer, tabs);
        bottomNavigator.setOnNavigatorItemSelectedListener(this::onBottomTabSelected);

        tabController = new MainHomeTabManager(this);
        // restored is true when onCreate received saved state. The controller's
        // removeBaseFragments then runs before any tab is switched.
        if (restored) {
            tabController.removeBaseFragments();
        }

        // Dot updates use getPinnedTabKeys, so only the box tab gets one here.
        bottomNavigator.updateTabDots(getPinnedTabKeys());

        try {
            // The clipboard check waits 2 s after setup. A failure to post it is logged.
            getWindow().getDecorView().postDelayed(this::showStartupPopups, 2000L);
        } catch (Exception e) {
            NLog.e(e);
        }
        // Created before switchToTab, so notifyTabChanged can forward the first selection to it.
        floatingController = new PopChainManager();
        floatingController.initPopChains(this);

        switchToTab(tab);
        // Counts the start tab as shown here, independent of whether GuestNavigator runs the
        // switch callback.
        recordTabShown(tab);

        showGrayPageIfEnabled();
    }

    public void showToast(String text) {
        ToastUtils2.showToastWithOffset(text, ToastUtils2.defaultOffsetY);
    }
// endregion

    // region Services
    public final void displayTabsToService() {
        // Sends the tab keys to the app service when one is registered. Errors are logged.
        try {
            IAppService appService = ARouter.getInstance().navigation(IAppService.class);
            if (appService != null) {
                appService.onMainHomeDisplayTab(tabKeys(tabs));
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Returns early when there is no push service, crash reporting is off, the service is already
     * registered, or the push switch is off. onStart calls this on every start.
     */
    public void registerPushIfNeeded(Activity activity) {
        IPushService pushService = ARouter.getInstance().navigation(IPushService.class);
        if (pushService != null) {
            BaseApplication app = BaseApplication.getInstance();
            if (!app.isCrashReportEnabled()) {
                return;
            }
            if (pushService.hasRegister()) {
                return;
            }
            boolean notify = PushPrivacyHelper.instance.isPushSwitchOpen();
            if (!notify) {
                return;
            }
            pushService.registerPushService(activity, BaseApplication.getInstance(), true);
        }
    }

    // endregion

    @Override
    public boolean isObserveForever() {
        return true;
    }

    /**
     * Null checks let a selection pass even when a manager is not set.
     */
    public final void notifyTabChanged(String tabKey) {
        if (tabController != null) {
            tabController.switchTab(findTabByKey(tabs, tabKey));
        }
        if (bottomNavigator != null) {
            bottomNavigator.selectTabDelayed(tabKey);
        }

        if (floatingController != null) {
            floatingController.onTabSelected(tabKey);
        }
    }

    //region onActivityResult

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the request code to the notification settings helper after every result, whatever
        // the result code.
        NotificationSettingsHelper settingsHelper = new NotificationSettingsHelper(this);
        settingsHelper.reportChannel(requestCode);
    }

//endregion

//region Event Action

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * 领券浮层显示/隐藏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponToolFloatingBannerShowEvent(CouponToolFloatingBannerShowEvent event) {
        if (bottomNavigator != null) {
            // Type 102 schedules the bottom bar's guide check and 103 resets all tabs. Other
            // types, and a null navigator, are ignored.
            if (event.getType() == 102) {
                bottomNavigator.scheduleGuideCheck(true);
            } else if (103 == event.getType()) {
                bottomNavigator.resetAllTabs();
            }
        }
    }

    //endregion

    //region  life cycle and Event Action

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and cleared at the end of onDestroy, tying this flag to the activity's
        // lifetime.
        BaseApplication.getInstance().crashEnabled = true;
        delayedHandler = new SafeHandler();
        boolean restored = savedInstanceState != null;
        //tab
        tabs = loadTabsFromConfig();
        displayTabsToService();

        initImmersionBar14();
        // Unregistered first thing in onDestroy, matching this registration.
        EventBusHelper.registerIfAbsent(this);
        presenter = new MainHomePresenter(this);
        setContentView(R.layout.app_activity_my_home_main);
        // Analytics login uses the user id. onBabyIdChanged later logs out and logs in again with
        // the baby id.
        SensorsTracker.getInstance().login2(UserPrefs.getUserId(this));
        Tracker.CommonTracker.trackReceivingFunction(PushPrivacyHelper.instance.isPushEnabled());
        setupBottomNavigation(restored);
        uploadDeviceInfoAndInit();
        UserPrefs.setIsNeedCheckAppNewUser(false);
        presenter.checkIsNewUser(UserPrefs.getUserId());
        scheduleDelayedInit();
        OverlayTipHelper.INSTANCE.showHomeTip(this);
        CrashHandler.Companion.getInstance().uploadPendingCrashFiles();
    }


    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfPresent(this);
        immersionBar40 = null;
        //关闭音频通知栏
        if (!exitingToHome) {
            AudioNotificationService.cancelNotification(this);
        }
        AudioPlayerClient.getInstance().prepare();
        super.onDestroy();
        delayedHandler.removeCallbacks(null);
        // After this, openUrlFromIntent and openMapFromIntent see a null handler and post nothing.
        delayedHandler = null;
        DeviceInfoDBManager.Companion.getInstance().unregisterEventBus();
        BaseApplication.getInstance().crashEnabled = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video player gets the key first. If it consumes the key, the activity returns true
        // and stops there.
        if (VideoPlayerManager.getInstance().onBackPressed(keyCode, this.getClass().getSimpleName())) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so its extras are handled below, then replaces it with an empty
        // one so onStart does not open them again.
        setIntent(intent);
        if (intent != null) {
            String selectionTabKey = intent.getStringExtra("selectionTabKey");
            // The parent channel key also posts an AnchorEvent, even when it is swapped for the
            // column tab below.
            if ("tab_parentChannel".equals(selectionTabKey)) {
                EventBusHelper.post(new AnchorEvent());
            }
            if (!TextUtils.isEmpty(selectionTabKey)) {
                // Each key is mapped to the tab present in the bar, but only when the requested
                // one is missing and the replacement exists.
                if ("tab_me".equals(selectionTabKey) && !tabs.contains(new MainHomeConvertTabBean("tab_me")) && tabs.contains(new MainHomeConvertTabBean("tab_me_micro"))) {
                    selectionTabKey = "tab_me_micro";
                }
                if ("tab_parentChannel".equals(selectionTabKey) && !tabs.contains(new MainHomeConvertTabBean("tab_parentChannel")) && tabs.contains(new MainHomeConvertTabBean("tab_channelColumn"))) {
                    selectionTabKey = "tab_channelColumn";
                }
                // A key not in the bar is routed through RouteNavigator's child-tab route instead
                // of being switched here.
                if (tabs.contains(new MainHomeConvertTabBean(selectionTabKey))) {
                    //定位到对应tab
                    switchToTab(selectionTabKey);
                } else {
                    RouteNavigator.buildMainHomeChildForTab(selectionTabKey).navigation(this);
                }
            }
        }
        handleIntentExtras(intent);
        setIntent(new Intent());
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(TradeHolder wrapper) {
        // After a payment, the person detail is refreshed and the coupon pop gets a chance to
        // show.
        presenter.refreshPersonDetail();
        if (floatingController != null) {
            floatingController.showCouponPopIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonRecommendSwitchEvent(ToggleState toggleState) {
        Tracker.CommonTracker.trackPersonalRecommendStatus(toggleState.isEnabled());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyAgree(AgreementEvent content) {
        // Reruns the delayed start-up tasks after consent and hides the home tip shown in
        // onCreate.
        scheduleDelayedInit();
        OverlayTipHelper.INSTANCE.hideHomeTip(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        //APP从后台返回前台
        if (tabController != null) {
            tabController.onPageLeave();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (floatingController != null && !firstResume) {
            floatingController.showCouponPopIfNeeded();
        }
        firstResume = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartNumberChange(IntHolder none) {
        // Not null-checked, unlike the other bottomNavigator uses.
        bottomNavigator.refreshShopCartBadge();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            // Config and cart badge are refreshed on every start, not only the first.
            presenter.refreshHbConfig();
            presenter.refreshShopCartBadge();
        }
        // Handles the launch intent's extras here rather than in onCreate, then clears the intent
        // so the next onStart finds nothing.
        handleIntentExtras(getIntent());
        setIntent(new Intent());
        registerPushIfNeeded(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (tabController != null) {
            tabController.onWindowFocusChanged(hasFocus);
        }
    }

    //endregion

    //region Network Response

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showUpdateDialog(String url, String version, boolean mustUpdate, String descript) {
        UpdateDialog dialog = new UpdateDialog(this, mustUpdate, version, url, descript);
        // The update dialog is built either way but shown only while the activity is not
        // destroyed.
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            dialog.show();
        }
    }
    //endregion

    //region StateHolder data


    @Override
    public void onBabyInfoChanged(BabyInfo baby) {
        super.onBabyInfoChanged(baby);
        // Logs out of analytics without logging back in, unlike onBabyIdChanged.
        SensorsTracker.getInstance().logout2();
    }

    @Override
    public void onBabyIdChanged(long babyId) {
        super.onBabyIdChanged(babyId);
        SensorsTracker.getInstance().logout2();
        // Switches the analytics identity to the baby id and rechecks new-user status for it.
        SensorsTracker.getInstance().login2(babyId);
        presenter.checkIsNewUser(babyId);
    }

//endregion
}
