/*
 * Shows a paged list of posts fetched through ILikeArticleModel in a two-column staggered grid,
 * with pull-to-refresh and load-more. fetchLikeList does the first load and, only when it returns
 * items, builds the adapter and attaches it to the recycler. refreshData and handleLoadMore then
 * change that same postList in place and notify the adapter. Three view states (content, empty,
 * error) switch between the refresh layout and the placeholder layouts, and every retry path
 * resets pageIndex to 1. Item callbacks send a like request that removes the item on success, or
 * open a person-info route.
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
import com.dorrotor.app.person.other.adapter.PersonILikeAdapter;
import com.dorrotor.app.person.other.model.ILikeArticleModel;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.req.LikeListCommunityReqParams;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import event.LikeStatusEvent;

import app.callback3.OnIdChangedListener;
import app.callback3.OnPostItemActionListener;

import app.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/person/like")
public class PersonILikeActivity extends BaseStatusActivity implements View.OnClickListener, OnPostItemActionListener, OnIdChangedListener {
    public TitleBar titleBar;
    /**
     * The adapter gets this list instance in buildAdapter, so clear and addAll on it change what
     * the grid shows without building a new adapter.
     */
    public ArrayList<PostItemBean> postList = new ArrayList<>();
    /**
     * Used as the page size in every request and as the per-page unit in the load-more bound
     * check.
     */
    public final int pageSize = 10;
    /**
     * A 1-based page number. Load-more advances it before its request and rolls it back on failure
     * or when there is nothing more to load.
     */
    public int pageIndex = 1;
    /**
     * Set while a load-more request is in flight, so a second load-more callback returns early
     * instead of skipping a page.
     */
    public Boolean loadingMore = false;
    public PersonILikeAdapter adapter;
    /**
     * Replaced with a new ILikeArticleModel on each list request.
     */
    public ILikeArticleModel model;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public LinearLayout noArticleLayout;

    public LinearLayout emptyLayout;
    public LinearLayout errorLayout;
    public TextView reloadView;

    public final void finishActivity() {
        finish();
    }

    public final void loadData() {
        fetchLikeList();
    }

    /**
     * setItemCount takes postList.size() at build time, so the helper starts with the count of the
     * first successful load.
     */
    public final void buildAdapter() {
        StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper();
        gridLayoutHelper.setItemCount(postList.size());
        gridLayoutHelper.setLane(2);
        // One 10dp pixel value is shared by both gaps and the top padding. The bottom padding uses
        // 17dp instead.
        int px10 = ScreenUtils.intDpToPxWithContext(this, 10);
        gridLayoutHelper.setHGap(px10);
        gridLayoutHelper.setVGap(px10);
        gridLayoutHelper.setPaddingTop(px10);
        gridLayoutHelper.setPaddingBottom(ScreenUtils.intDpToPxWithContext(this, 17));
        gridLayoutHelper.setBgColor(ContextCompat.getColor(this, R.color.base_whiteF7));
        adapter = new PersonILikeAdapter(this, gridLayoutHelper, postList, this, this);
    }

    @Override
    public View getStatusView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return this::reloadData;
    }

    /**
     * Returned by getRetryAction. Like the reload button in onClick, it restarts from page 1
     * through the first-load path.
     */
    private void reloadData() {
        showLoading();
        pageIndex = 1;
        loadData();
    }

    /**
     * Hides the list and shows the shared placeholder container with only its error child visible.
     */
    public final void showErrorState() {
        refreshLayout.setVisibility(View.GONE);
        noArticleLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Needs adapter to be set already, so it must run after buildAdapter.
     */
    public final void setupRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps at most 10 recycled views of view type 0 in this pool.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void onPostItemAction(PostItemBean item, int position) {
        // The request carries the item's author id, post id and post type, with a false flag.
        PostLikeReq params = new PostLikeReq(item.getAuthorId(), item.getPostId(), item.getPostType(), false);
        new ILikeArticleModel().likePost(this, params, new ILikeArticleModel.PostLikeCallback() {
            @Override
            public void onSuccess() {
                // Removes by the position captured when the item was tapped, not by the post id.
                adapter.removeItem(position);
            }

            @Override
            public void doInFail(String message) {

            }
        });
    }

    private void handleRefresh(RefreshLayout layout) {
        refreshData();
    }

    /**
     * Requests the next page only when the list already holds at least as many items as all
     * earlier pages. Otherwise it reports that no more data exists and undoes the page increment.
     */
    private void handleLoadMore(RefreshLayout layout) {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        pageIndex++;
        // Example: after a first page of 10 items, pageIndex becomes 2 and 1*10 <= 10, so page 2
        // is requested. After a first page of 7, 10 <= 7 fails and pageIndex drops back to 1.
        if ((pageIndex-1)*pageSize <= postList.size()) {
            LikeListCommunityReqParams params = new LikeListCommunityReqParams(pageIndex, pageSize);
            model = new ILikeArticleModel();
            model.getLikePostList(this, params, new ILikeArticleModel.LikeListCallback() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(List<PostItemBean> items) {
                    // A null result only ends the load-more animation and clears the guard.
                    // pageIndex stays advanced.
                    if (items == null) {
                        loadingMore = false;
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    if (postList == null) {
                        postList = new ArrayList<>();
                    }
                    postList.addAll(items);
                    adapter.notifyDataSetChanged();

                    loadingMore = false;
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void doInFail(String errorMsg) {
                    ToastUtils.showToastWithOffset(errorMsg, ToastUtils.defaultOffsetY);
                    // Undoes the increment from the start of handleLoadMore, so the next load-more
                    // asks for the same page again.
                    pageIndex--;
                    loadingMore = false;
                    refreshLayout.finishLoadMore();
                }
            });
        } else {
            refreshLayout.finishLoadMore();
            ToastUtils.showToastWithOffset("没有更多数据了", ToastUtils.defaultOffsetY);
            pageIndex--;
            loadingMore = false;
        }
    }

    @Override
    public void onIdChanged(long postId) {
        // Passes the id straight to navigateToPost, which builds a personInfoRoute with it.
        navigateToPost(postId);
    }

    public void navigateToPost(long postId) {
        PersonRouter.personInfoRoute(postId).navigation();
    }

    public final void initListener() {
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishActivity();
            }
        });
        // Pull-to-refresh reloads page 1. Pulling up runs the paged load-more.
        refreshLayout.setOnRefreshListener(this::handleRefresh);
        refreshLayout.setOnLoadMoreListener(this::handleLoadMore);
        reloadView.setOnClickListener(this);
    }

    /**
     * Must run before loadData and initListener, because both use these view fields.
     */
    public final void initView() {
        titleBar = findViewById(R.id.tb_person_i_like_titlebar);
        titleBar.setCenterStr("我赞过的");
        recyclerView = findViewById(R.id.rv_person_i_like_recyclerview);
        refreshLayout = findViewById(R.id.srl_person_i_like_refresh);

        noArticleLayout = findViewById(R.id.ll_person_no_article);
        emptyLayout = findViewById(R.id.ll_person_empty);
        errorLayout = findViewById(R.id.ll_person_error);
        reloadView = findViewById(R.id.tv_reload);
    }

    /**
     * Always restarts at page 1 and replaces the whole list, so items added by earlier load-mores
     * are dropped.
     */
    public final void refreshData() {
        pageIndex = 1;
        LikeListCommunityReqParams params = new LikeListCommunityReqParams(pageIndex, pageSize);
        model = new ILikeArticleModel();
        model.getLikePostList(this, params, new ILikeArticleModel.LikeListCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(List<PostItemBean> items) {
                // A null result is shown as the error state, the same as a failed request.
                if (items == null) {
                    refreshLayout.finishRefresh();
                    hideLoading();
                    showErrorState();
                    return;
                }
                if (postList == null) {
                    postList = new ArrayList<>();
                }
                // Clears and refills the list in place, so the adapter built in fetchLikeList sees
                // the new contents.
                postList.clear();
                postList.addAll(items);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                if(postList.isEmpty()) {
                    hideLoading();
                    showEmptyState();
                } else {
                    hideLoading();
                    showContentState();
                }
            }

            @Override
            public void doInFail(String errorMsg) {
                refreshLayout.finishRefresh();
                hideLoading();
                showErrorState();
            }
        });
    }

    public final void showEmptyState() {
        refreshLayout.setVisibility(View.GONE);
        noArticleLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    public final void showContentState() {
        refreshLayout.setVisibility(View.VISIBLE);
        noArticleLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Requests whatever page pageIndex holds. Callers set it to 1 before calling, except onCreate,
     * which relies on the field's initial value.
     */
    public final void fetchLikeList() {
        LikeListCommunityReqParams params = new LikeListCommunityReqParams(pageIndex, pageSize);
        model = new ILikeArticleModel();
        model.getLikePostList(this, params, new ILikeArticleModel.LikeListCallback() {
            @Override
            public void onSuccess(List<PostItemBean> items) {
                if (items == null) {
                    hideLoading();
                    showErrorState();
                    return;
                }
                postList.clear();
                postList.addAll(items);
                // An empty first result shows the empty state and builds no adapter.
                if(postList.isEmpty()) {
                    hideLoading();
                    showEmptyState();
                } else {
                    hideLoading();
                    showContentState();

                    // The adapter is built before setupRecyclerView because that method adds the
                    // adapter field to the DelegateAdapter.
                    buildAdapter();
                    setupRecyclerView();
                }
            }

            @Override
            public void doInFail(String errorMsg) {
                hideLoading();
                showErrorState();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the reload view triggers a reload. Other clicks only reach the tracking call below.
        if (v.getId() == R.id.tv_reload) {
            showLoading();
            pageIndex = 1;
            loadData();
        }
        // Reports every click to the Sensors analytics SDK, whether or not it was the reload view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so this instance does not stay subscribed after
        // it is destroyed.
        EventBusHelper.registerIfAbsent(this);
        setContentView(R.layout.person_activity_i_like);
        // Runs after setContentView and before showLoading, so the loading view is set up before
        // it is shown.
        initStatusView();

        showLoading();
        initView();
        loadData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * Always true, so the status-view handling from the base class stays on for this screen.
     */
    public boolean isStatusViewEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
    }
}
