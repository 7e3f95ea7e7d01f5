/*
 * Loads the user's collected knowledge page by page and feeds it to the adapter it creates.
 * loadFirstPage resets to page 1 and replaces the shared items list, while loadNextPage appends to
 * it; both request 20 entries, move page forward only on a non-empty response, and report back
 * through CollectKnowView. createAdapter must run before any response arrives, because both
 * success paths write into adapter.
 */
package com.dorrotor.app.person.collect.knowfragment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.res.CollectKnowListResponse;
import com.dorrotor.base_lib.net.res.dalverix.CollectKnow;
import com.dorrotor.base_lib.utils.CollectionUtils;

import api.PersonalRepository;

import java.util.ArrayList;
import java.util.List;

public class CollectKnowPresenter {
    //view
    public final CollectKnowView view;
    //context
    public final Context context;
    //分页查询的page :用于分页查询
    public int page = 1;
    //List
    public final List<CollectKnow> items = new ArrayList<>();
    //适配器
    public CollectKnowAdapter adapter;

    public CollectKnowPresenter(CollectKnowView view) {
        this.view = view;
        // The context is read once here and reused for every request observer.
        this.context = view.getContext();
    }

    /**
     * 创建适配器
     */
    public CollectKnowAdapter createAdapter() {
        adapter = new CollectKnowAdapter(view.getContext2(),1);
        return adapter;
    }

    /**
     * 第一次查询数据
     */
    public void loadFirstPage(){
        page = 1;
        SearchDalveRixReqParams req = new SearchDalveRixReqParams();
        req.currentPage = page;
        req.pageSize = 20;
        // The observer tag joins this presenter's string form with "init" or "loadMoreData", so
        // the two requests get different tags.
        PersonalRepository.getInstance().queryKnowCollect(req).subscribe(new HttpRxObserver<CollectKnowListResponse>(context,this+"init") {
            @Override
            public void onFail(Throwable e) {
                view.finishRefresh();
                view.dismissDialog();
                view.showToast2("网络开小差,请稍后重试");
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onValue(CollectKnowListResponse response) {
                view.finishRefresh();
                // A null response shows the error state and still calls showKnowList with null, so
                // the view gets a count.
                if (response == null) {
                    view.showNetError();
                    view.showKnowList(null);
                    return;
                }
                List<CollectKnow> data = response.data;
                // showKnowList runs before the emptiness check, so the view also learns the count
                // of an empty page.
                view.showKnowList(data);
                if (CollectionUtils.isCollectionEmpty(data)){
                    view.showNetError();
                    return;
                }
                //如果服务器有返回值：初始化pager、List、Adapter组件
                page++;//分页+1
                // The list is cleared before filling, so a refresh replaces the old entries
                // instead of adding to them.
                items.clear();
                items.addAll(data);
                adapter.setItems(items);
                // A full change notice is used because the whole list may have been replaced.
                adapter.notifyDataSetChanged();
                view.showContent();
            }
        });
    }

    /**
     * 加载下一页的数据
     */
    public void loadNextPage() {
        SearchDalveRixReqParams req = new SearchDalveRixReqParams();
        req.currentPage = page;
        req.pageSize = 20;
        PersonalRepository.getInstance().queryKnowCollect(req).subscribe(new HttpRxObserver<CollectKnowListResponse>(context,this+"loadMoreData") {
            @Override
            public void onFail(Throwable e) {
                view.showToast2("网络开小差,请稍后重试");
                view.finishLoadMore();
            }
            @Override
            public void onValue(CollectKnowListResponse response) {
                view.finishLoadMore();
                // On a null or empty page page stays the same, so the next load-more asks for the
                // same page again.
                if (response == null) {
                    view.showToast2("没有更多数据了");
                    return;
                }
                List<CollectKnow> data = response.data;
                if (CollectionUtils.isCollectionEmpty(data)){
                    view.showToast2("没有更多数据了");
                    return;
                }
                page++;
                // oldSize marks where new rows start: with 20 items and 20 new ones,
                // notifyItemRangeInserted(20, 20) covers positions 20 to 39.
                int oldSize = items.size();
                items.addAll(data);
                adapter.setItems(items);
                adapter.notifyItemRangeInserted(oldSize, data.size());
                view.finishLoadMore();
            }
        });
    }

}
