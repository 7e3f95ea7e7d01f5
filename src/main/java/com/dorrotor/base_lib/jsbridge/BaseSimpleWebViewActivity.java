/*
 * Builds a reusable web page screen with a title bar, a pull-to-refresh layout and a single-slot
 * bottom area, all driven by a JsNavigationBridge. onCreate loads the layout, finds the views,
 * styles the status bar, creates the bridge and then wires the listeners; the bridge callbacks and
 * listeners use the views found in initView, so that order matters. The overridden bridge
 * callbacks set the title, switch pull-to-refresh, show or hide the toolbar icons and move between
 * content and error states. A title passed to onTitleChanged takes priority over titles from the
 * page through the titleSet flag. Back walks the web history first and finishes with result 402
 * once it is empty; a close request from the page finishes with 403.
 */
package com.dorrotor.base_lib.jsbridge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseSimpleWebViewActivity extends BaseStatusActivity
        implements OnRefreshListener, View.OnClickListener {

    public ImageView backView;
    public TextView titleView;
    public ImageView shopCarView;
    public RelativeLayout shareContainer;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout contentContainer;
    // 只能有一个
    public FrameLayout bottomContainer;

    public ImmersionBar immersionBar13;
    public JsNavigationBridge jsBridge;

    // 调用这个方法的页面为主动调用，优先级来说最高
    public boolean titleSet;
    /**
     * Last value the page sent through enableRefresh; onScrollChanged only turns pull-to-refresh
     * back on while this is true, so a page that disabled refresh stays disabled while scrolling.
     */
    public boolean refreshEnabled = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.base_activity_base_simple_webview);
        // initView must run before initJsBridge, because bindParent needs contentContainer and the
        // bridge callbacks use refreshLayout.
        initView();
        initImmersionBar3();
        initJsBridge();
        initListener();
    }

    private void initJsBridge() {
        jsBridge = new JsNavigationBridge(this) {

            @Override
            public void setWebViewTitle(String title) {
                if (titleView != null) {
                    updateTitle(TextViewUtils.nullToEmpty(title));
                }
            }


            @Override
            public void onWebViewReceivedError() {
                BaseSimpleWebViewActivity.this.showNetError();
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void onScrollChanged(int enable) {
                // 0 asks for pull-to-refresh to be allowed again, and any other value turns it
                // off; for example, after enableRefresh(false) a value of 0 still leaves it off,
                // because refreshEnabled is false.
                if (enable == 0) {
                    if (refreshEnabled) {
                        refreshLayout.setEnableRefresh(true);
                    }
                } else {
                    refreshLayout.setEnableRefresh(false);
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
            public void onWebViewPageFinished() {
                // webView is the bridge's own field; the title is read once the page finishes and
                // goes through updateTitle, so a title locked by onTitleChanged is kept.
                String title = webView.agentGetTitle();
                updateTitle(TextViewUtils.nullToEmpty(title));

                BaseSimpleWebViewActivity.this.showContent();
                // finishRefresh(0) ends any running pull-to-refresh animation at once, and the
                // error path does the same, so the spinner stops on both outcomes.
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void enableRefresh(boolean enable) {
                refreshEnabled = enable;
                refreshLayout.setEnableRefresh(enable);
                // The onRefreshEnabled hook runs only when refresh is turned on, never when it is
                // turned off.
                if (enable) {
                    onRefreshEnabled();
                }
            }
        };
        jsBridge.setOnGroupBuyShareListener(this::onGroupBuyShare);
        // The web view is created before bindParent attaches it to contentContainer.
        jsBridge.initWebView();
        jsBridge.bindParent(contentContainer);
    }

    private void closeWithCode() {
        // 403 tells the caller that the page closed itself, while the back button uses 402.
        setResult(403);
        finish();
    }

    private void updateTitle(String title) {
        // Page titles are dropped while titleSet is true.
        if (!titleSet) {
            titleView.setText(title);
        }
    }

    public void onRefreshEnabled() {

    }

    public void onGroupBuyShare(String url) {

    }

    public void copyLink() {
        jsBridge.addShareParams("copyLink");
    }

    public void evaluateJs(String js) {
        jsBridge.loadUrl(js);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        backView.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
        shopCarView.setOnClickListener(this);
    }

    private void initView() {
        backView = findViewById(R.id.base_activity_base_simple_webview_title_back);
        titleView = findViewById(R.id.base_activity_base_simple_webview_title_title);
        shopCarView = findViewById(R.id.base_activity_base_simple_webview_title_shopcar);
        shareContainer =
                findViewById(R.id.base_activity_base_simple_webview_title_share_container);
        refreshLayout = findViewById(R.id.base_activity_base_simple_webview_refresh);
        contentContainer = findViewById(R.id.base_activity_base_simple_webview_content_container);
        bottomContainer = findViewById(R.id.base_activity_base_simple_webview_bottom_container);

        setShareVisible(false);
        setShopCarVisible(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    public void setBottomView(View view) {
        // null hides the container but leaves any old child in it; a non-null view replaces the
        // existing child, so the container holds at most one view.
        if (view != null) {
            if (bottomContainer.getChildCount() >= 1) {
                bottomContainer.removeAllViews();
            }
            bottomContainer.setVisibility(View.VISIBLE);
            bottomContainer.addView(view);
        } else {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                bottomContainer.setVisibility(View.GONE);
            }
        }
    }

    private void initImmersionBar3() {
        // The existing ImmersionBar instance is reused if present; titleBar offsets the title
        // container below the status bar, and the status bar icons are drawn dark.
        if (immersionBar13 == null) {
            immersionBar13 = ImmersionBar.with(this);
        }
        immersionBar13.titleBar(R.id.base_activity_base_simple_webview_title_container)
                .statusBarDarkFont(true)
                .init();
    }

    public void onTitleChanged(String title) {
        // An empty or null title clears titleSet so later page titles show again; a non-empty
        // title is shown at once and sets titleSet.
        if (TextUtils.isEmpty(title)) {
            updateTitle("");
            titleSet = false;
        } else {
            titleView.setText(title);
            titleSet = true;
        }
    }

    public final void setShopCarVisible(boolean visible) {
        if (visible) {
            shopCarView.setVisibility(View.VISIBLE);
        } else {
            shopCarView.setVisibility(View.GONE);
        }
    }

    public final void setShareVisible(boolean visible) {
        if (visible) {
            shareContainer.setVisibility(View.VISIBLE);
        } else {
            shareContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bridge sees every result before request 400 is handled here.
        jsBridge.onActivityResult(requestCode, resultCode, data);
        // For request 400, result 2 reloads the page. Any other result passes -1 to
        // goBackOrForward, one page back.
        if (requestCode == 400) {
            if (resultCode == 2) {
                jsBridge.refreshWebView();
            } else {
                jsBridge.goBackOrForward(-1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops the web history first and only finishes the activity once there is nothing
        // left to go back to.
        if (jsBridge.canGoBack()) {
            jsBridge.goBack();
        } else {
            setResult(402);
            this.finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_activity_base_simple_webview_title_back) {
            onBackPressed();
        } else if (id == R.id.base_activity_base_simple_webview_title_shopcar) {
            jsBridge.openShopcarPage();
        } else if (id == R.id.base_activity_base_simple_webview_title_share_container) {
            jsBridge.openSharePage();
        }
        // The click is reported for tracking whatever the id, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar13 = null;
        // The null check and the reset to null keep a second call from touching a released bridge.
        if (jsBridge != null) {
            jsBridge.onDestroy();
            jsBridge = null;
        }
    }

}
