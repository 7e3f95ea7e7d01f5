/*
 * Searches goods for the tag picker and turns the results into list rows. search restarts at page
 * 1 and replaces the shared resultBeans list, while loadMoreData fetches the next page and appends
 * to it. Both then call wrapperAndNotifyData to rebuild the adapters. With an empty search key,
 * the history adapter is also rebuilt from saved terms and the result header takes its empty-key
 * title. Clicking a result saves its name to history before passing it to the view, and a
 * history-clear event rebuilds the rows.
 */
package com.dorrotor.app.post.picktag.goods;

import android.text.TextUtils;

import com.dorrotor.app.post.picktag.PickTagModel;
import com.dorrotor.app.post.picktag.base.IPickResultItemListener;
import com.dorrotor.app.post.picktag.base.PickBaseContract;
import com.dorrotor.app.post.picktag.base.PickBasePresenter;
import com.dorrotor.app.post.picktag.goods.adapter.PickGoodsViewBinder;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.ServerException;
import adapter.RecyclerItem;
import com.dorrotor.base_lib.common.search.adapter.ResultHeadViewBinder;
import com.dorrotor.base_lib.event.post.PickTagHistoryClearEvent;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;
import com.dorrotor.base_lib.utils.CollectionUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickGoodsPresenter extends PickBasePresenter implements IPickResultItemListener<MallItemBean> {

    /**
     * Shared state: search replaces it, loadMoreData appends to it and wrapperAndNotifyData reads
     * it. It starts empty, so the first build in init adds no result rows.
     */
    public List<MallItemBean> resultBeans = new ArrayList<>();

    public PickGoodsPresenter(PickBaseContract.View view) {
        super(view);
        this.notifyAll = true;
    }

    @Override
    protected String spKeyOfSearchHistory() {
        // Storage key for this picker's search history; the topic picker uses a different key, so
        // the two histories stay apart.
        return "KEY_picktag_search_history_goods";
    }

    @Override
    public void init(String searchKey) {
        // Rows are built once before the request, so the history list appears while the first page
        // is loading.
        wrapperAndNotifyData();

        search(searchKey);
    }

    @Override
    public void onResultItemClick(MallItemBean bean) {
        // The name is saved before the view is told, so the history rows that are rebuilt later
        // include this pick.
        addToHistory(bean.getName());

        mView.onResultItemClick(bean);
    }

    @Override
    public void search(String value) {
        searchKey = value;
        // A new search always restarts at page 1; onNext then overwrites pageNum with the page the
        // server reports.
        pageNum = 1;

        SearchListKnowReqParams params = new SearchListKnowReqParams();
        params.keyWord = TextUtils.isEmpty(searchKey) ? "" : searchKey;
        params.pageNumber = pageNum;
        // These paging and order values match the ones loadMoreData sends, so appended pages
        // follow the same order and size.
        params.orderType = 3;
        params.pageSize = 20;

        PickTagModel.searchGoods(params)
                .subscribe(new Observer<BaseListResponse<MallItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseListResponse<MallItemBean> response) {
                        mView.refreshFinish();

                        if (response == null) {
                            mView.showEmpty();
                            return;
                        }

                        // Taking the page number from the server keeps the next loadMoreData
                        // increment in step with the page actually returned.
                        pageNum = response.getCurrentPage();

                        if (CollectionUtils.isEmpty(response.getData())) {
                            mView.showEmpty();
                        } else {
                            mView.showContent();

                            // A fresh copy replaces the rows of any earlier search instead of
                            // adding to them.
                            resultBeans = new ArrayList<>(response.getData());

                            wrapperAndNotifyData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refreshFinish();

                        // Server errors show the server's own message; any other failure shows a
                        // fixed network message.
                        if (e instanceof ServerException) {
                            mView.showMsg(e.getMessage());
                        } else {
                            mView.showMsg("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }

                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadMoreData() {
        // With no key the screen is in history mode, so there is nothing to page through and the
        // load-more indicator is simply closed.
        if (TextUtils.isEmpty(searchKey)) {
            mView.finishLoadMore();
            return;
        }

        // Incremented before the request. onError steps it back so the same page is requested
        // again: if page 2 fails, pageNum returns to 1 and the next scroll asks for 2.
        pageNum++;

        SearchListKnowReqParams params = new SearchListKnowReqParams();
        params.keyWord = TextUtils.isEmpty(searchKey) ? "" : searchKey;
        params.pageNumber = pageNum;
        params.orderType = 3;
        params.pageSize = 20;

        PickTagModel.searchGoods(params)
                .subscribe(new Observer<BaseListResponse<MallItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseListResponse<MallItemBean> response) {
                        mView.finishLoadMore();

                        // A null or empty page ends paging with a no-more-data message and leaves
                        // the rows unchanged.
                        if (null == response || CollectionUtils.isEmpty(response.getData())) {
                            mView.showMsg("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                            return;
                        }

                        pageNum = response.getCurrentPage();

                        if (response.getData() != null) {
                            // resultBeans is a public field, so it is re-created if it was set to
                            // null before appending.
                            if (resultBeans == null) {
                                resultBeans = new ArrayList<>();
                            }

                            resultBeans.addAll(response.getData());
                            wrapperAndNotifyData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore();
                        pageNum--;

                        if (e instanceof ServerException) {
                            mView.showMsg(e.getMessage());
                        } else {
                            mView.showMsg("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void wrapperAndNotifyData() {
        // An empty key means history mode. The history adapter is filled, and the result header
        // uses the empty-key title instead of the related-results title.
        boolean showHistoryView = TextUtils.isEmpty(searchKey);

        if (showHistoryView) {
            //显示历史
            List<RecyclerItem> binders = new ArrayList<>();

            binders.addAll(buildHistoryBinders());

            mInitialAdapter.setItems(binders);
        }

        //显示结果
        List<RecyclerItem> binders = new ArrayList<>();

        // The header is added only when there are results, so an empty list leaves the result
        // adapter with no rows.
        if (!CollectionUtils.isEmpty(resultBeans)) {
            ResultHeadViewBinder headViewBinder = new ResultHeadViewBinder(
                    context, showHistoryView ? "\u6700\u8fd1\u8d2d\u4e70\u7684\u5546\u54c1" : "\u76f8\u5173\u5df2\u8d2d\u5546\u54c1", null);

            binders.add(headViewBinder);

            for (MallItemBean resultBean : resultBeans) {
                // Each row gets this presenter as its listener, so taps come back through
                // onResultItemClick and update the history.
                PickGoodsViewBinder viewBinder = new PickGoodsViewBinder(context, resultBean, this);
                binders.add(viewBinder);
            }
        }

        mResultAdapter.setItems(binders);
        // History mode is passed as the first flag; the topic presenter always passes false there.
        notifyDataChange(showHistoryView, true);
    }

    /**
     * Runs on the main thread after history is cleared, so the history adapter is rebuilt without
     * the cleared entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(PickTagHistoryClearEvent msg) {
        wrapperAndNotifyData();
    }
}
