/*
 * Hosts the points web page in a WebView bridge inside a pull-to-refresh layout. onCreate fills
 * url from the intent through the router, finds the views, builds the bridge and binds its web
 * view to the container. It then wires listeners, rewrites the url, enables refresh and loads the
 * page. The page talks back through bridge callbacks: it can toggle refresh, report scrolling,
 * signal load success or failure, forward an auth response, or ask to close. The activity ends
 * with one of two result codes, depending on whether the user backed out or the page closed
 * itself.
 */
package com.dorrotor.app.person.integral;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.NotificationSettingsHelper;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;
import app.jsbridge.JsBridgeScripts;
import param.ParamReplacer;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;

/**
 * 积分webView页
 */
@Route(path = "/person/integral")
public class IntegralWebViewActivity extends BaseStatusActivity implements OnRefreshListener, View.OnClickListener {

    /**
     * Result set when back or the close icon leaves the screen after the web history is exhausted.
     */
    public static final int INTEGRAL_RESULT_BACK = 402;
    /**
     * Result set when the page asks to close itself through the bridge.
     */
    public static final int INTEGRAL_RESULT_FINISH = 403;

    @Autowired
    public String url;

    public ImmersionBar immersionBar6;
    public SmartRefreshLayout refreshLayout;
    /**
     * Last refresh permission the page gave through enableRefresh. Scrolling back to the top
     * re-enables pull-to-refresh only while this is true.
     */
    public boolean refreshable = true;
    /**
     * Bridge refresh and scroll callbacks are ignored until initRefreshState sets this.
     */
    public boolean requestAuthDone;
    public LinearLayout container;
    public ImageView ruleIcon;
    public ImageView closeIcon;

    public JsNavigationBridge bridge;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initParams and loadUrl, because it is what fills url from the
        // intent extras.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.person_activity_integral_webview);
        initStatusBar();
        // Views are looked up before initBridge binds the web view to container and before
        // initListener uses them; a different order would reach null fields.
        initView();
        initBridge();
        initListener();
        initParams();
        initRefreshState();
        loadUrl();
    }

    /**
     * Hides the rule icon, opens the gate for bridge refresh callbacks, and allows pull-down
     * refresh but not load-more.
     */
    public final void initRefreshState() {
        ruleIcon.setVisibility(View.GONE);
        requestAuthDone = true;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    public final void initParams() {
        // A null or empty url is skipped; any other url passes through ParamReplacer.replaceUserId
        // before loading.
        if (!TextUtils.isEmpty(url)) {
            url = ParamReplacer.replaceUserId(url);
        }
    }

    public final void loadUrl() {
        bridge.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume follows onCreate, which has already loaded the page. So only later
        // resumes send the "resume" lifecycle script to the page, and a failure while sending it
        // is printed and ignored.
        if (!mHasLoadedOnce) {
            mHasLoadedOnce = true;
        } else {
            //除了第一次外，其余的onResume都通知H5端恢复活跃状态
            if (null != bridge) {
                try {
                    bridge.loadUrl(JsBridgeScripts.buildLifecycleScript("resume"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar6 = null;
        // The web view is destroyed only when the container was found; the bridge itself is then
        // torn down whenever it exists.
        if (container != null) {
            if (null != bridge && null != bridge.getWebView()) {
                bridge.getWebView().destroyWebView();
            }
        }
        if (null != bridge) {
            bridge.onDestroy();
        }
    }

    /**
     * Stays false until the first onResume; see onResume.
     */
    public boolean mHasLoadedOnce = false;

    @Override
    public void onBackPressed() {
        // Web history is popped first, and back leaves with INTEGRAL_RESULT_BACK only once it is
        // empty.
        if (bridge.canGoBack()) {
            bridge.goBack();
        } else {
            if (shouldExitOnBack()) {
                setResult(INTEGRAL_RESULT_BACK);
                finish();
            }
        }
    }

    @Override
    public View getStatusView() {
        return container;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry shows the loading state and loads url again from the start.
        return () -> reloadPage();
    }

    private void reloadPage() {
        showLoading();
        loadUrl();
    }

    public void finishWithResult() {
        setResult(INTEGRAL_RESULT_FINISH);
        finish();
    }

    public void initStatusBar() {
        // The status bar is set up only once per instance; onDestroy clears the field.
        if (immersionBar6 == null) {
            (immersionBar6 = ImmersionBar.with(this).statusBarDarkFont(true)).init();
        }
    }

    public final void initBridge() {
        bridge = new JsNavigationBridge(this) {
            @Override
            public void enableRefresh(final boolean enable) {
                // Records the page's choice so later scroll callbacks respect it, and applies it
                // to the layout right away.
                if (requestAuthDone) {
                    refreshable = enable;
                    refreshLayout.setEnableRefresh(enable);
                }
            }

            @Override
            public void onScrollChanged(final int percent) {
                // A percent of 0 means the page is at its top, where refresh comes back only if
                // the page allowed it; any other value turns refresh off. Example: after
                // enableRefresh(false), refreshable is false, so scrolling back to 0 keeps refresh
                // off.
                if (requestAuthDone) {
                    //webview中，如果页面还没有滚动到顶部，则禁用下拉刷新
                    //回到顶部，开启下拉刷新
                    if (percent == 0) {
                        if (refreshable) {
                            refreshLayout.setEnableRefresh(true);
                        }
                    } else {
                        refreshLayout.setEnableRefresh(false);
                    }
                }
            }

            @Override
            public void onWebViewPageFinished() {
                IntegralWebViewActivity.this.showContent();
                // finishRefresh(0) stops any running pull-to-refresh animation with no delay.
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void onWebViewReceivedError() {
                // A load error replaces the content with the network error view and also stops the
                // refresh animation.
                IntegralWebViewActivity.this.showNetError();
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void onAuthFailed(final String authRsp) {
                // The auth response text is passed on as the url parameter of
                // checkNotificationAndLoad.
                checkNotificationAndLoad(authRsp);
            }

            @Override
            public void closeWebPage() {
                super.closeWebPage();
                finishWithResult();
            }

            @Override
            public void closeWebPage(final String callbackId) {
                super.closeWebPage(callbackId);
                // A callback id of "education" finishes with INTEGRAL_RESULT_FINISH and then opens
                // the learning home transit route. Any other id, including null or empty, goes
                // through finishWithResult.
                if (!TextUtils.isEmpty(callbackId) && "education".equals(callbackId)) {
                    setResult(INTEGRAL_RESULT_FINISH);
                    finish();
                    LearnRouter.buildHomeTransitFromOffline(-1, false).navigation();
                } else {
                    finishWithResult();
                }
            }
        };
        IWebView tempWebView = bridge.getWebView();//当前webView
        // The web view is attached to the container only if the bridge created one.
        if (null != tempWebView) {
            tempWebView.bindParent(container);
        }
    }

    /**
     * The url parameter shadows the field and holds the auth response. With notifications on, it
     * is wrapped by buildSendMsgScript and sent to the page. Otherwise a two-button dialog is
     * shown: confirm opens the notification channel settings, and cancel only closes the dialog.
     */
    public final void checkNotificationAndLoad(String url) {
        final NotificationSettingsHelper notificationSettingsHelper = new NotificationSettingsHelper(this);
        if (AppUtils.isNotificationEnabled()) {//通知开启，不展示弹窗
            bridge.loadUrl(JsBridgeScripts.buildSendMsgScript(url));
        } else {// 展示弹窗
            final Dialog dialog = new Dialog(this, R.style.EvaPopDialog);
            DialogYellowTwoView dialogYellowView = (DialogYellowTwoView) View.inflate(this, R.layout.base_dialog_common_yellow_two_view, null);
            dialogYellowView.setTitle(R.string.base_go_notification_setting_title);
            dialogYellowView.setNoticeTextOne(R.string.base_go_notification_setting_desc);
            dialogYellowView.setNoticeTextTwoVisibility(View.GONE);
            dialogYellowView.setBtnLeft(R.string.base_cancel_two);
            dialogYellowView.setBtnRight(R.string.base_confirm_two);
            dialogYellowView.setOnBtnClickListener(new DialogYellowTwoView.OnBtnClickListener() {
                @Override
                public void onSureClick() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    notificationSettingsHelper.openChannelSettings("IntegralWebViewActivity", null);
                }

                @Override
                public void onCancelClick() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(dialogYellowView);
            dialog.show();
        }
    }

    public final void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshListener(this);
        closeIcon.setOnClickListener(this);
        ruleIcon.setOnClickListener(this);
    }

    public final void initView() {
        ruleIcon = findViewById(R.id.iv_rule_normal);
        closeIcon = findViewById(R.id.iv_close);
        refreshLayout = findViewById(R.id.refresh_layout);
        container = findViewById(R.id.ll_container);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the current web view through the bridge; the page-finished and
        // error callbacks end the animation.
        bridge.refreshWebView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close icon behaves exactly like back, so it pops web history before leaving.
        if (v.getId() == R.id.iv_close) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_rule_normal) {//规则
            // The rule page url is the API base url plus "integral/rule", opened through the
            // encoded web route.
            PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "integral/rule").navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Back leaves the activity only when this returns true, which this class does in every case.
     */
    public boolean shouldExitOnBack() {
        return true;
    }
}
