/*
 * Hosts a member web page in a JsNavigationBridge, whose WebView sits inside a pull-to-refresh
 * layout. onCreate runs in a fixed order: inject the route extras, register for events, inflate,
 * bind views, build the bridge and attach its WebView, normalise the url, then load it. Bridge
 * callbacks drive the screen: load finish or error stops the spinner and swaps the status view,
 * scroll position and H5 requests toggle pull-to-refresh, and toolbar requests toggle the share
 * icon. Exits report result 402 for back and 403 for close. Paid results for request 413 lead to a
 * member guide redirect.
 */
package com.dorrotor.app.person.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.member.MemberConfigRefreshEvent;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.jsbridge.url.UrlProcessing;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberWebViewActivity extends BaseStatusActivity implements OnRefreshListener, View.OnClickListener {

    /**
     * url, finishOpenPerson and from are package-private so the generated injector in this package
     * can assign them from the Intent.
     */
    String url;
    boolean finishOpenPerson;
    String from;

    private LinearLayout llWebViewContainer;
    private ImageView ivClose;
    private RelativeLayout shareContainer;
    public TextView tvTitle;
    public boolean enableRefresh; // 是否可下拉刷新
    public boolean isH5EnableRefresh = true; //外层webview是否可刷新
    public SmartRefreshLayout refreshLayout; // 下拉刷新

    private JsNavigationBridge webViewHolder; // web容器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initParams and initEvent, which read url.
        ARouter.getInstance().inject(this);
        EventBusX.register(this);

        setContentView(R.layout.person_activity_member_webview);
        initStatusBar();
        initView();
        // This must follow initView, because the new WebView is bound into llWebViewContainer.
        initWebViewHolder();
        initListener();
        // This must precede initEvent so that loadUrl receives the processed url.
        initParams();
        initData();
        initEvent();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the bridge first. Only request 413 with result 423 or 428
        // reaches the payment handling below.
        webViewHolder.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 413 &&
                (resultCode == 423 ||
                        resultCode == 428)) {
            // A missing payment bean stops here with a toast, before the success flag is read.
            if (data.getSerializableExtra("extra_paymentBean") == null) {
                ToastUtils.toast("支付参数有误");
                return;
            }
            // When the success flag is false or absent, nothing more happens.
            if (data.getBooleanExtra("extra_pay_success", false)) {
                PayTradeBean tradeBean = getSerializableTrade(data);
                if (tradeBean == null) return;
                long tradeId = tradeBean.getTradeId();
                // Passes the same 423 or 428 code back to the caller before the guide redirect.
                setResult(resultCode);
                NormalWebViewActivity.showMemberGuideRedirect(tradeId, MemberWebViewActivity.this);
            }
        }
    }

    /**
     * A failed cast is caught and yields null, so onActivityResult returns without a redirect.
     */
    private PayTradeBean getSerializableTrade(Intent data) {
        PayTradeBean payTradeBean = null;
        try {
            payTradeBean = (PayTradeBean) data.getSerializableExtra("extra_payTradeBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payTradeBean;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initParams() {
        // A null or empty url is left as is and still goes to loadUrl.
        if (!TextUtils.isEmpty(url)) {
            url = UrlProcessing.process(url);
        }
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refresh_layout);
        llWebViewContainer = findViewById(R.id.ll_container);
        shareContainer = findViewById(R.id.share_container);
        // Opens the bridge's share page and reports the click to Sensors analytics.
        shareContainer.setOnClickListener(view -> {
            webViewHolder.openSharePage();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
    }

    private void initListener() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The close icon goes through onClick to onBackPressed, so it follows the same back rules.
        ivClose.setOnClickListener(this);
    }

    private void initData() {
        // enableRefresh is the master gate. While it is false, neither enableRefresh(boolean) nor
        // onScrollChanged changes the layout.
        enableRefresh = true;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initWebViewHolder() {
        webViewHolder = new JsNavigationBridge(this) {
            @Override
            public void closeWebPage() {
                // Any close request from the page finishes this screen with result 403.
                super.closeWebPage();
                closePage();
            }

            @Override
            public void closeWebPage(String page) {
                super.closeWebPage(page);
                // Any page value other than "education", including null or empty, just closes.
                // "education" also returns 403, then opens the learn home with -1 and false.
                if (TextUtils.isEmpty(page) || !"education".equals(page)) {
                    closePage();
                } else {
                    setResult(403);
                    finish();
                    ARouterEx.Learn.skipToLearnHomeActivityFinal(-1, false).navigation(MemberWebViewActivity.this);
                }
            }

            @Override
            public void onWebViewReceivedError() {
                showNetError();
                // Both the error path and the finished path stop the refresh spinner at once, so a
                // pull never stays hanging.
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void onWebViewPageFinished() {
                showContent();
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void enableRefresh(boolean enable) {
                if (MemberWebViewActivity.this.enableRefresh) {
                    // The H5 choice is stored so that onScrollChanged can restore it when the page
                    // scrolls back to the top.
                    MemberWebViewActivity.this.isH5EnableRefresh = enable;
                    refreshLayout.setEnableRefresh(enable);
                }
            }

            @Override
            public void setWebViewTitle(String title) {
                if (tvTitle != null) {
                    tvTitle.setText(StringUtils.notNullToString(title));
                }
            }

            @Override
            public void onScrollChanged(int t) {
                // For example, scrolling to t=120 disables pulling. Back at t=0 it is re-enabled
                // only if the H5 page last allowed it, so pulling never fights the web scroll.
                if (enableRefresh) {
                    if (t == 0) {
                        if (isH5EnableRefresh) {
                            refreshLayout.setEnableRefresh(true);
                        }
                    } else {
                        refreshLayout.setEnableRefresh(false);
                    }
                }
            }

            @Override
            public void showToolBar(boolean showTitleBar, boolean showShare, boolean showClose, String title) {
                // Only the share flag is used. The title bar, close and title arguments don't
                // change this screen.
                showShareIcon(showShare);
            }
        };
        IWebView bridgeBasicWebView = webViewHolder.initWebView();
        // initWebView can return null, in which case nothing is attached to the container.
        if (bridgeBasicWebView != null) {
            bridgeBasicWebView.bindParent(llWebViewContainer);
        }

    }

    public void showShareIcon(boolean show) {
        // Share appears only when the page asks for it and from equals "renewMember". For example,
        // from == null always gives GONE.
        if (show && "renewMember".equals(from)) {
            shareContainer.setVisibility(View.VISIBLE);
        } else {
            shareContainer.setVisibility(View.GONE);
        }
    }


    private void initEvent() {
        // Serves both the first load and the retry action, with the url already processed once by
        // initParams.
        webViewHolder.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // finishOpenPerson takes priority over web history. In the Ralvavan app it opens the main
        // Me tab and does not call finish here.
        if (finishOpenPerson) {
            if (AppUtils.isNiangaomama(this)) {
                // No result is set on this path. In the other branch finish leaves the default
                // RESULT_CANCELED.
                ARouterEx.App.skipToMainHomeActivityMeTab().navigation(this);
            } else {
                finish();
            }
        } else if (webViewHolder.canGoBack()) {
            webViewHolder.goBack();
        } else if (onBackPressedBeforeFinish()) {
            // 402 marks a back exit, distinct from the 403 used by closePage.
            setResult(402);
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner started by the pull is stopped by onWebViewPageFinished or
        // onWebViewReceivedError.
        webViewHolder.refreshWebView();
    }

    public void closePage() {
        setResult(403);
        finish();
    }

    @Override
    public Runnable getRetryAction() {
        return () -> {
            // The retry shows loading, then reloads the same url through the bridge.
            showLoading();
            initEvent();
        };
    }

    @Override
    public View getStatusView() {
        // The web container is handed to the status base class as the view its loading, error and
        // content states apply to.
        return llWebViewContainer;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            onBackPressed();
        } else if (i == R.id.iv_rule_normal) {
            // Opens the integral rule page at the app host url plus "integral/rule".
            ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "integral/rule").navigation(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /************************* 沉浸式 ***************************/
    protected ImmersionBar mImmersionBar;

    protected void initStatusBar() {
        // The guard keeps the bar from being set up twice. onDestroy resets it to null.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(true);
            mImmersionBar.init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberConfigRefreshEvent(MemberConfigRefreshEvent event) {
        // Registration in onCreate comes before the bridge is created, so this check covers an
        // event delivered before it exists.
        if(webViewHolder != null) {
            webViewHolder.refreshWebView();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusX.unregister(this);
        mImmersionBar = null;

        // The WebView is detached from its container before the bridge is destroyed below.
        if (llWebViewContainer != null && webViewHolder != null && webViewHolder.getWebView() != null) {
            webViewHolder.getWebView().unbindParent();
        }

        if (webViewHolder != null) {
            webViewHolder.onDestroy();
        }
    }

    // 按下返回键后，关闭当前页面前，是否需要把结果带回去
    protected boolean onBackPressedBeforeFinish() {
        // The default is true, so back with no web history always finishes with 402.
        return true;
    }

}
