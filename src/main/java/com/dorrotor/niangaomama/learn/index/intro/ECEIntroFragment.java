/*
 * Hosts a web page inside a one-item RecyclerView wrapped in a SmartRefreshLayout, and switches
 * between loading, content and network-error status around it. onViewCreated runs bindViews,
 * initContent and loadUrl in that order. The views must be found before initContent configures
 * them, and the JsNavigationBridge built there must exist before loadUrl uses it. The bridge's
 * page callbacks end any running refresh and change the status view, while ECEIntroWebviewAdapter
 * places the bridge's web component into the list. With a LearnTrialPageListener, the pull
 * gestures report page indexes to that listener instead of reloading, and scroll states are
 * relayed to a host activity that implements ECEHomeLifecycleCallback.
 */
package com.dorrotor.niangaomama.learn.index.intro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.niangaomama.learn.index.ECEHomeLifecycleCallback;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.LearnTrialPullFooter;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.LearnTrialPushHeader;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.LearnTrialPageListener;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorrotor.base_lib.jsbridge.webview.IWebView;

import debounce.HttpRequestManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ECEIntroFragment extends BaseStatusFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Read from the arguments in onCreate; setTargetUrl may replace it later.
     */
    public String targetUrl;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Set true on each non-idle scroll state and cleared by the next idle state, which then calls
     * onInvisible; for example dragging, then settling, then idle gives onVisible, onVisible,
     * onInvisible.
     */
    public boolean canLoad;
    public ECEHomeLifecycleCallback callback;
    public ECEIntroWebviewAdapter webviewAdapter;
    public JsNavigationBridge webView;
    public LearnTrialPageListener trialListener;

    /**
     * The listener goes on the instance field, not into the Bundle, so only targetUrl survives
     * when the system recreates the fragment from its arguments. A recreated instance has a null
     * listener and uses plain pull-to-refresh.
     */
    public static ECEIntroFragment newInstance(String targetUrl, LearnTrialPageListener trialListener) {
        ECEIntroFragment fragment = new ECEIntroFragment();
        final Bundle args = new Bundle();
        fragment.trialListener = trialListener;
        args.putString("targetUrl", targetUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a trial listener only pull-down is enabled, and it reloads the page; with one, both
     * pulls are on and the custom header and footer show their own hint texts. Both modes then
     * build a fresh bridge and adapter, releasing any adapter left from an earlier view first so
     * its web component is unbound from the old container.
     */
    public final void initContent(){
        if(trialListener == null){
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(this);
        }else{
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setHeaderHeight(120);
            refreshLayout.setFooterHeight(120);
            LearnTrialPushHeader header = new LearnTrialPushHeader(getActivity());
            header.setHintTexts("下拉查看试听课", "释放查看试听课");
            refreshLayout.setRefreshHeader(header);
            LearnTrialPullFooter footer = new LearnTrialPullFooter(getActivity());
            footer.setHintTexts("上拉查看记录", "释放查看记录");
            refreshLayout.setRefreshFooter(footer);
            refreshLayout.setOnLoadMoreListener(this);
            refreshLayout.setOnRefreshListener(this);
        }

        webView = new JsNavigationBridge(getActivity()) {
            @Override
            public void onWebViewPageStarted(String url) {
                refreshDone();
                ECEIntroFragment.this.showContent();

                // Only when the web view sits at its top is the outer layout's offset reset to
                // 0,0; a scrolled page leaves it as is.
                if(webView.viewOfWebView().getScrollY() == 0) {
                    refreshLayout.scrollTo(0, 0);
                }

            }
            @Override
            public void onWebViewPageFinished() {
                // Calls showContent again 1500 ms after the page finishes, on the main thread; the
                // "delayRefresh" tag given to RxObserver is removed from HttpRequestManager on
                // both success and failure.
                Observable.timer(1500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxObserver<Long>("delayRefresh") {
                            @Override
                            public void onSubscribed(Disposable d) {
                            }

                            @Override
                            public void onFail(Throwable e) {
                                HttpRequestManager.getInstance().removeRequest("delayRefresh");
                            }

                            @Override
                            public void onValue(Long o) {
                                HttpRequestManager.getInstance().removeRequest("delayRefresh");
                                ECEIntroFragment.this.showContent();
                            }
                        });
            }
            @Override
            public void onWebViewReceivedError() {
                // The error status offers getRetryAction, which reloads targetUrl through the same
                // bridge.
                refreshDone();
                ECEIntroFragment.this.showNetError();
            }
        };

        IWebView component = webView.initWebView();

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(rightLayoutManager);
        if(webviewAdapter != null){
            webviewAdapter.release();
        }
        webviewAdapter = new ECEIntroWebviewAdapter(getActivity(), component);
        recyclerView.setAdapter(webviewAdapter);
    }

    public final void loadUrl(){
        webView.loadUrl(targetUrl);
    }

    public final void bindViews(View rootView){
        refreshLayout = rootView.findViewById(R.id.refresh_layout_learn_ece_intro);
        recyclerView = rootView.findViewById(R.id.rv_learn_ece_intro_recyclerview);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A host without the callback gets no events and leaves canLoad untouched, since
                // both branches check callback first.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && getCanLoad()){
                    if(callback != null){
                        setCanLoad(false);
                        callback.onInvisible();
                    }
                }else{
                    if(callback != null){
                        setCanLoad(true);
                        callback.onVisible();
                    }
                }
            }
        });
    }


    private boolean getCanLoad(){
        return canLoad;
    }

    private boolean setCanLoad(boolean load){
        this.canLoad = load;
        return canLoad;
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.base_tab_common_loading;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_tab_common_empty;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.base_tab_common_error;
    }

    @Override
    public Runnable getRetryAction() {
        return () -> {
            loadUrl();
        };
    }
    /**
     * Reloads immediately once onViewCreated has built the webView; before that, onViewCreated
     * loads the new targetUrl itself.
     */
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        if (webView != null) {
            loadUrl();
        }
    }

    /**
     * Reached through refreshDone from the page-start and error callbacks, so a pull-to-refresh
     * spinner ends once loading begins or fails.
     */
    public final void finishRefresh(){
        refreshLayout.finishRefresh();
    }

    //region 生命周期
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that do not implement the callback leave it null, and the scroll listener then
        // does nothing.
        if(context instanceof ECEHomeLifecycleCallback){
            callback = (ECEHomeLifecycleCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            targetUrl = args.getString("targetUrl");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_ece_intro, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the web component from the list container if it was ever bound.
        if(webviewAdapter != null){
            webviewAdapter.release();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(trialListener != null){
            // Pull-up reaches here only in trial mode, since load-more is disabled otherwise; it
            // reports page 2 and closes the footer after 50 ms.
            trialListener.onPageSelected(2);
            this.refreshLayout.finishLoadMore(50);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // In trial mode, pulling down reports page 0 to the listener and ends after 50 ms instead
        // of reloading.
        if(trialListener == null){
            loadUrl();
        }else{
            trialListener.onPageSelected(0);
            this.refreshLayout.finishRefresh(50);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initContent();
        loadUrl();
    }

    private void refreshDone() {
        finishRefresh();
    }

    //endregion
}
