/*
 * Shows a course description as a vertical list with a banner item above a web content item, and
 * forwards scroll events and full-screen web view events to a CourseDescListener. onCreate reads
 * the url, courseId and location arguments. onViewCreated finds the RecyclerView, creates the JS
 * bridge, and then builds the adapters; the bridge must come first because the web adapter takes
 * it. onActivityCreated calls refreshContent, which loads the URL into the web adapter and
 * requests banner data. The banner subscription is kept in bannerDisposable, so only the newest
 * request stays live, and it is disposed along with the view.
 */
package com.dorrotor.lib.base.component.coursedesc;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.common.banner.CourseBannerAdapter;
import com.dorrotor.base_lib.common.webView.CWebViewAdapter;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.knowledge.banner.KnowledgeBannerManager;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.ralvavan.niangaomama.R;

import io.reactivex.disposables.Disposable;

public class CourseDescFragment extends BaseStatusFragment {

    public RecyclerView recyclerView;
    public JsNavigationBridge webChromeClient;
    public String url;

    public View rootView;
    public CourseDescListener listener;
    /**
     * True once a scroll start has been reported and no idle has been reported since.
     */
    public boolean isScrolling;
    public CourseBannerAdapter bannerAdapter;
    public CWebViewAdapter webAdapter;
    public long courseId;
    private Disposable bannerDisposable;
    /** 位置，选填 */
    public int location = UNKONWN;
    /**
     * -1 means no location was given. It is also refreshPageName's starting page type, which
     * matches no case there and leaves the track tag unchanged.
     */
    private static final int UNKONWN = -1;

    public static CourseDescFragment newInstance(CourseDescInstanceBean instanceBean) {
        CourseDescFragment fragment = new CourseDescFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", instanceBean.getUrl());
        bundle.putLong("courseId", instanceBean.getCourseId());
        bundle.putInt("location", instanceBean.getLocation());
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CourseDescFragment newInstanceWithUrl(String url) {
        CourseDescFragment fragment = new CourseDescFragment();
        Bundle bundle = new Bundle();
        // Only the url is set. onCreate skips absent keys, so courseId stays 0 and location stays
        // -1.
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CourseDescFragment newInstanceWithArgs(String url, long courseId, int location) {
        CourseDescFragment fragment = new CourseDescFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putLong("courseId", courseId);
        bundle.putInt("location", location);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying from the status view simply repeats the whole refresh, including the empty URL
        // check.
        return () -> refreshContent();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshContent() {
        // A null or empty URL shows the network error state and skips both the web load and the
        // banner request.
        if (TextUtils.isEmpty(url)) {
            showNetError();
            return;
        }
        showContent();
        // webAdapter exists only after initRecycler runs in onViewCreated, so setUrl must not be
        // called before the view is created.
        webAdapter.setHtml(url);
        webAdapter.notifyDataSetChanged();
        // A new banner request is made on every refresh; onSubscribed disposes the previous one.
        loadBannerInfo();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated here, so the adapters already exist when the
        // first refresh happens.
        refreshContent();
    }

    public void notifyWebViewVisible() {
        if (null != webChromeClient) {
            // Pauses the web page's media player through the bridge. It does nothing before the
            // bridge exists or after onDestroy clears it.
            webChromeClient.pauseH5Player();
        }
    }

    public void setUrl(String url) {
        this.url = url;
        refreshContent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            if (arguments.containsKey("url")) {
                try {
                    this.url = arguments.getString("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Keys that are missing leave the defaults in place: 0 for courseId and -1 for
            // location.
            if (arguments.containsKey("courseId")) {
                this.courseId = arguments.getLong("courseId");
            }
            if (arguments.containsKey("location")) {
                this.location = arguments.getInt("location");
            }
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.base_pager_status_scroll_loading;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ngmm_player_component_course_recycle_web_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != bannerDisposable) {
            // Disposing here stops a late banner response from updating the adapter of a view that
            // no longer exists.
            bannerDisposable.dispose();
            bannerDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that bridge and scroll callbacks arriving after destruction reach no
        // listener.
        listener = null;
        if (null != webChromeClient) {
            webChromeClient.onDestroy();
            webChromeClient = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        // Order matters: initRecycler uses both recyclerView and webChromeClient, so both must be
        // set up first.
        bindViews();
        initWebChromeClient();
        initRecycler();
    }

    public void setListener(CourseDescListener listener) {
        this.listener = listener;
    }

    public final void initRecycler() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(requireContext(), RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle is reported only after a start. Every other state reports a start again, so
                // DRAGGING, then SETTLING, then IDLE produces two onScrollStart calls followed by
                // one onScrollIdle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolling) {
                    isScrolling = false;
                    if (null != listener) {
                        listener.onScrollIdle();
                    }
                } else {
                    isScrolling = true;
                    if (null != listener) {
                        listener.onScrollStart();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (null != listener) {
                    // dy is the vertical scroll distance in pixels since the last callback,
                    // positive when scrolling toward the end of the list.
                    listener.onScrolled3(dy);
                }
            }
        });

        bannerAdapter = new CourseBannerAdapter(getContext(), location);
        webAdapter = new CWebViewAdapter(getContext(), webChromeClient);

        // The order in which adapters are added sets the item order, so the banner sits above the
        // web content.
        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(webAdapter);

        recyclerView.setAdapter(delegateAdapter);
    }

    public final void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv);
    }

    public final void initWebChromeClient() {
        // If the view is recreated while the fragment is kept, the old bridge is destroyed before
        // it is replaced.
        if (null != webChromeClient) {
            webChromeClient.onDestroy();
        }
        // Each override calls super first and then notifies the listener if one is set. A
        // pauseNativePlayer call is reported as onReleaseCustomView.
        webChromeClient = new JsNavigationBridge(requireActivity(), true) {

            @Override
            public void onShowCustomView(View view) {
                super.onShowCustomView(view);
                if (null != listener) {
                    listener.onShowCustomView(view);
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (null != listener) {
                    listener.onHideCustomView();
                }
            }

            @Override
            public void pauseNativePlayer() {
                super.pauseNativePlayer();
                if (null != listener) {
                    listener.onReleaseCustomView();
                }
            }
        };
    }

    public final void loadBannerInfo() {
        final KnowledgeBannerManager columnManager = KnowledgeBannerManager.getInstance();
        columnManager.getCollegeColumnBanner().subscribe(new HttpRxObserver<BannerBean>("CourseDescFragment getBannerInfoData") {
            @Override
            public void onSubscribed(Disposable d) {
                // Disposes any earlier banner request so that only this response updates the
                // adapter.
                if (null != bannerDisposable) {
                    bannerDisposable.dispose();
                }
                bannerDisposable = d;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onFail(Throwable e) {
                // On failure the adapter still gets this course id, with a null bean.
                bannerAdapter.updateBanner(courseId, null);
                bannerAdapter.notifyDataSetChanged();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onValue(BannerBean bean) {
                // The tracking tag is set before the banner data is applied.
                refreshPageName();
                bannerAdapter.updateBanner(courseId, bean);
                bannerAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void refreshPageName() {
        // requireActivity throws when the fragment is not attached; the catch below swallows that,
        // so no tag is set.
        try {
            Activity activity = requireActivity();
            // Picks the page type from the host activity's simple class name. Any name not listed
            // leaves it at -1, and no tag is set.
            String className = activity.getClass().getSimpleName();
            int pageType = UNKONWN ;
            switch (className) {
                case "ChildEducationMomCourseDetailActivity":
                    pageType = 3;
                    break;
                case "KnowledgeColumnDetailActivity":
                    pageType = 0;
                    break;
                case "KnowledgeVideoDetailActivity":
                    pageType = 1;
                    break;
                case "MathCourseDetailActivity":
                    pageType = 2;
                    break;
            }

            switch (pageType) {
                case 0:
                    bannerAdapter.setTrackTag("知识详情专栏页");
                    break;
                case 1:
                    bannerAdapter.setTrackTag("付费知识视频播放页");
                    break;
                case 2:
                    bannerAdapter.setTrackTag("数学盒子");
                    break;
                case 3:
                    bannerAdapter.setTrackTag("新早教妈妈课详情页");
                    break;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
