package mall.dorrotor.com.home.recommend.posts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventBusHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.BaseGreyStatusFragment;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.LikeStatusEvent;
import events.LogStateEvent;
import events.PostChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.IRefresh;

/**
 * Post list for one tab. Set tab type, tag id and insertTopic before the view is created, because
 * initAdapter copies them into the presenter once.
 */
public class RecommendPostsFragment extends BaseGreyStatusFragment implements PostListView, MultiStaggerView, IRefresh,
        OnLoadMoreListener, OnRefreshListener {
    public View rootView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public RecommendPostsPresenter presenter;
    public boolean isLoggedIn;
    public boolean needRefresh;

    public long tagId = 0;
    public boolean insertTopic = false;//重推添加“主题”
    public int tabType; //广场列表类型



    public static RecommendPostsFragment newInstance() {
        return new RecommendPostsFragment();
    }

    public void setInsertTopic(boolean insertTopic) {
        this.insertTopic = insertTopic;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment_common, container, false);
        initViews();
        bindListeners();
        initAdapter();
        return rootView;
    }


    @Override
    public StaggeredGridLayoutHelper getGridLayoutHelper() {
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper();
        // Two columns, with a 5dp gap on top and sides (15px on a 3x-density screen) and 12dp at
        // the bottom.
        staggeredGridLayoutHelper.setLane(2);
        int cardGap = ScreenUtils.intDpToPxWithContext(getContext2(), 5);
        int paddingBottom = ScreenUtils.intDpToPxWithContext(getContext2(), 12);
        staggeredGridLayoutHelper.setPaddingTop(cardGap);
        staggeredGridLayoutHelper.setPaddingLeft(cardGap);
        staggeredGridLayoutHelper.setPaddingRight(cardGap);
        staggeredGridLayoutHelper.setPaddingBottom(paddingBottom);
        return staggeredGridLayoutHelper;
    }

    /**
     * Opens the detail page for postId instead of scrolling the list.
     */
    @Override
    public void scrollToPost(long postId) {
        ArticleRouter.articleDetailPostcard(postId)
                .navigation();

    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return this::refreshData;
    }

    @Override
    public void showError(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.longOffsetY);
    }

    private void refreshData() {
        presenter.refresh();
    }

    public final void autoRefreshList() {
        this.refreshLayout.autoRefresh();
    }


    public final void initAdapter() {
        // The presenter is created here during onCreateView. onActivityCreated, onResume and the
        // event handlers use it afterwards.
        presenter = new RecommendPostsPresenter(this,new PostRepository(getContext()));
        presenter.setTagId(tagId);
        presenter.setTabType(tabType);
        presenter.setInsertTopic(insertTopic);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        delegateAdapter.addAdapter(presenter.buildAdapter());
    }



    public final void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public final void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_list);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by a login state change. It is cleared before refreshing so the refresh runs once.
        if (needRefresh) {
            needRefresh = false;
            hideLoading();
            presenter.refresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load for this tab.
        presenter.refresh();
    }

    @Override
    public void onUserIdChanged(long userId) {
        // -1 is ignored and does not refresh.
        if (userId == -1) {
            return;
        }
        autoRefreshList();
    }

    /*EventBus*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so hidden tabs still receive events and
        // update their lists.
        EventBusHelper.registerIfAbsent(this);
        // Baseline for onLoginStatusEvent; only a change from this value marks the list stale.
        isLoggedIn = UserPrefs.isLogin(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void autoRefresh() {
        // Scrolls to the top only when the list is on screen, then starts the pull-to-refresh,
        // which calls onRefresh.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.smoothScrollToPosition(0);
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public Context getContext2() {
        // Null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void finishLoadMore() {
        // 0 means the footer closes with no delay.
        refreshLayout.finishLoadMore(0);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs are switched with hide/show, which calls this method rather than onResume, so the
        // stale flag is checked here as well.
        if (!hidden && needRefresh) {
            needRefresh = false;
            hideLoading();
            presenter.refresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
        presenter.updateLike(event.getPostId(), event.isLike());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostChangeEvent(PostChangeEvent event) {
        presenter.updatePost(event.getPostId(), event.getTitle(), event.getContent(), event.getCoverUrl(), event.getStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LogStateEvent event) {
        boolean isStateLogged = event.isLogin();
        if (isLoggedIn == isStateLogged) {
            return;
        }
        isLoggedIn = isStateLogged;
        // The refresh waits for the next onResume or show instead of running while hidden.
        needRefresh = true;
    }

}
