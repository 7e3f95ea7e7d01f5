/*
 * Shows a web page in landscape inside a view-binding layout, with the URL and the hasTitle and
 * enableRefresh switches read from the launching Intent. onCreate builds the bridge, wires the
 * listeners and applies the title and refresh settings, but the first page load waits for
 * onResume. A retry from the status view runs initPage, which shows loading and loads the URL
 * again. Bridge callbacks set the title, toolbar icons, refresh state and content or error state,
 * and several of them call hooks (onTimeout, onBridgeReady, onIntroClick, canFinishOnBack) that
 * subclasses can override. onStop and onRestart tell the page through NGJsBridge calls when it
 * goes to the background or comes back.
 */
package com.dorrotor.base_lib.jsbridge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.databinding.BaseActivityLandscapeWebViewBinding;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import param.ParamReplacer;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;

/**
 * H5 横屏界面
 */
@Route(path = "/base/webView/landscape")
public class NormalLandscapeWebViewActivity extends BaseStatusActivity implements OnRefreshListener, View.OnClickListener {

    /**
     * Defaults to true when the Intent lacks the extra.
     */
    public boolean hasTitle;
    /**
     * Switch from the Intent; when false, neither the page's enableRefresh call nor scroll changes
     * can turn pull-to-refresh on.
     */
    public boolean enableRefresh;
    public String url;
    /**
     * The page's last enableRefresh request, honoured only while enableRefresh is true.
     */
    public boolean refreshEnabled = true;
    /**
     * Set on the first onResume so the URL loads only once.
     */
    private boolean initialLoadDone;

    public JsNavigationBridge jsBridge;
    public BaseActivityLandscapeWebViewBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        // Handle intent parameters
        Intent intent = getIntent();
        // With no Intent, url stays null and both switches keep Java's default of false, so the
        // title bar is hidden and refresh is off.
        if (intent != null) {
            url = intent.getStringExtra("url");
            hasTitle = intent.getBooleanExtra("hasTitle", true);
            enableRefresh = intent.getBooleanExtra("enableRefresh", true);
        }
        // Initialize view binding
        binding = BaseActivityLandscapeWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initJsBridge();
        initListener();
        applyInitialState();
    }

    public boolean isLandscape() {
        return true;
    }

    @Override
    public View getStatusView() {
        // The web view container serves as the status view, so loading and error states cover the
        // page area.
        return binding.llContainer;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry shows loading and reloads the same url.
        return () -> initPage();
    }

    private void initPage() {
        showLoading();
        loadUrl();
    }

    public final void applyInitialState() {
        if (hasTitle) {
            binding.titleBar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.setVisibility(View.GONE);
        }
        binding.refreshLayout.setEnableRefresh(enableRefresh);
        setShareVisible(false);
        setShopCarVisible(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    public final void loadUrl() {
        // Null or empty URLs skip ParamReplacer but are still handed to loadUrl. The result is
        // stored back in url, so a retry runs replaceUserId on the already replaced text.
        if (!TextUtils.isEmpty(url)) {
            url = ParamReplacer.replaceUserId(url);
        }
        jsBridge.loadUrl(url);
    }

    public final void initJsBridge() {
        jsBridge = new JsNavigationBridge(this) {
            @Override
            public void closeWebPage(String orderId) {
                super.closeWebPage(orderId);
                closeWithCode();
            }

            @Override
            public void onQuery(long groupOrderId) {
                // Runs the onTimeout hook and then finishes without setting a result code.
                super.onQuery(groupOrderId);
                onTimeout();
                NormalLandscapeWebViewActivity.this.finish();
            }

            @Override
            public void onLoadBabies() {
                super.onLoadBabies();
                onBridgeReady();
            }

            @Override
            public void onWebViewPageFinished() {
                // Unlike the portrait screen, the page title is always shown; nothing locks it.
                String title = webView.agentGetTitle();
                binding.tvTitle.setText(TextViewUtils.nullToEmpty(title));
                NormalLandscapeWebViewActivity.this.showContent();
                binding.refreshLayout.finishRefresh(0);
            }

            @Override
            public void setWebViewTitle(String title) {
                binding.tvTitle.setText(TextViewUtils.nullToEmpty(title));
            }

            @Override
            public void onWebViewReceivedError() {
                NormalLandscapeWebViewActivity.this.showNetError();
                binding.refreshLayout.finishRefresh(0);
            }

            @Override
            public void onScrollChanged(int enable) {
                // Scroll changes are ignored when the Intent disabled refresh; otherwise 0
                // re-enables refresh only if refreshEnabled allows it.
                if (enableRefresh) {
                    if (enable == 0) {
                        if (refreshEnabled) {
                            binding.refreshLayout.setEnableRefresh(true);
                        }
                    } else {
                        binding.refreshLayout.setEnableRefresh(false);
                    }
                }
            }

            @Override
            public void closeWebPage() {
                super.closeWebPage();
                closeWithCode();
            }

            @Override
            public void showToolBar(boolean h0Visible, boolean h1Visible, boolean h2Visible, String shopUrl) {
                setShopCarVisible(h0Visible);
                setShareVisible(h1Visible);
            }

            @Override
            public void enableRefresh(boolean enable) {
                if (enableRefresh) {
                    refreshEnabled = enable;
                    binding.refreshLayout.setEnableRefresh(enable);
                }
            }

            @Override
            public void onReset() {
                super.onReset();
                onIntroClick();
            }

        };
        // The web view is bound into llContainer only when initWebView returns one.
        IWebView webView = jsBridge.initWebView();
        if (webView != null) {
            webView.bindParent(binding.llContainer);
        }
    }

    public void onIntroClick() {
        NLog.info("NormalWebViewActivity", "onEvaIntroClick");
    }


    public void closeWithCode() {
        setResult(403);
        finish();
    }

    /**
     * Override to return false to keep the screen open when back is pressed at the start of the
     * web history.
     */
    public boolean canFinishOnBack() {
        return true;
    }

    public void onTimeout() {

    }

    public void onBridgeReady() {

    }

    public final void setShareVisible(boolean visible) {
        if (visible) {
            binding.shareContainer.setVisibility(View.VISIBLE);
        } else {
            binding.shareContainer.setVisibility(View.GONE);
        }
    }

    public final void setShopCarVisible(boolean visible) {
        if (visible) {
            binding.ivShopcar.setVisibility(View.VISIBLE);
        } else {
            binding.ivShopcar.setVisibility(View.GONE);
        }
    }

    public final void initListener() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.shareContainer.setOnClickListener(this);
        binding.ivShopcar.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NLog.d("requestCode = " + requestCode + ",resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        jsBridge.onActivityResult(requestCode, resultCode, data);
        // For request 400 with result 409, a successful payment (extra_pay_success true) goes back
        // one page; any other value reloads the current page.
        if (requestCode == 400
                && resultCode == 409) {
            boolean isPaySuccess = data.getBooleanExtra("extra_pay_success", false);
            if (isPaySuccess) {
                jsBridge.goBackOrForward(-1);
            } else {
                jsBridge.refreshWebView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (jsBridge.canGoBack()) {
            jsBridge.goBack();
        } else if (canFinishOnBack()) {
            setResult(402);
            this.finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.iv_shopcar) {
            jsBridge.openShopcarPage();
        } else if (id == R.id.share_container) {
            jsBridge.openSharePage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the bridge is released and before super.onDestroy.
        if (jsBridge != null && jsBridge.getWebView() != null) {
            jsBridge.getWebView().destroyWebView();
        }
        if (jsBridge != null) {
            jsBridge.onDestroy();
            jsBridge = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        jsBridge.refreshWebView();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (jsBridge != null) {
            // Tells the page it has left the foreground.
            jsBridge.loadUrl("javascript:NGJsBridge.NT_onPageToBackground()");
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (jsBridge != null) {
            // onRestart follows only an onStop, so this pairs with the background call above.
            jsBridge.loadUrl("javascript:NGJsBridge.NT_onPageReenterFront()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here, not in onCreate. Later returns to the foreground keep the
        // current page.
        if (!initialLoadDone) {
            initialLoadDone = true;
            loadUrl();
        }
    }
}
