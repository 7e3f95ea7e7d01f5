/*
 * Shows the user's collected notes in a pull-to-refresh staggered grid and forwards user actions
 * and bus events to CollectNotePresenter. onCreateView inflates the layout, builds the presenter,
 * wires a VirtualLayoutManager and DelegateAdapter to the RecyclerView, then adds the presenter's
 * adapter and loads the first page. Pull-to-refresh and retry both call init, load-more calls
 * loadMoreData, and the presenter reports back through refreshFinish, finishLoadMore and showMsg.
 * Like and post-change events from EventBus are received between onCreate and onDestroy and passed
 * on to update visible items.
 */
package com.dorrotor.app.person.collect.notefragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.event.status.PostLikeStatusEvent;
import com.dorrotor.base_lib.event.status.PostStatusEvent;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import mall.ngmm365.com.person.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectNoteFragment extends BaseStatusFragment implements CollectNoteContract.View, OnLoadMoreListener, OnRefreshListener {

    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout srlRefresh;

    private CollectNotePresenter mPresenter;
    private DelegateAdapter vAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated registration from reaching EventBus, which
        // throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加入订阅者
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.psrson_collect_know_fragment, container, false);
        // The presenter's model is built from getContext, which returns the host activity, so it
        // is created here while the fragment is attached.
        mPresenter = new CollectNotePresenter(this);

        // Order matters: initView finds the RecyclerView that initData configures, and initData
        // creates vAdapter before initEvent adds the presenter's adapter to it and starts the
        // first load.
        initView();
        initData();
        initListener();
        initEvent();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {
            onFragmentVisible();
        }
    }

    private void onFragmentVisible() {
        Tracker.Search.appSearchResultClick("搜索结果页", "辅食", null);
    }

    private void initView() {
        srlRefresh = view.findViewById(R.id.srl_content_all_list_refresh);

        recyclerView = view.findViewById(R.id.rv_content_all_list_recyclerview);

    }

    private void initListener() {
        srlRefresh.setOnLoadMoreListener(this);
        srlRefresh.setOnRefreshListener(this);
    }

    private void initData() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        vAdapter = new DelegateAdapter(layoutManager);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(vAdapter);
    }

    private void initEvent() {
        // getListAdapter must run before init, because it creates the staggered presenter that the
        // load callbacks write into; the cast expects that adapter to be a
        // DelegateAdapter.Adapter.
        vAdapter.addAdapter((DelegateAdapter.Adapter)mPresenter.getListAdapter());

        mPresenter.init();
    }

    @Override
    public Runnable getRetryAction() {
        // Retry hides the loading state and restarts from page one.
        return new Runnable() {
            @Override
            public void run() {
                CollectNoteFragment.this.hideLoading();

                mPresenter.init();
            }
        };
    }

    @Override
    public View getStatusTargetView() {
        // The RecyclerView is the view that the base status fragment's state handling targets.
        return recyclerView;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.init();

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
    }

    @Override
    public void showError(String errorInfo) {
        showToast(errorInfo);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void openLoginPage() {
        ARouterEx.Login.skipToLoginPage().navigation();
    }

    @Override
    public void openPostPage(long postId) {
        ARouterEx.Home.skipToArticlePage(postId).navigation();
    }

    @Override
    public void refreshFinish() {
        srlRefresh.finishRefresh();
    }

    @Override
    public StaggeredGridLayoutHelper getStaggeredLayoutHelper() {
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper();
        // Two lanes give a two-column grid, with 5 dp padding on top and both sides and 12 dp at
        // the bottom, converted to pixels for the current screen.
        staggeredGridLayoutHelper.setLane(2);

        int padding = ScreenUtils.dip2px(getContext2(), 5);
        int paddingBottom = ScreenUtils.dip2px(getContext2(), 12);
        staggeredGridLayoutHelper.setPaddingTop(padding);
        staggeredGridLayoutHelper.setPaddingLeft(padding);
        staggeredGridLayoutHelper.setPaddingRight(padding);
        staggeredGridLayoutHelper.setPaddingBottom(paddingBottom);

        return staggeredGridLayoutHelper;
    }

    @Override
    public void finishLoadMore() {
        // Passing 0 ends the load-more animation with no delay.
        srlRefresh.finishLoadMore(0);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here matches the registration in onCreate so the bus keeps no reference to
        // a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            //解除订阅者
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 订阅点赞状态事件,用于更新列表中的点赞状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(PostLikeStatusEvent event) {
        NLog.d("文章详情 订阅了点赞事件");
        long postId = event.getPostId();
        boolean statusLike = event.isLike();
        // MAIN thread mode lets the presenter touch the adapter directly; the post ID and like
        // flag pass through unchanged.
        mPresenter.notifyLikeStatus(postId, statusLike);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostChangeEvent(PostStatusEvent event) {
        NLog.d("关注 接收到文章改变");
        // Every post change is forwarded; the presenter decides which status values update the
        // item.
        mPresenter.notifyPostChange(event.getPostId(), event.getPostTitle(), event.getPostContent(), event.getPostCover(), event.getPostStatusEnum());
    }

}
