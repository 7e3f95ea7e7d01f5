/*
 * Fragment that shows a feed of followed users: a vlayout RecyclerView fed by a
 * StarDetailPresenter, which supplies a star-list adapter and a staggered adapter and calls back
 * into this view to show errors, end loading and navigate. onCreate registers on the event bus and
 * reads the login state. onCreateView inflates the layout, binds views and listeners, then builds
 * the presenter and adapters, and onActivityCreated starts the first load. Pull-to-refresh and
 * load-more go straight to the presenter. Event handlers either forward follow, like and post
 * changes to the presenter or set noSelected, so the next onResume or show of the fragment reloads
 * the data.
 */
package mall.dorrotor.com.home.focus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DataBundle;
import app.eventbus.EventBusHelper;
import app.social.follow.FollowRepository;
import app.social.follow.StarDetailPresenter;
import app.social.follow.StarDetailView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import events.FollowRequestEvent;
import com.dorrotor.base_lib.event.status.FollowStatusEvent;
import event.LikeStatusEvent;
import events.LogStateEvent;
import events.PostChangeEvent;
import events.PostResultEvent;

import refresh.Refreshable;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/focus")
public class FocusFragment extends BaseStatusFragment implements StarDetailView, MultiStaggerView, Refreshable, OnLoadMoreListener, OnRefreshListener {

    public View rootView;

    /**
     * Set by onRefresh and cleared by showEmpty, which posts its DataBundle event only while this
     * is set.
     */
    public boolean hasPostResult;
    /**
     * Pending-reload flag, set by a post result or a login change. The first onResume or
     * onHiddenChanged(false) that follows resets it to false and reloads.
     */
    public boolean noSelected;
    /**
     * Login state read in onCreate. onLoginStatusEvent compares against it, so only a real change
     * schedules a reload.
     */
    public boolean isLogin;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initAdapter from onCreateView; onActivityCreated relies on that order to start
     * the first load.
     */
    public StarDetailPresenter presenter;

    public static FocusFragment newInstance() {
        return new FocusFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment_login_focus, container, false);
        bindViews();
        bindListeners();
        initAdapter();
        return rootView;
    }

    @Override
    public Context getContext2() {
        // The host activity, which is null once the fragment is detached; getGridLayoutHelper uses
        // it for dp conversion.
        return getActivity();
    }

    public final void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv_list);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    public final void initAdapter() {
        presenter = new StarDetailPresenter(this, new FollowRepository());

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(requireActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0; other view types keep the RecyclerView
        // pool default.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Adapters are added in order, so the createStarAdapter section renders above the stagger
        // adapter's items.
        delegateAdapter.addAdapter(presenter.createStarAdapter());
        delegateAdapter.addAdapter(presenter.getStaggerAdapter());
        recyclerView.setAdapter(delegateAdapter);
    }

    public final void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public StaggeredGridLayoutHelper getGridLayoutHelper() {
        StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper();
        gridLayoutHelper.setLane(2);

        int paddingPx = DensityUtils.intDpToPxWithContext(getContext2(), 5);
        int paddingBottomPx = DensityUtils.intDpToPxWithContext(getContext2(), 12);
        gridLayoutHelper.setPaddingTop(paddingPx);
        gridLayoutHelper.setPaddingLeft(paddingPx);
        gridLayoutHelper.setPaddingRight(paddingPx);
        gridLayoutHelper.setPaddingBottom(paddingBottomPx);
        return gridLayoutHelper;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after onCreateView has built the presenter and adapters.
        presenter.loadInitialData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerIfAbsent(this);
        isLogin = UserPrefs.isLogin(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToastWithOffset(errorMsg, ToastUtils2.longOffsetY);
    }

    @Override
    public void finishLoadMore() {
        // A delay of zero ends the load-more animation at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void showEmpty() {
        // Always ends the refresh animation. The event below fires only when the empty result
        // follows onRefresh, not after the initial load or reloadData.
        refreshLayout.finishRefresh();
        if (hasPostResult) {
            // 动态刷新信号
            hasPostResult = false;
            EventBusHelper.post(new DataBundle("com.ngmm.action.hide_feed_redpoint"));
        }

    }

    @Override
    public void showUserFeed(long userId) {
        PersonRouter.personInfoRoute(userId).navigation(requireContext());
    }

    @Override
    public void scrollToPost(long postId) {
        ArticleRouter.articleDetailPostcard(postId).navigation(requireContext());
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return () -> {
            // 重置状态、重新加载数据
            hideLoading();
            reloadData();
        };
    }

    @Override
    public void onRefresh(final @NonNull RefreshLayout refreshLayout) {
        // The flag is set after the load starts; showEmpty reads it to tell refreshes apart from
        // other loads.
        presenter.loadInitialData();
        hasPostResult = true;
    }

    @Override
    public void onLoadMore(final @NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void autoRefresh() {
        // Scrolls back to the top only when the list is visible, then starts the layout's own
        // refresh, which calls onRefresh.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.smoothScrollToPosition(0);
        }

        refreshLayout.autoRefresh();
    }

    private void reloadData() {
        presenter.loadInitialData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusEvent(FollowStatusEvent followStatusEvent) {
        // Runs on the main thread; the presenter updates the items for that user id to the new
        // follow status.
        presenter.updateFollowState(followStatusEvent.getUserId(), followStatusEvent.getFollowStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusEvent(FollowRequestEvent followStatusEvent) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent likeStatusEvent) {
        // Runs on the main thread; the presenter updates the post with this id to the new like
        // status.
        presenter.updateLikeState(likeStatusEvent.getPostId(), likeStatusEvent.getLikeStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostResultEvent(PostResultEvent postResultEvent) {
        // Only marks a pending reload; the feed reloads on the next resume or show, not right
        // away.
        noSelected = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostChangeEvent(PostChangeEvent event) {
        // Passes every changed field of the post so the presenter can update the matching item in
        // place.
        presenter.onPostStatusChanged(event.getPostId(), event.getTitle(), event.getContent(), event.getCoverUrl(), event.getStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LogStateEvent loginEvent) {
        boolean isLogin = loginEvent.isLogin();
        // A repeated event with the same login value schedules nothing.
        if (this.isLogin != isLogin) {
            this.isLogin = isLogin;
            noSelected = true;
        }
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles fragments that are shown and hidden inside a container. The flag is cleared
        // before reloading, so each pending change gives one reload.
        if (!hidden && noSelected) {
            noSelected = false;

            hideLoading();
            reloadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending change reloads the first page, then refreshMyFeed is called on every resume
        // whether or not a reload happened.
        if (noSelected) {
            noSelected = false;
            hideLoading();
            reloadData();
        }

        presenter.refreshMyFeed();
    }
}
