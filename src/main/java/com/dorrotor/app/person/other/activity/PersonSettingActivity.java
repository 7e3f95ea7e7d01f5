/*
 * Runs the settings screen: cache size and clearing, logout, night mode, the learning-mode switch,
 * a user ID copy row, a live list entry and rows that open agreement web pages or other routes.
 * onCreate inflates the layout and injects the push and online services before building views and
 * listeners, because the logout flow calls those services. Clicks reach their actions in two ways:
 * some rows are bound to lambdas in initView, and the rest go through the onClick chain of ids.
 * Logout runs from a confirmation dialog to a loading dialog, then to an asynchronous request. On
 * success it clears local account state, goes home, finishes and posts a LogStateEvent.
 */
package com.dorrotor.app.person.other.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserResponse;
import com.dorrotor.base_lib.net.req.LogoutReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CacheCleaner;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.CookieUtils;
import com.dorrotor.base_lib.utils.LiveRouter;
import com.dorrotor.base_lib.utils.MessageRouter;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import analytics.SensorsTracker;
import api.LiveApi;
import app.ServiceManager;
import app.config.ApiUrls;
import app.dialog.DialogActionListener;
import app.dialog.LoadingDialog;
import app.dialog.NormalDialog;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import events.LogStateEvent;
import app.settings.ModeSwitch;
import app.eventbus.EventBusHelper;
import toast.ToastShower;
import audio.player.AudioPlayerClient;
import media.glide.ImageLoader;

import mall.dorrotor.com.person.databinding.PersonActivitySettingBinding;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/person/setting")
public class PersonSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Injected by ARouter in onCreate; may be null, so the logout path checks it before calling.
     */
    @Autowired
    IPushService pushService;
    @Autowired
    IOnlineService onlineService;


    private PersonActivitySettingBinding viewBinding;
    /**
     * A second ImmersionBar held only by this screen, separate from the base class one; it is
     * configured in onCreate and released in onDestroy.
     */
    private ImmersionBar immersionBar10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = PersonActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        // Must run before any logout can finish, since the success path reads pushService and
        // onlineService.
        ARouter.getInstance().inject(this);
        initView();
        refreshUserState();
        initListener();

        // Status bar setup errors are only logged, so a failure here does not stop the screen from
        // opening.
        try {
            immersionBar10 = ImmersionBar.with(this)
                    .navigationBarEnable(false)
                    .statusBarDarkFont(true);
            immersionBar10.init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar10 = null;
    }

    private void initView() {
        viewBinding.tbPersonSettingTitle.getRoot().setCenterStr("设置");
        // The night-mode switch starts from the brightnessDimmed state this class inherits.
        viewBinding.btnSwitchPersonNightMode.setSelected(brightnessDimmed);
        // The logout row is shown only for a logged-in user; onBabyIdChanged recomputes it later.
        viewBinding.llPersonLogout.setVisibility(UserPrefs.isLogin() ? View.VISIBLE : View.GONE);

        RxHelper.d(() -> openEnvSwitch(), viewBinding.rlDebugTools);

        // The switch mirrors the stored mode flag rather than keeping its own state.
        viewBinding.btnSwitchLearnOldVersion.setSelected(ModeSwitch.isModeOn());

        RxHelper.d(() -> openAccountSecurity(), viewBinding.llUserTerminate);
        RxHelper.d(() -> openServiceCenter(), viewBinding.llNotification);
        RxHelper.d(() -> openPersonalInfoAgreement(), viewBinding.rlPersonCollectList);
        RxHelper.d(() -> openThirdPartySdkList(), viewBinding.rlPersonShareList);
        RxHelper.d(() -> openPermissionAgreement(), viewBinding.rlPersonPermissionList);
        RxHelper.d(() -> openPrivacyBrief(), viewBinding.rlPrivacySimple);
        RxHelper.d(() -> openSettingsPage(), viewBinding.llSwitchRecommend);
    }

    private void openEnvSwitch() {
        PersonRouter.debugToolsRoute().navigation(this);
    }

    private void openAccountSecurity() {
        PersonRouter.accountCancelReasonRoute().navigation(this);
    }

    private void openServiceCenter() {
        MessageRouter.buildSettingPostcard().navigation(this);
    }

    private void openPersonalInfoAgreement() {
        // Each agreement page is the API base URL plus a fixed path, opened through the encoded
        // web route.
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "agreement/private/personalInfoListV2").navigation(this);
    }

    private void openThirdPartySdkList() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "agreement/private/sdk").navigation(this);
    }

    private void openPermissionAgreement() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "agreement/private/permission").navigation(this);
    }

    private void openPrivacyBrief() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "agreement/private/privacyBrief").navigation(this);
    }

    private void openSettingsPage() {
        PersonRouter.recommendSwitchRoute(false).navigation(this);
    }

    private void openMyCollect() {
        PersonRouter.collectRoute().navigation(this);
    }

    /**
     * The two static callbacks split success from a clipboard permission failure, so the user sees
     * a different toast for each.
     */
    private void copyUserId(long userId) {
        ClipboardHelper.getInstance().copyTextWithCallback(
                PersonSettingActivity.this,
                String.valueOf(userId),
                PersonSettingActivity::showUserIdCopied,
                PersonSettingActivity::showClipboardPermissionTip);
    }

    private static void showUserIdCopied() {
        ToastUtils2.showDefaultToast("用户ID已复制到剪切板");
    }

    private static void showClipboardPermissionTip() {
        ToastUtils2.showDefaultToast("请到APP设置-系统权限管理打开剪切板权限后再试~");
    }

    private void openAboutUs() {
        PersonRouter.aboutUsRoute().navigation(this);
    }

    /**
     * Clears the in-memory image cache, then the caches CacheCleaner handles, then recomputes the
     * size so the label is current before the success toast.
     */
    private void clearCache() {
        ImageLoader.getManager(this).clearMemory();
        CacheCleaner.clearAllCache(this);
        calculateCacheSize();
        ToastUtils2.showToastWithOffset(
                "清除缓存成功",
                ToastUtils2.defaultOffsetY);
    }

    private void showClearCacheDialog() {
        // No dialog is shown when the size label is null or reads exactly "0K"; contentEquals
        // compares CharSequence content, so a styled label still matches.
        if (viewBinding.ivSettingCashSize.getText() == null || "0K".contentEquals(viewBinding.ivSettingCashSize.getText()))
            return;

        new NormalDialog.NormalDialogBuilder(this)
                .setDimAmount(0.24f)
                .setWidthRatio(0.8f)
                .setTitleVisible(false)
                .setContent("确定清除所有缓存吗?")
                .setContentColor(R.color.base_black000)
                .setContentSize(16)
                .setMidButtonOnly(false)
                .setLeftText("取消")
                .setLeftColor(R.color.base_222222)
                .setRightText("确定")
                .setRightColor(R.color.base_FF2266)
                .setCancelOnTouchOutside(false)
                .setListener(new DialogActionListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    // The negative callback is the one that clears the cache before dismissing;
                    // the positive one only dismisses.
                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        clearCache();
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    private void showLogoutDialog() {
        new NormalDialog.NormalDialogBuilder(this)
                .setDimAmount(0.24f)
                .setWidthRatio(0.8f)
                .setTitleVisible(false)
                .setContent("确定退出当前账号吗?")
                .setContentColor(R.color.base_black000)
                .setContentSize(16)
                .setMidButtonOnly(false)
                .setLeftText("取消")
                .setLeftColor(R.color.base_222222)
                .setRightText("确定")
                .setRightColor(R.color.base_FF2266)
                .setCancelOnTouchOutside(false)
                .setListener(new DialogActionListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        // The loading dialog opens before the request, and every outcome in
                        // requestLogout dismisses it: null body, unknown code, non-2xx, network
                        // failure and success.
                        LoadingDialog.showLoadingAsync(PersonSettingActivity.this, "退出登录中... ");
                        requestLogout();
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    private void requestLogout() {
        // The request carries the stored access token (empty when none is stored), the user id and
        // the terminal name derived from the package.
        LogoutReq logoutReq = new LogoutReq();
        logoutReq.setAccessToken(UserPrefs.getAccessToken(this, ""));
        logoutReq.setUserId(UserPrefs.getUserId(this));
        logoutReq.setTerminal(AppUtils.getPackageNameWithSuffix(this));
        ServiceManager.getInstance().getUserService()
                .logout(logoutReq)
                .enqueue(new Callback<VoidResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<VoidResponse> call,
                                           @NonNull Response<VoidResponse> response) {
                        // A non-2xx status, a null body or any code other than the two below
                        // counts as failure.
                        if (response.isSuccessful()) {
                            VoidResponse data = response.body();
                            if (null == data) {
                                LoadingDialog.dismissLoading();
                                ToastUtils2.showDefaultToast("退出登录失败");
                            } else {
                                int code = data.getCode();
                                // 这两个返回码都按已退出处理
                                switch (code) {
                                    case 10000:
                                    case 11991019:
                                        // Local account state is wiped first: user prefs, member
                                        // flag, user live data, analytics login, cookies and the
                                        // mall tab tip. Only then does the app navigate home and
                                        // finish.
                                        UserPrefs.clearUserData(PersonSettingActivity.this);
                                        AppPreferences.MemberPrefs.setMember(false);
                                        BaseApplication.getInstance().getUserLiveData().clearLiveData();
                                        SensorsTracker.getInstance().logout2();
                                        CookieUtils.clearLoginCookies();
                                        AppPreferences.setTipsTabShow(PersonSettingActivity.this, "tab_mall", false);
                                        RouteNavigator.buildDefaultMainHome().navigation(PersonSettingActivity.this);
                                        LoadingDialog.dismissLoading();
                                        // Both injected services can be null after ARouter
                                        // injection, so each is called only when present.
                                        if (null != pushService)
                                            pushService.unBindPushAccount();
                                        if (null != onlineService)
                                            onlineService.logout();
                                        // Audio playback is touched only when the player reports
                                        // it is prepared.
                                        if (AudioPlayerClient.getInstance().isPrepared())
                                            AudioPlayerClient.getInstance().toggleRepeat();
                                        PersonSettingActivity.this.finish();
                                        // Posted last, after finish, so subscribers learn of the
                                        // logout once local data is already cleared.
                                        EventBusHelper.post(new LogStateEvent(false));
                                        break;
                                    default:
                                        LoadingDialog.dismissLoading();
                                        ToastUtils2.showDefaultToast("退出登录失败");
                                }
                            }
                        } else {
                            LoadingDialog.dismissLoading();
                            ToastUtils2.showDefaultToast("退出登录失败");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<VoidResponse> call,
                                          @NonNull Throwable e) {
                        LoadingDialog.dismissLoading();
                        ToastUtils2.showDefaultToast("网络开小差,请稍后重试");
                    }
                });

    }

    private void openEditInfo() {
        PersonRouter.editInfoRoute().navigation(this);
    }

    /**
     * On any exception the label keeps its old text, a toast reports the failure and the error is
     * logged.
     */
    private void calculateCacheSize() {
        try {
            String totalCache = CacheCleaner.getTotalCacheSize(this);
            viewBinding.ivSettingCashSize.setText(totalCache);
        } catch (Exception e) {
            ToastUtils2.showToastWithOffset(
                    "计算缓存失败",
                    ToastUtils2.defaultOffsetY);
            NLog.e(e);
        }
    }

    private void refreshUserState() {
        calculateCacheSize();
        // Both icons switch between an enabled and a disabled drawable: one by account readiness,
        // the other by whether a phone or WeChat account is bound.
        viewBinding.ivSettingCleanCash.setImageDrawable(ContextCompat.getDrawable(this, UserPrefs.isAccountReady(this) ? R.drawable.person_phone : R.drawable.person_phone_disable));
        viewBinding.ivPersonWechatBindStatus.setImageDrawable(ContextCompat.getDrawable(this, UserPrefs.isPhoneOrWxBound(this) ? R.drawable.person_wechat : R.drawable.person_wechat_disable));

        // 仅灰度用户显示直播列表入口
        if(UserPrefs.isLogin()) {
            // Only logged-in users trigger the check; otherwise rlLiveList keeps whatever
            // visibility the layout gives it. Errors, a null response or a non-canary user all
            // hide the entry.
            LiveApi.getCanaryUser().subscribe(new HttpRxObserver<LiveIsCanaryUserResponse>("isCanaryUser") {
                @Override
                public void onFail(Throwable e) {
                    NLog.e(e);
                    viewBinding.rlLiveList.setVisibility(View.GONE);
                }

                @Override
                public void onValue(LiveIsCanaryUserResponse response) {
                    viewBinding.rlLiveList.setVisibility((response == null || !response.isCanaryUser()) ? View.GONE : View.VISIBLE);
                }
            });
        }
        updateServerEnvVisibility();
        updateUserIdView();
    }

    /**
     * Hides the debug tools row when IAppService is missing. Otherwise it is shown for any server
     * env value other than 2; for example, env 2 gives GONE.
     */
    private void updateServerEnvVisibility() {
        IAppService iAppService = ARouter.getInstance().navigation(IAppService.class);
        boolean isOfflineEnv = null != iAppService && iAppService.getServerEnv() != 2;
        viewBinding.rlDebugTools.setVisibility(isOfflineEnv ? View.VISIBLE : View.GONE);
    }

    private void initListener() {
        viewBinding.tbPersonSettingTitle.getRoot().setLeftOneImg(R.drawable.base_arrow_l);
        viewBinding.tbPersonSettingTitle.getRoot().setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        viewBinding.rlPersonEditInfo.setOnClickListener(this);
        viewBinding.rlPersonAboutUs.setOnClickListener(this);
        viewBinding.rlPersonCleanCash.setOnClickListener(this);
        viewBinding.llPersonLogout.setOnClickListener(this);
        viewBinding.rlPersonAddressManager.setOnClickListener(this);
        viewBinding.rlPersonRealName.setOnClickListener(this);
        viewBinding.btnSwitchPersonNightMode.setOnClickListener(this);
        viewBinding.btnSwitchLearnOldVersion.setOnClickListener(this);
        viewBinding.rlPersonBindType.setOnClickListener(this);
        viewBinding.rlPersonMyCollect.setOnClickListener(this);
        viewBinding.rlLiveList.setOnClickListener(this);
        viewBinding.llFeedback.setOnClickListener(this);
        viewBinding.llQuestionnaire.setOnClickListener(this);
        viewBinding.llSystemPermission.setOnClickListener(this);
    }

    /**
     * Each branch handles one view id, and trackViewOnClick at the end runs for every click,
     * including ids no branch matches.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_person_edit_info) {

            openEditInfo();

        } else if (v.getId() == R.id.rl_person_about_us) {

            openAboutUs();

        } else if (v.getId() == R.id.btn_switch_person_night_mode) {
            // The switch flips only when toggleNightMode reports success, and that method returns
            // true on both branches.
            boolean selected = viewBinding.btnSwitchPersonNightMode.isSelected();
            if(toggleNightMode(!selected)) {
                viewBinding.btnSwitchPersonNightMode.setSelected(!selected);
            }

        } else if (v.getId() == R.id.btn_switch_learn_old_version) {
            // Flips the stored mode, then reads it back to set the switch, so the switch shows
            // what ModeSwitch actually holds.
            if (ModeSwitch.isModeOn()) {
                ModeSwitch.setModeOff();
            } else {
                ModeSwitch.setModeOn();
            }
            viewBinding.btnSwitchLearnOldVersion.setSelected(ModeSwitch.isModeOn());
            // Tracking errors are caught and logged so they cannot undo the toggle that was
            // already applied.
            try {
                CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
                builder.elementName("早教新老版本切换")
                        .pageName("设置")
                        .pageTitle(" 早教新老版本切换");
                Tracker.CommonTracker.trackElementClickBuilder(builder);
            } catch (Exception e) {
                NLog.e(e);
            }
        } else if (v.getId() == R.id.rl_person_clean_cash) {
            showClearCacheDialog();

        } else if (v.getId() == R.id.ll_person_logout) {
            showLogoutDialog();

        } else if (v.getId() == R.id.rl_person_address_manager) {
            // Address, real-name, collection and questionnaire rows pass their open method to
            // GuestNavigator as a callback with the same arguments, instead of navigating
            // directly.
            GuestNavigator.INSTANCE.route(3,
                    PersonSettingActivity.this::openAddressList, true, null);

        } else if (v.getId() == R.id.rl_person_real_name) {
            GuestNavigator.INSTANCE.route(3,
                    PersonSettingActivity.this::openRealNameList, true, null);

        } else if (v.getId() == R.id.rl_person_bind_type) {
            openAccountBind();

        } else if (v.getId() == R.id.rl_person_my_collect) {
            GuestNavigator.INSTANCE.route(3, PersonSettingActivity.this::openMyCollect, true, null);
        } else if (v.getId() == R.id.rl_live_list) {
            LiveRouter.buildLivePlayList().navigation(this);
        } else if (v.getId() == R.id.ll_feedback) {
            // The click is tracked before navigating; a tracking error is logged and the feedback
            // page still opens.
            try {
                CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
                builder.elementName("投诉建议")
                        .pageName("设置页面")
                        .pageTitle("设置");
                Tracker.CommonTracker.trackElementClickBuilder(builder);
            } catch (Exception e) {
                NLog.e(e);
            }
            PersonRouter.feedbackRoute().navigation(this);
        } else if (v.getId() == R.id.ll_system_permission) {
            PersonRouter.systemPermissionRoute().navigation(this);
        } else if (v.getId() == R.id.ll_questionnaire) {
            GuestNavigator.INSTANCE.route(3,
                    PersonSettingActivity.this::openQuestionnaire, true, null);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openAccountBind() {
        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                .elementName("【帐号设置/绑定】")
                .pageName("设置页面")
                .pageTitle("我的"));
        Tracker.myPageTracker.trackMyPageTitleClick("帐号绑定");
        PersonRouter.bindWxAndPhoneRoute().navigation(this);
    }

    private void openQuestionnaire() {
        PostcardRouter
                .buildEncodedWebRoute(ApiUrls.baseUrl() + "questionnaire?shortKey=USER_SATISFACTION&fromType=app")
                .navigation(this);
    }

    private void openAddressList() {
        PostcardRouter
                .buildEncodedWebRoute(ApiUrls.baseUrl() + "address-list")
                .navigation(this);
    }

    private void openRealNameList() {
        PostcardRouter
                .buildEncodedWebRoute(ApiUrls.baseUrl() + "identity/list")
                .navigation(this);
    }

    /**
     * Hides both ID views when logged out. When logged in, the ID is formatted with Locale.CHINA,
     * so user 12345 shows as "用户ID：12345", and the copy lambda captures that id as read now.
     */
    private void updateUserIdView() {
        boolean isLoggedIn = UserPrefs.isLogin();
        viewBinding.tvUserId.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        viewBinding.tvCopyUserId.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        if (isLoggedIn) {
            long userId = UserPrefs.getUserId();
            viewBinding.tvUserId.setText(String.format(Locale.CHINA, "用户ID：%d", userId));
            RxHelper.d(() -> copyUserId(userId), viewBinding.tvUserId, viewBinding.tvCopyUserId);
        }
    }

    /**
     * A toast appears only when night mode is turned on. The method returns true on every path, so
     * the caller always flips the switch.
     */
    private boolean toggleNightMode(boolean isNightOn) {
        if (isNightOn) {
            applyScreenBrightness(true);
            ToastShower.show(Toast.makeText(this, "夜间模式开启", Toast.LENGTH_SHORT));
        } else {
            applyScreenBrightness(false);
        }
        return true;
    }

    /**
     * A changed baby id re-runs refreshUserState. It also recomputes the logout row, which
     * refreshUserState does not touch.
     */
    @Override
    public void onBabyIdChanged(long babyId) {
        super.onBabyIdChanged(babyId);
        refreshUserState();
        viewBinding.llPersonLogout.setVisibility(UserPrefs.isLogin() ? View.VISIBLE : View.GONE);
    }
}
