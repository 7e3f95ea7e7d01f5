/*
 * Hosts the shopping-cart web page inside a pull-to-refresh web view and links it to a
 * BaseWebShopCartManager. The bridge built in createPresenter passes page callbacks to that
 * manager: cart configuration, mask state, manager toggling, scrolling and page load events. The
 * fragment itself handles pull-to-refresh, status-bar styling and login changes. Showing the
 * fragment or regaining window focus sends a throttled lifecycle refresh into the page. The
 * manager is created in onCreate, given its views in onViewCreated and released in onDestroy,
 * which also removes the event-bus registration made in onCreate.
 */
package mall.dorrotor.com.mall.shopcart;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.jsbridge.NormalWebViewFragment;
import com.dorrotor.base_lib.jsbridge.bean.CartV2ConfigBean;
import com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.CookieUtils;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.eventbus.EventBusHelper;
import app.ui.callback.WindowFocusListener;
import app.config.ApiUrls;
import app.model2.ToggleState;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.dorrotor.base_lib.jsbridge.component.BaseWebShopCartManager;

@Route(path = "/mall/shopCart", extras = 3)
public class HomeShopCartFragment extends NormalWebViewFragment implements WindowFocusListener {

    /**
     * Time in milliseconds of the last lifecycle notification sent to the page; starting at 0 lets
     * the first call through.
     */
    public long lastRefreshTime = 0;
    public BaseWebShopCartManager presenter;
    public ImmersionBar immersionBar;

    /**
     * pendingRefresh is set when the user id changes while logged out, and is passed to the next
     * cartV2Config call. loginRefresh is set on a logged-in change and makes the next cartV2Config
     * reapply the status bar.
     */
    public boolean pendingRefresh = false, loginRefresh = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerIfAbsent(this);
        // The query flag fromAppTab=1 is appended to the cart address.
        url = ApiUrls.cartUrl() + "?" + "fromAppTab=1";
        presenter = new BaseWebShopCartManager();
    }

    @Override
    public void onDestroy() {
        // Both presenters are released and nulled before super.onDestroy. The bridge callbacks
        // null-check presenter, so web callbacks arriving later do nothing.
        if (webViewPresenter != null) {
            webViewPresenter.onDestroy();
            webViewPresenter = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        EventBusHelper.unregisterIfPresent(this);
        super.onDestroy();
    }

    @Override
    public JsNavigationBridge createPresenter(FragmentActivity activity) {
        JsNavigationBridge bridge = new NormalWebViewFragment.WeakFragmentPresenter(activity, this) {

            @Override
            public void cartV2Config(CartV2ConfigBean bean) {
                if (null != presenter) {
                    presenter.cartV2Config(bean,pendingRefresh);
                }
                // Both flags are cleared by a single configuration message, whether or not the
                // manager still exists. So one login change leads to at most one pending refresh
                // and one status-bar reapply.
                pendingRefresh = false;
                if (loginRefresh) {
                    // The status bar is restyled one second later rather than at once.
                    MainThreadUtils.postDelayed2(this::applyStatusBarLater, 1000);
                    loginRefresh = false;
                }
            }

            private void applyStatusBarLater() {
                initStatusBar();
            }

            @Override
            public void changeMaskState(boolean bid, String sku, double amount) {
                if (null != presenter) {
                    presenter.changeMaskState(bid, sku, amount);
                }
                // Pull-to-refresh is turned off while bid is true and turned back on when it is
                // false.
                refreshLayout.setEnableRefresh(!bid);
            }

            @Override
            public void toggleCartManager(int selectIndex) {
                if (null != presenter) {
                    presenter.toggleCartManager(selectIndex);
                }
            }

            @Override
            public void onScrollChanged2(int l, int t, int r, int b) {
                super.onScrollChanged2(l, t, r, b);
                if (null != presenter) {
                    presenter.onScrollChanged2(t);
                }
            }

            @Override
            public void openLoginPage(InvokeLoginBean bean) {
            }

            @Override
            public void onWebViewPageStarted(String url) {
                super.onWebViewPageStarted(url);
                if (null != presenter) {
                    presenter.onWebViewPageStarted();
                }
            }

            @Override
            public void onWebViewPageFinished() {
                super.onWebViewPageFinished();
                if (null != presenter) {
                    presenter.onWebViewPageFinished();
                }
            }

            public void onSelectPage(int selectIndex) {
                // Only page index 0 allows pull-to-refresh.
                refreshLayout.setEnableRefresh(selectIndex == 0);
            }
        };
        // Handing the bridge to an existing manager lets it call back into the web view.
        if (null != presenter) {
            presenter.setWebViewHolder(bridge);
        }
        return bridge;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_fragment_shopcart;
    }

    @Override
    public void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        // A pull gesture reloads the web view through refreshCart. Nothing is reloaded once the
        // web view presenter is gone.
        refreshLayout.setOnRefreshListener(this::refreshCart);
    }

    private void refreshCart(RefreshLayout refreshLayout) {
        if (webViewPresenter != null) {
            webViewPresenter.refreshWebView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The manager created in onCreate receives the title bar and manage button here, so it
        // must still be non-null when the view is created.
        presenter.onCreate(view.findViewById(R.id.title_bar), view.findViewById(R.id.tv_manage));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Focus regain and unhiding run the same pair of calls. The 500 ms throttle keeps the
            // page from being told twice when both fire close together.
            notifyLifecycleRefresh();
            initStatusBar();
        }
    }

    public final void initStatusBar() {
        try {
            // The ImmersionBar is created once and shared with the manager. Later calls only
            // reapply dark font, a transparent bar and no system-window fitting. Any failure is
            // logged, not thrown.
            if (null == immersionBar) {
                immersionBar = ImmersionBar.with(this);
                if (null != presenter) {
                    presenter.setImmersionBar(immersionBar);
                }
            }
            immersionBar.statusBarDarkFont(true).transparentStatusBar().fitsSystemWindows(false).init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onUserIdChanged(long userid) {
        // When logged in, the base class handles the change and the status bar is reapplied after
        // the next configuration. When logged out, only pendingRefresh is recorded for the next
        // cartV2Config.
        if (UserPrefs.isLogin()) {
            super.onUserIdChanged(userid);
            loginRefresh = true;
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void onBabyInfoChanged(BabyInfo info) {
        // Baby info changes are ignored while logged out.
        if (UserPrefs.isLogin()) {
            super.onBabyInfoChanged(info);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            notifyLifecycleRefresh();
            initStatusBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initStatusBar();
    }

    /**
     * 通知网页刷新生命周期，500ms 内只通知一次
     */
    public final void notifyLifecycleRefresh() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with calls at 1000 and 1400 ms, the second is dropped (400 ≤ 500) and
        // lastRefreshTime stays 1000. A call at 1600 then goes through (600 > 500).
        if (currentTimeMillis - lastRefreshTime <= 500) {
            return;
        }
        lastRefreshTime = currentTimeMillis;

        if (webViewPresenter != null) {
            // The page is notified by running its NGJsBridge.NT_lifecircle function with the
            // argument 'refresh'.
            webViewPresenter.loadUrl("javascript:NGJsBridge." + "NT_lifecircle" + "('refresh')");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonRecommendSwitchEvent(ToggleState toggleState) {
        if (UserPrefs.isLogin()) {
            // Runs on the main thread. When logged in, web data is cleared and autoRefresh fires
            // the refresh listener, which reloads the page; when logged out, the event is ignored.
            CookieUtils.clearWebData(getContext());
            refreshLayout.autoRefresh();
        }
    }

}
