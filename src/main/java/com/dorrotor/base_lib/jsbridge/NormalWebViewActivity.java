/*
 * Shows a web page through a JS bridge and connects the bridge's callbacks to the title bar,
 * pull-to-refresh and a shop-cart overlay manager. It also turns results from payment and other
 * screens into follow-up navigation. onCreate reads url, hasTitle and enableRefresh from the
 * intent, builds the views, the bridge and the listeners, and only then loads the url, because
 * loadUrl dereferences the bridge. Two flags decide whether pull-to-refresh works: enableRefresh
 * is the page-level permission taken from the intent, and refreshEnabled is the current state the
 * page asks for through its mask and enableRefresh callbacks. EventBus subscriptions refresh or
 * close the page when account, trade or payment events arrive.
 */
package com.dorrotor.base_lib.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PersonRequiredInfo;
import com.dorrotor.base_lib.databinding.BaseActivityNormalWebViewBinding;
import com.dorrotor.base_lib.jsbridge.bean.CartV2ConfigBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideBean;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupViewBean;
import com.dorrotor.base_lib.utils.ActivityTracker;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CookieUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.PayRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxDialog;
import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxHelper;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import account.AccountChangeEvent;

import api.CreditApi;
import api.MemberApi;

import app.config.ApiUrls;

import event.StateEvent;

import app.dialog2.ConfirmDialog;

import app.eventbus.EventBusHelper;

import app.guest.GuestNavigator;

import app.dialog.IntegralDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import events.LogStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import param.ParamReplacer;

import app.trade2.TradeHolder;

import com.dorrotor.base_lib.jsbridge.webview.IWebView;

import app.jsbridge.JsBridgeScripts;

import com.dorrotor.base_lib.jsbridge.component.BaseWebShopCartManager;

import app.exposure2.Tracker;

import trade.TradeDeleteEvent;

import app.lansanor.LansaNorManager;

/**
 * 普通webview页
 */
@Route(path = "/base/normalWebViewActivity")
public class NormalWebViewActivity extends BaseStatusActivity implements OnRefreshListener, View.OnClickListener, BindPhoneOrWxHelper.BindResultCallback, BindPhoneOrWxDialog.BindPhoneListener {
    /**
     * Bound to the main looper, so delayed runnables such as the post-credit navigation and the
     * delayed finishes run on the UI thread and can touch views.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());

    /**
     * Inflated in onCreate. initView, initBridge and later view code read it, so they must run
     * after inflation.
     */
    public BaseActivityNormalWebViewBinding binding;
    //路径
    public String url;
    public String title;
    //是否显示标题栏
    public boolean hasTitle;
    //是否允许刷新
    public boolean enableRefresh;
    /**
     * Holds the refresh state the page last asked for. onScrollChanged re-enables refresh only
     * while this is true, so scrolling back to the top does not turn refresh on while a mask is
     * showing.
     */
    public boolean refreshEnabled = true;
    public ImmersionBar immersionBar;
    public JsNavigationBridge bridge;
    public BaseWebShopCartManager shopCartManager;
    public ConfirmDialog shareDialog;
    /**
     * Set by startVueInstanceListener and handed back to the bridge by dailySignNormalWebView.
     * While it is empty, StateEvents are ignored.
     */
    public String pendingUrl;
    /**
     * Filled by ARouter injection, and onCreate then assigns it again by explicit navigation.
     */
    @Autowired
    public IPushService pushService;
    @Autowired
    public IAppService appService;
    /**
     * Created in onBindStart and null until then, so onBindFail and onBindResult2 check it before
     * use.
     */
    public BindPhoneOrWxDialog bindDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: shopCartManager must exist before setupStatusBar, which hands it the
        // immersion bar, and before initView. When the extras are absent, hasTitle and
        // enableRefresh default to true. When the intent is null, url stays null.
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        EventBusHelper.registerIfAbsent(this);
        pushService = ARouter.getInstance().navigation(IPushService.class);
        appService = ARouter.getInstance().navigation(IAppService.class);
        shopCartManager = new BaseWebShopCartManager();

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            hasTitle = intent.getBooleanExtra("hasTitle", true);
            enableRefresh = intent.getBooleanExtra("enableRefresh", true);
        }
        binding = BaseActivityNormalWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupStatusBar();
        initView();
        createStatusController(false);
        // initParams runs after the bridge exists but before loadUrl, so the url with the user id
        // replaced is the one that gets loaded.
        initBridge();
        initListener();
        initParams();
        // All three title-bar entries start hidden. The page can show them later through
        // showToolBar.
        applyViewState();
        loadUrl();
    }


    @Override
    public View getStatusView() {
        // Hands the refresh layout to the base class as the view used for its loading, content and
        // error states.
        return binding.refreshLayout;
    }

    public final void applyViewState() {
        if (hasTitle) {
            binding.titleBar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.setVisibility(View.GONE);
        }
        // Only the intent flag decides the starting refresh state. Load-more is always disabled.
        binding.refreshLayout.setEnableRefresh(enableRefresh);
        setLeftEntryVisible(false);
        setKefuVisible(false);
        setShopCartEntryVisible(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }


    public final void initParams() {
        if (!TextUtils.isEmpty(url)) {
            // Only a non-empty url goes through replaceUserId, so a null url stays null and is
            // passed to bridge.loadUrl unchanged.
            url = ParamReplacer.replaceUserId(url);
        }
    }

    /**
     * Empty hook, called from the bridge's onLoadBabies callback. Subclasses can override it to
     * reload their own data.
     */
    public void onInitData(){}
    public final void initView() {
        if (shopCartManager != null) {
            // Gives the manager the title bar and the tv_manage text view to control.
            shopCartManager.onCreate(binding.titleBar, (TextView) findViewById(R.id.tv_manage));
            // When the manager shows its cart-manage UI, resetOverlays hides the share, ivShopcar
            // and rlKefu entries and shows the cart tips view.
            shopCartManager.setOnShowShopCartManageListener(
                    this::resetOverlays);
        }
    }

    public final void initListener() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.shareContainer.setOnClickListener(this);
        binding.ivShopcar.setOnClickListener(this);
        binding.rlKefu.setOnClickListener(this);
    }

    public final void initBridge() {
        // The assignment sits inside the expression, so the bridge field is already set while
        // initWebView runs. Most overrides forward to shopCartManager, null-checked because
        // onDestroy clears it. The rest update this activity's views and flags.
        IWebView webView = (bridge = new JsNavigationBridge(this) {
            @Override
            public void changeTitleBgColor(boolean isVisible, String trade) {
                if (shopCartManager != null) {
                    shopCartManager.changeTitleBgColor(isVisible, trade);
                }
            }

            @Override
            public void changeMaskState(boolean show,
                              String switchCart,
                              double bar) {
                if (shopCartManager != null) {
                    shopCartManager.changeMaskState(show, switchCart, bar);
                }
                // While the mask is shown, refresh is forced off, and the state is remembered so a
                // later scroll to the top does not turn it back on.
                refreshEnabled = !show;
                binding.refreshLayout.setEnableRefresh(refreshEnabled);
            }

            @Override
            public void toggleCartManager(int count) {
                if (shopCartManager != null) {
                    shopCartManager.toggleCartManager(count);
                }
            }

            @Override
            public void cartV2Config(CartV2ConfigBean bean) {
                if (shopCartManager != null) {
                    shopCartManager.cartV2Config(bean, false);
                }
            }

            @Override
            public void setWebViewTitle(String titl) {
                // The stored title is reused as the page name when the rlKefu view is clicked.
                title = titl;
                binding.tvTitle.setText(TextViewUtils.nullToEmpty(titl));
            }

            @Override
            public void showToolBar(boolean inst, boolean residen, boolean mall, String online) {
                // Showing any of the three entries hides the cart-manage UI. Color.parseColor
                // throws on a malformed string; the exception is caught and logged and the title
                // color stays as it was.
                setKefuVisible(inst);
                setLeftEntryVisible(residen);
                setShopCartEntryVisible(mall);
                if (inst || residen || mall) {
                    if (shopCartManager != null) {
                        shopCartManager.hideManageIfNeed();
                    }
                }
                if (!TextUtils.isEmpty(online)) {
                    try {
                        if (shopCartManager != null) {
                            shopCartManager.updateTitleBgColor(Color.parseColor(online));
                        }
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                }
            }

            @Override
            public void onScrollChanged2(int top, int old, int left, int leftOld) {
                super.onScrollChanged2(top, old, left, leftOld);
                // Only the second scroll argument is forwarded to the manager.
                if (shopCartManager != null)
                    shopCartManager.onScrollChanged2(old);
            }

            @Override
            public void onWebViewPageFinished() {
                // finishRefresh(0) ends any pull-to-refresh animation with no delay once the page
                // has loaded.
                NormalWebViewActivity.this.showContent();
                binding.refreshLayout.finishRefresh(0);
                if (shopCartManager != null) {
                    shopCartManager.onWebViewPageFinished();
                }
            }

            @Override
            public void onScrollChanged(int state) {
                // Scroll changes matter only when the intent allowed refresh. State 0 restores
                // refresh only if refreshEnabled is true; any other state turns it off. For
                // example, state 0 while a mask is shown leaves refresh disabled.
                if (enableRefresh) {
                    if (state == 0) {
                        if (refreshEnabled) {
                            binding.refreshLayout.setEnableRefresh(true);
                        }
                    } else {
                        binding.refreshLayout.setEnableRefresh(false);
                    }
                }
            }

            @Override
            public void startVueInstanceListener(String notify) {
                pendingUrl = notify;
            }

            @Override
            public void enableRefresh(boolean click) {
                // Ignored when the intent disabled refresh, so the page cannot enable it against
                // that setting.
                if (enableRefresh) {
                    refreshEnabled = click;
                    binding.refreshLayout.setEnableRefresh(click);
                }
            }

            @Override
            public void onReset() {
                super.onReset();
                // navigateNext is empty here, so a reset only runs the bridge's own handling
                // unless a subclass overrides it.
                navigateNext();
            }

            @Override
            public void onQuery(long orderId) {
                super.onQuery(orderId);
                // The subclass hook runs before the page finishes.
                onOrderCompletedHook();
                finish();
            }

            @Override
            public void phoneBindWx() {
                super.phoneBindWx();
                bindWechat();
            }

            @Override
            public void onLoadBabies() {
                super.onLoadBabies();
                onInitData();
            }

            @Override
            public void onWebViewPageStarted(String reload) {
                super.onWebViewPageStarted(reload);
                if (shopCartManager != null) {
                    shopCartManager.onWebViewPageStarted();
                }
            }

            @Override
            public void closeWebPage(String result) {
                super.closeWebPage(result);
                // Both close paths end with result code 403 through closeAsCancelled.
                closeAsCancelled();
            }

            @Override
            public void onWebViewReceivedError() {
                // Shows the error state and stops the refresh animation. Retrying goes through
                // getRetryAction.
                NormalWebViewActivity.this.showNetError();
                binding.refreshLayout.finishRefresh(0);
            }

            @Override
            public void onClose() {
                super.onClose();
                closeAsCancelled();
            }
        }).initWebView();
        // initWebView can return null, and only a non-null web view is attached to llContainer.
        if (webView != null) {
            webView.bindParent(binding.llContainer);
        }
        if (shopCartManager != null) {
            // The manager reaches the web view through the bridge.
            shopCartManager.setWebViewHolder(bridge);
        }
    }

    /**
     * Controls the shareContainer view, which is the view whose clicks start sharing.
     */
    public final void setLeftEntryVisible(boolean visible) {
        if (visible) {
            binding.shareContainer.setVisibility(View.VISIBLE);
        } else {
            binding.shareContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Controls the ivShopcar view, whose click opens the shop cart page.
     */
    public final void setKefuVisible(boolean visible) {
        if (visible) {
            binding.ivShopcar.setVisibility(View.VISIBLE);
        } else {
            binding.ivShopcar.setVisibility(View.GONE);
        }
    }

    public final void setShopCartEntryVisible(boolean visible) {
        // Controls the rlKefu view, whose click opens the kefu page.
        binding.rlKefu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void resetOverlays() {
        setLeftEntryVisible(false);
        setKefuVisible(false);
        setShopCartEntryVisible(false);
        binding.cartTitleTipsView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载地址
     */
    public final void loadUrl() {
        // Requires initBridge to have run. It loads the field url, which may have been rewritten
        // by initParams.
        bridge.loadUrl(url);
    }

    private void reloadPage() {
        // A retry shows the loading state and reloads the original url instead of refreshing the
        // current page.
        showLoading();
        loadUrl();
    }

    public void setupStatusBar() {
        try {
            // The ImmersionBar is created once and shared with the manager. init runs on every
            // call, from onCreate and again on each onStart, so the transparent status bar with
            // dark text is reapplied after the page returns. Any exception is logged instead of
            // crashing.
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this);
                if (shopCartManager != null) {
                    shopCartManager.setImmersionBar(immersionBar);
                }
            }
            immersionBar
                    .fitsSystemWindows(false)
                    .transparentStatusBar()     //状态栏颜色透明
                    .statusBarDarkFont(true)    //状态栏字体为黑色
                    .init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (bridge != null) {
            // The refresh animation is stopped later, by onWebViewPageFinished or
            // onWebViewReceivedError.
            bridge.refreshWebView();
        }
    }

    @Override
    public Runnable getRetryAction() {
        return () -> reloadPage();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (bridge != null) {
            // Tells the page through a javascript: URL that it is back in front. This pairs with
            // the background notification in onStop.
            bridge.loadUrl("javascript:NGJsBridge.NT_onPageReenterFront()");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupStatusBar();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bridge != null) {
            bridge.loadUrl("javascript:NGJsBridge.NT_onPageToBackground()");
        }

    }

    /**
     * Returns true here. Subclasses can return false so that back does nothing once the web
     * history is used up.
     */
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Web history is used first. When there is none, a page that needs to keep its share
        // retained shows the share dialog; otherwise the activity finishes with result 402 and
        // pops a LansaNorManager node if this is a goods detail page.
        if (bridge.canGoBack()) {
            bridge.goBack();
            if (shopCartManager != null) {
                shopCartManager.hideManageIfNeed();
            }
        } else {
            if (isBackAllowed()) {
                if (bridge.isPinTuanV2RetainShare()) {
                    showShareDialog();
                } else {
                    setResult(402);
                    finish();
                    if (bridge.isGoodsDetail()) {
                        LansaNorManager.INSTANCE.popNode();
                    }
                }
            }
        }
    }

    @Override
    public void onBabyIdChanged(long userId) {
        super.onBabyIdChanged(userId);
        if (bridge != null) {
            // A change of baby id reloads the current page.
            bridge.refreshWebView();
        }
    }

    /**
     * The request code this page checks together with the success result code before telling the
     * bridge that the fission share has completed.
     */
    private static final int ASSISTED_FISSION_REQUEST_CODE = 455;
    private static final int ASSISTED_FISSION_SUCCESS_CODE = 456;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The bridge sees every result first, and the branches below then add navigation.
        bridge.onActivityResult(requestCode, resultCode, data);

        // Payment result. On success, a pay-success URL with a known host is handled first;
        // otherwise the trade type decides the next step. On failure, or when payInfo is missing,
        // the else branch runs.
        if (requestCode == 400 && resultCode == 409) {
            PayPageTransferVO payInfo = getPaymentExtra(data);
            PayTradeBean tradeBean = getTradeBeanExtra(data);
            if (payInfo != null && payInfo.isPaySuccess()) {
                Tracker.LansaNorTracker.trackCtLansaNor(bridge.getPingPayCTyieldtraceBean());
                String successURL = bridge.getPaySuccessUrl();
                // The web view steps back one entry and refreshes before any success navigation.
                if (!TextUtils.isEmpty(successURL) && H5LinkSkipper.getInstance().hasHost(successURL)) {
                    bridge.goBackOrForward(-1);
                    bridge.refreshWebView();
                    if (successURL.contains("earlyEducation_new/prepare")) {
                        // The activity list is copied before navigating, so the newly opened page
                        // is not in it. The walk goes from newest to oldest and collects each
                        // activity up to and including the first NormalWebViewActivity whose url
                        // is a presale page; then all collected activities finish, oldest first.
                        // For example, a stack of [Home, Web(presale), Web(detail), this] finishes
                        // Web(presale), Web(detail) and this. If no presale page is found, nothing
                        // is finished.
                        List<Activity> all = new ArrayList<>(ActivityTracker.getActivities());
                        PostcardRouter.buildGreenChannelWebRoute(successURL).navigation(this);
                        ListIterator<Activity> it = all.listIterator(all.size());
                        List<Activity> collected = new ArrayList<>();
                        while (it.hasPrevious()) {
                            Activity item = it.previous();
                            collected.add(item);
                            if (item instanceof NormalWebViewActivity) {
                                String prevUrl = ((NormalWebViewActivity) item).url;
                                if (prevUrl != null && (prevUrl.contains("earlyEducation_new/presale")
                                        || prevUrl.contains("earlyEducation_new/pushLink/presale"))) {
                                    for (int i = collected.size() - 1; i >= 0; i--) {
                                        collected.get(i).finish();
                                    }
                                    break;
                                }
                            }
                        }
                    } else if (successURL.contains("earlyEducation_new/audition/list")) {
                        H5LinkSkipper.getInstance().dispatchUrl(successURL);
                        // The page closes after dispatching unless it is itself a trade list page.
                        if (!url.contains("trade/list")) {
                            finish();
                        }
                    } else {
                        H5LinkSkipper.getInstance().dispatchUrl(successURL);
                    }
                } else if (tradeBean != null && tradeBean.isMallGroupBy()) {
                    bridge.goBackOrForward(-1);
                    final String detailUrl = tradeBean.getGroupByDetailUrl();
                    // The group-by detail page opens 200 ms after stepping back, posted on the
                    // container view.
                    binding.llContainer.postDelayed(() -> navigateToRoute(detailUrl), 200);
                } else if (tradeBean != null && tradeBean.isGroupBuyEarlyGam()) {
                    // The activity page opens only when the define id is non-zero, but this page
                    // finishes either way.
                    if (tradeBean.getGroupBuyDefineId() != 0) {
                        PostcardRouter
                                .buildEncodedWebRoute(ApiUrls.educationSjActiveUrl(tradeBean.getGroupBuyId(), tradeBean.getGroupBuyDefineId()))
                                .navigation(this);
                    }
                    finish();
                } else if (tradeBean != null && tradeBean.isPelroRiaTrade()) {
                    // The next step comes asynchronously from the credit query.
                    checkTradeCredit(tradeBean);
                } else if (tradeBean != null && tradeBean.isMallTrade()) {
                    bridge.goBackOrForward(-1);
                    // The pay result screen is started with request code 401, and its result is
                    // handled in the 401 branch below.
                    PayRouter.payResultRoute()
                            .withSerializable("paymentBean", payInfo)
                            .withBoolean("hasNextSettlementUrl", bridge.hasNextSettlementUrl())
                            .navigation(this, 401);
                } else {
                    bridge.refreshWebView();
                }
            } else {
                // 支付未成功
                bridge.refreshWebView();
                // After a refresh, a fail URL with a known host is preferred. The mall result
                // screen opens only when payInfo is present.
                String failURL = bridge.getPayFailUrl();
                if (!TextUtils.isEmpty(failURL) && H5LinkSkipper.getInstance().hasHost(failURL)) {
                    H5LinkSkipper.getInstance().dispatchUrl(failURL);
                } else if (tradeBean != null && tradeBean.isMallTrade() && payInfo != null) {
                    PayRouter.payResultRoute()
                            .withSerializable("paymentBean", payInfo)
                            .withBoolean("hasNextSettlementUrl", bridge.hasNextSettlementUrl())
                            .navigation(this, 401);
                }
            }
        } else if (requestCode == 401) {
            // Results from the pay result screen: 408 pays again, 404 opens the trade detail, 402
            // steps back and checks the shop cart after 200 ms, and any other code only steps
            // back.
            if (resultCode == 408) {
                bridge.payAgain();
            } else if (resultCode == 404) {
                long tradeId = data.getLongExtra("extra_trade_id", -1);
                // The default of -1 means a missing trade id just refreshes the current page.
                if (tradeId > 0) {
                    PostcardRouter.buildEncodedWebRoute(ApiUrls.tradeDetailUrl(tradeId)).navigation(this);
                    finish();
                } else {
                    bridge.refreshWebView();
                }
            } else if (resultCode == 402) {
                bridge.goBackOrForward(-1);
                binding.llContainer.postDelayed(this::handleShopCartExit, 200);
            } else {
                bridge.goBackOrForward(-1);
            }
        } else if (requestCode == ASSISTED_FISSION_REQUEST_CODE && resultCode == ASSISTED_FISSION_SUCCESS_CODE) {
            bridge.assistedFissionShareCallback();
        } else if (requestCode == 412 && resultCode == 422) {
            // Without a payment bean the page only shows a toast and stays open. Otherwise the
            // success flag, plus the trade bean when the payment succeeded, is passed to the
            // caller with result 421.
            if (data.getSerializableExtra("extra_paymentBean") == null) {
                ToastUtils2.showDefaultToast("支付参数有误");
                return;
            }
            Intent rsp = new Intent();
            boolean isSuccess = data.getBooleanExtra("extra_pay_success", false);
            rsp.putExtra("extra_pay_success", isSuccess);
            if (isSuccess) {
                rsp.putExtra("extra_payTradeBean", (PayTradeBean) data.getSerializableExtra("extra_payTradeBean"));
            }
            setResult(421, rsp);
            finish();
        } else if (requestCode == 413 && (resultCode == 423 || resultCode == 428)) {
            // Without a payment bean, or without a trade bean after a successful payment, the page
            // returns early and does not finish. Otherwise it sets the incoming result code and
            // waits for the member guide, which decides whether to finish.
            if (data.getSerializableExtra("extra_paymentBean") == null) {
                ToastUtils2.showDefaultToast("支付参数有误");
                return;
            }
            if (data.getBooleanExtra("extra_pay_success", false)) {
                PayTradeBean bean = getTradeBeanExtra(data);
                if (bean == null) {
                    return;
                }
                long tradeId = bean.getTradeId();
                setResult(resultCode);
                showMemberGuideRedirect(tradeId, this);
            }
        } else if (requestCode == 10028 && resultCode == 10030) {
            if (bridge != null) {
                // Sends a resume lifecycle script into the page when this request and result pair
                // comes back.
                bridge.loadUrl(JsBridgeScripts.buildLifecycleScript("resume"));
            }
        } else if (requestCode == 1001) {
            // Reached after the education address screen started by navigateAfterTrade, whatever
            // its result code.
            LearnRouter.buildHomeGame(0).navigation(this);
            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close icon behaves exactly like the back key.
        int id = v.getId();

        if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.iv_shopcar) {
            bridge.openShopcarPage();
        } else if (id == R.id.share_container) {
            // Sharing goes through GuestNavigator, which receives triggerShare as the action to
            // run.
            GuestNavigator.INSTANCE.route(3, this::triggerShare, true, null);
        } else if (id == R.id.rl_kefu) {
            bridge.openKefuPage(title, new CommonAppElementClickBean.Builder().pageName(title).elementName("客服入口"));
        }
        // Every click is reported to Sensors tracking after the branch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void navigateToRoute(String route) {
        if (!TextUtils.isEmpty(route)) {
            RouteHelper.buildWebPage(route).navigation(this);
        }
    }

    private void handleShopCartExit() {
        // When payNext returns false, the shop cart page opens and this page closes. When it
        // returns true, the page stays.
        if (!bridge.payNext()) {
            bridge.openShopcarPage();
            finish();
        }
    }

    private void triggerShare() {
        bridge.openSharePage();
    }

    public final void showShareDialog() {
        // The positive button abandons the share, sets result 402 and finishes. The negative
        // button opens the share page. Both buttons dismiss the dialog and record the click first.
        shareDialog = new ConfirmDialog.Builder(this)
                .setIntroText("还没把链接分享给亲友哦～\n快邀请大家来一起拼吧")
                .setGravity(Gravity.CENTER)
                .setTextColor(getColor(R.color.base_222222))
                .setPositiveText("暂时放弃")
                .setBackground(ContextCompat.getDrawable(this, R.drawable.base_icon_dialog_share_now))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setListener(new ConfirmDialog.ConfirmListener() {
                    /**
                     * 暂时放弃，关闭页面
                     */
                    @Override
                    public void onPositive() {
                        shareDialog.dismiss();
                        setResult(402);
                        trackPopupClick("暂时放弃");
                        finish();
                    }

                    /**
                     * 继续分享
                     */
                    @Override
                    public void onNegative() {
                        shareDialog.dismiss();
                        trackPopupClick("马上分享");
                        bridge.openSharePage();
                    }
                })
                .build();
        // The popup view is tracked before the dialog is shown.
        trackPopupView();
        shareDialog.show();
    }

    // ---- 埋点辅助 ----
    public final void trackPopupView() {
        Tracker.CommonTracker.trackPopupViewBean(new PopupViewBean.Builder()
                .popup_position("拼团详情页")
                .popup_type("挽留弹窗")
                .build());
    }

    /**
     * Uses the same position and type as trackPopupView, so a view and its clicks share one popup
     * identity.
     */
    public final void trackPopupClick(String elementName) {
        Tracker.CommonTracker.trackPopupClickBuilder(new CommonPopupClickBean.Builder()
                .elementName(elementName)
                .popupPosition("拼团详情页")
                .popupType("挽留弹窗"));
    }

    /**
     * 绑定微信
     */
    public final void bindWechat() {
        //没有安装微信
        if (!DeviceUtils.isWxInstalled()) {
            // Stops with a toast when WeChat is missing, so the bind helper is never called.
            ToastUtils2.showDefaultToast("您还没有安装微信");
            return;
        }

        // The helper reports back through the BindResultCallback methods of this activity.
        BindPhoneOrWxHelper.getInstance().bindWx(AppUtils.getAppNameForFlavor(NormalWebViewActivity.this),
                AppUtils.getAppFlavor(),
                NormalWebViewActivity.this, "我的订单");
    }


    /**
     * 检测是否跳入个人信息完善页面
     */
    public final void checkRequiredInfo() {
        if (appService != null) {
            // The required-info result is not used here. Failures are only logged.
            appService.checkRequiredObservable(true).subscribe(new HttpRxObserver<PersonRequiredInfo>(null) {
                @Override
                public void onFail(Throwable e) {
                    NLog.e(e);
                }
            });
        }
    }

    @Override
    public void onWxBindRequested() {

    }

    @Override
    public void onBindAction(boolean isBindWx) {
        // The page reloads only after a WeChat bind, not after other bind actions.
        if (isBindWx) {
            if (bridge != null) {
                bridge.refreshWebView();
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResultConfirmed() {
        // With NEW_TASK and CLEAR_TASK, the main home page replaces every activity in the task.
        RouteNavigator.buildDefaultMainHome()
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this);
    }

    @Override
    public void onRetryRequested() {
        // Opens the person info init page with changeAccount set to true. onNetworkUnavailable
        // opens the same page without that flag.
        RouteNavigator.buildPersonInfoInit().withBoolean("changeAccount", true)
                .navigation(NormalWebViewActivity.this);
    }

    @Override
    public void onNetworkUnavailable() {
        RouteNavigator.buildPersonInfoInit().navigation(NormalWebViewActivity.this);
    }

    @Override
    public void onBindStart() {
        // The dialog is kept in bindDialog so the fail and result callbacks can reach it.
        bindDialog = new BindPhoneOrWxDialog(this);
        bindDialog.setBindType(0);
        bindDialog.setBindParams(this, "我的订单");
        bindDialog.show();
    }

    @Override
    public void onBindFail() {
        if (bindDialog != null) {
            bindDialog.dismiss();
        }
    }

    @Override
    public void onBindResult2(BindResultRes bindResultRes) {
        if (bindDialog != null) {
            bindDialog.showBindResult(bindResultRes);
        }
    }

    @Override
    public void onMergeResult(BindResultRes bindResultRes) {
        // After a merge, the session switches to the master account: a login-state event is
        // posted, the master id and token are saved with both bind flags set, push is re-bound to
        // that id, and the required-info check runs.
        EventBusHelper.post(new LogStateEvent(true));

        Long userId = bindResultRes.getMasterUserId();
        AccountVo accountVo = new AccountVo();
        accountVo.setUserId(bindResultRes.getMasterUserId());
        accountVo.setAccessToken(bindResultRes.getMasterToken());
        accountVo.setBindWx(true);
        accountVo.setBindPhone(true);
        //保存账号信息
        saveAccount(accountVo);

        //重新绑定推送账号
        pushService.bindPushAccount(userId);

        //检测是否要跳入完善信息页
        checkRequiredInfo();
    }

    public final void saveAccount(AccountVo accountVo) {
        // Stores the id, token and bind flags, then clears web data through CookieUtils.
        UserPrefs.setUserId(accountVo.getUserId());
        UserPrefs.setAccessToken(accountVo.getAccessToken());
        //更新绑定状态
        UserPrefs.setBindWxAndPhone(this, accountVo.isBindWx(), accountVo.isBindPhone());
        CookieUtils.clearWebData(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountNotChange(AccountChangeEvent accountChangeEvent) {
        // Any account change event reloads the current page.
        if (bridge != null) {
            bridge.refreshWebView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dailySignNormalWebView(StateEvent event) {
        // Acts only on the punch-the-clock page and only once pendingUrl has been set. When all
        // four ids and types are 0, the bridge gets a share success; any non-zero value gives a
        // play success with those ids.
        if (!TextUtils.isEmpty(pendingUrl) && url.contains("/knowledge/punchTheClock/index")) {
            if (event.getFirstId() == 0 && event.getFirstType() == 0
                    && event.getSecondId() == 0 && event.getSecondType() == 0) {
                bridge.dailySignShareSuccess(pendingUrl);
            } else {
                bridge.dailySignPlaySuccess(pendingUrl, event.getFirstId(), event.getSecondId(), event.getFirstType(),
                        event.getSecondType());
            }
        }

    }

    /**
     * Empty hook, called after the bridge's onReset. Subclasses can override it.
     */
    public void navigateNext() {
    }


    public final void checkTradeCredit(PayTradeBean bean) {
        // A failed query, a null response or a credit value of zero or less goes straight to
        // navigateAfterTrade. A positive value first shows the credit message.
        CreditApi
                .queryTradeCredit(bean.getTradeId(), UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<QueryTradeCreditRes>(this, this + "pelroRiaPayResult") {
                    @Override
                    public void onFail(Throwable e) {
                        navigateAfterTrade(bean);
                    }

                    @Override
                    public void onValue(QueryTradeCreditRes res) {
                        if (res == null || res.getCreditValue() <= 0) {
                            navigateAfterTrade(bean);
                        } else {
                            showCreditThenProceed(res, bean);
                        }
                    }
                });
    }

    public final void showCreditThenProceed(QueryTradeCreditRes res, PayTradeBean bean) {
        // The first-order flag only changes the message text. For example, with 20 credits on a
        // first order the double-credit message is shown, and 2000 ms later the dialog closes and
        // navigation continues.
        IntegralDialogHelper.postIntegralMessage(this,
                res.isFirstOrder() ? "恭喜你获得双倍积分" : "已获得积分", res.getCreditValue()
        );
        pageHandler.postDelayed(
                () -> proceedAfterPayment(bean),
                2000L
        );
    }

    private void proceedAfterPayment(PayTradeBean bean) {
        IntegralDialogHelper.dismissIntegralDialog();
        navigateAfterTrade(bean);
    }

    public final void navigateAfterTrade(PayTradeBean bean) {
        // Sub type 2 goes to the home game and finishes. Any other type opens the education
        // address screen with request 1001, whose result also ends at the home game.
        if (bean.getEarlyTradeSubType() == 2) {
            LearnRouter.buildHomeGame(0).navigation(this);
            finish();
        } else {
            LearnRouter.buildEducationAddressByTrade(bean.getTradeId()).navigation(this, 1001);
        }
    }
    /**
     * Static so it can be used with any AppCompatActivity. A failure finishes the activity. A
     * success opens the redirect page and finishes only when the page id is positive; otherwise
     * the activity stays open.
     */
    public static void showMemberGuideRedirect(long tradeId, final AppCompatActivity activity) {
        MemberApi
                .getBuyOrReMemberGuide(tradeId)
                .subscribe(new HttpRxObserver<BuyOrReMemberGuideBean>(activity, activity + "memberCallback") {
                    @Override
                    public void onFail(Throwable e) {
                        activity.finish();
                    }

                    @Override
                    public void onValue(BuyOrReMemberGuideBean guideBean) {
                        long pageId = guideBean.getSuccessRedirectPageId();
                        if (pageId > 0) {
                            PostcardRouter.buildSyneTroWithUrlRoute(String.valueOf(pageId),
                                    "",
                                    "",
                                    "",
                                    "").navigation(activity);
                            activity.finish();
                        }
                    }
                });
    }

    public final PayTradeBean getTradeBeanExtra(Intent data) {
        try {
            // A wrong type, or a null Intent that makes getSerializableExtra throw, is caught and
            // logged and yields null, so callers only need a null check.
            return (PayTradeBean) data.getSerializableExtra("extra_payTradeBean");
        } catch (Exception e) {
            NLog.e(e);
            return null;
        }
    }
    public final PayPageTransferVO getPaymentExtra(Intent data) {
        try {
            // Same contract as getTradeBeanExtra: any exception becomes null after logging.
            return (PayPageTransferVO) data.getSerializableExtra("extra_paymentBean");
        } catch (Exception e) {
            NLog.e(e);
            return null;
        }
    }

    /**
     * Empty hook, run just before the page finishes in the bridge's onQuery. Subclasses can
     * override it.
     */
    public void onOrderCompletedHook() {}

    @Override
    public void onDestroy() {
        // The bridge and the manager are released and set to null, so later callbacks that
        // null-check them do nothing.
        if (bridge != null) {
            bridge.onDestroy();
            bridge = null;
        }
        if (shopCartManager != null) {
            shopCartManager.onDestroy();
            shopCartManager = null;
        }
        EventBusHelper.unregisterIfPresent(this);
        // Drops this page's pending callbacks: the delayed finish from onPaySuccess and the
        // post-credit navigation, so neither runs after destroy.
        pageHandler.removeCallbacksAndMessages(null);
        immersionBar = null;
        super.onDestroy();
    }

    public void closeAsCancelled() {
        // Result 403 is shared by every close the page triggers, from both closeWebPage and
        // onClose.
        setResult(403);
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeDeleteEvent(TradeDeleteEvent event) {
        // Only trade list pages reload when a trade is deleted.
        if (bridge != null && !TextUtils.isEmpty(url) && url.contains("trade/list")) {
            bridge.refreshWebView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(TradeHolder event) {
        // Events that arrive after onDestroy has cleared the bridge are ignored.
        if (bridge == null) {
            return;
        }
        // Either matching trade and page pair closes the page 800 ms later through pageHandler.
        if (event.hasPelroRiaTrade() && bridge.isEarlyEducationPage()) {
            pageHandler.postDelayed(this::finish, 800);
        } else if (event.hasSeriesTrade() && bridge.isPresaleCourse()) {
            pageHandler.postDelayed(this::finish, 800);
        }
    }
}
