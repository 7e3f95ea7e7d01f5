/*
 * Shows a two-column staggered list of posts for one post type and one followed user, with
 * pull-to-refresh and load-more. newInstance stores the type and follow id as arguments. onCreate
 * reads them and registers for EventBus. onCreateView finds views, wires the refresh listeners and
 * builds the presenter and adapters, and onActivityCreated triggers the first load. The presenter
 * calls back through the PostListView methods. Post totals are passed on to the host activity when
 * it implements PostCountListener, and like and post-change events are relayed to the presenter on
 * the main thread.
 */
package com.dorrotor.base_lib.common.post;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import app.eventbus.EventBusHelper;

import event.LikeStatusEvent;
import event.PostChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@SensorsDataIgnoreTrackAppViewScreen
public class MultiStatePostFragment extends BaseStatusFragment implements PostListView,
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Post type code read from the arguments: 1 published, 2 liked, 3 essence. Any other value
     * makes the presenter send no request.
     */
    public int currentState;
    public long followId;
    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public MultiStatePostPresenter presenter;

    public PostCountListener listener;

    /**
     * The bundle keys must match the ones onCreate reads back.
     */
    public static MultiStatePostFragment newInstance(int postType, long followId) {
        MultiStatePostFragment fragment = new MultiStatePostFragment();
        Bundle data = new Bundle();
        data.putInt("currentState", postType);
        data.putLong("followId", followId);

        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_pager_status_post_empty;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry reuses the same path as the first load.
        return () -> refreshData();
    }

    private void refreshData() {
        // Hides the loading state, then reloads from page 1.
        hideLoading();
        loadPage();
    }

    @Override
    public void showError(String msg) {
        // Load errors appear as a toast at the default offset, not as a status page.
        showToast8(msg);
    }

    public void showToast8(String desc) {
        ToastUtils2.showToastWithOffset(desc, ToastUtils2.defaultOffsetY);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public MultiStatePostFragment() {
        // Required empty public constructor
    }

    @Override
    public StaggeredGridLayoutHelper getGridLayoutHelper() {
        // Two lanes, with 5dp of padding on the top, left and right and none at the bottom.
        StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper();
        gridLayoutHelper.setLane(2);
        int intPixels = ScreenUtils.intDpToPxWithContext(getContext2(), 5);
        gridLayoutHelper.setPaddingTop(intPixels);
        gridLayoutHelper.setPaddingLeft(intPixels);
        gridLayoutHelper.setPaddingRight(intPixels);
        return gridLayoutHelper;
    }

    @Override
    public void scrollToPost(long postId) {
        // Opens the article detail screen for the post rather than scrolling within this list.
        ArticleRouter.articleDetailPostcard(postId).navigation();
    }

    @Override
    public void setEssenceCount(int count) {
        // The listener is null when the host does not implement PostCountListener, or after
        // onDetach.
        if (listener != null) {
            listener.onEssenceCountChanged(count);
        }
    }

    @Override
    public void setPublishCount(int count) {
        if (listener != null) {
            listener.onPublishCountChanged(count);
        }
    }

    @Override
    public void finishLoadMore() {
        // Ends the load-more animation with no delay.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void dismissDialog() {
        // The presenter calls this when a first-page load fails. Load-more is turned off so a
        // failed list cannot start paging.
        setEnableLoadMore(false);
        super.dismissDialog();
    }


    @Override
    public void showContent() {
        super.showContent();
        // Load-more is re-enabled whenever content shows. For an empty first page the presenter
        // turns it off again right after this call.
        setEnableLoadMore(true);
    }

    public final void findViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_list);
    }

    public final void initAdapter() {
        // The presenter is created here, not in the constructor, because it needs currentState and
        // followId read in onCreate and the context from getContext2.
        presenter = new MultiStatePostPresenter(this, new PostDataSource(currentState, followId));

        // Orientation 1 makes the virtual layout vertical.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext2(), 1);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        //多列适配器
        MultiStaggerAdapter staggerAdapter = presenter.createStaggerAdapter();
        // The staggered posts section is added first and the empty-state section below it. Both
        // presenter factories must run before any response arrives, because the render methods use
        // the objects they create.
        delegateAdapter.addAdapter(staggerAdapter);

        delegateAdapter.addAdapter(presenter.createEmptyAdapter());
    }

    public final void bindRefreshListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs only after onCreateView has built the presenter.
        loadPage();
    }

    public final void loadPage() {
        presenter.refresh();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Totals reach the host only if the activity itself implements the interface.
        if (context instanceof PostCountListener) {
            listener = (PostCountListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy.
        EventBusHelper.registerIfAbsent(this);
        // Without arguments both fields stay 0, so state 0 matches no loader.
        if (getArguments() != null) {
            currentState = getArguments().getInt("currentState");
            followId = getArguments().getLong("followId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.base_common_fragment, container, false);
        // Views must be found before the listeners and adapters are wired, since both use
        // refreshLayout and recyclerView.
        findViews();
        bindRefreshListeners();
        initAdapter();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so a detached fragment stops reporting totals to its old activity.
        listener = null;
    }

    /********************************
     * 事件监听
     *******************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
        // Relays like changes from elsewhere in the app so the matching card's like state is
        // updated.
        presenter.updateLikeStatus(event.getPostId(), event.isLike());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostChangeEvent(PostChangeEvent event) {
        // All fields are passed on, and the presenter acts only when the status is UPDATE.
        presenter.updatePost(event.getPostId(), event.getPostName(), event.getPostContent(), event.getImgUrl(), event.getStatus());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 through the same path as the first load.
        loadPage();
    }

    @Override
    public void setEnableLoadMore(boolean flag) {
        refreshLayout.setEnableLoadMore(flag);
    }
}
