/*
 * Loads live streams page by page for the list screen and keeps the collected rows in livePlays,
 * which it shares with the adapter it creates. refreshList always requests page 1 and replaces the
 * rows; loadMore requests currentPage and appends. currentPage holds the next page to fetch and
 * advances only after a non-empty response. createAdapter must run before any response arrives,
 * since both success paths push rows into adapter.
 */
package com.ralvavan.live.play.live_list;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.net.live.QueryLiveListByUserReq;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;

import api.LiveApi;

import java.util.ArrayList;
import java.util.List;

public class LiveListPresenter {
    public final LiveListView view;
    public final Context context;
    public final int pageSize = 10;
    /**
     * Next page to request. After a refresh it is 2, and after one successful loadMore it is 3.
     */
    public int currentPage = 1;
    public final List<LivePlayBean> livePlays = new ArrayList<>();
    public LiveListAdapter adapter;

    public LiveListPresenter(LiveListView view) {
        this.view = view;
        // getContext2 is called on the view during construction, so the view must be able to
        // supply a context by then.
        this.context = view.getContext2();
    }

    public RecyclerView.Adapter createAdapter() {
        adapter = new LiveListAdapter(view.getContext2());
        return adapter;
    }

    public void refreshList() {
        final int firstPage = 1;
        QueryLiveListByUserReq req = new QueryLiveListByUserReq();
        req.setCurrentPage(firstPage);
        req.setPageSize(pageSize);
        LiveApi.getLiveListByUser(req).subscribe(new HttpRxObserver<BaseListResponse<LivePlayBean>>(context, this + "loadPullLiveList") {
            @Override
            public void onValue(BaseListResponse<LivePlayBean> baseListResponse) {
                // A null or empty first page is treated as an error: the network error view is
                // shown, and the old rows and currentPage stay as they were.
                if (baseListResponse == null) {
                    view.hideRefreshing();
                    view.showNetError();
                    return;
                }

                List<LivePlayBean> list = baseListResponse.getData();
                if (CollectionUtils.isCollectionEmpty(list)) {
                    view.hideRefreshing();
                    view.showNetError();
                    return;
                }
                // Page 1 has just loaded, so load-more continues from page 2.
                currentPage = firstPage + 1;
                // The same list instance is cleared and refilled rather than replaced, and the
                // adapter already holds this reference.
                livePlays.clear();
                livePlays.addAll(list);
                adapter.setLivePlays(livePlays);
                adapter.notifyDataSetChanged();
                view.hideRefreshing();
                view.showContent();

            }

            @Override
            public void onFail(Throwable throwable) {
                // Only ServerException messages are toasted, but every failure ends the refresh
                // and dismisses the dialog.
                if (throwable instanceof ServerException) {
                    ToastUtils2.showDefaultToast(throwable.getMessage());
                }
                Log.i("qcl0702", String.valueOf(throwable.getMessage()));
                view.hideRefreshing();
                view.dismissDialog();
            }
        });
    }

    public void loadMore() {
        QueryLiveListByUserReq req = new QueryLiveListByUserReq();
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        LiveApi.getLiveListByUser(req).subscribe(new HttpRxObserver<BaseListResponse<LivePlayBean>>(context, this + "loadMorePullLiveList") {
            @Override
            public void onValue(BaseListResponse<LivePlayBean> baseListResponse) {
                // A null or empty page is read as the end of the data; currentPage is left alone,
                // so the next pull asks for the same page again.
                if (baseListResponse == null) {
                    ToastUtils2.showDefaultToast("没有更多数据了");
                    view.finishLoadMore();
                    return;
                }

                List<LivePlayBean> list = baseListResponse.getData();
                if (CollectionUtils.isCollectionEmpty(list)) {
                    ToastUtils2.showDefaultToast("没有更多数据了");
                    view.finishLoadMore();
                    return;
                }
                // Advanced only after rows arrive, so a failed or empty page is retried on the
                // next load-more.
                currentPage += 1;
                livePlays.addAll(list);
                adapter.setLivePlays(livePlays);
                adapter.notifyDataSetChanged();
                view.finishLoadMore();

            }

            @Override
            public void onFail(Throwable throwable) {
                // Every failure shows the same generic toast and leaves currentPage unchanged.
                ToastUtils2.showDefaultToast("网络开小差,请稍后重试");
                view.finishLoadMore();
            }
        });
    }

}
