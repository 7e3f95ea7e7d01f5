/*
 * Shows the posts of the user id stored in UserPrefs in a two-column staggered grid, fetched ten
 * per page through MyPostModel. onCreate shows loading and calls loadFirstPage, whose result picks
 * one of three views through the show*State methods: the list inside refreshLayout, an empty panel
 * or an error panel. Pull-to-refresh reloads page 1 through refreshData, while load-more appends
 * later pages, with pageIndex, totalCount and the loading flag deciding whether a request is sent.
 * The adapter and RecyclerView are built only after a first page with items, and like changes
 * reach the adapter from the item click callback or from a LikeStatusEvent on the event bus.
 */
package com.dorrotor.app.person.other.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.app.person.other.adapter.PersonIPublishAdapter;
import com.dorrotor.app.person.other.model.ILikeArticleModel;
import com.dorrotor.app.person.other.model.MyPostModel;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.MyPostReq;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import event.LikeStatusEvent;

import app.callback3.OnRefreshListener2;
import app.callback3.OnPostItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;

/**
 * 我发布的-帖子列表
 */
@Route(path = "/person/PersonIPublish")
public class PersonIPublishActivity extends BaseStatusActivity implements View.OnClickListener ,OnPostItemClickListener,OnRefreshListener2 {

    /**
     * Read from UserPrefs in loadFirstPage; refreshData and onLoadMore reuse this value, so they
     * depend on loadFirstPage having run first.
     */
    public long userId;
    public MyPostModel postModel;
    /**
     * Holds only the last first-page response; refresh and load-more results are not stored here.
     */
    public BaseListResponse<PostItemBean> pageResponse;
    public TitleBar titleBar;
    public LinearLayout noArticleView;
    public LinearLayout emptyView;
    public LinearLayout errorView;
    public TextView reloadButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PersonIPublishAdapter adapter;
    /**
     * Passed to the adapter at creation; later loads clear or extend this same list object in
     * place and then notify the adapter, rather than assigning a new list.
     */
    public List<PostItemBean> dataList = new ArrayList<>();
    public final int pageSize = 10;
    /**
     * 1-based number of the last page requested; onLoadMore advances it before deciding and steps
     * it back when nothing was fetched, while retry and refreshData reset it to 1.
     */
    public int pageIndex = 1;
    /**
     * True while a load-more request is pending, so further load-more callbacks return at once
     * instead of requesting the next page twice.
     */
    public Boolean loading = false;
    /**
     * Total post count from the first-page response; onLoadMore compares it with the posts already
     * covered, and refreshData leaves it unchanged.
     */
    public int totalCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load so LikeStatusEvent posts reach onLikeStatusEvent; onDestroy
        // unregisters it.
        EventBusHelper.registerIfAbsent(PersonIPublishActivity.this);
        setContentView(R.layout.person_activity_i_publish);
        initStatusView();
        showLoading();

        initView();
        // The first request starts before initListener runs, so the refresh and load-more
        // listeners are attached while it may still be pending; initView must come first because
        // both the callbacks and initListener use the views it finds.
        loadData();
        initListener();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reload){ //重新加载数据
            retry();
        }
        // Tracks every click passed here, not only clicks on the reload button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(PersonIPublishActivity.this);
    }


    /**
     * Runs on the main thread because it touches the adapter, and redraws every item since only
     * the post id, not its position, is known here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onLikeStatusEvent(LikeStatusEvent event){
        adapter.updateLikeState(event.getPostId(),event.isLike());
        adapter.notifyDataSetChanged();
    }

    @Override
    public View getStatusView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // Goes through retry(), so a retry from the base class shows loading and restarts from
        // page 1 exactly like the reload button.
        return () -> {
            retry();
        };
    }


    /** 关闭当前页面 */
    public final void closePage(){
        this.finish();
    }

    /**
     * This no-argument onRefresh, from OnRefreshListener2, opens the profile page for userId;
     * pull-to-refresh is wired to the private onRefresh(RefreshLayout) overload instead.
     */
    @Override
    public void onRefresh() {
        openUserProfile(userId);
    }

    public void openUserProfile(long authorId) {
        PersonRouter.personInfoRoute(authorId).navigation();
    }

    /** 初始化View */
    public final void initView(){
        titleBar = findViewById(R.id.tb_person_i_like_titlebar);
        titleBar.setCenterStr("我发布的");
        recyclerView = findViewById(R.id.rv_person_i_like_recyclerview);
        refreshLayout = findViewById(R.id.srl_person_i_like_refresh);
        noArticleView = findViewById(R.id.ll_person_no_article);
        emptyView = findViewById(R.id.ll_person_empty);
        errorView = findViewById(R.id.ll_person_error);
        reloadButton = findViewById(R.id.tv_reload);
    }
    public final void loadData(){
        loadFirstPage();
    }
    public final void initAdapter() {
        // Two lanes with 10dp between items and above the first row, 17dp below the last row, on
        // the base_whiteF7 colour.
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper();
        // Item count comes from dataList at this moment, which is the size of the first page just
        // loaded.
        staggeredGridLayoutHelper.setItemCount(dataList.size());
        staggeredGridLayoutHelper.setLane(2);
        int itemGap = com.dorrotor.base_lib.utils.DensityUtils.intDpToPxWithContext(this,10);
        int paddingBottom = com.dorrotor.base_lib.utils.DensityUtils.intDpToPxWithContext(this,17);
        staggeredGridLayoutHelper.setHGap(itemGap);
        staggeredGridLayoutHelper.setVGap(itemGap);
        staggeredGridLayoutHelper.setPaddingTop(itemGap);
        staggeredGridLayoutHelper.setPaddingBottom(paddingBottom);
        staggeredGridLayoutHelper.setBgColor(ContextCompat.getColor(PersonIPublishActivity.this, R.color.base_whiteF7));
        //设置adapter
        adapter = new PersonIPublishAdapter(this, staggeredGridLayoutHelper,dataList,this,this);
    }

    /**
     * Must run after initAdapter because it adds adapter to the DelegateAdapter; the
     * DelegateAdapter, not adapter itself, becomes the RecyclerView's adapter.
     */
    public final void initRecyclerView() {
        VirtualLayoutManager layoutManager =
                new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in this activity's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 加载第一页
     */
    public final void loadFirstPage(){
        // Re-read on every call, so retry also picks up the stored id again.
        userId = UserPrefs.getUserId(PersonIPublishActivity.this);
        MyPostReq params = new MyPostReq(pageIndex,pageSize,userId);
        postModel = new MyPostModel();
        postModel.getMyPosts(this, params, new MyPostModel.MyPostCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(BaseListResponse<PostItemBean> data) {
                pageResponse = data;
                if (pageResponse == null) {
                    hideLoading();
                    showErrorState();
                    return;
                }
                // A total page count of -1 or 0 is taken as no posts: the items are not read,
                // totalCount becomes 0 and the empty panel shows.
                if ((pageResponse.getTotalPage() != -1) && (pageResponse.getTotalPage() != 0)) {
                    totalCount = pageResponse.getTotalNumber();
                    // Replaces the contents of dataList in place. The first-page items are the
                    // first entries in the list.
                    dataList.clear();
                    if (pageResponse.getData() != null) {
                        dataList.addAll(pageResponse.getData());
                    }
                    if(dataList.isEmpty()){
                        hideLoading();
                        showEmptyState();
                    } else {
                        hideLoading();
                        showContentState();
                        // The adapter and RecyclerView are set up once, when the first page has
                        // items. Empty and error results never build them.
                        if (adapter == null) {
                            initAdapter();
                            initRecyclerView();
                        } else {
                            // Reached when a retry runs after content was already shown, so the
                            // existing adapter only needs notifying.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    totalCount = 0;
                    hideLoading();
                    showEmptyState();
                }
            }

            @Override
            public void doInFail(String msg) {
                hideLoading();
                showErrorState();
            }
        });
    }
    /** 初始化所有监听 */
    public final void initListener(){
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                closePage();
            }
        });
        reloadButton.setOnClickListener(PersonIPublishActivity.this);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }
    /** 刷新数据 */
    public final void refreshData(){
        // Paging restarts at page 1, so the next load-more asks for page 2.
        pageIndex = 1;
        MyPostReq params = new MyPostReq(pageIndex,pageSize,userId);
        postModel = new MyPostModel();
        postModel.getMyPosts(this, params, new MyPostModel.MyPostCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(BaseListResponse<PostItemBean> data) {
                if(data == null){
                    refreshLayout.finishRefresh();
                    hideLoading();
                    showErrorState();
                } else {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    dataList.clear();
                    // A null item list means no posts: the list stays cleared and the empty panel
                    // replaces it.
                    if (data.getData() == null) {
                        refreshLayout.finishRefresh();
                        hideLoading();
                        showEmptyState();
                    } else {
                        dataList.addAll(data.getData());
                        //刷新适配器
                        adapter.notifyDataSetChanged();
                        // The pull animation ends only after the adapter has the new items.
                        refreshLayout.finishRefresh();
                        if(dataList.isEmpty()){
                            hideLoading();
                            showEmptyState();
                        } else {
                            hideLoading();
                            showContentState();
                        }
                    }
                }
            }

            @Override
            public void doInFail(String msg) {
                refreshLayout.finishRefresh();
                hideLoading();
                showErrorState();
            }
        });
    }
    /** 显示错误页面 */
    public final void showErrorState() {
        refreshLayout.setVisibility(View.GONE);
        noArticleView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
    /** 显示空数据页面 */
    public final void showEmptyState() {
        refreshLayout.setVisibility(View.GONE);
        noArticleView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }
    /** 显示内容 */
    public final void showContentState() {
        refreshLayout.setVisibility(View.VISIBLE);
        noArticleView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }
    /** 重新加载数据 */
    private void retry() {
        showLoading();
        // Reset before loadData so the first-page request asks for page 1 even after load-more
        // advanced it.
        pageIndex = 1;
        loadData();

    }
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }
    private void onLoadMore(RefreshLayout layout) {
        // Drops load-more callbacks that arrive while a request is still pending.
        if(Boolean.TRUE.equals(loading)){
            return;
        }
        loading = true;
        pageIndex = pageIndex + 1;
        // Number of posts covered by earlier pages. With totalCount 23, the call after page 1
        // gives pageIndex 2 and 10 < 23, so page 2 is requested; after page 3, pageIndex 4 gives
        // 30, which is not below 23, so the no-more-data toast shows and pageIndex returns to 3.
        long maxPageIn = (pageIndex - 1) * pageSize;
        //加载更多
        if (maxPageIn < totalCount) { //如果内容>当前加载页数的最大值，就请求API
            MyPostReq params = new MyPostReq(pageIndex,pageSize,userId);
            postModel = new MyPostModel();
            postModel.getMyPosts(this, params, new MyPostModel.MyPostCallback() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(BaseListResponse<PostItemBean> data) {
                    // A null response adds nothing, so pageIndex goes back to the last page loaded
                    // and the same page is asked for next time.
                    if(data == null) {
                        pageIndex = pageIndex - 1;
                        loading = false;
                        refreshLayout.finishLoadMore();
                    } else {
                        if (dataList == null) {
                            loading = false;
                            refreshLayout.finishLoadMore();
                            hideLoading();
                            showEmptyState();
                            return;
                        }
                        // A null item list adds nothing; the view shown depends on whether earlier
                        // pages left any items.
                        if (data.getData() == null) {
                            refreshLayout.finishRefresh();
                            hideLoading();
                            if(dataList.isEmpty()){
                                showEmptyState();
                            } else {
                                showContentState();
                            }
                            loading = false;
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // New items go after the ones already shown, keeping earlier pages in
                        // place.
                        dataList.addAll(data.getData());
                        //刷新适配器
                        adapter.notifyDataSetChanged();
                        loading = false;
                        //刷新
                        refreshLayout.finishLoadMore();

                    }
                }

                @Override
                public void doInFail(String msg) {
                    // A failed load-more only shows the message and keeps the list. pageIndex
                    // goes back to the last page loaded.
                    ToastUtils.showToastWithOffset(msg, ToastUtils.defaultOffsetY);
                    pageIndex = pageIndex - 1;
                    loading = false;
                    refreshLayout.finishLoadMore();
                }
            });
        } else {
            ToastUtils.showToastWithOffset("没有更多数据了", ToastUtils.defaultOffsetY);
            refreshLayout.finishLoadMore();
            // Nothing was requested, so the advance made above is undone.
            pageIndex = pageIndex - 1;
            loading = false;
        }
    }

    @Override
    public void onPostItemClick(PostItemBean data, int position) {
        ILikeArticleModel iLikeArticleModel = new ILikeArticleModel();

        // Asks for the opposite of the item's current like state, so a liked post sends false.
        PostLikeReq param = new PostLikeReq(data.getAuthorId(),data.getPostId(),data.getPostType(),! data.isLike());

        iLikeArticleModel.likePost(this, param, new ILikeArticleModel.PostLikeCallback() {
            @Override
            public void onSuccess() {
                // The item is flipped locally only after the server accepts the change; on failure
                // nothing changes and no message is shown.
                adapter.toggleLike(data ,position);
            }

            @Override
            public void doInFail(String msg) {
            }
        });
    }


}
