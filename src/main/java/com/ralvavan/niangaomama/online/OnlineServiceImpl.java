/*
 * Opens the app's online customer-service chat through the Unicorn SDK and is registered as a
 * route so it can be looked up as an IOnlineService. Opening a chat runs a chain of asynchronous
 * steps. GuestNavigator gates the request first. A private-service config query then either
 * redirects to a mini program or continues in app. An agent id is looked up next, then the SDK is
 * initialized if needed, user info is set, and finally the service activity opens. The context
 * stored by init is used to open that activity, so init must run before any chat is opened. SDK
 * options are rebuilt from scratch by newOptions on every config or update.
 */
package com.ralvavan.niangaomama.online;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.crypto.StringXor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.link.MiniProgramOpener;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.req.AddCustomerOnlineReq;
import com.dorrotor.base_lib.net.req.PrivateKeFuConfigReq;
import com.dorrotor.base_lib.net.res.PrivateKeFuConfigResponse;
import com.dorrotor.base_lib.net.res.VoidResponse;
import app.result.ResultCallback;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.LastMessageBean;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.GalleryNavigator;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.QuickEntryListener;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.event.SDKEvents;

import api.PersonalRepository;

import app.ServiceManager;
import app.config.ApiUrls;
import app.dialog2.PushPrivacyHelper;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import app.result.ResultCallback;

import com.ralvavan.niangaomama.online.event.OnlineRequestPermissionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/library/onlineService", name = "在线客服服务")
public class OnlineServiceImpl implements IOnlineService {
    /**
     * Null until init is called; read by checkPrivateKeFuConfig and openOnlineServicePageInner.
     */
    private Context context;
    /**
     * Key passed to Unicorn.config outside the test environment, chosen by getAppKey.
     */
    private static final String APP_KEY = StringXor.xorStrings("", "");
    //测试环境七鱼客服
    private static final String APP_KEY_Test = StringXor.xorStrings("", "");

    /**
     * Agent id used when the personal-detail lookup fails or returns no agent id.
     */
    private static final String DEFAULT_AGENT_ID = "";

    /**
     * Only stores the context; the SDK itself is set up by configSdk and initSdk.
     */
    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Same flow without a goods card, so no product detail is sent and addCustomerOnline sends
     * nothing.
     */
    @Override
    public void openOnlineServicePage(String pageName, CommonAppElementClickBean.Builder clickBeanBuilder) {
        openOnlineServicePageWithGoodsCard(null, pageName, clickBeanBuilder);
    }

    /**
     * 打开在线客服会话
     *
     * @param goodsCardVO   商品卡片信息
     * @param pageName      来自哪个基础页面
     * @param clickBeanBuilder  点击打点信息
     */
    @Override
    public void openOnlineServicePageWithGoodsCard(OnlineGoodsCardVO goodsCardVO, String pageName, CommonAppElementClickBean.Builder clickBeanBuilder) {
        // A null builder is replaced so that click tracking later always has one; pageName fills
        // both title and name.
        if (clickBeanBuilder == null) {
            clickBeanBuilder = new CommonAppElementClickBean.Builder()
                    .elementName("")
                    .pageTitle(pageName)
                    .pageName(pageName);
        }
        // Set on every builder, including one passed in, overwriting any earlier VIP level.
        clickBeanBuilder.vipLevel(UserPrefs.getVipLevel() + "");

        // Copied to an effectively final local because the lambda cannot capture the reassigned
        // parameter.
        CommonAppElementClickBean.Builder finalClickBeanBuilder = clickBeanBuilder;
        // The config check runs only through GuestNavigator's route with arguments 3 and true;
        // whether and when it fires is up to that navigator.
        GuestNavigator.INSTANCE.route(3, () -> checkPrivateKeFuConfig(goodsCardVO,
                                                        pageName,
                                                        finalClickBeanBuilder), true, null);
    }

    /**
     * Read when configSdk runs, so the environment at configuration time decides the key.
     */
    private String getAppKey() {
        return ApiUrls.isTestEnv() ? APP_KEY_Test : APP_KEY;
    }

    /**
     * 初始化七鱼SDK，结果通过回调返回
     */
    @Override
    public void initSdk(Application application, ResultCallback callback) {
        // The callback is not invoked here, which is why enterCustomerService checks isInit itself
        // before taking this path.
        if (Unicorn.isInit()) {
            return;
        }
        try {
            // The SDK result is forwarded unchanged; with a null callback it is dropped.
            Unicorn.initSdk(new RequestCallbackWrapper<Boolean>() {
                @Override
                public void onResult(int code, Boolean result, Throwable exception) {
                    if (callback != null) {
                        callback.onResult(code, result, exception);
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous exception is only logged and the callback never fires.
            NLog.e(e);
        }
    }

    /**
     * SDK是否已经初始化
     */
    @Override
    public boolean isInit() {
        return Unicorn.isInit();
    }

    /**
     * 替换更新七鱼的配置
     */
    @Override
    public void refreshSdkOptions() {
        // Replaces all options with a fresh set, reading the current push switch so notifications
        // follow the privacy setting.
        try {
            Unicorn.updateOptions(newOptions(PushPrivacyHelper.instance.isPushSwitchOpen()));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void configSdk(Application application) {
        // Registers key, options and image loader; unlike refreshSdkOptions, exceptions here are
        // not caught.
        Unicorn.config(application, getAppKey(), newOptions(PushPrivacyHelper.instance.isPushSwitchOpen()), new OnlineImageLoader());
    }

    @Override
    public void toggleNotification(boolean toggle) {
        // Before init the toggle is ignored; later configuration reads the push switch again
        // anyway.
        if (Unicorn.isInit()) {
            Unicorn.updateOptions(newOptions(toggle));
        }
    }

    /**
     * 七鱼，退出登录时调用
     */
    @Override
    public void logout() {
        // Clears SDK user info with no follow-up action.
        logout(null);
    }

    @Override
    public LastMessageBean obtainLastMessage() {
        // Null when the SDK has no last message; otherwise only time and content are copied.
        LastMessageBean lastMessage = null;
        IMMessage tempMessage = Unicorn.queryLastMessage();
        if (tempMessage != null) {
            lastMessage = new LastMessageBean();
            lastMessage.setMessageTime(tempMessage.getTime());
            lastMessage.setMessageContent(tempMessage.getContent());
        }
        return lastMessage;
    }

    /**
     * 检查企业微信用户配置
     */
    private void checkPrivateKeFuConfig(OnlineGoodsCardVO goodsCardVO,
                                               String pageTitle,
                                               CommonAppElementClickBean.Builder clickBeanBuilder) {
        // This app skips the config request: the chat opens without a goods card, no customer
        // record is sent and no click is tracked.
        if (AppUtils.isNicoboxApp(context)) {
            privacyInformCheck(null, pageTitle);
        } else {
            String channelCode = EducationSyneTroTracker.INSTANCE.getCurrentChannelCode();
            // Request carries the current channel code and type 2.
            PrivateKeFuConfigReq privateKeFuConfigReq = new PrivateKeFuConfigReq(channelCode, 2);
            ServiceManager
                    .getInstance()
                    .getMenuService()
                    .getPrivateKeFuConfig(privateKeFuConfigReq)
                    .compose(RxHelper.handleResult())
                    .subscribe(new HttpRxObserver<PrivateKeFuConfigResponse>("OnlineServiceImpl checkPrivateKeFuConfig") {

                        @Override
                        public void onValue(PrivateKeFuConfigResponse response) {
                            // Redirect only when state is 1 and both app id and path are
                            // non-empty; any other response, including null, opens the in-app
                            // chat.
                            if (response != null && response.getState() == 1
                                    && !TextUtils.isEmpty(response.getRedirectMiniProgramAppId())
                                    && !TextUtils.isEmpty(response.getRedirectMiniProgramPath())) {
                                // The path gets source, channel and page-name parameters from
                                // handleMiniProgramPath.
                                MiniProgramOpener.getInstance().openMiniProgram(response.getRedirectMiniProgramAppId(), handleMiniProgramPath(response.getRedirectMiniProgramPath(), channelCode, pageTitle));
                                // The record is tagged "civic" for a redirect and left untagged
                                // for the in-app chat.
                                addCustomerOnline(goodsCardVO, "civic", pageTitle);
                            } else {
                                privacyInformCheck(goodsCardVO, pageTitle);
                                addCustomerOnline(goodsCardVO, "", pageTitle);
                            }

                            // Tracked only for a non-null response; a failed request tracks no
                            // click.
                            if (response != null) {
                                Tracker.ElementClickTracker.track(clickBeanBuilder
                                        .userStatus(response.getCivicUserType() == 1 ? "" : ""));
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // A failed config request falls back to the in-app chat exactly as a
                            // negative response does.
                            NLog.e(e);
                            privacyInformCheck(goodsCardVO, pageTitle);
                            addCustomerOnline(goodsCardVO, "", pageTitle);
                        }
                    });
        }
    }

    /**
     * Example: path "p" with channel "c1" and title "T" becomes
     * "p?source=2&channel=c1&pageName=T"; "p?x=1" becomes "p?x=1&source=2&..."; values are
     * appended unencoded and an empty path is returned unchanged.
     */
    private String handleMiniProgramPath(String miniProgramPath, String channelCode, String pageTitle) {
        if (!TextUtils.isEmpty(miniProgramPath)) {
            StringBuilder pathBuilder = new StringBuilder(miniProgramPath);
            // Picks the separator so an existing query string is extended instead of getting a
            // second "?".
            if (miniProgramPath.contains("?")) {
                pathBuilder.append("&source=");
            } else {
                pathBuilder.append("?source=");
            }
            pathBuilder.append(2);
            if (!TextUtils.isEmpty(channelCode)) {
                pathBuilder.append("&channel=");
                pathBuilder.append(channelCode);
            }
            if (!TextUtils.isEmpty(pageTitle)) {
                pathBuilder.append("&pageName=");
                pathBuilder.append(pageTitle);
            }
            miniProgramPath = pathBuilder.toString();
        }
        return miniProgramPath;
    }

    private void addCustomerOnline(OnlineGoodsCardVO goodsCardVO,
                                          String source,
                                          String pageTitle) {
        // Sent only when pageTitle equals this fixed title and a goods card exists; success is
        // ignored and failure only logged.
        if ("".equals(pageTitle) && goodsCardVO != null) {
            AddCustomerOnlineReq addCustomerOnlineReq = new AddCustomerOnlineReq(goodsCardVO.getTradeId(),
                    source);
            ServiceManager
                    .getInstance()
                    .getMenuService()
                    .addCustomerOnline(addCustomerOnlineReq)
                    .compose(RxHelper.handleVoidResult())
                    .subscribe(new HttpRxObserver<VoidResponse>(OnlineServiceImpl.this + "addCustomerOnline") {

                        @Override
                        public void onValue(VoidResponse response) {

                        }

                        @Override
                        public void onFail(Throwable e) {
                            NLog.e(e);
                        }
                    });
        }
    }

    // 查询用户绑定的客服 agentId 后进入客服会话
    private void privacyInformCheck(OnlineGoodsCardVO goodsCardVO, String pageTitle) {
        // Without privacy consent it returns silently, so no chat opens and the user gets no
        // feedback.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            return;
        }
        // The current user's id is passed as both arguments.
        long userId = UserPrefs.getUserId();
        PersonalRepository
                .getInstance()
                .getPersonalDetail(userId, userId)
                .timeout(5, TimeUnit.SECONDS)
                .subscribe(new HttpRxObserver<PersonalDetailBean>(OnlineServiceImpl.this + "getPersonalDetail") {

                    @Override
                    public void onValue(PersonalDetailBean personalDetailBean) {
                        // Falls back to DEFAULT_AGENT_ID when the bean is null or its agent id is
                        // empty.
                        String agentId = personalDetailBean != null && !TextUtils.isEmpty(personalDetailBean.getAgentId()) ? personalDetailBean.getAgentId() : DEFAULT_AGENT_ID;
                        enterCustomerService(goodsCardVO,
                                pageTitle,
                                agentId);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                        enterCustomerService(goodsCardVO,
                                pageTitle,
                                DEFAULT_AGENT_ID);
                    }
                });
    }

    private void enterCustomerService(OnlineGoodsCardVO goodsCardVO,
                                             String pageTitle,
                                             String agentId) {
        // Both branches end in the same steps; only the not-yet-initialized branch can fail with a
        // toast.
        if (Unicorn.isInit()) {
            // Runs before user info is set, so avatar and notification switch reflect current
            // prefs.
            refreshSdkOptions();
            initOnlineUserInfo(UserPrefs.getUserId(), UserPrefs.getNickname(), goodsCardVO, pageTitle, agentId);
        } else {
            initSdk(BaseApplication.getInstance(),
                    (code, result, exception) -> {
                        NLog.info("", "OnlineServiceImpl initSdk code=" + code + "  success=" + result);
                        // A null result counts as failure just like false.
                        if (result != null && result) {
                            refreshSdkOptions();
                            initOnlineUserInfo(UserPrefs.getUserId(), UserPrefs.getNickname(), goodsCardVO, pageTitle, agentId);
                        } else {
                            ToastUtils2.showDefaultToast("打开客服页面失败,请稍后重试~");
                            if (exception != null) {
                                NLog.info("", "initSdk throwable=" + exception.getLocalizedMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 七鱼, 初始化和更新在线客服的UserInfo
     */
    private void initOnlineUserInfo(long userId,
                                    String userName,
                                    OnlineGoodsCardVO goodsCardVO,
                                    String pageTitle,
                                    String agentId) {
        // Starts at retry count 0, which allows one retry after error 702.
        initOnlineUserInfo(userId, userName, goodsCardVO, pageTitle, agentId, 0);
    }

    /**
     * Each call builds an independent YSFOptions, so every update resets all listeners and UI
     * settings together.
     */
    private YSFOptions newOptions(boolean toggleNotification) {
        YSFOptions options = new YSFOptions();
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.rightAvatar = UserPrefs.getUserAvatar();
        options.uiCustomization = uiCustomization;
        // A null config turns status bar notifications off.
        options.statusBarNotificationConfig = toggleNotification ? new StatusBarNotificationConfig() : null;
        options.quickEntryListener = new QuickEntryListener() {
            @Override
            public void onClick(@NonNull Context context, @NonNull String sessionId, @NonNull QuickEntry entry) {
                // Id 0 matches the single quick entry added in openOnlineServicePageInner and
                // opens the online order page.
                if (entry.getId() == 0) {
                    RouteNavigator.buildOnlineOrder().navigation();
                }
            }
        };
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(@NonNull Context context, String url) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // With targetUrl, the decoded inner URL is dispatched and true returned;
                        // if it is empty nothing is dispatched. Other URLs are dispatched but
                        // still return false.
                        if (url.contains("targetUrl")) {
                            Uri uri = Uri.parse(url);
                            String urlQuery = uri.getQuery();
                            String targetUrl = "";
                            // Requires targetUrl in the query itself, not just anywhere in the URL
                            // as tested above.
                            if (urlQuery != null &&
                                    urlQuery.contains("targetUrl")) {
                                targetUrl = uri.getQueryParameter("targetUrl");
                            }
                            if (!TextUtils.isEmpty(targetUrl)) {
                                H5LinkSkipper.getInstance().dispatchUrl(targetUrl);
                                return true;
                            }
                        } else {
                            H5LinkSkipper.getInstance().dispatchUrl(url);
                        }
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                }
                // Also reached after a direct dispatch and after an exception.
                return false;
            }
        };
        // In production, goods and member-center links get a fixed query parameter when it is
        // absent; the URL is dispatched even if that rewrite throws.
        options.onMessageItemClickListener = (context, s) -> {
            if (ApiUrls.isProductionEnv()) {
                try {
                    if (!TextUtils.isEmpty(s) && (s.contains("/goods/") || s.contains("/pay/memberCenter"))) {
                        Uri uri = Uri.parse(s);
                        if (TextUtils.isEmpty(uri.getQueryParameter(""))) {
                            s = uri.buildUpon().appendQueryParameter("", "").build().toString();
                        }
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
            }
            H5LinkSkipper.getInstance().dispatchUrl(s);
        };

        options.sdkEvents = new SDKEvents();
        // Only event type 5 gets a custom processor; every other type gets null.
        options.sdkEvents.eventProcessFactory = i -> {

            if (i == 5) {
                return new OnlineRequestPermissionEvent();
            }

            return null;
        };

        // Robot image entry and robot image sending are enabled for every session.
        uiCustomization.showRobotImageEntry = 1;
        uiCustomization.isRobotSendImage = true;
        // SAF is used only when the gallery picker is enabled.
        if (GalleryNavigator.isPickerEnabled()) {
            options.isUseSAF = true;
        }

        return options;
    }

    /**
     * The runnable runs after success, failure and exception alike, so a retry chained on logout
     * always proceeds.
     */
    private void logout(Runnable runnable) {
        Unicorn.setUserInfo(null, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                NLog.info("", "logout onSuccess");
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onFailed(int code) {
                NLog.info("", "logout onFailed i=" + code);
                // Failure codes are reported through the crash tracker.
                Tracker.CommonTracker.trackAppCrash("qiyu logout onFailed，错误码=" + code);
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (throwable != null) {
                    NLog.info("", "logout Unicorn.setUserInfo onException:" + throwable.getMessage());
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    private void initOnlineUserInfo(long userId, String userName, OnlineGoodsCardVO goodsCardVO, String pageTitle,
                                    String agentId, int retryCount) {
        // Builds the custom data list sent to the SDK: real name if present, user id, then tags.
        OnlineUserVO onlineUserVO = new OnlineUserVO();
        onlineUserVO.setUserId(userId);
        List<OnlineUserVO.OnlineOfficialUserVO> userList = onlineUserVO.getUserList();
        // A fresh object may return a null list; the new list is set back on the object below.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(userName)) {
            userList.add(new OnlineUserVO.OnlineOfficialUserVO("real_name", userName, ""));
        }
        userList.add(new OnlineUserVO.OnlineOfficialUserVO("", String.valueOf(userId), ""));
        StringBuilder tags = new StringBuilder();
        // Member tag only in production; flags 1 and 2 map to labels and any other value adds
        // nothing.
        if (ApiUrls.isProductionEnv()) {
            int userMemberFlag = UserPrefs.getUserMemberFlag();
            String memberFlagResult = null;
            if (userMemberFlag == 1) {
                memberFlagResult = "";
            } else if (userMemberFlag == 2) {
                memberFlagResult = "";
            }
            if (!TextUtils.isEmpty(memberFlagResult)) {
                tags.append(memberFlagResult).append(",");
            }
        }
        // The value tag is always appended, even when no member tag was added.
        tags.append("").append(UserPrefs.getUserValueTag());
        userList.add(new OnlineUserVO.OnlineOfficialUserVO("tags", tags.toString(), ""));
        onlineUserVO.setUserList(userList);

        YSFUserInfo userInfo = new YSFUserInfo();
        // A user id of 0 leaves userInfo.userId unset.
        if (userId != 0) {
            userInfo.userId = String.valueOf(userId);
        }
        // The TypeToken keeps the generic element type so the list serializes as
        // OnlineOfficialUserVO entries.
        if (!CollectionUtils.isCollectionEmpty(userList)) {
            userInfo.data = JsonUtils.toJsonWithType(userList, new TypeToken<List<OnlineUserVO.OnlineOfficialUserVO>>() {
            }.getType());
        }
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                NLog.info("", "Unicorn.setUserInfo onSuccess");
                // The chat opens only after the SDK accepts the user info.
                openOnlineServicePageInner(goodsCardVO, pageTitle, agentId);
            }

            @Override
            public void onFailed(int code) {
                NLog.info("", " Unicorn.setUserInfo onFailed:" + code + " retryCount=" + retryCount);
                Tracker.CommonTracker.trackAppCrash("Unicorn.setUserInfo onFailed，错误码=" + code);
                // Trace: first attempt (count 0) fails with 702, logout runs, retry uses count 1;
                // a second 702 or any other code shows a toast with the code.
                if (code == 702) {
                    if (retryCount < 1) {
                        logout(new Runnable() {
                            @Override
                            public void run() {
                                retryInitOnlineUserInfo(userId, userName, goodsCardVO, pageTitle, agentId, retryCount);
                            }
                        });
                        return;
                    }
                }
                ToastUtils2.showDefaultToast("" + code + "");
            }

            @Override
            public void onException(final Throwable exception) {
                NLog.info("", "Unicorn.setUserInfo onException:" + (exception != null ? exception.getMessage() : ""));
                // An exception only shows a toast; there is no retry.
                ToastUtils2.showDefaultToast("" + (exception != null ? "" + exception.getMessage() : ""));
            }

            // Increments the count so the 702 path retries at most once.
            private void retryInitOnlineUserInfo(long userId, String userName, OnlineGoodsCardVO goodsCardVO, String pageTitle, String agentId, int retryCount) {
                initOnlineUserInfo(userId, userName, goodsCardVO, pageTitle, agentId, retryCount + 1);
            }
        });
    }

    private void openOnlineServicePageInner(OnlineGoodsCardVO goodsCardVO, String pageName, String agentId) {
        // Source link comes from the goods card, or is empty without one; the page name becomes
        // the title.
        ConsultSource source = new ConsultSource(goodsCardVO != null ? goodsCardVO.getLink() : "", pageName, "");
        source.quickEntryList = new ArrayList<>();
        // Id 0 is the one handled by the quickEntryListener built in newOptions.
        source.quickEntryList.add(new QuickEntry(0, "", ""));
        int vipLevel = UserPrefs.getVipLevel();
        // The VIP level is reported through the crash tracker on every open.
        Tracker.CommonTracker.trackAppCrash("qiyu打开客服页面，userVipLevel=" + vipLevel);
        source.vipLevel = vipLevel;

        // With a goods card, null fields become empty strings and the card is always sent, also to
        // the robot, carrying the agent id.
        if (goodsCardVO != null) {
            ProductDetail detail = new ProductDetail.Builder()
                    .setTitle(TextViewUtils.nullToEmpty(goodsCardVO.getTitle()))
                    .setDesc(TextViewUtils.nullToEmpty(goodsCardVO.getDesc()))
                    .setNote(TextViewUtils.nullToEmpty(goodsCardVO.getNote()))
                    .setPicture(TextViewUtils.nullToEmpty(goodsCardVO.getPicture()))
                    .setUrl(TextViewUtils.nullToEmpty(goodsCardVO.getLink()))
                    .setAlwaysSend(true)
                    .setShow(1)
                    .setAgentId(TextViewUtils.nullToEmpty(agentId))
                    .build();
            source.productDetail = detail;
            source.isSendProductonRobot = true;
        }
        // Uses the context stored by init.
        Unicorn.openServiceActivity(context, "", source);
    }
}
