/*
 * Runs the launch screen: it exits early when it is not the task root or when the intent carries a
 * customer-service notification, and otherwise handles privacy consent and then starts the
 * presenter. Ad timing is coordinated by three flags shared between the AdListener callbacks and
 * onDelayFinished. Whichever of the two events comes second, the ad loading or the delay
 * finishing, either shows the ad or routes onward. Every route goes through routeToPage or
 * openMainPage, and uses navigationCallback so the splash finishes once the target page is
 * reached.
 */
package com.ralvavan.niangaomama.splash.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.advert.view.AdvertFragment;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.LogoutHelper;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.splash.presenter.SplashPresenter;

import java.util.Objects;

import app.ad.AdListener;
import app.config2.AppConfig;
import app.dialog2.UserPrivacyDialog;
import app.guest.GuestNavigator;
import app.miniprogram.MiniProgramLinks;
import app.trace.PageTracker;
import notification2.NotificationExtras;

@Route(path = "/app/SplashActivity")
public class SplashActivity extends BaseActivity implements AdListener {

    /**
     * Passed to every navigation started here; only onArrival acts, finishing the splash so it
     * leaves the back stack once the next page has opened.
     */
    public NavigationCallback navigationCallback = new NavigationCallback() {
        @Override
        public void onFound(Postcard postcard) {

        }

        @Override
        public void onLost(Postcard postcard) {

        }

        @Override
        public void onArrival(Postcard postcard) {
            finish();
        }

        @Override
        public void onInterrupt(Postcard postcard) {

        }
    };
    // 闪屏的 Presenter
    public SplashPresenter presenter;

    /**
     * Filled by ARouter.inject in onCreate; it can still be null, so initApp checks it before use.
     */
    @Autowired
    public IGlobalService globalService;

    public boolean adDismissed;//广告关闭

    /**
     * Set when onAdLoaded runs before delayFinished; onDelayFinished then shows the ad that was
     * waiting.
     */
    public boolean adArrived;
    public AdInfoBean adInfo;
    /**
     * Set by onDelayFinished; once true, onAdLoaded shows the ad at once and onAdClicked routes at
     * once instead of waiting.
     */
    public boolean delayFinished;
    public NotificationExtras pushHelper;
    /**
     * Read once when the activity is built; routeToPage sets the same preference through
     * setGuestActivateShowVersion(true), which affects later instances.
     */
    public final boolean advertEnabled = AppPreferences.hasGuestActivateShowVersion();

    @Override
    public boolean isStatusBarHidden() {
        return true;
    }

    @Override
    public boolean isNavBarHidden() {
        return true;
    }

    @Override
    public boolean needsDelayedRegister() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_splash);
        try {
            // A splash launched on top of an existing task finishes instead of running the flow
            // again; if the check throws, the error is logged and startup continues.
            if (!isTaskRoot()) {
                finish();
                return;
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        // Must run before initApp, which reads globalService.
        ARouter.getInstance().inject(this);
        pushHelper = new NotificationExtras();
        // The push extras are kept so openMainPage can forward them when it has no ad URL.
        pushHelper.readFromIntent(this.getIntent());
        // On a notification intent the activity has already finished and presenter stays null, so
        // none of the later steps run.
        if (handleNotifyIntent()) {
            return;
        }
        presenter = new SplashPresenter(this);
        initSdk();
        startSplash();
    }

    /**
     * 处理客服消息的跳转信息
     */
    public final boolean handleNotifyIntent() {
        Intent intent = this.getIntent();
        // Returns false, and onCreate goes on, when there is no intent or it lacks the
        // notification extra.
        if (Objects.isNull(intent) || !intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            return false;
        }
        IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
        if (Objects.nonNull(onlineService)) {
            onlineService.openOnlineServicePage(null, null);
        }
        // Swaps in an empty intent so any later getIntent call no longer sees the notification
        // extra.
        this.setIntent(new Intent());
        this.finish();
        return true;
    }

    /**
     * 启动闪屏
     */
    public final void startSplash() {
        try {
            // With privacy consent already given the privacy dialog is skipped entirely.
            if (BaseApplication.getInstance().isPrivacyAgreed) {
                initApp();
                return;
            }

            // 协议之前已拒绝过则直接进入首页
            if (UserPrivacyDialog.Companion.hasRejected()) {
                openMainPage(null);
                return;
            }
            // Version 0 is passed on this first-consent path; the answer arrives in onCheckResult.
            UserPrivacyDialog.Companion.showDialog(this, 0, this::onCheckResult);
        } catch (Exception e) {
            // Any failure here falls back to the main page rather than leaving the splash on
            // screen.
            NLog.e(e);
            openMainPage(null);
        }
    }

    public final void initSdk() {
        AppConfig.clearAppConfig();
    }

    private void onCheckResult(boolean agree) {
        // A refusal skips initApp entirely and goes straight to the main page.
        if (!agree) {
            openMainPage(null);
            return;
        }
        initApp();
    }

    public final void initApp() {
        // The presenter is started before checkLaunchState, and globalService.initData runs only
        // if injection found a provider.
        presenter.start();
        presenter.checkLaunchState();
        if (globalService != null) {
            globalService.initData();
        }
    }

    public final void loadSplashAd() {
        try {
            // The server version comes from the cached app config; the local one is whatever
            // saveUpdateVersion stored before.
            long serverAgreementVersion = UserPrivacyDialog.Companion.getAgreementVersion(UserPrefs.getAppConfig());
            long localAgreementVersion = UserPrivacyDialog.Companion.getSavedUpdateVersion();
            // With privacy consent the dialog is skipped if nothing is saved yet, or if the server version is not
            // newer. Example: server 3, local 0 means devFirst, and 3 is saved. Server 2, local 3
            // means devUpdate. Without consent it is always shown.
            boolean devFirst = BaseApplication.getInstance().isPrivacyAgreed && localAgreementVersion <= 0;
            boolean devUpdate = BaseApplication.getInstance().isPrivacyAgreed && serverAgreementVersion <= localAgreementVersion;
            if (devFirst || devUpdate) {
                // Only a positive server version is saved on the first run, so a missing server
                // value leaves local at 0 and devFirst stays true next time.
                if (devFirst && serverAgreementVersion > 0) {
                    UserPrivacyDialog.Companion.saveUpdateVersion(serverAgreementVersion);
                }
                onDelayFinished();
                return;
            }
            // Otherwise the dialog is shown for this server version, and the answer is handled by
            // onAdCheckResult.
            UserPrivacyDialog.Companion.showDialog(this, serverAgreementVersion, this::onAdCheckResult);

        } catch (Exception e) {
            // On failure the consent step is treated as passed and the flow carries on.
            NLog.e(e);
            onDelayFinished();
        }
    }

    private void onAdCheckResult(boolean agree) {
        if (agree) {
            onDelayFinished();
            return;
        }
        // When the user declines, a logged-out user goes straight to the main page; a logged-in
        // user is logged out first, and onPermissionResult then opens the main page.
        boolean login = UserPrefs.isLogin();
        if (!login) {
            openMainPage(null);
            return;
        }
        //登录，退出登录
        LogoutHelper.requestLogout(false, this::onPermissionResult);
    }

    private void onPermissionResult(boolean granted) {
        // The main page opens whatever granted holds.
        openMainPage(null);
    }

    public final void onDelayFinished() {
        // If the ad was already clicked, routing happens now; if it arrived earlier, it is shown
        // now; if neither happened, onAdLoaded or onAdClicked finishes the job later.
        delayFinished = true;
        if (adDismissed) {
            routeToMain();
        } else if (adArrived) {
            showAdvert();
        }
    }

    public final void showAdvert() {
        // With ads off, the ad counts as dismissed and routing goes on at once.
        if (!advertEnabled) {
            adDismissed = true;
            routeToMain();
            return;
        }
        // adInfo is set by onAdLoaded before either path reaches here.
        String url = adInfo.getUrl();
        // The URL, mini-program link and id are captured before the fragment is built, so its
        // callbacks use these values.
        String miniProgramUrl = MiniProgramLinks.buildMiniProgramUrl(adInfo.liteUrl, adInfo.wxAppId);
        long id = adInfo.getId();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.app_advert_enter, R.anim.app_advert_exit);
        AdvertFragment fragment = AdvertFragment.newInstance(adInfo, new AdvertFragment.CountdownListener() {
            @Override
            public void onAdShown(AdInfoBean data) {
            }

            @Override
            public void onJump(AdInfoBean data) {
                // The mini-program link wins whenever it is non-empty; the launch-screen tracking
                // with the ad id runs after routing.
                if (TextUtils.isEmpty(miniProgramUrl)) {
                    routeToPage(url);
                } else {
                    routeToPage(miniProgramUrl);
                }
                PageTracker.INSTANCE.trackLaunchScreen(id);
            }

            @Override
            public void onSkip(AdInfoBean data) {
                // Skip routes without setting adDismissed.
                routeToMain();
            }

            @Override
            public void onCountdownEnd(boolean auto) {
                adDismissed = true;
                routeToMain();
            }
        });
        transaction.add(R.id.fl_container, fragment, "advertFragment");
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
        // activity's state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back keeps the user on the splash until a navigation finishes it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void onAdLoaded(AdInfoBean adInfo) {
        this.adInfo = adInfo;
        // The ad is shown only after the delay has finished; until then it is parked through
        // adArrived.
        if (delayFinished) {
            showAdvert();
        } else {
            adArrived = true;
        }
    }

    @Override
    public void onAdClicked() {
        // If the delay is still running, onDelayFinished sees adDismissed and does the routing.
        adDismissed = true;
        if (delayFinished) {
            routeToMain();
        }
    }

    @Override
    public void onAdClosed() {
        // Closing the ad starts the agreement check, which ends in onDelayFinished or a route to
        // the main page.
        loadSplashAd();
    }

    public final void openPrivacyPage(boolean login, boolean baby) {
        // Opens the guest-activation page with the current login and baby-info state;
        // navigationCallback finishes the splash on arrival.
        Postcard fragment = LoginRouter.buildGuestActivate(login, baby);
        fragment.navigation(this, navigationCallback);
    }

    public final void openMainPage(String url) {
        Postcard tabNavigation = RouteNavigator.buildDefaultMainHome();
        // An ad URL takes precedence: when one is given, the push extras are not written.
        if (!TextUtils.isEmpty(url)) {
            tabNavigation.withString("extra_ad_url", url);
        } else if (pushHelper != null) {
            pushHelper.writeToPostcard(tabNavigation);
        }
        tabNavigation.navigation(this, navigationCallback);
    }

    public final void routeToMain() {
        routeToPage(null);
    }

    public final void routeToPage(String url) {
        GuestNavigator navigator = GuestNavigator.INSTANCE;
        // When the navigator is disabled, this returns without starting any navigation.
        if (!navigator.isEnabled()) {
            return;
        }
        boolean hasWxEntryUrl = pushHelper != null
                && pushHelper.hasWxEntryUrl();
        // With ads enabled or a WeChat entry URL in the push extras, the guest checks are skipped.
        if (advertEnabled || hasWxEntryUrl) {
            openMainPage(url);
            return;
        }
        boolean login = UserPrefs.isLogin();
        boolean baby = UserPrefs.hasBabyInfo(BaseApplication.getInstance().getApplicationContext());
        boolean flagUser = navigator.canAddUser();
        boolean flagBaby = navigator.canAddBaby();
        // For example, logged out with canAddUser true shows activation; logged in with baby info
        // opens the main page whatever the flags are.
        if ((!login && flagUser)
                || (!baby && flagBaby)) {
            openPrivacyPage(login, baby);
            // Sets the preference that advertEnabled reads in later instances.
            AppPreferences.setGuestActivateShowVersion(true);
            return;
        }
        openMainPage(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy; navigations started after this get a null callback.
        navigationCallback = null;
    }
}
