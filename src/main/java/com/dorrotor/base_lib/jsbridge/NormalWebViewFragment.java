/*
 * Shows a web page inside a fragment and links it to a JavaScript bridge. onViewCreated looks up
 * the views. onActivityCreated then sets up the refresh layout, creates the bridge, binds its web
 * view into the container and loads the URL. The bridge subclass holds the fragment weakly and
 * writes the page's title, search keyword and refresh state back into it. The fragment tells the
 * page when it is hidden or shown again, refreshes it when the user id changes, and destroys the
 * bridge in onDestroy.
 */
package com.dorrotor.base_lib.jsbridge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.config.CategoryConfig;
import app.exposure2.Tracker;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import param.ParamReplacer;

import java.lang.ref.WeakReference;

public class NormalWebViewFragment extends BaseStatusFragment {
    public JsNavigationBridge webViewPresenter;
    public LinearLayout webViewContainer;
    public SmartRefreshLayout refreshLayout;
    public FrameLayout searchContainer;
    public TextView searchHint;

    /**
     * Must be set through newInstance or setUrl before onActivityCreated, because loadUrl reads it
     * only then; loadUrl also overwrites it with the user-id-substituted value.
     */
    public String url;
    /**
     * Stays empty until the page calls showNativeSearchBar; the search click turns it into a
     * category id via CategoryConfig.
     */
    public String title = "";
    public String keyword = "";

    /**
     * The first show after a hide only sets this flag; only later shows send the re-enter call to
     * the page.
     */
    public boolean hasShown = false;

    @Override
    public boolean isStatusAttachEnabled() {
        return false;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    @Override
    public View getStatusTargetView() {
        // This is null until onViewCreated runs.
        return webViewContainer;
    }

    public static NormalWebViewFragment newInstance(String url) {
        NormalWebViewFragment instance = new NormalWebViewFragment();
        instance.url = url;
        return instance;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLayoutId() {
        return com.ralvavan.niangaomama.R.layout.base_fragment_normal_web_view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webViewContainer = view.findViewById(com.ralvavan.niangaomama.R.id.ll_webview_container);
        refreshLayout = view.findViewById(com.ralvavan.niangaomama.R.id.refresh_layout);
        
        // 初始化搜索控件
        searchContainer = view.findViewById(com.ralvavan.niangaomama.R.id.search_container);
        searchHint = view.findViewById(com.ralvavan.niangaomama.R.id.tvSearchHint);
        
        // 设置搜索框点击事件
        RxHelper.viewClick(this::onSearchClick, searchContainer);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefreshLayout();
        initPresenter();
        loadUrl();
    }

    /**
     * Nothing loads if initPresenter returned early because the activity was destroyed. An empty
     * or null url skips the substitution but is still passed to the bridge.
     */
    private void loadUrl() {
        if (webViewPresenter != null) {
            //替换 url 中包含的需要预处理的参数
            if (!TextUtils.isEmpty(url)) {
                url = ParamReplacer.replaceUserId(url);
            }
            webViewPresenter.loadUrl(url);
        }
    }

    /**
     * Must run after onViewCreated, since it binds the web view into webViewContainer.
     */
    public final void initPresenter() {
        FragmentActivity activity = getActivity();
        if (ActivityStackUtils.isActivityDestroyed(activity)) {
            return;
        }
        // Subclasses may override createPresenter to supply a different bridge.
        webViewPresenter = createPresenter(activity);
        IWebView webView = webViewPresenter.initWebView();
        if (webView != null) {
            // If no web view is returned, the bridge is still kept, so loadUrl still goes through
            // it.
            webView.bindParent(webViewContainer);
        }
    }

    public JsNavigationBridge createPresenter(FragmentActivity activity) {
        // The weak reference keeps the bridge from holding the fragment alive.
        return new WeakFragmentPresenter(activity, this);
    }

    @Override
    public void onUserIdChanged(long curUserId) {
        super.onUserIdChanged(curUserId);
        if (webViewPresenter != null) {
            webViewPresenter.refreshWebView();
        }
    }

    /**
     * Pull-to-refresh and load-more start off, and only the page can turn refresh on, through
     * enableRefresh. This relies on refreshLayout having been found in onViewCreated.
     */
    public void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field makes later hide, show and user-change callbacks skip the bridge.
        if (webViewPresenter != null) {
            webViewPresenter.onDestroy();
            webViewPresenter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // For example, a hide sends the background call, the next show only sets hasShown, and any
        // show after that sends the re-enter call.
        if (!hidden) {
            if (!hasShown) {
                hasShown = true;
            } else {
                if (webViewPresenter != null) {
                    webViewPresenter.loadUrl("javascript:NGJsBridge.NT_onPageReenterFront()");
                }
            }
        } else {
            if (webViewPresenter != null) {
                webViewPresenter.loadUrl("javascript:NGJsBridge.NT_onPageToBackground()");
            }
        }
    }

    /**
     * An empty hook for subclasses, called by the bridge with the page's title.
     */
    public void onTitleChanged(String title) {
    }
    
    // 搜索框点击事件
    private void onSearchClick() {
        // 埋点：用户点击搜索框
        Tracker.CommonTracker.trackElementClickSimple("搜索框", keyword, keyword);
        // 使用SearchRouter跳转到搜索页
        SearchRouter.searchInitial(CategoryConfig.getIdByKey(title), keyword).navigation();
    }

    /**
     * Routes page events into the fragment without keeping it alive. Each override first checks
     * that the fragment has not been collected.
     */
    public static class WeakFragmentPresenter extends JsNavigationBridge {
        public final WeakReference<NormalWebViewFragment> fragmentRef;

        public WeakFragmentPresenter(FragmentActivity activity, NormalWebViewFragment fragment) {
            super(activity);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void showNativeSearchBar(String title, String searchKeyword) {
            super.showNativeSearchBar(title, searchKeyword);
            // If the fragment is gone, the page's values are dropped. The fields are set before
            // the hook so onTitleChanged sees the new title.
            NormalWebViewFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.title = title;
                fragment.keyword = searchKeyword;
                fragment.onTitleChanged(title);
            }
        }

        @Override
        public void onWebViewPageFinished() {
            super.onWebViewPageFinished();
            NormalWebViewFragment fragment = fragmentRef.get();
            // Ends any running pull-refresh animation once the page finishes loading.
            if (fragment != null && fragment.refreshLayout != null) {
                fragment.refreshLayout.finishRefresh();
            }
        }

        @Override
        public void enableRefresh(boolean enableRefresh) {
            // Applies the page's request straight to the layout.
            NormalWebViewFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.refreshLayout != null) {
                fragment.refreshLayout.setEnableRefresh(enableRefresh);
            }
        }
    }
}
