/*
 * Shows the user results of a search as a vertical list with load-more paging. The fragment reads
 * the search key from its arguments, builds a UserPresenter around it, hands the presenter's
 * adapter to the RecyclerView and asks for the first page. The presenter then calls back into the
 * refresh, toast and status methods here. Follow changes posted on the EventBus are passed to the
 * presenter, and the subscription lasts from onCreate to onDestroy.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.userfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.event.status.FollowStatusEvent;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseModel;
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseSearchFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseSearchFragment implements UserContract.View, OnLoadMoreListener, OnRefreshListener {
    private SmartRefreshLayout srlRefresh;
    private RecyclerView recyclerView;
    private View view;
    private UserPresenter mPresenter;
    private LinearLayoutManager linearLayoutManager;
    private String searchKey = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the argument bundle to be set: getArguments returns null otherwise and this
        // line throws.
        searchKey = getArguments().getString("search_key");

        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // onCreate on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.search_result_user_fragment,container, false);

        // The presenter must exist before initData asks it for the adapter and before initEvent
        // starts the first load.
        mPresenter = new UserPresenter(new BaseModel(), this, searchKey, getRelated());

        initView();

        initData();

        initListener();

        initEvent();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Sends a tracking event each time this tab becomes visible, before the framework records
        // the new visibility.
        if (isVisibleToUser) {
            // 埋点
            Tracker.Search.appSearchResultClick("搜索结果页", "用户", null);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView(){
        srlRefresh = view.findViewById(R.id.refreshLayout_person_attention);
        recyclerView = view.findViewById(R.id.rv_person_attention);
    }

    private void initListener(){
        srlRefresh.setOnLoadMoreListener(this);
        srlRefresh.setOnRefreshListener(this);
    }

    private void initData(){
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // getAdapter creates the adapter that load results are written into, so this must run
        // before init is called.
        recyclerView.setAdapter(mPresenter.getAdapter());
    }

    private void initEvent(){
        // Pull-to-refresh is switched off, leaving only the load-more gesture; the first page
        // comes from the direct init call.
        srlRefresh.setEnableRefresh(false);
        mPresenter.init();
    }

    @Override
    public Runnable getRetryAction() {
        return new Runnable() {
            @Override
            public void run() {
                // A retry shows the loading state and restarts from page one instead of repeating
                // the failed request.
                showLoading();
                mPresenter.init();
            }
        };
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }


    @Override
    public String getEmptyText() {
        return getResources().getString(R.string.base_search_empty_user);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMoreData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.init();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
    }

    @Override
    public void refreshFinish() {
        srlRefresh.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // A delay of zero ends the load-more indicator at once.
        srlRefresh.finishLoadMore(0);
    }

    /**
     * Delivered on the main thread, so the presenter can change the adapter whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusEvent(FollowStatusEvent event) {
        mPresenter.notifyFollowStatus(event.getFollowId(), event.getFollowStatus());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus stops holding this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
