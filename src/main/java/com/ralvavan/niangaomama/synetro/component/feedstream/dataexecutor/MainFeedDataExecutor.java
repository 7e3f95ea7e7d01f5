/*
 * Loads the main feed page by page through MicroFeedStreamHelper and writes each result into the
 * adapter. exec starts a refresh of page 1, and loadMore asks for the next page unless one is
 * already pending. A refresh replaces the adapter data and puts a header marker first, plus a
 * footer marker when no pages remain. A load-more appends to the current list and announces only
 * the inserted range. pageIndex and loading are shared with the async callbacks, which roll the
 * page back on failure or on an empty page.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.dataexecutor;

import android.annotation.SuppressLint;

import executor.DataExecutor;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamReq;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamColumnBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;

import java.util.List;

/**
 * 主feed流数据执行器----加载 feed流逻辑
 */
public class MainFeedDataExecutor extends DataExecutor<MicroFeedStreamAdapter> {

    public final SyneTroFragment fragment;
    /**
     * This is the 1-based page requested last; refresh resets it to 1 and each load-more advances
     * it by one.
     */
    public int pageIndex = 1;
    /**
     * Only loadMore sets this and both callbacks clear it, so at most one load-more request runs
     * at a time.
     */
    public boolean loading;

    public MainFeedDataExecutor(SyneTroFragment syneTroFragment, MicroFeedStreamAdapter adapter) {
        super(adapter);
        this.fragment = syneTroFragment;
    }

    @Override
    public void exec() {
        NLog.info("SyneTroFragment", this + "," + "MainFeedDataExecutor");
        // The first load is a refresh, which replaces whatever data is shown.
        requestFeed(true);
    }

    /**
     * 填充请求参数 feedColumnId 和 timeId
     */
    public final void fillRequestParams(FeedStreamReq req) {
        try {
            MicroFeedStreamComponentBean componentBean = adapter.getComponentData();
            List<MicroFeedStreamColumnBean> list = componentBean.getDataList();
            // An empty or null column list throws here, and the catch leaves the column id unset
            // while the time id block still runs.
            long feedcolumnId = list.get(0).getColumnId();
            if (feedcolumnId > 0l) {
                req.setFeedColumnId(String.valueOf(feedcolumnId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FeedStreamDataBean dataBean = adapter.getFeedStreamData();
            // With no data loaded yet no time id is sent, but a refresh still sends the time id of
            // the data currently shown.
            if (null == dataBean) {
                return;
            }
            long timeId = dataBean.getTimeId();
            if (timeId > 0l) {
                req.setTimeId(String.valueOf(timeId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 混排流加载数据
     */
    public void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        requestFeed(false);
    }

    /**
     * feed流的加载逻辑
     */
    public final void requestFeed(final boolean refresh) {
        MicroFeedStreamHelper microFeedStreamHelper = MicroFeedStreamHelper.getInstance();
        // For example, after pages 1 and 2 a load-more asks for page 3 and a refresh asks for page
        // 1 again, 20 items per page.
        pageIndex = refresh ? 1 : (pageIndex + 1);
        FeedStreamReq req = new FeedStreamReq(pageIndex, 20);
        fillRequestParams(req);
        microFeedStreamHelper.requestFeedStream(req).subscribe(new HttpRxObserver<FeedStreamDataBean>(adapter.getContext(), this + "requestHomeFeedStreamData") {
            @Override
            public void onFail(Throwable e) {
                try {
                    // A failed refresh only clears the flag. A failed load-more moves pageIndex
                    // back, say from 3 to 2, so the next try asks for page 3 again, and it ends
                    // the fragment's load-more state.
                    loading = false;
                    e.printStackTrace();
                    if (!refresh) {
                        pageIndex--;
                        if (fragment != null) {
                            fragment.finishLoadMore();
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onValue(FeedStreamDataBean dataBean) {
                loading = false;
                if (adapter == null) return;
                // This is measured before any marker items are added, so it counts only items from
                // the server.
                int itemCount = adapter.countItems(dataBean);
                if (refresh) {
                    if (itemCount > 0) {
                        // 101: header placeholder item
                        FeedStreamItemBean itemBean = new FeedStreamItemBean();
                        itemBean.setServerType(101);
                        dataBean.getData().add(0, itemBean);

                        // For example, total 3 and current 1 means more pages remain, so no footer
                        // is added and load-more stays on; total 1 and current 1 adds the footer
                        // and turns load-more off.
                        boolean hasNext = dataBean.getTotalPage() > dataBean.getCurrentPage();
                        if (!hasNext) {
                            // 102: footer placeholder item
                            FeedStreamItemBean footer = new FeedStreamItemBean();
                            footer.setServerType(102);
                            dataBean.getData().add(footer);
                        }
                        if (fragment != null) {
                            fragment.setLoadMoreEnabled(hasNext);
                        }
                    } else {
                        if (fragment != null) {
                            fragment.setLoadMoreEnabled(false);
                        }
                    }
                    // An empty refresh still replaces the old data, so the list becomes empty.
                    adapter.setFeedStreamData(dataBean);
                    adapter.notifyDataSetChanged();
                } else {
                    if (dataBean == null || itemCount == 0) {
                        pageIndex--;
                        if (fragment != null) {
                            fragment.finishLoadMore();
                            fragment.setLoadMoreEnabled(false);
                        }
                    } else if (adapter.getFeedStreamData() == null || CollectionUtils.sizeOf(adapter.getFeedStreamData().getData()) == 0) {
                        if (fragment != null) {
                            fragment.finishLoadMore();
                            fragment.setLoadMoreEnabled(false);
                        }
                    } else {
                        // This is read before the append so that the insert notice starts at the
                        // first new row.
                        int startPosition = adapter.getItemCount();
                        adapter.getFeedStreamData().getData().addAll(dataBean.getData());
                        if (dataBean.getCurrentPage() >= dataBean.getTotalPage()) {
                            // 102: footer placeholder item
                            FeedStreamItemBean footer = new FeedStreamItemBean();
                            footer.setServerType(102);
                            adapter.getFeedStreamData().getData().add(footer);
                            if (fragment != null) {
                                fragment.setLoadMoreEnabled(false);
                            }
                            // The footer counts as part of the inserted range: with 22 rows shown
                            // and 20 items on the last page, 21 rows are announced from position
                            // 22.
                            itemCount++;
                        }
                        if (fragment != null) {
                            fragment.finishLoadMore();
                        }
                        adapter.notifyItemRangeInserted(startPosition, itemCount);
                    }
                }
            }
        });
    }
}
