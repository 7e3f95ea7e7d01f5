/*
 * Shows a web page for a given URL inside a RecyclerView whose single adapter hosts the web
 * content, with loading and error states from BaseStatusFragment. The URL arrives in the arguments
 * Bundle and is read in onCreate. The page is first loaded in onActivityCreated, and again on
 * retry or refresh. A JsNavigationBridge acts as the web chrome client. It and the scroll listener
 * forward custom view show and hide, native player pauses and vertical scroll offsets to an
 * optional CourseDescListener.
 */
package com.dorrotor.niangaomama.learn.index.course.gam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.common.webView.CWebViewAdapter;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener;
import com.dorrotor.niangaomama.learn.index.course.CourseRefreshListener;
import com.dorrotor.niangaomama.learn.index.course.CourseRefreshCallback;
import com.ralvavan.niangaomama.R;

public class SocialActivityFragment extends BaseStatusFragment implements CourseRefreshListener {

    /**
     * Stays empty until onCreate reads the argument; an empty value makes loadUrl show the network
     * error state.
     */
    public String url = "";
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Optional receiver of custom view and scroll events; cleared in onDestroy.
     */
    public CourseDescListener descListener;
    public CourseRefreshCallback refreshCallback;
    public CWebViewAdapter webViewAdapter;
    /**
     * Bridge handed to the web adapter; replaced each time the view is built and destroyed in
     * onDestroy.
     */
    public JsNavigationBridge webChromeClient;

    public static SocialActivityFragment newInstance(String url, CourseRefreshCallback refreshCallback) {
        SocialActivityFragment fragment = new SocialActivityFragment();
        // The URL goes into the arguments Bundle so onCreate can read it back.
        fragment.refreshCallback = refreshCallback;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getStatusTargetView() {
        // The loading and error states cover the list itself.
        return recyclerView;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.base_pager_status_scroll_loading;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry just calls loadUrl again, which checks the URL once more.
        return new Runnable() {
            @Override
            public void run() {
                loadUrl();
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The URL is read only when arguments exist and contain the key; a null value is still
        // caught by loadUrl's isEmpty check.
        if (!(bundle == null || !bundle.containsKey("url"))) {
            try {
                url = bundle.getString("url");
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ngmm_player_component_course_recycle_web_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        // initWebChromeClient must run before setupRecyclerView, because the web adapter is built
        // with the current bridge.
        bindViews();
        initWebChromeClient();
        setupRecyclerView();
    }


    public final void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv);
    }

    public final void initWebChromeClient() {
        // When the view is built again, the old view's bridge is destroyed before a new one
        // replaces it.
        if (webChromeClient != null) {
            webChromeClient.onDestroy();
        }
        // Each override keeps the base behaviour and then notifies descListener when one is set.
        webChromeClient = new JsNavigationBridge(getActivity()) {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (descListener != null) {
                    descListener.onHideCustomView();
                }
            }

            @Override
            public void pauseNativePlayer() {
                super.pauseNativePlayer();
                if (descListener != null) {
                    descListener.onReleaseCustomView();
                }
            }

            @Override
            public void onShowCustomView(View view) {
                super.onShowCustomView(view);
                if (descListener != null) {
                    descListener.onShowCustomView(view);
                }
            }
        };
    }

    public final void setupRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext2(), VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // 监听滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is the vertical change in pixels, positive when the list scrolls down, for
                // example 12 for a 12 px scroll down.
                super.onScrolled(recyclerView, dx, dy);
                if (descListener != null) {
                    descListener.onScrolled3(dy);
                }
            }
        });

        // 加载body
        webViewAdapter = new CWebViewAdapter(getContext2(), webChromeClient);
        // The web adapter is the only adapter added, so the list holds just the page.
        delegateAdapter.addAdapter(webViewAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void loadUrl() {
        // A null or empty URL shows the network error state instead of loading.
        if (TextUtils.isEmpty(url)) {
            showNetError();
        } else {
            showContent();
            // The URL is passed to setHtml and the list is redrawn so the web row picks it up.
            webViewAdapter.setHtml(url);
            webViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so webViewAdapter exists when loadUrl uses it.
        loadUrl();
    }

    @Override
    public void onRefresh() {
        loadUrl();
        // Skipped when the fragment was recreated by the system, since the callback is not
        // restored. It fires right after loadUrl is issued, not when the page finishes.
        if (refreshCallback != null) {
            refreshCallback.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // descListener is cleared before the bridge is destroyed, so any callback fired during
        // teardown finds no listener.
        descListener = null;
        if (webChromeClient != null) {
            webChromeClient.onDestroy();
            webChromeClient = null;
        }
    }
}
