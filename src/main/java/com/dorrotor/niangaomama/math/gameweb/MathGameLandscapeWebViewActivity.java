/*
 * Full-screen landscape screen that hosts a web game inside a JsNavigationBridge web view. On
 * creation it hides the system bars and sets up the views. When the course is bought, it asks
 * MathGameLandscapeWebViewPresenter for a game token first; every branch of that chain ends in
 * retryLoad, which builds the bridge and loads url. Each time a page starts, the stored game
 * option is written into the page's sessionStorage. A successful payment, reported through
 * onActivityResult or an event bus TradeHolder, refetches the token, refreshes the page and sets
 * paid, so that closing returns result code 3.
 */
package com.dorrotor.niangaomama.math.gameweb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.player7.WebViewFactory;
import app.trade2.TradeHolder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.OriginalSource;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import insets.WindowInsetsUtil;
import kotlin.Unit;

@Route(path = "/math/mathGameWeb")
public class MathGameLandscapeWebViewActivity extends BaseStatusActivity implements OnRefreshListener, View.OnClickListener, MathGameLandscapeView {

    public JsNavigationBridge jsBridge;

    /**
     * Filled by ARouter injection, then overwritten in onCreate from the intent's "url" extra.
     */
    @Autowired
    public String url;
    @Autowired
    public long courseId;
    /**
     * When true and courseId is positive, the page load waits for the game token chain instead of
     * starting at once.
     */
    @Autowired
    public boolean isBuy;

    /**
     * Set after a successful payment, after which closeWithResult reports result code 3 to the
     * caller.
     */
    public boolean paid;
    public MathGameLandscapeWebViewPresenter presenter;

    public RelativeLayout titleBar;
    public LinearLayout container;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout shareContainer;
    public ImageView shopcarIcon;
    public ImageView closeIcon;
    public TextView titleText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerIfAbsent(this);
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Re-reads the extra after injection; if the intent has no "url" extra, getStringExtra
            // returns null and the field becomes null.
            url = intent.getStringExtra("url");
        }
        // The layout must be set before initView looks up the views, and the presenter must exist
        // before loadCourseOrPage runs last.
        setContentView(R.layout.base_activity_landscape_web_view);
        WindowInsetsUtil.hideSystemBars(getWindow(), getWindow().getDecorView(), WindowInsetsCompat.Type.systemBars());
        this.presenter = new MathGameLandscapeWebViewPresenter(this);
        initView();
        initDefaultState();
        createStatusController(false);
        initListener();
        loadCourseOrPage();
    }

    @Override
    public boolean isNavBarHidden() {
        return true;
    }

    @Override
    public View getStatusView() {
        return container;
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying from the status view repeats the same choice between the token chain and a
        // direct load.
        return this::loadCourseOrPage;
    }

    public final void closeWithResult() {
        // Without a payment, the activity finishes without setting any result here.
        if (paid) {
            setResult(3);
        }
        finish();
    }

    public final void initDefaultState() {
        // Starts with the title bar hidden, refresh and load-more disabled, and the share and cart
        // icons hidden until the page asks for them through showToolBar.
        titleBar.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        updateShareVisible(false);
        updateShopcarVisible(false);
        refreshLayout.setEnableLoadMore(false);
    }

    public final void loadCourseOrPage() {
        if (isBuy && presenter != null && courseId > 0) {
            presenter.fetchMathGameToken(courseId);
        } else {
            initAndLoad();
        }
    }

    public final void loadUrl() {
        jsBridge.loadUrl(url);
    }

    public final void initJsBridge() {
        // jsBridge is assigned inside the expression so that the overrides below and later callers
        // all use the bridge whose initWebView result becomes player; each call replaces the
        // previous bridge.
        final IWebView player = (jsBridge = new JsNavigationBridge(this) {

            @Override
            public void showToolBar(boolean isShowShoppingCar, boolean isShowShare, boolean fromWxApplet, String title) {
                updateShopcarVisible(isShowShoppingCar);
                updateShareVisible(isShowShare);
            }

            @Override
            public void onRetry() {
                // Refreshes the current page at once; when courseId is positive the token chain
                // also runs and afterwards loads url again through retryLoad.
                if (presenter != null && courseId > 0) {
                    presenter.fetchMathGameToken(courseId);
                }
                jsBridge.refreshWebView();
            }

            @Override
            public void onWebViewPageFinished() {
                // The title is taken from the web view itself, and null becomes an empty string.
                String nativeTitle = webView.agentGetTitle();
                titleText.setText(TextViewUtils.nullToEmpty(nativeTitle));
                MathGameLandscapeWebViewActivity.this.showContent();
                // finishRefresh(0) ends any refresh animation with no delay, both here and on
                // error.
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void onWebViewReceivedError() {
                MathGameLandscapeWebViewActivity.this.dismissDialog();
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void onWebViewPageStarted(String message) {
                super.onWebViewPageStarted(message);
                // Injecting the option when the page starts lets the page read it from
                // sessionStorage as it loads.
                injectGameOption(webView);
            }

            @Override
            public void closeWebPage() {
                super.closeWebPage();
                // Closing from the page uses the same result path as the back button.
                closeWithResult();
            }

            @Override
            public void setWebViewTitle(String title) {
                if (titleText != null) {
                    titleText.setText(TextViewUtils.nullToEmpty(title));
                }
            }
        }).initWebView();
        // A null player means no web view was created, so nothing is tracked or attached to the
        // container.
        if (player != null) {
            try {
                Tracker.GameTracker.trackGameApp(OriginalSource.getOriginalLabel());
            } catch (Exception e) {
                NLog.e(e);
            }
            player.bindParent(container);
        }
        try {
            // When the preference asks for it, both the factory-wide cache and this player's cache
            // are cleared, and any exception is only logged.
            if (AppPreferences.isGameClearCache()) {
                WebViewFactory.getWebViewFactory().clearCache(this);
                if (player != null) {
                    player.agentClearCache(true);
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void injectGameOption(IWebView player) {
        try {
            // Holds the value stored by the presenter's last successful game JS request; an empty
            // value means nothing is injected.
            String gameOption = UserPrefs.getMathGameToken();
            if (TextUtils.isEmpty(gameOption)) {
                return;
            }
            // The stored value is placed between single quotes in the script exactly as it is.
            String script = String.format("window.sessionStorage.setItem('gameOption','%s')", gameOption);
            // The completion callback ignores the result.
            player.agentEvaluateJavascript(script, () -> Unit.INSTANCE);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void updateShareVisible(boolean visible) {
        shareContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void updateShopcarVisible(boolean visible) {
        shopcarIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void initAndLoad() {
        this.initJsBridge();
        loadUrl();
    }

    public final void showPayFailed() {
        ToastUtils2.showDefaultToast("支付失败");
    }

    //region 界面初始化与回调
    public final void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshListener(this);
        closeIcon.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
        shopcarIcon.setOnClickListener(this);
    }

    public final void initView() {
        this.container = findViewById(R.id.ll_container);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.shareContainer = findViewById(R.id.share_container);
        this.shopcarIcon = findViewById(R.id.iv_shopcar);
        this.closeIcon = findViewById(R.id.iv_close);
        this.titleText = findViewById(R.id.tv_title);
        this.titleBar = this.findViewById(R.id.title_bar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bridge sees every result first; the payment check below applies only to these two
        // request and result code pairs.
        jsBridge.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 400
                && resultCode == 409) || (requestCode == 412 && resultCode == 422)) {
            // The flag defaults to false when the extra is missing, which leads to the failure
            // toast.
            boolean payment = data.getBooleanExtra("extra_pay_success", false);
            if (payment) {
                if (presenter != null && courseId > 0) {
                    presenter.fetchMathGameToken(courseId);
                }
                jsBridge.refreshWebView();
                paid = true;
            } else {
                showPayFailed();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The system bars are hidden again when the activity returns after being stopped.
        WindowInsetsUtil.hideSystemBars(getWindow(), getWindow().getDecorView(), WindowInsetsCompat.Type.systemBars());
    }

    @Override
    public void onBackPressed() {
        // Web history is walked back first, and the activity closes only when there is none.
        if (jsBridge != null && jsBridge.canGoBack()) {
            jsBridge.goBack();
        } else {
            closeWithResult();
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfPresent(this);
        // The web view is destroyed before the bridge's own cleanup and before super.onDestroy.
        if (container != null
                && jsBridge != null
                && jsBridge.getWebView() != null) {
            jsBridge.getWebView().destroyWebView();
        }
        if (jsBridge != null) {
            jsBridge.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        jsBridge.refreshWebView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // The close icon goes through onBackPressed, so it steps back in web history before
        // closing.
        if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.iv_shopcar) {
            jsBridge.openShopcarPage();
        } else if (id == R.id.share_container) {
            jsBridge.openSharePage();
        }
        // Click tracking runs for every click, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    //endregion

    @Override
    public void retryLoad() {
        // Called by the presenter at the end of the token chain, whether it succeeded or failed;
        // each call builds a new bridge and loads url.
        initAndLoad();
    }

    /**
     * Delivered on the main thread and does the same as a successful payment result: refetch the
     * token, refresh the page and mark paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(TradeHolder tradeHolder) {
        if (presenter != null && courseId > 0) {
            presenter.fetchMathGameToken(courseId);
        }
        jsBridge.refreshWebView();
        paid = true;
    }
}
