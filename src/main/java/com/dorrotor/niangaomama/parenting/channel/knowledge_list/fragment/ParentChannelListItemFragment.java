/*
 * Shows one category's article list with pull-to-refresh and load-more, as the view half of a
 * presenter pair. onViewCreated finds the refresh layout and the list and wires the refresh
 * gestures. onActivityCreated then builds the list adapter, creates the presenter and asks it for
 * the first page, so the presenter exists only after that point. The presenter calls back into
 * showFirstPage, showRefreshData, showMoreData and finishRefresh. These update the single
 * SingleSmallImageAdapter in different ways: full replace, diffed replace and appended range.
 * Clicking an item opens its detail route and records a click event.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryListRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.parenting.channel.knowledge_list.component.SingleSmallImageAdapter;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.exposure2.Tracker.CommonTracker;

public class ParentChannelListItemFragment extends BaseStatusFragment implements ParentChannelListItemView {

    /**
     * Supplies the id used by every request and the name used in click tracking. It is set only by
     * newInstance, and while it is null, loading, refresh and load-more do nothing.
     */
    public CategoryListRes.CategoryListItem categoryItem;

    public ParentChannelListItemPresenter presenter;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SingleSmallImageAdapter adapter;

    public static ParentChannelListItemFragment newInstance(CategoryListRes.CategoryListItem item) {
        ParentChannelListItemFragment fragment = new ParentChannelListItemFragment();
        fragment.categoryItem = item;
        return fragment;
    }

    @Override
    public View getStatusTargetView() {
        // Hands the list view to the base class as its status target view; it is null until
        // onViewCreated has run.
        return recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parenting_fragment_parent_channel_list , container , false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout_parent_channel_list);
        recyclerView = view.findViewById(R.id.rv_list_parent_channel_list);
        initRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the adapter must exist before the presenter's first response reaches
        // showFirstPage, and loadData needs the presenter created just before it.
        initList();
        initPresenter();
        loadData();
    }

    public final void initPresenter() {
        this.presenter = new ParentChannelListItemPresenter(this);
    }

    public final void loadData() {
        if (categoryItem != null && presenter != null) {
            presenter.loadFirstPage(categoryItem.getId());
        }
    }

    public final void initList() {
        // Without a context, no layout manager or adapter is set and adapter stays null.
        if (getContext2() != null) {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext2(), RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // The DelegateAdapter wraps the single child adapter, and every notification below is
            // sent to the child adapter itself.
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            adapter = new SingleSmallImageAdapter(getContext2(), (item) -> openArticle(item));
            delegateAdapter.addAdapter(adapter);

            recyclerView.setAdapter(delegateAdapter);
        }
    }

    /**
     * Both gestures are enabled, and each listener only forwards the category id to the presenter.
     */
    public final void initRefresh() {
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        if (categoryItem != null) {
            // presenter.refresh resets the page counter to 1, so a later load-more continues from
            // the page after the refreshed one.
            presenter.refresh(categoryItem.getId());
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (categoryItem != null && presenter != null) {
            presenter.loadMore(categoryItem.getId());
        }
    }

    private void openArticle(NodeListRes.NodeListDataItem item) {
        if (item != null) {
            try {
                // Navigation runs before tracking. If either throws, the exception is logged, and
                // a failure in navigation also skips the tracking call. Tracking sends the item
                // title, the category name and a fixed page label.
                ParentingRouter.channelDetailRoute(item.getNodeId()).navigation();
                CommonTracker.INSTANCE.trackElementClickSimple(item.getTitle(), categoryItem.getName(), "百科知识列表页");
            } catch (Exception ex) {
                NLog.e(ex);
            }
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showFirstPage(NodeListRes nodeListRes) {
        // The presenter calls showContent just before this, so a null or empty first page switches
        // to the network-error state instead of showing an empty list.
        if (nodeListRes == null) {
            showNetError();
            return;
        }
        List<NodeListRes.NodeListDataItem> items = nodeListRes.getData();
        if (CollectionUtils.isCollectionEmpty(items)) {
            showNetError();
        }else {
            // The response's list becomes the adapter's list by reference, and later load-more
            // pages are appended into that same list.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRefreshData(NodeListRes nodeListRes) {
        if (nodeListRes == null) {
            showNetError();
            return;
        }
        List<NodeListRes.NodeListDataItem> items = nodeListRes.getData();
        if (CollectionUtils.isCollectionEmpty(items)) {
            showNetError();
        }else {
            showContent();

            // getItems returns the current list, creating an empty one if none is set, so the diff
            // always has an old list to compare against.
            List<NodeListRes.NodeListDataItem> originList = adapter.getItems();
            if (originList == null) {
                originList = new ArrayList<>();
            }

            // The diff is computed on the calling thread with move detection on. The new list must
            // be installed before dispatching so the adapter reports the new count while the
            // updates are applied.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AdapterDiffCallback(originList, items), true);
            adapter.setItems(items);
            result.dispatchUpdatesTo(adapter);

        }
    }

    @Override
    public void showMoreData(NodeListRes nodeListRes) {
        // The load-more indicator is stopped first, whatever the response.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        // Null or empty data is treated as the end of the list: it only shows a toast and leaves
        // the current items in place.
        if (nodeListRes == null) {
            ToastUtils2.showDefaultToast("没有更多数据了~");
            return;
        }
        List<NodeListRes.NodeListDataItem> items = nodeListRes.getData();
        if (CollectionUtils.isCollectionEmpty(items)) {
            ToastUtils2.showDefaultToast("没有更多数据了~");

        }else {
            List<NodeListRes.NodeListDataItem> originList = adapter.getItems();
            // Example: with 40 items shown and 40 new ones, beginSize is 40, the list grows to 80,
            // and rows 40 to 79 are announced as inserted. addAll changes the adapter's own list
            // in place, so setItems only re-assigns the same reference.
            int beginSize = CollectionUtils.sizeOf(originList);
            originList.addAll(items);
            adapter.setItems(originList);
            adapter.notifyItemRangeInserted(beginSize, CollectionUtils.sizeOf(originList) - beginSize);
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_multi_page_style1_empty;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.base_multi_page_style1_error;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry repeats the first-page load, not a refresh.
        return () -> loadData();
    }

    /**
     * diffUtils 工具类
     */
    public static class AdapterDiffCallback extends DiffUtil.Callback {

        public final List<NodeListRes.NodeListDataItem> oldList;
        public final List<NodeListRes.NodeListDataItem> newList;

        public AdapterDiffCallback(List<NodeListRes.NodeListDataItem> oldEmployees, List<NodeListRes.NodeListDataItem> newEmployees) {
            this.oldList = oldEmployees;
            this.newList = newEmployees;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items count as the same whenever their runtime classes are equal, regardless of
            // position or identity; whether the content changed is then decided by
            // areContentsTheSame.
            return oldList.get(oldItemPosition).getClass().equals(newList.get(newItemPosition).getClass());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Uses NodeListDataItem.equals, so if that class does not override it, only the same
            // object counts as unchanged.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }
}
